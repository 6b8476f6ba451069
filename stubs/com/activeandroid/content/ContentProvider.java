// Stand-in for ActiveAndroid's content provider (outside library, not served under this name): serves each model table at content://<package>/<table>[/<id>] and notifies on change.
package com.activeandroid.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentProvider extends android.content.ContentProvider {
  private static final Map<String, Class<? extends Model>> TYPES = new HashMap<String, Class<? extends Model>>();

  @Override
  public boolean onCreate() {
    ActiveAndroid.initialize(getContext());
    return true;
  }

  /** The URI of the type's table, or of one row when id is given. */
  public static Uri createUri(Class<? extends Model> type, Long id) {
    String table = ActiveAndroid.getTableName(type);
    synchronized (TYPES) {
      TYPES.put(table, type);
    }
    Uri.Builder uri = new Uri.Builder().scheme("content")
        .authority(ActiveAndroid.getContext().getPackageName()).appendPath(table);
    if (id != null) {
      uri.appendPath(id.toString());
    }
    return uri.build();
  }

  private static Class<? extends Model> type(Uri uri) {
    synchronized (TYPES) {
      // A table is known here only after createUri has run for its type in this process, so any
      // other URI throws; ActiveAndroid's provider registers every model table when it is created.
      Class<? extends Model> type = TYPES.get(uri.getPathSegments().get(0));
      if (type == null) {
        throw new IllegalArgumentException("Unknown table: " + uri);
      }
      return type;
    }
  }

  /** Adds the row's id from the URI, if it holds one, to the selection. */
  private static String where(Uri uri, Class<? extends Model> type, String selection) {
    List<String> segments = uri.getPathSegments();
    if (segments.size() < 2) {
      return selection;
    }
    String byId = ActiveAndroid.getIdName(type) + " = ?";
    return selection == null ? byId : "(" + selection + ") AND " + byId;
  }

  /** The selection's arguments, then the row's id from the URI if it holds one. */
  private static String[] args(Uri uri, String[] selectionArgs) {
    List<String> segments = uri.getPathSegments();
    if (segments.size() < 2) {
      return selectionArgs;
    }
    String[] all = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
    all[all.length - 1] = segments.get(1);
    return all;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    Class<? extends Model> type = type(uri);
    SQLiteDatabase db = ActiveAndroid.getDatabase(type);
    Cursor cursor = db.query(ActiveAndroid.getTableName(type), projection, where(uri, type, selection),
        args(uri, selectionArgs), null, null, sortOrder);
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return (uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/")
        + uri.getPathSegments().get(0);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    Class<? extends Model> type = type(uri);
    long id = ActiveAndroid.getDatabase(type).insert(ActiveAndroid.getTableName(type), null, values);
    Model.notifyChange(type);
    return id == -1 ? null : createUri(type, id);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    Class<? extends Model> type = type(uri);
    int count = ActiveAndroid.getDatabase(type).delete(ActiveAndroid.getTableName(type),
        where(uri, type, selection), args(uri, selectionArgs));
    Model.notifyChange(type);
    return count;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    Class<? extends Model> type = type(uri);
    int count = ActiveAndroid.getDatabase(type).update(ActiveAndroid.getTableName(type), values,
        where(uri, type, selection), args(uri, selectionArgs));
    Model.notifyChange(type);
    return count;
  }
}
