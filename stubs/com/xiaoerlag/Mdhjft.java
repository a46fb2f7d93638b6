// Stand-in for the second offer wall SDK; its wall (the service's own screen) shows nothing here,
// and its balance is kept locally, starting at 0. Answers are posted to the main thread, as a
// network SDK's are.
package com.xiaoerlag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps one static balance under the class lock; spending more than it holds fails and leaves the
 * balance unchanged.
 */
public class Mdhjft {
	private static final String CURRENCY_NAME = "金币";
	private static long money = 0;

	public static void showOffers(Context context) {
	}

	/** Money earned on the wall; only a test's own call adds it here. */
	public static synchronized void addMoney(Context context, long amount) {
		money += amount;
	}

	public static void getTotalMoney(Context context, final GTMListener listener) {
		final long total;
		synchronized (Mdhjft.class) {
			total = money;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.gTMS(CURRENCY_NAME, total);
			}
		});
	}

	public static void spendMoney(Context context, int amount, final SMListener listener) {
		final boolean spent;
		final long left;
		synchronized (Mdhjft.class) {
			spent = amount <= money;
			if (spent) {
				money -= amount;
			}
			left = money;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (spent) {
					listener.sMS(left);
				} else {
					listener.sMF(CURRENCY_NAME + "不足");
				}
			}
		});
	}
}
