// Stand-in for the billing SDK; no payment can be made here, so every payment answers unpaid
// (a non-zero result code). Only a test's own call to setPaid makes it answer paid (code 0).
// The answer is posted to the main thread, as a network SDK's is.
package com.wanpu.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Hands out one shared instance. pay reads the static paid flag at the moment it is called and
 * reports the outcome later, on the main thread.
 */
public class PayConnect {
	private static PayConnect instance;
	private static boolean paid = false;


	private PayConnect() {
	}

	public static synchronized PayConnect getInstance(Context context) {
		if (instance == null) {
			instance = new PayConnect();
		}
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void pay(final Context context, final String orderId, String userId, final float price,
			final String goodsName, String goodsDesc, String notifyUrl, final PayResultListener listener) {
		final boolean isPaid = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (isPaid) {
					listener.onPayFinish(context, orderId, 0, "支付成功", 0, price, goodsName);
				} else {
					listener.onPayFinish(context, orderId, -1, "支付未完成", 0, price, goodsName);
				}
			}
		});
	}

	public void closePayView(Context context) {
	}

	public void confirm(String orderId, int payType) {
	}
}
