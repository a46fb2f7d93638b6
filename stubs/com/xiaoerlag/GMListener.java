// Stand-in for the second offer wall SDK's award callback interface; the SDK can't be had here.
package com.xiaoerlag;

/**
 * Success carries a total; failure carries an error text.
 */
public interface GMListener {
	void gMS(long total);

	void gMF(String error);
}
