/*
 * Static helpers that derive a short device identifier, read the app version name, compare
 * minute-precision timestamps, and decide from stored UserInfo whether the review gate and ads
 * apply. isTimeOverEx compares the current minute with the fixed time constant through
 * compare_date.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.draranix.riddle.dao.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ComUtil {
	
	public static final int CHENGYU_MAX_NUM = 250;
	public static final int CHENGYU_SUB_LEVEL_MAX = 50;
	public static final int LEVEL_MAX_STS = 15;
	
	/**
	 * 获取 唯一标识
	 * 
	 * @param context
	 * @return
	 */
	public static String getMyUUID(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Falls back from the device ID to the SIM serial and then to ANDROID_ID, each time
		// rejecting null, an empty string, the all-zero string and the text "null".
		String mPid = tm.getDeviceId();
		if (mPid == null || "".equals(mPid) || "000000000000000".equals(mPid)
				|| "null".equals(mPid))
			mPid = tm.getSimSerialNumber();
		if (mPid == null || "".equals(mPid) || "000000000000000".equals(mPid)
				|| "null".equals(mPid)) {
			mPid = android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
		// Keeps the first six characters, so the final value needs at least six characters or
		// substring throws.
		return mPid.substring(0, 6);

	}

	/**
	 * get int radmon number
	 * 
	 * @param numMax
	 * @return
	 */
	public static int getIntRadmon(int numMax) {
		java.util.Random random = new java.util.Random();
		// The result lies in 0 to numMax-1, and numMax must be positive or nextInt throws.
		return random.nextInt(numMax);
	}

	/**
	 * 获取软件版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		// This default is returned when the package lookup throws.
		String version = "1.0";
		try {
			packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {

		}
		return version;
	}

	public static int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Both strings must match yyyy-MM-dd HH:mm and are compared by epoch milliseconds. A parse
		// failure also returns 0, which cannot be told apart from equal times.
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
	
	protected static final String time = "2013-05-17 20:30";

	private static boolean isTimeOverEx(){
		Date now = new Date();
		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// True only when the current minute is strictly later than time.
		if(compare_date(d.format(now), time)==1){
			return true;
		}
		return false;
	}

	// 是否审核过了
	public static boolean isShenheOver(Context context) {		
		boolean flag = true;
		// With sts fixed at 3 the default branch runs, so a stored level of 3 returns false and a
		// level of 4 or more reaches the final true.
		int sts = 3;
	    UserInfo userInfo = new UserInfo(context);			
		if(flag)
		{
			int first_level = userInfo.getAllLevel();
		     switch (sts) {  
         	case 1:  
         		break;  
         		
         	case 2:  			
				if(!isTimeOverEx() && first_level < 10 ){
					return false;
				}						
        		break;  
         	default:
         		if(first_level < 4 ){
					return false;
				}
			}	
		}
		else
		{
			return true;
		}
					
		return true;
	}
	
	// 是否需要广告
	public static boolean ifShowAd(Context context) {		
		boolean result = true;
		
		UserInfo userInfo = new UserInfo(context);
		// Ads are shown when the stored ad status is false.
		result = ! userInfo.getAdSts();
			
		return result;
	}
	
	public static void checkVerDialog(Context context)
	{
	}
	
	private static Boolean getAppInfo(Context context){
		String packPath = context.getPackageName();
		if(packPath.equals("com.cdream.tc")){
			return true;
		}
		
		return false;
	}

}
