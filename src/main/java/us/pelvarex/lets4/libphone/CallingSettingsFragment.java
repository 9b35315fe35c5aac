package us.pelvarex.lets4.libphone;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The settings tab. Its preferences live in the default SharedPreferences, where Prefs reads them.
 */
public class CallingSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.calling_settings, rootKey);
    }
}
