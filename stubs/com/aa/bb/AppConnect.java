// Stand-in for the ad service SDK (banner, mini ad, offer wall, more-apps list and a points
// balance); the SDK and its server can't be had here. Ads are plain placeholder views, the offer
// wall and more-apps list (the service's own screens) show nothing, and the points balance is
// kept locally, starting at 0. Answers are posted to the main thread, as a network SDK's are.
package com.aa.bb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppConnect {
	private static final String CURRENCY_NAME = "积分";
	private static AppConnect instance;

	private int points = 0;

	private AppConnect() {
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		showPlaceholder(context, layout, "广告条");
	}

	public void showMiniAd(Context context, LinearLayout layout, int seconds) {
		showPlaceholder(context, layout, "迷你广告");
	}

	private void showPlaceholder(Context context, LinearLayout layout, String name) {
		TextView ad = new TextView(context);
		ad.setText(name);
		layout.removeAllViews();
		layout.addView(ad);
	}

	public void initAdInfo() {
	}

	public void showAppOffers(Context context) {
	}

	public void showMore(Context context) {
	}

	/** Points earned on the offer wall; only a test's own call adds them here. */
	public synchronized void addPoints(int amount) {
		points += amount;
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		final int total;
		synchronized (this) {
			total = points;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifier.getUpdatePoints(CURRENCY_NAME, total);
			}
		});
	}

	/** Spending nothing reports nothing, so a caller that spends every report ends. */
	public void spendPoints(final int amount, final UpdatePointsNotifier notifier) {
		if (amount <= 0) {
			return;
		}
		final boolean spent;
		final int total;
		synchronized (this) {
			spent = amount <= points;
			if (spent) {
				points -= amount;
			}
			total = points;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (spent) {
					notifier.getUpdatePoints(CURRENCY_NAME, total);
				} else {
					notifier.getUpdatePointsFailed(CURRENCY_NAME + "不足");
				}
			}
		});
	}
}
