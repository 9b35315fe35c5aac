/*
 * The app's start on this machine, where Robolectric is its host: starts the server stand-in,
 * signs in through the sign-in stand-in, launches the manifest's launcher activity and prints what
 * each screen that opens shows. Run: mvn -q test -Dtest=StartApp
 */
package us.pelvarex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.pelvarex.android.calling.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SignIn.signIn(StubServer.SAMPLE_PRODUCT_ID, "sample-refresh-token");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        System.out.println("== " + main.getClass().getSimpleName() + ", checked tab: "
                + tabs.getMenu().findItem(tabs.getSelectedItemId()).getTitle());
        print(main.getWindow().getDecorView(), "  ");

        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            // A permission request has no component here and is only printed and passed over,
            // while on a device the system shows its permission dialog and returns the answer to
            // the activity.
            if (next.getComponent() == null) {
                System.out.println("== asks for " + String.join(", ",
                        next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                continue;
            }
            Activity opened = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== then " + opened.getClass().getSimpleName());
            print(opened.getWindow().getDecorView(), "  ");
        }
    }

    /** The text of every shown TextView (buttons included), in layout order. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
