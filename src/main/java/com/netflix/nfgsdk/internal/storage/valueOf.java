package com.netflix.nfgsdk.internal.storage;

import android.database.Cursor;
import android.net.Uri;

/**
 * Support for background reads of a blob from the NGP content providers; the counterpart of
 * {@link StoreWriter}.
 */
public abstract class valueOf extends StoreBase {
  private final NgpStoreApi.values callback;

  public valueOf(StoreEnvironment environment, NgpStoreApi.values callback) {
    super(environment);
    this.callback = callback;
  }

  /**
   * Reads the column from the providers in turn on the executor and hands the first value that
   * the callback accepts to it, or null when none does.
   */
  @SuppressWarnings("unchecked")
  public final void read() {
    executor.execute(() -> {
      for (Uri uri : providerUris()) {
        Object blob = readFrom(uri);
        if (blob != null && callback.isResponseValid(blob)) {
          callback.onNgpStoreReadDone(blob);
          return;
        }
      }
      callback.onNgpStoreReadDone(null);
    });
  }

  private Object readFrom(Uri uri) {
    String column = JSONException();
    try (Cursor cursor = context().getContentResolver().query(uri, new String[] {column}, null, null, null)) {
      if (cursor == null || !cursor.moveToFirst()) {
        return null;
      }
      String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
      return value == null ? null : AuthFailureError(value);
    } catch (Exception e) {
      // a provider that fails to answer, or holds a value that does not parse, is skipped
      return null;
    }
  }

  /**
   * Name of the provider column the blob is read from.
   */
  public abstract String JSONException();

  /**
   * Parses the stored text into the blob.
   */
  public abstract Object AuthFailureError(String value);
}
