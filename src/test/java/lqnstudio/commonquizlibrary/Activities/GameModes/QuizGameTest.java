/*
 * Robolectric tests of the three game modes, relation options, back button, settings and sound
 * switch. Games use real background threads, so the helpers drive the main looper: idle advances
 * its clock to fire countdown ticks, and waitUntil polls while threads post back. Expected results
 * assume seven questions and a ten-second answer time.
 */
package lqnstudio.commonquizlibrary.Activities.GameModes;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.*;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import dbzq.liquidNitrogen.GameModes.ClassicQuizActivity;
import dbzq.liquidNitrogen.GameModes.SuddenDeathActivity;
import dbzq.liquidNitrogen.GameModes.TimeChallengeActivity;
import dbzq.liquidNitrogen.SettingsActivity;
import dbzq.liquidNitrogen.WinActivity;
import lqnstudio.commonquizlibrary.Helpers.CustomCountDownTimer;
import lqnstudio.commonquizlibrary.Models.Question;

@RunWith(RobolectricTestRunner.class)
public class QuizGameTest {

    /**
     * A display time of 0 makes the pause before the next question or the result screen take no
     * time. commit writes the value before any game reads it.
     */
    @Before
    public void showMarkedAnswersNoTime() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("display_time", "0").commit();
    }

    @Test
    public void classicScoresTheSecondsLeftOfRightAnswersAndGoesOnAfterAMissedQuestion() throws Exception {
        ClassicQuizActivity game = start(ClassicQuizActivity.class);
        // Lets the first question run out: ten ticks take the display from 10 to 0 and timeLeft to
        // 1, so that question is missed.
        next(game, () -> idle(10));
        for (int i = 1; i < game.questionsCount; i++) {
            idle(2);
            assertEquals("  8  ", game.timer.getText().toString());
            // Odd passes answer right: passes 1, 3 and 5 each score the 8 seconds left, giving 24
            // points and 3 of 7.
            answer(game, i % 2 == 1);
        }
        assertEquals("Score: 24\nRight answers: 3/7\nMode: Classic", result(game));
    }

    @Test
    public void suddenDeathEndsAtTheFirstWrongOrMissedAnswer() throws Exception {
        SuddenDeathActivity game = start(SuddenDeathActivity.class);
        assertEquals("  10  ", game.timer.getText().toString());
        answer(game, true);
        answer(game, false);
        // Sudden death overrides showCorrectCount with an empty body, so the right answer left
        // stat2's text unchanged.
        assertEquals("Sudden death", game.stat2.getText().toString());
        assertEquals("Score: 10\nRight answers: 1/7\nMode: Sudden death", result(game));
        SuddenDeathActivity missed = start(SuddenDeathActivity.class);
        next(missed, () -> idle(10));
        assertTrue(missed.isFinishing());
    }

    @Test
    public void timeChallengeKeepsItsTimeAcrossQuestionsAndEndsWhenItRunsOut() throws Exception {
        TimeChallengeActivity game = start(TimeChallengeActivity.class);
        idle(3);
        answer(game, true);
        // After three idle seconds, the right answer scores the 37 seconds left, and the next
        // question keeps that time rather than resetting it.
        assertEquals("  37  ", game.timer.getText().toString());
        // 36 more seconds leave the display at 1 (timeLeft 2), so the game still runs; one more
        // tick brings timeLeft to 1 and ends it.
        idle(36);
        assertFalse(game.isFinishing());
        next(game, () -> idle(1));
        assertEquals("Score: 37\nRight answers: 1/7\nMode: Time challenge", result(game));
    }

    @Test
    public void relationQuestionsTakeThreeOtherOptionsFromThePool() {
        ClassicQuizActivity game = Robolectric.buildActivity(ClassicQuizActivity.class).get();
        for (int run = 0; run < 20; run++) {
            // The pool dedupes to A, Augustus, B, C; removing the answer leaves exactly three, so
            // every shuffle must yield the set A, B, C.
            game.onGameStart(new String[] {"A", "Augustus", "B", "B", "C"});
            Question question = game.questionList.stream().filter(q -> q.answer.equals("Augustus")).findFirst().get();
            assertEquals(3, question.options.length);
            assertEquals(Set.of("A", "B", "C"), new HashSet<>(asList(question.options)));
        }
    }

    @Test
    public void backIsIgnoredWhileAnAnswerIsHandledAndLeavingStopsTheGame() throws Exception {
        ActivityController<ClassicQuizActivity> screen = Robolectric.buildActivity(ClassicQuizActivity.class).setup();
        ClassicQuizActivity game = screen.get();
        waitUntil(() -> game.gameRunning == 1);
        // Back is ignored while the clicked answer is handled; once the next question shows, back
        // finishes the screen.
        next(game, () -> {
            game.ans1.performClick();
            game.onBackPressed();
            assertFalse(game.isFinishing());
        });
        game.onBackPressed();
        assertTrue(game.isFinishing());
        screen.destroy();
        idle(1);
        // destroy cancelled the countdown, so a second of idle time leaves the timer text as it
        // was.
        assertEquals("  10  ", game.timer.getText().toString());
    }

    @Test
    public void timesSetOnTheSettingsScreenApplyToTheNextGame() throws Exception {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ((EditTextPreference) settings.findPreference("answer_time")).setText("5");
        ((EditTextPreference) settings.findPreference("display_time")).setText("1");
        ClassicQuizActivity game = start(ClassicQuizActivity.class);
        assertEquals("  5  ", game.timer.getText().toString());
        long answered = System.currentTimeMillis();
        answer(game, true);
        // The one-second display time is spent in a real sleep on a background thread, so
        // answering takes at least 1000 ms of wall time.
        assertTrue(System.currentTimeMillis() - answered >= 1000);
    }

    @Test
    public void soundSwitchFlipsTheSettingItsLookAndTheClickSound() throws Exception {
        ClassicQuizActivity game = start(ClassicQuizActivity.class);
        assertEquals("Sound: on", game.soundSwitch.getText().toString());
        game.soundSwitch.performClick();
        assertEquals("Sound: off", game.soundSwitch.getText().toString());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The settings screen's sound_on checkbox reads the value the switch stored.
        assertFalse(((CheckBoxPreference) settings.findPreference("sound_on")).isChecked());
        game.soundSwitch.performClick();
        assertEquals("Sound: on", game.soundSwitch.getText().toString());
        // Only the click that turns sound back on plays a tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    static <T extends BaseQuizActivity> T start(Class<T> screen) throws Exception {
        T game = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> game.gameRunning == 1);
        return game;
    }

    static void answer(BaseQuizActivity game, boolean right) throws Exception {
        String answer = game.questionList.get(game.questionsDisplayedCounter).answer;
        Button pick = Stream.of(game.ans1, game.ans2, game.ans3, game.ans4)
                .filter(button -> button.getText().toString().equals(answer) == right).findFirst().get();
        next(game, pick::performClick);
    }

    static void next(BaseQuizActivity game, Runnable action) throws Exception {
        CustomCountDownTimer countDown = game.countDownTimer;
        action.run();
        // A new question brings a new countdown object, and an ended game finishes instead; either
        // one ends the wait.
        waitUntil(() -> game.countDownTimer != countDown || game.isFinishing());
    }

    static String result(BaseQuizActivity game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Replays the intent that the game's end started into a real WinActivity, and reads its
        // only TextView.
        WinActivity win = Robolectric.buildActivity(WinActivity.class, intent).setup().get();
        return ((TextView) ((ViewGroup) win.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void waitUntil(BooleanSupplier done) throws Exception {
        // Runs up to 500 rounds of due main-looper tasks, each with a 10 ms real sleep (about five
        // seconds in all), then asserts the condition.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
