// Stand-in for the second offer wall SDK's spend callback interface; the SDK can't be had here.
package com.xiaoerlag;

/**
 * sMS gets the balance left; sMF gets an error text.
 */
public interface SMListener {
	void sMS(long remaining);

	void sMF(String error);
}
