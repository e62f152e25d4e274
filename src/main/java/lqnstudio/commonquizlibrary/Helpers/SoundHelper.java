/*
 * Stores the sound switch in the default shared preferences, and plays a short beep for button
 * presses while the switch is on.
 */
package lqnstudio.commonquizlibrary.Helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.preference.PreferenceManager;

import lqnstudio.commonquizlibrary.R;

public class SoundHelper {

    /**
     * Created on the first beep and then kept and shared by every caller.
     */
    private static ToneGenerator toneGenerator;

    /** The sound setting that the settings screen shows; on by default. */
    public static boolean isSoundOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.pref_key_sound), true);
    }

    public static void setSoundOn(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_sound), on).apply();
    }

    public static void performButtonSound(Context context) {
        // With sound off, no generator is created and nothing plays.
        if (!isSoundOn(context)) {
            return;
        }
        if (toneGenerator == null) {
            // Plays on the music stream at half of the maximum volume.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 80);
    }
}
