/*
 * Turns a colour-temperature value into an RGB colour int. The input is clamped and scaled down by
 * 100, then each channel comes from its own fitted curve and is clamped to 0–255 before Color.rgb
 * packs the result. Red and green use a power law above 66; green uses a logarithm at or below 66,
 * and blue uses a logarithm below 66.
 */
package com.alvobex.gvmlink.util;

import android.graphics.Color;

public class ColorUtil {
    /**
     * 色温转RGB
     * @param color 色温数值
     * @return rgb 颜色值
     */
    public static int calculate_cct (int color) {
        double red = 0, green = 0, blue = 0;
        int cct = color;
        if(cct < 1000) {
            cct = 1000;
        }
        if(cct > 40000) {
            cct = 40000;
        }
        // Integer division truncates, so 6550 and 6500 both become 65. The clamps above keep the
        // result between 10 and 400, which keeps the logarithms and the (cct - 60) powers defined.
        cct /= 100;
        if(cct > 66) {
            // Worked value: 10000 becomes 100, so red = 329.70 × 40^-0.1332 ≈ 201.7.
            red = 329.698727446 * (Math.pow((cct - 60), -0.1332047592));
            if(red < 0)  {
                red = 0;
            }
            if(red > 255)  {
                red = 255;
            }
        } else {
            red = 255;
        }
        if(cct <= 66) {
            green = 99.4708025861 * Math.log(cct) - 161.1195681661;
            if(green < 0){
                green = 0;
            }
            if(green > 255) {
                green = 255;
            }
        } else {
            green = 288.1221695283 * Math.pow((cct - 60), -0.0755148492);
            if(green < 0){
                green = 0;
            }
            if(green > 255) {
                green = 255;
            }
        }
        if(cct < 66) {
            // At 19 or below (inputs under 2000) blue keeps its initial 0.
            if(cct <= 19) {

            } else {
                blue = 138.5177312231 * Math.log(cct - 10) - 305.0447927307;
                if(blue < 0) {
                    blue = 0;
                }
                if(blue > 255) {
                    blue = 255;
                }
            }
        } else {
            blue = 255;
        }
        // The casts truncate, so 201.7 yields 201.
        return Color.rgb((int)red, (int)green, (int)blue);
    }

    /**
     * cie 坐标转颜色
     */
    public static int CIEToColor(float x, float y) {




        return Color.WHITE;
    }


    /**
     * color 转cie 坐标
     */
    public static float[] colorToCIE(int color) {
        float[] result = new float[2];





        return result;
    }





}
