/*
 * Repeating one-second tick posted on a main-looper Handler, so onTick always runs on the UI
 * thread; after each tick it reposts itself.
 */
package lqnstudio.commonquizlibrary.Helpers;

import android.os.Handler;
import android.os.Looper;

/** Runs a tick on the main thread once a second until cancel(). */
public class CustomCountDownTimer implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onTick;
    private boolean cancelled;

    public CustomCountDownTimer(Runnable onTick) {
        this.onTick = onTick;
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        onTick.run();
        // onTick may call cancel() on this timer, and this check then keeps the next tick from
        // being posted.
        if (!cancelled) {
            handler.postDelayed(this, 1000);
        }
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }
}
