/*
 * Stateless byte helpers shared through one lazily created instance: two-byte little-endian
 * decoding, hex dumps and sub-array copies.
 */
package com.brinovia.meshsdk.utils;

public class ConversionUtil {
    private static volatile ConversionUtil instance;

    public static ConversionUtil getInstance() {
        // Double-checked locking, where volatile makes a second thread see a fully built instance.
        if (instance == null) {
            synchronized (ConversionUtil.class) {
                if (instance == null) {
                    instance = new ConversionUtil();
                }
            }
        }
        return instance;
    }

    public int LittleEndianTwoBytesToInt(byte[] byteArray) {
        if (byteArray.length < 2) {
            throw new IllegalArgumentException("字节数组长度小于2");
        }
        // Masking with 0xFF stops sign extension, so {0xFF, 0x01} gives 0x01FF, which is 511 and
        // not negative. Bytes past index 1 are ignored.
        return ((byteArray[1] & 0xFF) << 8) | (byteArray[0] & 0xFF);
    }

    public String BytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            // Pads single hex digits with a zero, so {0x0A, 0xFF} gives "0a ff " with a trailing
            // space.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex + " ");
        }
        return hexString.toString();
    }

    /**
     * description: 取byte数组中指定范围的子数组 <br>
     * param: [byteArray, startIndex, endIndex]
     * return: byte[]
     */
    public byte[] ByteSubArray(byte[] byteArray, int startIndex, int endIndex) {
        if (startIndex < 0 || endIndex > byteArray.length || startIndex > endIndex) {
            throw new IllegalArgumentException("Invalid range: [" + startIndex + ", " + endIndex + "]");
        }
        // The end index is exclusive: start 1 and end 3 copy indices 1 and 2, and equal bounds
        // give an empty array.
        int length = endIndex - startIndex;
        byte[] subArray = new byte[length];
        System.arraycopy(byteArray, startIndex, subArray, 0, length);
        return subArray;
    }
}
