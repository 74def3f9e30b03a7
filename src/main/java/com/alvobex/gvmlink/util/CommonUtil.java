/*
 * Stateless helpers for hex text and byte arrays: fixed-width upper-case hex formatting, big- and
 * little-endian packing of ints, random two-byte and n-byte arrays, and hex parsing into
 * BigInteger.
 */
package com.alvobex.gvmlink.util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class CommonUtil {



    public static String hex10To16(int value){
        // Negative input yields eight two's-complement digits, so only its low byte is kept: -1
        // gives "FFFFFFFF", then "FF". Values above 0xFF keep all their digits, so 256 gives
        // "100".
        String s = String.format("%02X", value);
        if(s.length()==8){
            s=s.substring(6, 8);
        }
        return s;
    }

    public static int toInt(byte[] bRefArr) {
        int iOutcome = 0;
        byte bLoop;
        for (int i = 0; i < bRefArr.length; i++) {
            bLoop = bRefArr[i];
            // Big-endian from the top byte: {0x12, 0x34} gives 0x12340000, not 0x1234. toHH
            // reverses this for four-byte arrays.
            iOutcome += (bLoop&0xFF) << (8 * (3 - i));
        }
        return iOutcome;
    }

    /**
     * The hex string is padded to four digits and parsed in pairs, low byte first: 0x123 gives
     * {0x23, 0x01}, and 0xAB gives {0xAB, 0x00}.
     */
    public static byte[] generateRandomLittleEndianHexBytes() {
        Random random = new Random();
        int randomInt = random.nextInt(0xFFFE) + 1; // 生成一个从 1 到 FFFE 的随机数
        String hexString = Integer.toHexString(randomInt); // 将随机数转换为十六进制字符串

        // 确保十六进制字符串的长度为4，如果不足则在前面补零
        while (hexString.length() < 4) {
            hexString = "0" + hexString;
        }

        byte[] bytes = new byte[2];
        // The string is exactly four characters here (0xFFFE is the maximum), so the loop runs
        // twice and fills bytes[1] first.
        for (int i = 0; i < hexString.length(); i += 2) {
            bytes[1 - i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
        }

        return bytes;
    }

    public static byte[] generateHexByteArray(int length) {
        if (length <= 0) {
            throw new IllegalArgumentException("Length must be greater than zero");
        }

        SecureRandom random = new SecureRandom();
        byte[] hexBytes = new byte[length];

        // 生成随机字节数组
        random.nextBytes(hexBytes);

        return hexBytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // 将每个字节转换为两位的十六进制字符串
            String hex = Integer.toHexString(0xFF & b);
            if (hex.length() == 1) {
                // 保证每个字节的十六进制表示是两位
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
    public static String hex10To16Four(int value){
        String s = String.format("%04X", value);
        // Negatives keep their low 16 bits (-2 gives "FFFE"). Values from 0x10000 to 0xFFFFFFF
        // keep all five to seven digits.
        if(s.length()==8){
            s=s.substring(4, 8);
        }
        return s;
    }
    public static String hex10To16Eight(int value){
        return String.format("%08X", value);
    }


    public static byte[] generateRandomLittleEndianByteArray() {
        Random random = new Random();
        int randomInt = random.nextInt(1999) + 1; // 生成一个从 1 到 1999 的随机数

        byte[] byteArray = new byte[2];
        // Low byte first: 1999 is 0x07CF, giving {0xCF, 0x07}.
        byteArray[0] = (byte) (randomInt & 0xFF); // 低字节
        byteArray[1] = (byte) ((randomInt >> 8) & 0xFF); // 高字节

        return byteArray;
    }
    public static byte[] toHH(int a) {
        byte[] ret = new byte[4];
        ret[3] = (byte) (a & 0xFF);
        ret[2] = (byte) ((a >> 8) & 0xFF);
        ret[1] = (byte) ((a >> 16) & 0xFF);
        ret[0] = (byte) ((a >> 24) & 0xFF);
        return ret;
    }
    public static BigInteger hexadecimal16Conversion(String hex) {
        BigInteger bigInteger=null;

        try {
            // Null, empty or non-hex input is caught and null is returned; "FF" gives 255.
            bigInteger=new BigInteger(hex, 16);

        }catch (Exception e){
            e.printStackTrace();
        }

        return bigInteger;
    }



}
