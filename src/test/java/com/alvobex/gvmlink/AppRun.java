/*
 * Starts MainActivity under Robolectric on a landscape 1280x800 dp mdpi screen with native
 * graphics, after TestUtil.phoneReady and with two lamps registered in range. It then draws the
 * whole window into a bitmap, saves it as a PNG and prints every visible, non-empty text in
 * view-tree order. After each run the lamps are cleared and the SDK is reset, so no state carries
 * into the next test.
 */
package com.alvobex.gvmlink;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvobex.gvmlink.activity.MainActivity;
import com.alvobex.gvmlink.standin.StandInLamp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a tablet held sideways opens it (README: the start command;
 * not part of the test run): MyApp, then MainActivity from the launcher, with Bluetooth on, the
 * app's permissions granted and two stand-in lamps in range. Writes target/screenshots/main.png
 * and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppRun {
    @After
    public void tearDown() {
        StandInLamp.clearAll();
        TestUtil.resetSdk();
    }

    @Test
    public void start() throws Exception {
        TestUtil.phoneReady();
        // 12289 and 4096 are type codes that MeshUtil.deviceNames maps to the two model names, as
        // AppStartTest checks.
        StandInLamp.inRange("C0:11:22:33:44:01", 12289, "PRO-SD800CX", new byte[]{0x51, 0x52, 0x53, 0x01});
        StandInLamp.inRange("C0:11:22:33:44:02", 4096, "R1200B", new byte[]{0x51, 0x52, 0x53, 0x02});
        // ACTION_MAIN with the launcher category is what a home-screen start delivers to
        // MainActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.alvobex.gvmlink", MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TestUtil.pass(500);
        View root = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so the bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (screenshot " + out.getPath() + "):");
        printTexts(root);
    }

    static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
