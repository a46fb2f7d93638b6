// Stand-in for the second offer wall SDK's balance callback interface; the SDK can't be had here.
package com.xiaoerlag;

/**
 * getTotalMoney always answers through gTMS, never gTMF.
 */
public interface GTMListener {
	void gTMS(String currencyName, long total);

	void gTMF(String error);
}
