package com.alvobex.gvmlink.util;

/**
 * CIE XYZ 颜色转换
 */
public class XyzUtil {
    /**
     * XYZ转sRGB（D65），每个分量0~255
     * @param xyz X, Y, Z
     * @return R, G, B
     */
    public static int[] XYZ2sRGB(double[] xyz) {
        double x = xyz[0], y = xyz[1], z = xyz[2];
        double[] linear = {
                3.2406 * x - 1.5372 * y - 0.4986 * z,
                -0.9689 * x + 1.8758 * y + 0.0415 * z,
                0.0557 * x - 0.2040 * y + 1.0570 * z};
        int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
            double c = Math.max(0, Math.min(1, linear[i]));
            // sRGB 伽马校正
            c = c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
            rgb[i] = (int) Math.round(c * 255);
        }
        return rgb;
    }
}
