/*
 * Whoever starts this activity gets the SDK offer wall from AppConnect's shared instance; because
 * it finishes right away, back returns to that caller.
 */
package com.draranix.riddle.guess;

import android.app.Activity;
import android.os.Bundle;

import com.aa.bb.AppConnect;

/**
 * The offer wall is the ad service's own screen: this hands on to it and closes.
 */
public class AppWall extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConnect.getInstance(this).showAppOffers(this);
		finish();
	}
}
