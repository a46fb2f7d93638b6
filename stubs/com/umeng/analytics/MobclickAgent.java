// Stand-in for the analytics SDK with online parameters; its server can't be had here. It counts
// nothing and no online parameter is set, so every key reads as an empty string.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
