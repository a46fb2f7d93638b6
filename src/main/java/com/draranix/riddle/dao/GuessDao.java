/*
 * Reads and writes riddle rows in the miyu table through DBOpenHelper. Each call opens a database
 * and closes it before returning, so no connection is held between calls.
 */
package com.draranix.riddle.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draranix.riddle.pojo.MiYu;

public class GuessDao {	

	private DBOpenHelper dbOpenHelper = null;
	private Context context = null;	
	
	public GuessDao(Context context) {
		this.dbOpenHelper = new DBOpenHelper(context);
		this.context = context;
	}
	
	//读取谜语内容
	public MiYu getMiYuDate(int id)
	{
		// The caller's index is zero-based while _id starts at 1, so index 0 fetches the row with
		// _id 1.
		String tid = String.valueOf(id+1);
		MiYu miyu = null;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		String sql = "select * from miyu where _id=?";
		Cursor cursor = db.rawQuery(sql, new String[]{tid});
		// _id is the primary key, so at most one row matches; when none does, the method returns
		// null.
		while(cursor.moveToNext())
		{
			miyu = new MiYu();
			miyu.id = cursor.getInt(cursor.getColumnIndex("_id"));
			miyu.level = cursor.getInt(cursor.getColumnIndex("level"));
			miyu.miyu = cursor.getString(cursor.getColumnIndex("miyu"));
			miyu.daan = cursor.getString(cursor.getColumnIndex("daan"));
			miyu.cate = cursor.getInt(cursor.getColumnIndex("cate"));			
		}
		cursor.close();
		db.close();
		
		return miyu;
	}	
	
	//保存谜语
	public void saveMiyu(MiYu miyu)
	{
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Only cate, miyu and daan are written; _id is assigned by the table and the other columns
		// stay null.
		ContentValues values = new ContentValues();
		values.put("cate", miyu.cate);
		values.put("miyu", miyu.miyu);
		values.put("daan", miyu.daan);
		db.insert("miyu", null, values);
		db.close();
		System.out.println("save");
	}
	  
}
