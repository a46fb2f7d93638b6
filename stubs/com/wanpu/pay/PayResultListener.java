// Stand-in for the billing SDK's result callback interface; the SDK itself can't be had here.
package com.wanpu.pay;

import android.content.Context;

/**
 * Called once per pay call.
 */
public interface PayResultListener {
	void onPayFinish(Context context, String orderId, int resultCode, String resultString,
			int payType, float amount, String goodsName);
}
