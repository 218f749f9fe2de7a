package com.netflix.nfgsdk.internal.storage;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Support for background writes of a blob to every NGP content provider.
 */
public abstract class StoreWriter<T> extends StoreBase {
  private T blob;

  /**
   * @param blob Value written to the providers
   */
  public StoreWriter(StoreEnvironment environment, T blob) {
    super(environment);
    this.blob = blob;
  }

  /**
   * Handles writing this field to all providers in the background
   */
  public final void save() {
    // Discovery and serialization run on the executor, so save returns at once and the caller's
    // thread never queries the package manager or providers.
    executor.execute(this::writeAll);
  }

  private void writeAll() {
    String columnName = columnName();
    String entityString = serialize(blob);
    // Each provider gets its own task, so one slow provider does not hold up the rest; writes
    // finish in no fixed order, and with no providers nothing is written.
    providerUris().forEach(uri -> executor.execute(() -> writeTo(uri, columnName, entityString)));
  }

  private void writeTo(Uri uri, String columnName, String entityString) {
    ContentValues values = new ContentValues();
    values.put(columnName, entityString);
    try {
      context().getContentResolver().update(uri, values, null, null);
    } catch (Exception e) {
      // a provider that fails to update is skipped
    }
  }

  /**
   * Serializes the blob for storage in a provider column.
   */
  protected abstract String serialize(T blob);

  /**
   * Name of the content values column the blob is written to.
   */
  protected abstract String columnName();
}
