package dbzq.liquidNitrogen;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints its menu (README: mvn test -Dtest=StartApp). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ViewGroup menu = (ViewGroup) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.classicButton).getParent();
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("[ " + ((TextView) menu.getChildAt(i)).getText() + " ]");
        }
    }
}
