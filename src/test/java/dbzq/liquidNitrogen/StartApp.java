package dbzq.liquidNitrogen;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its launcher activity and prints the menu it shows
 * (README: mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.classicButton).getParent();
        System.out.println(main.getTitle());
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println("[ " + ((TextView) menu.getChildAt(i)).getText() + " ]");
        }
    }
}
