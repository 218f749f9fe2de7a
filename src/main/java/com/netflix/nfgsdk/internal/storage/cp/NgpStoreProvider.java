/*
 * Serves the shared store blobs from one private SharedPreferences file, with one string entry per
 * known column. query returns a single row holding the requested columns, update and insert store
 * values only under known column names, and delete and getType do nothing. The URI, selection and
 * sort arguments are ignored throughout.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * This app's NGP content provider ({@code content://<package>/ngp/ngpstore}): holds the blobs that
 * the same-signature apps write with the store writers and read with the store readers, one
 * column each.
 */
public final class NgpStoreProvider extends ContentProvider {
  /**
   * These are the only keys the provider reads or writes; any other requested column comes back
   * null, and any other written key is dropped.
   */
  private static final List<String> COLUMNS = Arrays.asList("ngpdeviceidstore", "logoutstore", "ngpssostore");

  private SharedPreferences store() {
    // Mode 0 is MODE_PRIVATE, so the file belongs to this app and other apps reach it only through
    // the provider.
    return getContext().getSharedPreferences("ngpstore", 0);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // A null projection returns all three known columns, in the order of COLUMNS.
    String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
    MatrixCursor cursor = new MatrixCursor(columns, 1);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      // Unknown columns are null without touching preferences, and a known column that was never
      // written is null as well.
      row[i] = COLUMNS.contains(columns[i]) ? store().getString(columns[i], null) : null;
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    SharedPreferences.Editor editor = store().edit();
    int count = 0;
    for (String key : values.keySet()) {
      if (COLUMNS.contains(key)) {
        editor.putString(key, values.getAsString(key));
        count++;
      }
    }
    // apply updates memory at once and writes to disk in the background; the count is the number
    // of known keys in values, so two known keys and one unknown key give 2.
    editor.apply();
    return count;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Insert is an update of the same keys and returns the given URI, not a row URI.
    update(uri, values, null, null);
    return uri;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Nothing is removed; stored values can only be overwritten.
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
