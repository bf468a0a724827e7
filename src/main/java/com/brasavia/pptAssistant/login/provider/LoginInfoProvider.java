/*
 * Content provider over the single "user" table of UserDbHelper, reachable as ".../user" for the
 * whole table or ".../user/#" for one row by userid. query, update and delete accept both forms,
 * narrowing the row form by ANDing the userid with any caller selection. insert accepts only the
 * table form and notifies observers of it. Any other URI throws IllegalArgumentException. The
 * helper is created in onCreate and the database is opened per call through getReadableDatabase or
 * getWritableDatabase.
 */
package com.brasavia.pptAssistant.login.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class LoginInfoProvider extends ContentProvider {

  private UserDbHelper dbHelper;

  private static final int MATCH_USER = 1;
  private static final int MATCH_USER_ID = 2;
  private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    uriMatcher.addURI(UserProviderHelper.AUTHORITY, "user", MATCH_USER);//匹配多条数据的返回
    uriMatcher.addURI(UserProviderHelper.AUTHORITY, "user/#", MATCH_USER_ID);//匹配单条数据的返回
  }


  @Override
  public boolean onCreate() {
    // Constructing the helper does not open the file; that happens on the first
    // getWritableDatabase or getReadableDatabase call.
    dbHelper = new UserDbHelper(this.getContext());
    return false;
  }

  @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    int deleteCount = 0;
    switch (uriMatcher.match(uri)) {
      case MATCH_USER:
        deleteCount = database.delete("user", selection, selectionArgs);
        break;
      case MATCH_USER_ID:
        // For ".../user/7" with selection "name = ?" the clause becomes "(name = ?) and userid =
        // 7"; selectionArgs pass unchanged, so they fill only the caller's placeholders.
        String where = "userid = " + ContentUris.parseId(uri);
        // A null or empty selection leaves the userid clause on its own.
        if (selection != null && !"".equals(selection)) {
          where = "(" + selection + ") and " + where;
        }
        deleteCount = database.delete("user", where, selectionArgs);
        break;
      default:
        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
    }
    return deleteCount;
  }

  @Override
  public String getType(Uri uri) {
    switch (uriMatcher.match(uri)) {
      case MATCH_USER:
        // Directory MIME type for the table form, item type for the single-row form.
        return "vnd.android.cursor.dir/user";
      case MATCH_USER_ID:
        return "vnd.android.cursor.item/user";
      default:
        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
    }
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    Uri insertUri = null;
    switch (uriMatcher.match(uri)) {
      case MATCH_USER:
        // "name" is the null-column hack, so empty values still insert a row with a null name; on
        // failure SQLite returns -1, which is appended to the URI as is.
        long id = database.insert("user", "name", values);
        insertUri = ContentUris.withAppendedId(uri, id);
        // Observers of the table URI are told after each insert.
        this.getContext().getContentResolver().notifyChange(uri, null);
        break;
      default:
        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
    }
    return insertUri;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    SQLiteDatabase database = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    switch (uriMatcher.match(uri)) {
      case MATCH_USER:
        cursor = database.query("user", projection, selection, selectionArgs, null, null,
            sortOrder);
        break;
      case MATCH_USER_ID:
        // Same clause composition as in delete, so a caller selection can only narrow the
        // single-row match.
        String where = "userid = " + ContentUris.parseId(uri);
        if (selection != null && !"".equals(selection)) {
          where = "(" + selection + ") and " + where;
        }
        cursor =
            database.query("user", projection, where, selectionArgs, null, null, sortOrder);
        break;
      default:
        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
    }
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    int updateCount = 0;
    switch (uriMatcher.match(uri)) {
      case MATCH_USER:
        updateCount = database.update("user", values, selection, selectionArgs);
        break;
      case MATCH_USER_ID:
        String where = "userid = " + ContentUris.parseId(uri);
        if (selection != null && !"".equals(selection)) {
          where = "(" + selection + ") and " + where;
        }
        updateCount = database.update("user", values, where, selectionArgs);
        break;
      default:
        throw new IllegalArgumentException("Unkwon Uri:" + uri.toString());
    }
    return updateCount;
  }
}
