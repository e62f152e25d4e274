/*
 * Runs the time challenge quiz screen on top of the shared time challenge base activity. onCreate
 * sets a timer budget of four times the configured answer time plus one second. It shows a
 * progress dialog and hands the work to a worker thread, which fills MainActivity's shared option
 * array when it is null and calls onGameStart. A message to a main-thread Handler then runs
 * onGameStartUpdateUI, which builds the views, shows the current question and starts the countdown
 * before the dialog closes. Each answer tap cancels the timer, checks the answer and starts
 * loading the next question.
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

import lqnstudio.commonquizlibrary.Activities.GameModes.BaseTimeChallengeActivity;
import lqnstudio.commonquizlibrary.Constants.Enums;
import lqnstudio.commonquizlibrary.Helpers.AdsHelper;
import lqnstudio.commonquizlibrary.Helpers.SoundHelper;

public class TimeChallengeActivity extends BaseTimeChallengeActivity implements View.OnClickListener {

    ProgressDialog dialog;

    /**
     * Depends on questionList and questionsCount, so the handler calls it only after onGameStart
     * has run on the worker thread.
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
        // Drops the extra second kept in maxTime: an answer time of "10" gives 41 and shows 40.
        timer.setText("  " + (timeLeft - 1) + "  ");

        soundSwitch = (Button) findViewById(R.id.soundSwitch);
        soundSwitch.setOnClickListener(this);
        setSoundStateGraphics(SettingsActivity.isSoundOn(this));

        stat.setText(Html.fromHtml("<b>" + getString(R.string.question_label) + "</b> 1/"
                + questionsCount));
        stat2.setText(Html.fromHtml("<b>" + getString(R.string.correct_label) + "</b> " + correctCount));

        // Backslash-n pairs in the stored question become <br /> tags, because Html.fromHtml
        // ignores plain line breaks.
        ask.setText(Html.fromHtml(questionList.get(questionsDisplayedCounter).question.replace("\\n", "<br />")));
        randomizeCorrectAnswer();

        // Clearing block re-enables the answer taps that onClick ignores while block is 1.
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
        gameMode = Enums.GameModes.TIME_CHALLENGE;

        // A setting of "5" gives 5 * 4 + 1 = 21, and parseInt throws NumberFormatException on a
        // non-numeric value.
        maxTime = Integer.parseInt(SettingsActivity.getAnswerTime(this)) * 4 + 1;
        displayTime = Integer.parseInt(SettingsActivity.getDisplayTime(this));
        timeLeft = maxTime;

        dialog = ProgressDialog.show(this, "", getText(R.string.preparing_game_dialog), true);
        // The dialog is not cancelable, so it stays up until the handler dismisses it.
        dialog.setCancelable(false);
        // The Handler is bound to the main thread where onCreate runs, which lets handleMessage
        // replace the content view.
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
        // The base implementation runs before WinActivity is started with the same extras.
        super.launchWinActivity(extras);
        Intent intent = new Intent(TimeChallengeActivity.this, WinActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any tap, including the sound switch, is ignored while block is 1.
        if (block == 1) {
            return;
        }

        if (v.getId() == R.id.soundSwitch) {
            updateSoundState();
            SoundHelper.performButtonSound(getApplicationContext());
        } else {
            // Locking first means a second tap made during answer handling is dropped.
            block = 1;
            backBlock = 1;

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            checkAnswer(v);
            // This mode passes false here, while the classic and sudden death screens pass true,
            // and the result of checkAnswer is not used.
            runLoadingNewQuestionThread(false);
            runCountDownTimerThread(false);
        }
    }
}
