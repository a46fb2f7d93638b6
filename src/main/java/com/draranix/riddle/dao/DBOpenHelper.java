package com.draranix.riddle.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the riddle database at a fixed absolute file path instead of the app's default database
 * folder. At version 1, onCreate runs only when that file does not exist yet.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	// 建表语句
	public static final String CREATE_TABLE = "create table "
			+ "miyu"
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,cate INTEGER,level INTEGER,miyu TEXT,daan TEXT,jieshi TEXT,ex1 TEXT,ex2 TEXT,ex3 TEXT,ex4 TEXT,ex5 INTEGER) ";

	private static final int DATABASEVERSION = 1;

	public static final String DATABASE_NAME = "miyu.db";

	// 数据库目录
	public static final String DATA_BASE_URL = "/data/data/com.draranix.riddle.guess/files/";

	private Context context;

	public DBOpenHelper(Context context) {
		super(context, DATA_BASE_URL + DATABASE_NAME, null, DATABASEVERSION);
		this.context = context;
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		 // Builds the miyu table from CREATE_TABLE. An existing file is opened as is, so schema
		 // changes here never reach it.
		 db.execSQL(CREATE_TABLE);
		 System.out.println("create db");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
