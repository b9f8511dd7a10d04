package com.lorvenex.sf.rwps;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen; it stores into "rajawalisharedprefs", which the renderer reads.
 */
public class settings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("rajawalisharedprefs");
		addPreferencesFromResource(R.xml.settings);
	}
}
