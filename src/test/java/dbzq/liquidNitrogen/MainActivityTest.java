/*
 * Robolectric test that clicks each menu button in turn and checks which activity that click
 * started.
 */
package dbzq.liquidNitrogen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dbzq.liquidNitrogen.GameModes.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The two arrays pair by index: button i must start screens[i].
        int[] buttons = {R.id.classicButton, R.id.suddenDeathButton, R.id.timeChallengeButton, R.id.settingsButton};
        Class<?>[] screens = {ClassicQuizActivity.class, SuddenDeathActivity.class, TimeChallengeActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
