/*
 * Holds one cache key's per-value state: a length plus a clean file and a dirty file for each of
 * the cache's valueCount slots, along with the editor and readable flag that the cache sets.
 * joinLengths renders the lengths as text.
 */
package app.disklru;

import drm.DrmLicenseHelper;

import java.io.File;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public DrmLicenseHelper currentEditor;
    public final DiskLruCache cache;
    public boolean readable;

    public CacheEntry(DiskLruCache diskLRUCache, String str) {
        this.cache = diskLRUCache;
        this.key = str;
        this.lengths = new long[diskLRUCache.valueCount];
        this.cleanFiles = new File[diskLRUCache.valueCount];
        this.dirtyFiles = new File[diskLRUCache.valueCount];
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        // For key "abc" and valueCount 2 this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp in the
        // cache directory, because setLength rewinds the builder to "abc." on each round.
        for (int i = 0; i < diskLRUCache.valueCount; ++i) {
            sb.append(i);
            this.cleanFiles[i] = new File(diskLRUCache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(diskLRUCache.directory, sb.toString());
            sb.setLength(length);
        }
    }

    public final String joinLengths() {
        StringBuilder sb = new StringBuilder();
        for (long l : this.lengths) {
            // Each length gets a leading space, so lengths {12, 340} give " 12 340", and zero
            // slots give an empty string.
            sb.append(' ').append(l);
        }
        return sb.toString();
    }
}
