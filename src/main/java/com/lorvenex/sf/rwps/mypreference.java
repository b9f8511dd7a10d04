/*
 * Replaces the preference row with the main layout and turns its button1 into a link that opens
 * this app's own store listing.
 */
package com.lorvenex.sf.rwps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class mypreference extends Preference{

	public mypreference(Context context) {
		super(context, null);
	}

	public mypreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) { 
		LayoutInflater li = (LayoutInflater)getContext().
		        getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// With a null root, the layout's root element gets no layout parameters from a parent.
		View view = li.inflate(R.layout.main, null);
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gomarket();
			}
		});
		return view;
	} 
	
	public void gomarket() {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getContext().getPackageName())));
	}

}
