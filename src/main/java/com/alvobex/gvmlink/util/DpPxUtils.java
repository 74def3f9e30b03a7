package com.alvobex.gvmlink.util;

import android.content.Context;

public class DpPxUtils {
    //dp 转 px
    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2Dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

}
