/*
 * Preference fragment whose onCreatePreferences adds no preferences, so the screen it shows is
 * empty.
 */
package com.mivorio.dev660614.app709691;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
