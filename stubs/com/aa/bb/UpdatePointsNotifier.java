// Stand-in for the ad service SDK's points callback interface; the SDK itself can't be had here.
package com.aa.bb;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
