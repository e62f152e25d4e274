/*
 * Main menu screen: it registers itself as the click listener on four buttons and, on a click,
 * starts the matching screen with an explicit intent. The menu holds no game state; each mode runs
 * in its own activity.
 */
package dbzq.liquidNitrogen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dbzq.liquidNitrogen.GameModes.ClassicQuizActivity;
import dbzq.liquidNitrogen.GameModes.SuddenDeathActivity;
import dbzq.liquidNitrogen.GameModes.TimeChallengeActivity;

/**
 * The menu: starts one of the three game modes or opens the settings.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /** The answer pool of the relation questions, loaded by the first game screen. */
    public static String[] chooseOptionsItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.classicButton).setOnClickListener(this);
        findViewById(R.id.suddenDeathButton).setOnClickListener(this);
        findViewById(R.id.timeChallengeButton).setOnClickListener(this);
        findViewById(R.id.settingsButton).setOnClickListener(this);
    }

    /**
     * Picks the target by view id. Any id other than the three mode buttons falls through to
     * SettingsActivity, including the settings button. A new view wired to this listener would
     * also open settings.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class<?> screen = id == R.id.classicButton ? ClassicQuizActivity.class
                : id == R.id.suddenDeathButton ? SuddenDeathActivity.class
                : id == R.id.timeChallengeButton ? TimeChallengeActivity.class
                : SettingsActivity.class;
        startActivity(new Intent(this, screen));
    }
}
