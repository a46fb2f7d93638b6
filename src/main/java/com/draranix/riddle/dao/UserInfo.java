/*
 * Persists player progress, currency counts and on/off flags in the private "userInfo"
 * SharedPreferences file. Each getter reads one key with a fixed default, and each setter writes
 * it with commit(), which saves to disk before returning. Some keys are built by appending a
 * number to a prefix, so one method pair covers a whole family of levels or items. The defaults
 * live only in the getters, so a fresh install sees those values until a setter first runs.
 */
package com.draranix.riddle.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UserInfo {
	private Context context;

	public UserInfo(Context context) {
		this.context = context;
	}
	
	/**
	 * Defaults to 0; ChengyuSelectActivity derives how many grid buttons are unlocked from this
	 * total.
	 */
	public int getAllLevel(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int all_level = sp.getInt("all_level", 0);
		return all_level;
	}
	
	public void setAllLevel(int all_level){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("all_level", all_level);
			editor.commit();
	}
	
	public int getXiaofeiNum(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int xiaofei = sp.getInt("xiaofeiNum", 0);
		return xiaofei;
	}
	
	public void setXiaofeiNum(int xiaofeiNum){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("xiaofeiNum", xiaofeiNum);
			editor.commit();
	}
	
	public int getPingjiaSts(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int pingjia = sp.getInt("pingjia_sts", 0);
		return pingjia;
	}
	
	public void setPingjiaSts(int sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("pingjia_sts", sts);
			editor.commit();
	}
	
	public int getWeiXinSts(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int weixin = sp.getInt("weixin_sts", 0);
		return weixin;
	}
	
	public void setWeiXinSts(int sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("weixin_sts", sts);
			editor.commit();
	}
	
	public int getShuRuSts(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Unlike most values here, this one defaults to 1 rather than 0 when nothing is stored.
		int shuru = sp.getInt("shuru", 1);
		return shuru;
	}
	
	public void setShuRuSts(int sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("shuru", sts);
			editor.commit();
	}
	
	/**
	 * The result is boxed, but getBoolean with a default always returns a value, so it is never
	 * null.
	 */
	public Boolean getVipSts(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Boolean vip = sp.getBoolean("vipsts", false);
		return vip;
	}
	
	public void setVipSts(boolean vip_sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("vipsts", vip_sts);
			editor.commit();
	}
	
	/**
	 * One flag per index, stored under "manvip" plus i; for example, i = 3 uses key "manvip3", and
	 * unset indices read false.
	 */
	public Boolean getManVipSts(int i){
		SharedPreferences sp = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		Boolean manvipsts = sp.getBoolean("manvip"+i, false);
		return manvipsts;
	}
	
	public void setManVipSts(boolean vip_sts,int i){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("manvip"+i, vip_sts);
			editor.commit();
	}
	
	public int getDataVercode(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Stored under "ver" and reads 0 until setDataVercode runs.
		int ver = sp.getInt("ver", 0);
		return ver;
	}
	
	public void setDataVercode(int ver_num){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("ver", ver_num);
			editor.commit();
	}
	
	public int getXiaozhitiaoNum(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// First-run stock is 5; the value is not clamped, so whatever a setter writes, including a
		// negative number, is read back as is.
		int xiaozhitiao = sp.getInt("xiaozhitiao", 5);
		return xiaozhitiao;
	}
	
	public void setXiaozhitiaoNum(int num){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("xiaozhitiao", num);
			editor.commit();
	}
	
	public int getTishiqiNum(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Defaults to 3 until setTishiqiNum first writes a value.
		int tishiqi = sp.getInt("tishiqi", 3);
		return tishiqi;
	}
	
	public void setTishiqiNum(int num){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("tishiqi", num);
			editor.commit();
	}	
	
	public int getGoldNum(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// A new player starts with 20. ADScoreActivity adds earned points to this value and writes
		// the sum back through setGoldNum.
		int gold = sp.getInt("gold", 20);
		return gold;
	}
	
	public void setGoldNum(int num){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("gold", num);
			editor.commit();
	}
	
	public void setUserLevel(int level){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("level", level);
		editor.commit();
		
	}
	
	public int getUserLevel(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int main_level = sp.getInt("level", 0);
		return main_level;
	}
	
	/**
	 * Progress for each main level lives under its own key, "s" followed by the level number; for
	 * example, main level 2 uses "s2".
	 */
	public void setUserSubLevel(int mainlevel,int sublevel){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("s"+mainlevel, sublevel);
		editor.commit();
	}
	
	public int getUserSubLevel(int mainlevel){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		int sub_level = sp.getInt("s"+mainlevel, 0);
		// The cap applies only on read, and the stored value is left unchanged: saving 55 and
		// reading it back gives 40.
		if(sub_level > 40)sub_level = 40;
		return sub_level;
	}
	
	public boolean getAdSts(){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		boolean sts = sp.getBoolean("adsts", false);
		
		return sts;
	}
	
	public void setAdSts(boolean sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("adsts", sts);
		editor.commit();
	}
	
	/**
	 * Keyed "lv" plus the number, with unset numbers reading false; this family is separate from
	 * the single "level" key used by setUserLevel.
	 */
	public boolean getLevelLockSts(int sub_level){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		boolean sts = sp.getBoolean("lv"+sub_level, false);
		return sts;
	}
	
	public void setLevelLockSts(int sub_level,boolean sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("lv"+sub_level, sts);
		editor.commit();
	}
	
	
	public boolean getLevelAwordSts(int sub_level){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Uses the "aword_lv" prefix, so these flags never overlap the "lv" lock flags for the
		// same number.
		boolean sts = sp.getBoolean("aword_lv"+sub_level, false);
		return sts;
	}
	
	public void setLevelAwordSts(int sub_level,boolean sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("aword_lv"+sub_level, sts);
		editor.commit();
	}
	
	public boolean getFanKuLevelAwordSts(int sub_level){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// The "fk_aword_lv" prefix keeps this family apart from the "aword_lv" flags above.
		boolean sts = sp.getBoolean("fk_aword_lv"+sub_level, false);
		return sts;
	}
	
	public void setFanKuLevelAwordSts(int sub_level,boolean sts){
		SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putBoolean("fk_aword_lv"+sub_level, sts);
		editor.commit();
	}
}
