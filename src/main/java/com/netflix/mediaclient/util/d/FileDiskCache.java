/*
 * Stores byte arrays as files under one directory, with a subdirectory for each non-blank profile
 * id, and keeps an in-memory index from name to entry plus a running byte total. Files on disk are
 * visible to get only after load indexes them. Before each write, put deletes the entries with the
 * oldest file timestamps until the new content fits a 5,242,880-byte budget. Public methods are
 * synchronized on the instance, and callbacks run on the calling thread while the lock is held.
 */
package com.netflix.mediaclient.util.d;

import android.os.SystemClock;

import com.netflix.mediaclient.util.NetworkError;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.MainThreadUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FileDiskCache implements DiskCache {
  /**
   * Keyed by stored file name, so files with the same name in different profile directories share
   * one slot.
   */
  private final Map<String, Entry> entries = new HashMap<>();
  private final File cacheDir;
  private final int maxSize;

  /**
   * Sum of indexed sizes in bytes; each subtraction is guarded so it cannot drop below zero.
   */
  private long totalSize = 0;
  private int maxEntrySize;

  private FileDiskCache(final File dir) {
    cacheDir = dir;
    maxSize = 5 * 1024 * 1024;
  }

  public FileDiskCache(final File dir, final boolean unused) {
    this(dir);
  }

  @Override
  public final synchronized void load(final LoadCallback callback) {
    // A missing directory is created and reported as null rather than as an empty array.
    if (!cacheDir.exists()) {
      boolean dirsCreated = cacheDir.mkdirs();
      if (!dirsCreated) {
        cacheDir.getAbsolutePath();
      }
      if (callback != null) {
        callback.onLoaded(null);
      }
      return;
    }

    // Only the total is reset; the map is not cleared, so earlier entries stay and same-named ones
    // are replaced.
    totalSize = 0L;
    loadEntries(cacheDir);

    if (callback != null) {
      final Collection<Entry> values = entries.values();
      callback.onLoaded(values.toArray(new Entry[values.size()]));
    }
  }

  /**
   * Walks the tree depth-first and returns the count of regular files indexed; a directory whose
   * listFiles gives null counts as zero.
   */
  private int loadEntries(final File dir) {
    final File[] files = dir.listFiles();
    if (files == null) {
      return 0;
    }
    int result = 0;
    for (File file : files) {
      if (file != null && file.exists()) {
        if (file.isDirectory()) {
          result += loadEntries(file);
        } else {
          addEntry(file);
          result++;
        }
      }
    }
    return result;
  }

  private void addEntry(final File f) {
    // Null for files directly in cacheDir; otherwise derived from the parent directory name via
    // NetworkError.AuthFailureError.
    final String profileId = FileEntry
        .profileIdOf(cacheDir, f);
    final Entry entry = new FileEntry(profileId, f);
    entries.put(f.getName(), entry);
    totalSize += entry.getSize();
  }

  @Override
  public final synchronized String put(final String fileName, final byte[] content, final String profileId) {
    // Returns the stored name from fileNameFor, which later get and remove calls must use; null
    // means the write failed.
    return putInternal(fileName, content, profileId, null, null);
  }

  private synchronized String putInternal(final String fileName,
                                          final byte[] content,
                                          final String profileId,
                                          final PutCallback callback,
                                          final String fileNameOverride) {
    MainThreadUtils.checkOffMainThread();
    final int entrySize = content.length;
    if (entrySize > maxEntrySize) {
      maxEntrySize = entrySize;
    }
    // Example: totalSize 5,000,000 plus a 300,000-byte entry gives 5,300,000, which exceeds
    // 5,242,880, so eviction runs; it also runs when the disk has fewer usable bytes than the
    // entry.
    boolean evict = totalSize + entrySize > maxSize;
    if (evict || spaceLeft(entrySize)) {
      SystemClock.elapsedRealtime();
      List<Entry> list = new ArrayList<>(entries.values());
      // Oldest entries first
      Collections.sort(list, new Comparator<Entry>() {
        @Override
        public int compare(DiskCache.Entry entry1, DiskCache.Entry entry2) {
          if (entry1.getTimestamp() == entry2.getTimestamp()) return 0;
          else {
            if (entry1.getTimestamp() < entry2.getTimestamp()) return -1;
            else return 1;
          }
        }
      });
      Entry e;
      // Stops once totalSize + entrySize is under maxSize: removing 60,000 old bytes leaves
      // 4,940,000 + 300,000 = 5,240,000, which ends the loop.
      for (Iterator<DiskCache.Entry> iterator = list.iterator(); iterator.hasNext(); ) {
        e = (Entry)iterator.next();
        File fileOf = entryFile(e.getProfileId(), e.getFileName());
        long fileSize = fileOf.length();
        if (fileOf.delete()) {
          if (totalSize >= fileSize) {
            totalSize -= fileSize;
          }
        } else {
          String fileName2 = fileOf.getName();
        }
        // The index entry is dropped even if delete fails, so get can no longer find that file.
        entries.remove(e.getFileName());
        if (totalSize + entrySize < maxSize) {
          break;
        }
      }

    }
    if (spaceLeft(content.length)) {
      Long.valueOf(cacheDir.getUsableSpace());
      Integer.valueOf(content.length);
    }
    final File file = entryFile(profileId, FileEntry.fileNameFor(fileName, fileNameOverride));
    OutputStream out = null;
    try {
      // Append mode applies only with an override name; put passes none, so its writes truncate
      // any existing file.
      out = new BufferedOutputStream(new FileOutputStream(file, StringUtils.isNotBlank(fileNameOverride)));
      out.write(content);
      out.flush();
      out.close();
      final Entry entry = new FileEntry(profileId, file);
      entries.put(file.getName(), entry);
      totalSize += entry.getSize();
      if (callback != null) {
        callback.onPut(entry.getFileName());
      }
      return entry.getFileName();
    } catch (IOException e) {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
        }
      }
      if (!file.delete()) {
        file.getAbsolutePath();
      }
      if (callback != null) {
        callback.onPut(null);
      }
    }
    return null;
  }

  // Returns true when the cache directory has less usable space than the given number of bytes.
  private boolean spaceLeft(final long predictedBytesNeeded) {
    File cacheDir = this.cacheDir;
    long usableSpace = 0L;
    if (cacheDir != null
        && cacheDir.exists()
        && cacheDir.isDirectory()) {
      usableSpace = cacheDir.getUsableSpace();
    }
    else {
      cacheDir.exists();
    }
    boolean insufficient;
    if (predictedBytesNeeded > usableSpace) {
      insufficient = true;
    } else {
      insufficient = false;
    }
    return insufficient;
  }

  @Override
  public final synchronized void get(final String fileName, final ReadCallback callback) {
    // An unknown name reports null profile, null content and timestamp 0.
    final Entry entry = entries.get(fileName);
    if (entry == null) {
      callback.onRead(fileName, null, null, 0L);
      return;
    }
    final File file = entryFile(entry.getProfileId(), fileName);
    CountingInputStream in = null;
    try {
      in = new CountingInputStream(new FileInputStream(file));
      // bytesRead is still 0 here, so the whole file length is requested; a shorter read makes
      // readFully throw.
      final byte[] data = readFully(in, (int) (file.length() - in.bytesRead));
      callback.onRead(fileName, entry.getProfileId(), data, file.lastModified());
      return;
    } catch (IOException e) {
      file.getAbsolutePath();
      // An unreadable entry is dropped from the index and disk, then reported like a missing one;
      // synchronized locks are reentrant, so calling remove here works.
      remove(fileName);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
    }
    callback.onRead(fileName, null, null, 0L);
  }

  @Override
  public final synchronized void remove(final String fileName) {
    // The entry leaves the index first; totalSize falls only if the file is actually deleted.
    final Entry entry = entries.remove(fileName);
    if (entry == null) {
      return;
    }
    final File file = entryFile(entry.getProfileId(), fileName);
    if (file.delete()) {
      if (totalSize >= entry.getSize()) {
        totalSize -= entry.getSize();
      }
    }
  }

  @Override
  public final synchronized Entry[] getEntries() {
    return entries.values().toArray(new Entry[entries.size()]);
  }

  /**
   * When StringUtils.isBlank(profileId) holds, the file lives directly in cacheDir. It also falls back to
   * cacheDir when that directory name is taken by a plain file, or when mkdir throws.
   */
  private File entryFile(final String profileId, final String fileName) {
    final String hash;
    if(StringUtils.isBlank(profileId)) {
      hash = null;
    } else {
      // The subdirectory name is what NetworkError.JSONException returns for the profile id's
      // bytes.
      hash = NetworkError.JSONException(profileId.getBytes());
    }
    File file;
    if (hash == null) {
      file = new File(cacheDir, fileName);
    } else {
      final File file2;
      file2 = new File(cacheDir, hash);
      if (file2.exists()) {
        if (file2.isDirectory()) {
          file = new File(file2, fileName);
        }
        else {
          file = new File(cacheDir, fileName);
        }
      }
      else {
        try {
          // The mkdir result is not checked, so if creation fails the path still points inside
          // file2 and the later FileOutputStream throws an IOException, which putInternal handles.
          boolean mkdir = file2.mkdir();
          file = new File(file2, fileName);
        }
        catch (Throwable e2) {
          file = new File(cacheDir, fileName);
        }
      }
    }
    return file;
  }

  private static byte[] readFully(InputStream input, int length) throws IOException {
    final byte[] buffer = new byte[length];
    int offset = 0;
    // Example: length 10 with a stream ending after 8 bytes breaks on -1 and throws "Expected 10
    // bytes, read 8 bytes".
    while (length > 0) {
      int read = input.read(buffer, offset, length);
      if (read == -1) {
        break;
      }
      offset += read;
      length -= read;
    }
    if (offset != buffer.length) {
      throw new IOException("Expected " + buffer.length + " bytes, read " + offset + " bytes");
    }
    return buffer;
  }

  /**
   * Counts bytes returned by both read overloads; an end-of-stream result of -1 adds nothing.
   */
  static class CountingInputStream extends FilterInputStream {
    private int bytesRead = 0;

    private CountingInputStream(final InputStream in) {
      super(in);
    }

    @Override
    public int read() throws IOException {
      int result = super.read();
      if (result != -1) {
        ++bytesRead;
      }
      return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
      int result = super.read(buffer, offset, count);
      if (result != -1) {
        bytesRead += result;
      }
      return result;
    }
  }
}
