package com.draranix.riddle.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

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

	// 谜语数据
	public static final String RIDDLE_ASSET = "miyu.txt";

	// 数据库目录
	public static final String DATA_BASE_URL = "/data/data/com.draranix.riddle.guess/files/";

	private Context context;

	public DBOpenHelper(Context context) {
		super(context, DATA_BASE_URL + DATABASE_NAME, null, DATABASEVERSION);
		this.context = context;
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		 // Builds the miyu table from CREATE_TABLE and fills it, in order, from the riddle asset
		 // (one "riddle<TAB>answer" a line). An existing file is opened as is, so schema and data
		 // changes here never reach it.
		 db.execSQL(CREATE_TABLE);
		 try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(RIDDLE_ASSET), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split("\t");
				db.execSQL("insert into miyu(miyu,daan) values(?,?)", new Object[] { parts[0], parts[1] });
			}
		 } catch (IOException e) {
			throw new RuntimeException(e);
		 }
		 System.out.println("create db");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
