/*
 * Runs the classic quiz screen on top of the shared classic base activity. onCreate reads the
 * answer and display times from settings, shows a progress dialog and starts a worker thread that
 * fills MainActivity's shared option array when it is still null and then calls onGameStart. An
 * empty message to a main-thread Handler then runs onGameStartUpdateUI, which builds the views,
 * shows the current question, starts the countdown and lets the dialog close. onClick handles the
 * sound switch and the answer buttons.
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

import lqnstudio.commonquizlibrary.Activities.GameModes.BaseClassicQuizActivity;
import lqnstudio.commonquizlibrary.Constants.Enums;
import lqnstudio.commonquizlibrary.Helpers.AdsHelper;
import lqnstudio.commonquizlibrary.Helpers.SoundHelper;

public class ClassicQuizActivity extends BaseClassicQuizActivity implements View.OnClickListener {

    private ProgressDialog dialog;

    /**
     * Runs from the handler only after onGameStart has returned, because it reads questionList,
     * questionsDisplayedCounter and questionsCount.
     */
    public void onGameStartUpdateUI() {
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
        // maxTime carries one extra second, so the display subtracts it: an answer time of "10"
        // gives maxTime 11 and shows 10.
        timer.setText("  " + (timeLeft - 1) + "  ");

        soundSwitch = (Button) findViewById(R.id.soundSwitch);
        soundSwitch.setOnClickListener(this);
        setSoundStateGraphics(SettingsActivity.isSoundOn(this));

        stat.setText(Html.fromHtml("<b>" + getString(R.string.question_label) + "</b> 1/" + questionsCount));
        stat2.setText(Html.fromHtml("<b>" + getString(R.string.correct_label) + "</b> " + correctCount));

        // Questions store line breaks as a backslash followed by n, and these become <br /> tags
        // because Html.fromHtml does not break lines on them.
        ask.setText(Html.fromHtml(questionList.get(questionsDisplayedCounter).question.replace("\\n", "<br />")));

        randomizeCorrectAnswer();

        // Resetting block to 0 lets onClick accept answers, and gameRunning is set only after the
        // countdown has started.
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

        gameMode = Enums.GameModes.CLASSIC;

        // parseInt throws NumberFormatException if the stored answer time is not a whole number.
        maxTime = Integer.parseInt(SettingsActivity.getAnswerTime(this)) + 1;
        displayTime = Integer.parseInt(SettingsActivity.getDisplayTime(this));
        timeLeft = maxTime;

        // The dialog is not cancelable, so back cannot close it before the quiz views exist.
        dialog = ProgressDialog.show(this, "", getText(R.string.preparing_game_dialog), true);
        dialog.setCancelable(false);
        // The Handler is created on the main thread, so handleMessage also runs there, as
        // setContentView requires.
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
                // The message carries no data, and its arrival alone signals that onGameStart has
                // finished.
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
        // The base implementation runs first, and WinActivity then receives the same extras.
        super.launchWinActivity(extras);
        Intent intent = new Intent(ClassicQuizActivity.this, WinActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // While block is 1, every tap is ignored, including the sound switch.
        if (block == 1) {
            return;
        }

        if (v.getId() == R.id.soundSwitch) {
            updateSoundState();
            SoundHelper.performButtonSound(getApplicationContext());
        } else {
            // Locking before any work drops a second tap made while this answer is handled.
            block = 1;
            backBlock = 1;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // The result of checkAnswer is not used in this mode, so the next question always
            // loads afterwards.
            checkAnswer(v);
            runLoadingNewQuestionThread(true);
            runCountDownTimerThread(false);
        }


    }
}
