/*
 * Enumerates SDK result codes, each a fixed number plus a Chinese message; SUCCESS is 1000 and
 * failures run from 1001 to 1012.
 */
package com.brinovia.meshsdk;

public enum ErrorCode {
    SUCCESS(1000, "成功"),
    ALREADY_EXIST_ERROR(1001, "对象已存在"),
    DOES_NOT_EXIT_ERROR(1002, "参数不存在"),
    TRY_CATCH_ERROR(1003, "抛异常,待查"),
    UNINITIALIZED_SDK_ERROR(1004, "未初始化SDK"),
    SEARCHING_SATAE(1005, "正在搜索中"),
    OUT_RANGE(1006, "最多同时邀请十个设备入网"),
    NOT_CONNECT(1007, "未连接设备"),
    BATCH_NETWORK_ACCESS_FAIL(1008, "批量入网失败"),
    MESSAGE_SEND_FAIL(1009, "消息发送失败"),
    DEVICE_NOT_FOUND(1010, "未找到设备"),
    /**
     * The message gives a valid group id as an integer from 21000 to 30000, encoded as a two-byte
     * little-endian array.
     */
    VALUE_RANGE_ERROR1(1011,"groupid取值应该为21000到30000的整数转小端序的两位字节数组"),
    HANDSHAKE_FAIL(1012, "握手失败");
    private int code;
    private String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
