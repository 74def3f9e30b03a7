/*
 * Gives click feedback: a 100 ms vibration and a short sound, each only when its DataUtil toggle
 * is on (both default to on). The Vibrator and MediaPlayer are created on first use and then kept
 * in static fields for every later call.
 */
package com.alvobex.gvmlink.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.alvobex.gvmlink.R;

public class ClickUtils {
    private static MediaPlayer mediaPlayer;
    private static Vibrator vibrator;

    public static void vibrate(Context context) {
        try {
            if (DataUtil.getKeyVibrate(context)) {
                if (vibrator==null)
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator .vibrate(100);
            }

            if (DataUtil.getKeySound(context)) {
                if (mediaPlayer==null)
                mediaPlayer= MediaPlayer.create(context, R.raw.pointsound);
                mediaPlayer.start();
            }

        }catch (Exception e){
            // Failures are only logged; if MediaPlayer.create returns null, the start() call
            // throws and ends up here.
            e.printStackTrace();
        }
    }

}
