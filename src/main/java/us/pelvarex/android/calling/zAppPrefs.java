/*
 * Stores and reads one boolean preference, through the Prefs library, recording whether setup is
 * complete; it reads false until it has been set.
 */
package us.pelvarex.android.calling;

import com.pixplicity.easyprefs.library.Prefs;

public class zAppPrefs {
  private static final String completedOnboardingKey = "us.pelvarex.lets4.calling.setup_complete";

  public static void putSetupComplete(Boolean complete) {
    Prefs.putBoolean(completedOnboardingKey, complete);
  }

  public static boolean getSetupComplete() {
    return Prefs.getBoolean(completedOnboardingKey, false);
  }
}
