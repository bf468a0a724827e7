/*
 * Creates and versions the SQLite file "user.db" holding one "user" table with an autoincrement
 * userid and a text name column. Any version upgrade drops the table and recreates it empty, so
 * stored rows are lost whenever DATABASE_VERSION rises.
 */
package com.brasavia.pptAssistant.login.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "user.db";
  private static final int DATABASE_VERSION = 2;

  public UserDbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TABLE user (userid "
            + "integer primary key autoincrement, name varchar)");
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS user");
    onCreate(db);
  }
}
