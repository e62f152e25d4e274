/*
 * Runs the sudden death quiz screen on top of the shared sudden death base activity. onCreate
 * takes the answer and display times from settings, shows a progress dialog and starts a worker
 * thread. That thread fills MainActivity's shared option array if it is null and calls
 * onGameStart, then messages a main-thread Handler. The handler runs onGameStartUpdateUI to build
 * the views, show the current question and start the countdown, and then closes the dialog. In
 * onClick, an answer either moves on to the next question or ends the game, depending on what
 * checkAnswer returns.
 */
package dbzq.liquidNitrogen.GameModes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import dbzq.liquidNitrogen.MainActivity;
import dbzq.liquidNitrogen.R;
import dbzq.liquidNitrogen.SettingsActivity;
import dbzq.liquidNitrogen.WinActivity;

import lqnstudio.commonquizlibrary.Activities.GameModes.BaseSuddenDeathActivity;
import lqnstudio.commonquizlibrary.Constants.Enums;
import lqnstudio.commonquizlibrary.Helpers.AdsHelper;
import lqnstudio.commonquizlibrary.Helpers.SoundHelper;

public class SuddenDeathActivity extends BaseSuddenDeathActivity implements View.OnClickListener {

    ProgressDialog dialog;

    /**
     * It reads questionList and questionsCount, so it is invoked from the handler only after
     * onGameStart completes on the worker thread.
     */
    public void onGameStartUpdateUI() {
        /**
         * Set the content of the activity from a layout resource. The resource
         * will be inflated, adding all top-level views to the activity.
         */
        setContentView(R.layout.quiz_activity);

        AdsHelper.showBannerAds((AdView) findViewById(R.id.adView));

        ask = (TextView) findViewById(R.id.ask);
        stat = (TextView) findViewById(R.id.stat);
        stat2 = (TextView) findViewById(R.id.stat2);
        score = (TextView) findViewById(R.id.score);

        score.setText(Html.fromHtml("<b>" + getString(R.string.score_label) + "</b> " + points));

        ans1 = (Button) findViewById(R.id.ans1);
        ans1.setOnClickListener(this);
        textColors = ans1.getTextColors();

        ans2 = (Button) findViewById(R.id.ans2);
        ans2.setOnClickListener(this);
        ans3 = (Button) findViewById(R.id.ans3);
        ans3.setOnClickListener(this);
        ans4 = (Button) findViewById(R.id.ans4);
        ans4.setOnClickListener(this);

        timer = (Button) findViewById(R.id.timer);
        // onCreate adds one second to maxTime, so showing timeLeft minus one displays the
        // configured time: a setting of "15" gives 16 and shows 15.
        timer.setText("  " + (timeLeft - 1) + "  ");

        soundSwitch = (Button) findViewById(R.id.soundSwitch);
        soundSwitch.setOnClickListener(this);
        setSoundStateGraphics(SettingsActivity.isSoundOn(this));

        stat.setText(Html.fromHtml("<b>" + getString(R.string.question_label) + "</b> 1/"
                + questionsCount));
        // This mode shows a fixed mode label in place of a correct-answer count.
        stat2.setText(Html.fromHtml("<b>" + getString(R.string.sudden_death_mode) + "</b>"));

        // Stored backslash-n pairs become <br /> tags so that Html.fromHtml renders the line
        // breaks.
        ask.setText(Html.fromHtml(questionList.get(questionsDisplayedCounter).question.replace("\\n", "<br />")));
        randomizeCorrectAnswer();

        // block returns to 0 here, which is what lets onClick accept answers.
        block = 0;
        secondsLeft = 0;
        timedOut = 0;
        setTimerToCountDown();

        gameRunning = 1;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backBlock = 0;
        points = 0;

        gameMode = Enums.GameModes.SUDDEN_DEATH;

        // A non-numeric stored answer time makes parseInt throw NumberFormatException.
        maxTime = Integer.parseInt(SettingsActivity.getAnswerTime(this)) + 1;
        displayTime = Integer.parseInt(SettingsActivity.getDisplayTime(this));
        timeLeft = maxTime;

        dialog = ProgressDialog.show(this, "", getText(R.string.preparing_game_dialog), true);
        // The dialog cannot be cancelled, which keeps the user on it until the views are built.
        dialog.setCancelable(false);
        // The Handler is created in onCreate on the main thread, so its handleMessage may touch
        // views.
        final Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                onGameStartUpdateUI();
                dialog.dismiss();
            }
        };

        // Prepare the game off the UI thread, then update the UI through the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = myHandler.obtainMessage();

                if (MainActivity.chooseOptionsItems == null) {
                    // Initialize the options array only once
                    MainActivity.chooseOptionsItems = getResources()
                            .getStringArray(R.array.option_list_for_questions_relation);
                }

                onGameStart(MainActivity.chooseOptionsItems);
                myHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void launchWinActivity(Bundle extras) {
        // The base logic runs before WinActivity starts with the same extras.
        super.launchWinActivity(extras);
        Intent intent = new Intent(SuddenDeathActivity.this, WinActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while block is 1, and this includes the sound switch.
        if (block == 1) {
            return;
        }

        if (v.getId() == R.id.soundSwitch) {
            updateSoundState();
            SoundHelper.performButtonSound(getApplicationContext());
        } else {
            // The lock is set before the timer is cancelled or the answer is checked, so double
            // taps are dropped.
            block = 1;
            backBlock = 1;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // A checkAnswer result of -1 goes straight to runEndGameThread and no further question
            // loads, while any other value loads the next question and restarts the countdown
            // thread.
            if (checkAnswer(v) != -1) {
                runLoadingNewQuestionThread(true);
                runCountDownTimerThread(false);
            } else {
                runEndGameThread();
            }
        }
    }
}
