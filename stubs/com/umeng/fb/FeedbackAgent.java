// Stand-in for the feedback SDK; its feedback screen and server can't be had here, so starting it
// does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
