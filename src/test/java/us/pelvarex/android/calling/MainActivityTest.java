/*
 * Drives MainActivity under Robolectric against StubServer. Each test starts from
 * TestSupport.signIn, which restarts the server, installs the contacts provider and signs in to
 * the sample product. Every test but the first then gives that product a calling number and signs
 * in again before building the activity. The tests cover the number-picker redirect, tab switching
 * and the back key, the settings password prompt, notification intents, and location reporting.
 * Results are read from activity shadows, from fields of the server's product object and from the
 * contacts provider. Asynchronous outcomes are polled with TestSupport.await, which idles the main
 * looper every 20 ms for up to 500 rounds, about ten seconds.
 */
package us.pelvarex.android.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.pelvarex.lets4.libphone.CallingSettingsFragment;
import us.pelvarex.lets4.libphone.MessagesFragment;
import us.pelvarex.lets4.libphone.NewKeypadFragment;
import us.pelvarex.lets4.libphone.NotificationService;
import us.pelvarex.lets4.libphone.numbers.NumberPickerActivity;
import us.pelvarex.stubs.SignIn;
import us.pelvarex.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The permissions granted in the keypad and location tests. The location test checks that the
     * activity requests as many as this array holds.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same object StubServer keeps in its product map, so changes made here reach the server
     * and server updates such as lastLocation show up here.
     */
    private StubServer.Product product;

    @Before
    public void setUp() throws Exception {
        product = TestSupport.signIn();
    }

    /**
     * The second sign-in lets the app's session see the new calling number, so the launch goes to
     * the keypad rather than the number picker.
     */
    private void signInWithNumber() throws Exception {
        product.callingDid = "+12125550100";
        SignIn.signIn(product.id, "token-1");
    }

    /**
     * Drains the shadow's queue of started activities, skipping intents without a component such
     * as implicit ones. It returns the first explicit intent, or null once the queue is empty.
     * Each call consumes what it reads.
     */
    private static Intent nextStartedActivity(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Waits until the container shows the expected fragment class, then checks that only the given
     * tab is checked. For example, position 1 requires items 0 and 2 to be unchecked.
     */
    private static void assertTab(MainActivity main, int position, Class<? extends Fragment> shown) throws Exception {
        TestSupport.await(() -> shown.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container)));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < 3; i++) {
            assertEquals("tab " + i, i == position, tabs.getMenu().getItem(i).isChecked());
        }
    }

    /**
     * Selecting by id goes through the navigation view's listener, as a tap does.
     */
    private static void selectTab(MainActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
    }

    @Test
    public void launchSendsUserWithoutNumberToPickerFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no calling number the activity first launches NumberPickerActivity.
        Intent picker = nextStartedActivity(main);
        assertEquals(NumberPickerActivity.class.getName(), picker.getComponent().getClassName());

        // RESULT_OK from the picker marks setup complete in zAppPrefs; a later RESULT_CANCELED
        // finishes the activity.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, null);
        assertTrue(zAppPrefs.getSetupComplete());
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchShowsKeypadWithChannelAndAddsPhoneContactOnce() throws Exception {
        signInWithNumber();
        // Granted before launch so that the start-up contact and location work can run at once.
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTab(main, 0, NewKeypadFragment.class);
        // Null means no picker or other explicit activity was launched.
        assertEquals(null, nextStartedActivity(main));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(NotificationService.CHANNEL_ID));
        // A second launch must not add the phone contact again: exactly one data row holds the
        // number, and contact 1 is named Phone.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, TestSupport.contacts.data.stream()
                .filter(row -> "12223334444".equals(row.getAsString("data1"))).count());
        assertEquals("Phone", TestSupport.contacts.nameOf(1));
    }

    @Test
    public void tabsSwitchAndBackWalksThemBack() throws Exception {
        signInWithNumber();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        selectTab(main, R.id.action_messages);
        assertTab(main, 1, MessagesFragment.class);
        selectTab(main, R.id.action_settings);
        assertTab(main, 2, CallingSettingsFragment.class);

        // Back walks the tab history in reverse (settings, then messages, then keypad), and back
        // from the keypad finishes the activity.
        main.onBackPressed();
        assertTab(main, 1, MessagesFragment.class);
        main.onBackPressed();
        assertTab(main, 0, NewKeypadFragment.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsPasswordGuardsTheSettingsTab() throws Exception {
        signInWithNumber();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, R.id.action_settings);
        assertTab(main, 2, CallingSettingsFragment.class);

        // Turn the option on and store a password, as a user does in the settings screen.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) main.getSupportFragmentManager()
                .findFragmentById(R.id.fl_main_container);
        // Clicking the switch preference turns it on. Clicking the password preference opens its
        // edit dialog under the preference library's dialog tag, which the await below waits for.
        settings.findPreference("us.pelvarex.lets4.preferencessettings_password_enabled").performClick();
        settings.findPreference("us.pelvarex.lets4.preferencessettings_password").performClick();
        TestSupport.await(() -> settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null);
        AlertDialog passwordDialog = (AlertDialog) ((DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog();
        ((EditText) passwordDialog.findViewById(android.R.id.edit)).setText("1234");
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The preference write may land after the click, so it is polled rather than asserted
        // directly.
        TestSupport.await(() -> Prefs.getString("us.pelvarex.lets4.preferencessettings_password", "").equals("1234"));
        assertTrue(Prefs.getBoolean("us.pelvarex.lets4.preferencessettings_password_enabled", false));

        // Leaves settings and re-enters them so the guard runs with the option now on.
        selectTab(main, R.id.action_phone);
        assertTab(main, 0, NewKeypadFragment.class);
        selectTab(main, R.id.action_settings);
        // With the option on, selecting settings shows a password prompt instead of switching
        // tabs.
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.passwordPromptPassword)).setText("wrong");
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        // A wrong entry shows a toast and leaves the keypad tab selected.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTab(main, 0, NewKeypadFragment.class);

        // A second attempt with the stored password opens the settings tab.
        selectTab(main, R.id.action_settings);
        prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.passwordPromptPassword)).setText("1234");
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertTab(main, 2, CallingSettingsFragment.class);
    }

    @Test
    public void pushedMessageNotifiesAndItsTapOpensMessages() throws Exception {
        signInWithNumber();
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();

        // A service built on its own; a data message with notif_action view_message should post
        // one notification on the app's channel.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app")
                .addData("notif_action", "view_message").addData("notif_title", "New message").build());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(NotificationService.CHANNEL_ID, notification.getChannelId());
        // The saved intent inside the notification's PendingIntent is what a tap on it would
        // deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        // A copy of the tap intent whose notif_json names another action. Neither it nor an empty
        // intent may leave the keypad tab.
        Intent other = new Intent(tap).putExtra("notif_json", "{\"notif_action\":\"other\"}");
        running.newIntent(new Intent());
        running.newIntent(other);
        assertTab(running.get(), 0, NewKeypadFragment.class);
        // Only the view_message intent, delivered to the running activity, switches to messages.
        running.newIntent(tap);
        assertTab(running.get(), 1, MessagesFragment.class);

        // The same intent used to launch a fresh activity also opens messages.
        assertTab(Robolectric.buildActivity(MainActivity.class, tap).setup().get(), 1, MessagesFragment.class);
    }

    @Test
    public void resumeReportsLocationOncePermissionsAreGranted() throws Exception {
        signInWithNumber();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.7128);
        location.setLongitude(-74.0060);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before permissions are granted, nothing is reported, and all of PERMISSIONS is
        // requested.
        assertEquals(null, product.lastLocation);
        assertEquals(PERMISSIONS.length, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Every result is 0, PackageManager.PERMISSION_GRANTED, and this answer triggers the
        // location report.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, PERMISSIONS, new int[]{0, 0, 0});
        // The server stores latitude,longitude as text. -74.0060 appears as -74.006 because Java's
        // double-to-string conversion drops the trailing zero.
        TestSupport.await(() -> "40.7128,-74.006".equals(product.lastLocation));
        assertEquals("Investigate", TestSupport.contacts.nameOf(1));
    }
}
