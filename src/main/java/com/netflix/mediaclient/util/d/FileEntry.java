package com.netflix.mediaclient.util.d;

import com.netflix.mediaclient.util.NetworkError;
import com.netflix.mediaclient.util.StringUtils;

import java.io.File;

/**
 * A snapshot of name, size and modified time taken at construction; later file changes are not
 * seen.
 */
public final class FileEntry implements DiskCache.Entry {
    private final long timestamp;
    private final String fileName;
    private final long size;
    private String profileId;

    FileEntry(String str, File file) {
        this.fileName = file.getName();
        this.timestamp = file.lastModified();
        this.size = file.length();
        this.profileId = str;
    }

    @Override // com.netflix.mediaclient.util.d.DiskCache.Entry
    public final String getFileName() {
        return this.fileName;
    }

    @Override // com.netflix.mediaclient.util.d.DiskCache.Entry
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // com.netflix.mediaclient.util.d.DiskCache.Entry
    public final long getSize() {
        return this.size;
    }

    @Override // com.netflix.mediaclient.util.d.DiskCache.Entry
    public final String getProfileId() {
        return this.profileId;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "FileSystemEntryImpl{mFileName='" + this.fileName + "', mTs=" + this.timestamp + ", mSizeInBytes=" + this.size + ", mProfileId='" + this.profileId + "'}";
    }

    /**
     * file is the cache root and file2 the entry file. Files directly in the root, or in a
     * directory whose name matches the root's, give null.
     */
    static String profileIdOf(File file, File file2) {
        File parentFile = file2.getParentFile();
        if (parentFile != null) {
            if (file.getName().equals(parentFile.getName())) {
                return null;
            }
            String name = parentFile.getName();
            if (StringUtils.isNotBlank(name)) {
                return new String(NetworkError.AuthFailureError(name));
            }
        }
        return null;
    }

    /**
     * When StringUtils.isNotBlank(str2) holds, str2 is used as the name. Otherwise the name joins
     * the hash codes of the two halves of str. For example, "abcd" gives "31053169". An odd middle
     * character goes to the second half, and negative codes add a '-'.
     */
    static String fileNameFor(String str, String str2) {
        if (StringUtils.isNotBlank(str2)) {
            return str2;
        }
        int length = str.length() / 2;
        return String.valueOf(str.substring(0, length).hashCode()) + String.valueOf(str.substring(length).hashCode());
    }
}
