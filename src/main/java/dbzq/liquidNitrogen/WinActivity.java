/*
 * Result screen: reads points, right-answer count, question count and mode name from the extras
 * that BaseQuizActivity puts when a game ends, and shows them in one TextView built in code.
 */
package dbzq.liquidNitrogen;

import static lqnstudio.commonquizlibrary.Activities.GameModes.BaseQuizActivity.*;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import lqnstudio.commonquizlibrary.Constants.Enums;

/**
 * Shows the result of a finished game: score, right answers out of questions, and mode.
 */
public class WinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // valueOf throws if the extra is not the name of a GameModes constant, so the sender must
        // put gameMode.name().
        Enums.GameModes mode = Enums.GameModes.valueOf(extras.getString(EXTRA_GAME_MODE));
        TextView result = new TextView(this);
        result.setText(getString(R.string.win_result, extras.getInt(EXTRA_POINTS),
                extras.getInt(EXTRA_CORRECT_COUNT),
                extras.getInt(EXTRA_QUESTIONS_COUNT), getString(mode.label)));
        setContentView(result);
    }
}
