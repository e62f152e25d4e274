/*
 * Settings screen built from the settings preference XML, plus static readers that the game
 * screens call for the stored values.
 */
package dbzq.liquidNitrogen;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import lqnstudio.commonquizlibrary.Helpers.SoundHelper;

/**
 * The settings screen: answer time and display time of a marked answer, in seconds, and sound.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    /**
     * Values come back as the text the preference screen stored. With nothing stored, the answer
     * time is 10 seconds and the display time 2.
     */
    public static String getAnswerTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("answer_time", "10");
    }

    public static String getDisplayTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("display_time", "2");
    }

    /**
     * Delegates to SoundHelper so that the game's sound switch and this screen read one stored
     * key.
     */
    public static boolean isSoundOn(Context context) {
        return SoundHelper.isSoundOn(context);
    }
}
