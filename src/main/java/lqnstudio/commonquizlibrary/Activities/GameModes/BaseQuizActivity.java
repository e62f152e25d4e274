package lqnstudio.commonquizlibrary.Activities.GameModes;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.*;
import java.util.*;

import lqnstudio.commonquizlibrary.Constants.Enums;
import lqnstudio.commonquizlibrary.Helpers.CustomCountDownTimer;
import lqnstudio.commonquizlibrary.Helpers.SoundHelper;
import lqnstudio.commonquizlibrary.Models.Question;
import lqnstudio.commonquizlibrary.R;

/**
 * The quiz engine of the three game modes: questions, answers, countdown and end of the game.
 */
public abstract class BaseQuizActivity extends Activity {

    public static final String EXTRA_POINTS = "points", EXTRA_CORRECT_COUNT = "correctCount",
            EXTRA_QUESTIONS_COUNT = "questionsCount", EXTRA_GAME_MODE = "gameMode";

    protected TextView ask, stat, stat2, score;
    protected Button ans1, ans2, ans3, ans4, timer, soundSwitch;
    protected ColorStateList textColors;
    protected int points, correctCount, questionsCount, backBlock, displayTime, timeLeft;
    protected volatile int questionsDisplayedCounter;
    /** 1 while answer clicks are ignored. */
    protected volatile int block = 1;
    /** Seconds left when the question was answered: what a right answer scores. */
    protected int secondsLeft;
    /** 1 once the time for the question on screen has run out. */
    protected int timedOut;
    /** 1 while the game runs: set when the first question shows, cleared when the game ends. */
    protected volatile int gameRunning;
    /** The answer time plus one second; the timer shows timeLeft - 1. */
    protected int maxTime;
    protected Enums.GameModes gameMode;
    protected List<Question> questionList;
    protected CustomCountDownTimer countDownTimer;

    private final Random random = new Random();
    private Button correctButton;

    /** Off the UI thread: loads the questions in random order; relation questions get options from the pool. */
    public void onGameStart(String[] relationOptions) {
        List<Question> questions = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.questions), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split("\\|");
                questions.add(new Question(parts[0], parts[1], parts.length > 2
                        ? Arrays.copyOfRange(parts, 2, 5) : drawOptions(relationOptions, parts[1])));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Collections.shuffle(questions, random);
        questionList = questions;
        questionsCount = questions.size();
        questionsDisplayedCounter = 0;
        correctCount = 0;
    }

    /** Three distinct options from the pool, none of them the right answer. */
    private String[] drawOptions(String[] pool, String answer) {
        List<String> others = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(pool)));
        others.remove(answer);
        Collections.shuffle(others, random);
        return others.subList(0, 3).toArray(new String[0]);
    }

    public void randomizeCorrectAnswer() {
        Question question = questionList.get(questionsDisplayedCounter);
        List<String> options = new ArrayList<>(Arrays.asList(question.options));
        Collections.shuffle(options, random);
        int right = random.nextInt(4);
        options.add(right, question.answer);
        Button[] buttons = {ans1, ans2, ans3, ans4};
        for (int i = 0; i < 4; i++) {
            buttons[i].setText(options.get(i));
        }
        correctButton = buttons[right];
    }

    /** Marks the right answer, and v if it is wrong; scores a right one. Returns -1 for a wrong answer. */
    public int checkAnswer(View v) {
        secondsLeft = timeLeft - 1;
        correctButton.setTextColor(getColor(R.color.correct_answer));
        if (v != correctButton) {
            ((Button) v).setTextColor(getColor(R.color.wrong_answer));
            return -1;
        }
        correctCount++;
        points += secondsLeft;
        score.setText(Html.fromHtml("<b>" + getString(R.string.score_label) + "</b> " + points));
        showCorrectCount();
        return 1;
    }

    protected void showCorrectCount() {
        stat2.setText(Html.fromHtml("<b>" + getString(R.string.correct_label) + "</b> " + correctCount));
    }

    public void setTimerToCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CustomCountDownTimer(() -> {
            timer.setText("  " + (--timeLeft - 1) + "  ");
            if (timeLeft <= 1) {
                countDownTimer.cancel();
                block = 1;
                backBlock = 1;
                timedOut = 1;
                correctButton.setTextColor(getColor(R.color.correct_answer));
                onTimeOut();
            }
        });
    }

    /** What the mode does when the time has run out. */
    protected abstract void onTimeOut();

    /** After displayTime seconds shows the next question, or ends the game after the last one. */
    public void runLoadingNewQuestionThread(boolean resetTime) {
        if (questionsDisplayedCounter + 1 >= questionsCount) {
            runEndGameThread();
            return;
        }
        afterDisplayTime(() -> {
            if (gameRunning == 0) {
                return;
            }
            int number = questionsDisplayedCounter + 1;
            stat.setText(Html.fromHtml("<b>" + getString(R.string.question_label) + "</b> " + (number + 1)
                    + "/" + questionsCount));
            ask.setText(Html.fromHtml(questionList.get(number).question.replace("\\n", "<br />")));
            for (Button button : new Button[] {ans1, ans2, ans3, ans4}) {
                button.setTextColor(textColors);
            }
            if (resetTime) {
                timeLeft = maxTime;
            }
            timer.setText("  " + (timeLeft - 1) + "  ");
            questionsDisplayedCounter = number;
            randomizeCorrectAnswer();
            timedOut = 0;
            backBlock = 0;
            block = 0;
        });
    }

    /** Restarts the countdown, at once or once the next question is shown, while the game runs. */
    public void runCountDownTimerThread(boolean immediately) {
        int shown = questionsDisplayedCounter;
        new Thread(() -> {
            while (!immediately && gameRunning == 1 && questionsDisplayedCounter == shown) {
                pause(50);
            }
            runOnUiThread(() -> {
                if (gameRunning == 1) {
                    setTimerToCountDown();
                }
            });
        }).start();
    }

    public void runEndGameThread() {
        gameRunning = 0;
        afterDisplayTime(() -> {
            countDownTimer.cancel();
            if (!isFinishing()) {
                Bundle extras = new Bundle();
                extras.putInt(EXTRA_POINTS, points);
                extras.putInt(EXTRA_CORRECT_COUNT, correctCount);
                extras.putInt(EXTRA_QUESTIONS_COUNT, questionsCount);
                extras.putString(EXTRA_GAME_MODE, gameMode.name());
                launchWinActivity(extras);
            }
        });
    }

    private void afterDisplayTime(Runnable onUiThread) {
        new Thread(() -> {
            pause(displayTime * 1000L);
            runOnUiThread(onUiThread);
        }).start();
    }

    protected void launchWinActivity(Bundle extras) {
        finish();
    }

    public void updateSoundState() {
        boolean on = !SoundHelper.isSoundOn(this);
        SoundHelper.setSoundOn(this, on);
        setSoundStateGraphics(on);
    }

    public void setSoundStateGraphics(boolean on) {
        soundSwitch.setText(on ? R.string.sound_on : R.string.sound_off);
    }

    @Override
    public void onBackPressed() {
        if (backBlock == 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gameRunning = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
