/*
 * Starts the launcher activity the way Android does and follows each screen that finishes after
 * starting another. The first screen that stays open is reported, and the visible text of its
 * views is printed.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Launches the manifest's launcher activity as Android does and follows the app to its first screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen {
    @Test
    public void run() throws Exception {
        PackageManager pm = getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(getApplication().getPackageName());
        Activity activity = null;
        // Splash screens finish themselves once they start the next one; the first screen that stays is the one shown.
        while (intent != null) {
            // The class to build comes from the manifest's activity entry that the intent resolves
            // to.
            ActivityInfo info = pm.getActivityInfo(intent.getComponent(), 0);
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            activity = controller.get();
            intent = null;
            Intent next = null;
            // Each screen gets about 8000 ms of real time to finish and start its successor.
            long end = System.currentTimeMillis() + 8000;
            while (!(activity.isFinishing() && next != null) && System.currentTimeMillis() < end) {
                // Advancing the main looper by 200 ms runs delayed posts such as a splash timer.
                // The real 50 ms sleep gives other threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
                Intent started = shadowOf(activity).getNextStartedActivity();
                // The latest started intent is kept; an empty poll does not overwrite one seen
                // earlier.
                if (started != null) next = started;
            }
            // Only a finished screen hands over to the next one. A screen that stays, or one that
            // finished without starting anything, ends the loop.
            if (activity.isFinishing()) intent = next;
        }
        System.out.println("first screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so this prunes hidden
        // subtrees.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
