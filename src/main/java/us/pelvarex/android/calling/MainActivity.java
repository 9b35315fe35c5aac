/*
 * Hosts three fragments (keypad, messages and settings) in one container under a bottom navigation
 * bar, and keeps the checked tab in step with the fragment back stack. Each tab switch is a
 * replace transaction whose back-stack name is the tab index as a string, and both onBackPressed
 * and the password dialog's dismiss listener parse that name back into a menu position. On create,
 * a logged-in user with no calling number is sent to a number picker, and cancelling the picker
 * finishes this activity. Settings can be guarded by a stored password. Each resume asks for
 * location and contacts permissions, then updates the device location for a logged-in user once
 * they are granted.
 */
package us.pelvarex.android.calling;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pixplicity.easyprefs.library.Prefs;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import us.pelvarex.lets4.lib.Utils;
import us.pelvarex.lets4.lib.core.BaseActivity;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.location.Locator;
import us.pelvarex.lets4.lib.models.LETSSystemNotification;
import us.pelvarex.lets4.libphone.CallingSettingsFragment;
import us.pelvarex.lets4.libphone.MessagesFragment;
import us.pelvarex.lets4.libphone.NewKeypadFragment;
import us.pelvarex.lets4.libphone.NotificationService;
import us.pelvarex.lets4.libphone.contacts.IncomingCallContact;
import us.pelvarex.lets4.libphone.numbers.NumberPickerActivity;

public class MainActivity extends BaseActivity {

  private BottomNavigationView bottomNavigationView;
  /**
   * Null until the first tab switch; after that it holds the item to uncheck on the next switch.
   */
  private MenuItem prevMenuItem; // Stores which menu item is currently selected

  /**
   * Request code matched in onActivityResult to recognise the number picker's result.
   */
  private static final int SETUP_RQ = 1291;
  private static final int RQ_PERM = 1245;

  /**
   * Each fragment is created once per activity instance, and that same object is reused every time
   * its tab is shown.
   */
  private NewKeypadFragment keypadFragment = new NewKeypadFragment();
  private MessagesFragment messagesFragment = new MessagesFragment();
  private CallingSettingsFragment settingsFragment = new CallingSettingsFragment();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // The channel is created before NotificationService can post to its CHANNEL_ID.
    Utils.createNotificationChannel(NotificationService.CHANNEL_ID, "Notifications for incoming messages", this);

    // Sets the inherited containerId to the same container that the fragment transactions below
    // replace into.
    containerId = R.id.fl_main_container;

    // The picker result comes back to onActivityResult under SETUP_RQ.
    if (LoginStore.getIsLoggedIn() && LoginStore.getCallingDidForProduct() == null) {
      Intent intent = new Intent(MainActivity.this, NumberPickerActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); // stop this from ending up on the back of the stack
      startActivityForResult(intent, SETUP_RQ);
    }

    bottomNavigationView = findViewById(R.id.bottom_navigation);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Returning false keeps the view from selecting the item itself, so the checked state is set
    // only by this class.
    bottomNavigationView.setOnNavigationItemSelectedListener(
        item -> {
          switch (item.getItemId()) {
            case R.id.action_messages:
              updateBottomView(1);
              break;
            case R.id.action_phone:
              updateBottomView(0);
              break;
            case R.id.action_settings:
              updateBottomView(2);
              break;
          }
          return false;
        });

    // When the launching intent has already opened a tab, for example messages from a
    // notification, the keypad is not pushed over it.
    if(!handleIntent(getIntent())) {
      // Default page for bottom nav
      updateBottomView(0);
    }

    // Runs on every create and adds a contact with this name and number only when one does not
    // exist yet.
    IncomingCallContact dummyCallerContact = new IncomingCallContact(this, "Phone", "12223334444");
    dummyCallerContact.createContactIfNotExists();
  }

  /**
   * position must be a valid menu position (0..2), because getItem(position) uses it. The same
   * value becomes the back-stack entry name that onBackPressed parses.
   */
  public void updateBottomView(int position) {
    // Prev menu item so the state doesnt stay checked when starting to go to another view

    if (prevMenuItem != null) {

      prevMenuItem.setChecked(false);

    } else {

      // On the first call there is no previous item, so index 0 is unchecked instead.
      bottomNavigationView.getMenu().getItem(0).setChecked(false);
    }

    bottomNavigationView.getMenu().getItem(position).setChecked(true);
    prevMenuItem = bottomNavigationView.getMenu().getItem(position);

    // Each switch adds a back-stack entry named by its index. For example, tapping messages from
    // the keypad gives the stack "0","1".
    if (position == 0) {
      // Show keypad
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_main_container, keypadFragment, "keypadFragment")
          .addToBackStack(""+position)
          .commit();
    } else if (position == 1) {
      // Show messages
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_main_container, messagesFragment, "messagesFragment")
          .addToBackStack(""+position)
          .commit();
    // Settings
    } else if (position == 2) {
      // The settings tab is already checked here, even if the password is refused later; the
      // dialog's dismiss listener then checks the correct tab again.
      checkPasswordAndGoToSettings();
    }
  }

  // Show the settings fragment if the settings data for password is empty
  // or if the password in the settings is equal to whats in the dialog
  public void checkPasswordAndGoToSettings() {
    // With the defaults false and empty, the password gate is off.
    Boolean mustEnterPassword = Prefs.getBoolean("us.pelvarex.lets4.preferencessettings_password_enabled", false);
    String correctPassword = Prefs.getString("us.pelvarex.lets4.preferencessettings_password", "");

    // For example, a gate that is enabled but has an empty stored password still opens settings
    // directly.
    if(!mustEnterPassword || correctPassword.equals("")) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_main_container, settingsFragment, "settingsFragment")
          .addToBackStack(""+2)
          .commit();
    } else {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
      builder
          .customView(R.layout.password_prompt, false)
          .negativeText("Cancel")
          .positiveText("Ok")
          .onPositive(
              (dialog, which) -> {
                EditText passwordEdt = (EditText) dialog.findViewById(R.id.passwordPromptPassword);
                String givenPassword = passwordEdt.getText().toString();
                // Exact, case-sensitive match against the stored string.
                if (givenPassword.equals(correctPassword)) {
                  getSupportFragmentManager().beginTransaction()
                      .replace(R.id.fl_main_container, settingsFragment, "settingsFragment")
                      .addToBackStack(""+2)
                      .commit();
                } else {
                  // On a wrong password the current fragment stays in place, and so does its tab.
                  Toast.makeText(this, "Wrong password", Toast.LENGTH_LONG).show();
                }
              })
          .cancelListener(
              d -> {
                // Dismissing here also fires the dismiss listener below, so cancelling restores
                // the tab in the same way.
                d.dismiss();
              })
          .dismissListener(
              d -> {
                // Unless the password opened settings, the tab still on screen is checked again.
                FragmentManager fm = getSupportFragmentManager();
                prevMenuItem.setChecked(false);
                // For example, a refusal while messages is shown leaves "1" on top and messages is
                // checked again, while a correct password leaves "2" on top and settings stays
                // checked.
                int shownIndex = Integer.valueOf(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
                prevMenuItem = bottomNavigationView.getMenu().getItem(shownIndex);
                prevMenuItem.setChecked(true);
              })
          .build()
          .show();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    updateLocation();
  }

  @Override
  public void onBackPressed() {

    Timber.e("Count: " + getSupportFragmentManager().getBackStackEntryCount());
    // With one entry left, popping it would empty the container, so the activity finishes instead.
    // For example, a stack holding only "0" closes the app.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      finish();
      return;
    }
    super.onBackPressed();

    // After the pop, the top entry belongs to the fragment now on screen. For example, "0","1","2"
    // becomes "0","1" and messages is checked.
    int topEntryIndex = getSupportFragmentManager().getBackStackEntryCount()-1;
    FragmentManager.BackStackEntry backEntry=getSupportFragmentManager().getBackStackEntryAt(topEntryIndex);

    // Grab the name it had when put into backstack
    int backIndex = Integer.valueOf(backEntry.getName());

    // Do same as updateBottomView and update the bottom navigation icon
    if (prevMenuItem != null) {
      prevMenuItem.setChecked(false);
    }
    bottomNavigationView.getMenu().getItem(backIndex).setChecked(true);
    prevMenuItem = bottomNavigationView.getMenu().getItem(backIndex);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == SETUP_RQ) {
      // A cancelled picker closes the app; any other result records that setup is complete.
      if (resultCode == RESULT_CANCELED) {
        finish();
      } else {
        zAppPrefs.putSetupComplete(true);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passing the results on lets EasyPermissions call updateLocation when RQ_PERM was granted.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    // Runs after every permission result, granted or not, and adds this contact only if it is
    // missing.
    IncomingCallContact dummyCallerContact = new IncomingCallContact(this, "Investigate", "12223335555");
    dummyCallerContact.createContactIfNotExists();
  }

  @AfterPermissionGranted(RQ_PERM)
  public void updateLocation() {
      String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
    // All three permissions are requested together, so every resume asks again until each one is
    // held.
    if (!EasyPermissions.hasPermissions(this, perms)) {
      EasyPermissions.requestPermissions(this, "Location is required for the app to function", RQ_PERM, perms);
    } else if (LoginStore.getIsLoggedIn()) {
      Locator locator = new Locator(getApplicationContext());
      locator.updateDeviceLocation(true);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Timber.e("On intent");
    // The returned flag is ignored here, so the tab currently shown stays unless the intent
    // selects messages.
    handleIntent(intent);
  }

  /**
   * Returns true only after switching to messages for notification JSON whose action is
   * view_message. A null intent, missing extras, missing JSON or any other action returns false.
   */
  public Boolean handleIntent(Intent intent) {

    Timber.e("Handle intent");
    if(intent == null) {
      return false;
    }

    Bundle extras = intent.getExtras();

    if (extras == null) {
      return false;
    }

    String notifJson = extras.getString("notif_json", null);

    // Notification Intent
    if (notifJson != null) {
      Timber.e("Handling Notification JSON: " + notifJson);
      LETSSystemNotification systemNotification = Utils.fromJson(notifJson, LETSSystemNotification.class);
      if (systemNotification.getNotif_action().equals("view_message")) {
        this.updateBottomView(1); // messages fragment tab
        return true;
      }
    } else {
      Timber.e("NO notification json");
    }

    return false;
  }

}
