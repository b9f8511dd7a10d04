package com.lorvenex.sf.rwps;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Preference whose row is the R.layout.main layout.
 */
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
		// With no parent passed, layout_* attributes on the root of main are not applied.
		return li.inflate(R.layout.main, null); 
	} 
	
	public void gomarket() {
		
	}

}
