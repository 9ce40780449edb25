package com.qihoo.nettraffic.adjust;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import unnamed.R;

/**
 * Shows the activity_main layout and puts the main menu's items in the action bar.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the menu be shown.
		return true;
	}

}
