/*
 * Defines a named file cache whose entries carry a profile id, size and timestamp. load builds the
 * index and reports it through LoadCallback, and get delivers content through ReadCallback. put,
 * remove and getEntries act on the index directly.
 */
package com.netflix.mediaclient.util.d;

public interface DiskCache {
  public static interface LoadCallback {
    public abstract void onLoaded(final Entry[] entries);
  }

  public static interface PutCallback {
    public abstract void onPut(final String fileName);
  }

  public static interface ReadCallback {
    public abstract void onRead(final String fileName, final String profileId, final byte[] content, final long timestamp);
  }

  public static interface Entry {
    public abstract String getFileName();
    public abstract long getSize();
    public abstract long getTimestamp();
    public abstract String getProfileId();
  }

  String put(final String fileName, final byte[] content, final String profileId);
  void get(final String fileName, final ReadCallback callback);
  void remove(final String fileName);
  void load(final LoadCallback callback);
  public Entry[] getEntries();
}
