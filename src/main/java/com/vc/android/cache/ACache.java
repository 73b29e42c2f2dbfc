/*
 * Disk-backed string cache: each key maps to a file in a cache directory, and an in-memory record
 * of last-use times drives least-recently-used eviction when the byte or entry limit would be
 * exceeded. put writes the file and then registers it with LruFileStore, get refreshes the use
 * time before reading, and ExpiryHelper parses an optional header that gives an entry a limited
 * lifetime. Instances are shared per directory and process id through a static map.
 */
package com.vc.android.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 基于文件的字符串缓存，使用LRU算法
 * 可限制保存大小和保存数量，读取时会检查数据头中的过期时间
 */
public class ACache {
    /**
     * Keyed by absolute directory path plus the process suffix, so each process gets its own
     * instance for the same directory.
     */
    private static Map<String, ACache> instances = new HashMap<String, ACache>();

    private LruFileStore store;

    public static ACache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static ACache getInstance(Context ctx, String cacheName) {
        // Defaults are 50,000,000 bytes and effectively no limit on the number of entries.
        int max = 50 * 1000 * 1000;
        File dir = new File(ctx.getCacheDir(), cacheName);
        return getInstance(dir, max, Integer.MAX_VALUE);
    }

    public static ACache getInstance(File cacheDir, long maxSize, int maxCount) {
        // getAbsoluteFile() concatenates to the same string as getAbsolutePath(), so the lookup
        // and the insert use one key.
        ACache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    /**
     * Per-process key suffix, e.g. "_12345".
     */
    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private ACache(File cacheDir, long maxSize, int maxCount) {
        // The directory must exist before store.getFile can be written into; failing to create it
        // is fatal.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " +
                    cacheDir.getAbsolutePath());
        }
        store = new LruFileStore(cacheDir, maxSize, maxCount);
    }

    /**
     *   String 数据 读写
     */

    public void put(String key, String value) {
        // The old entry goes first, so its size and count are not kept alongside the new ones.
        remove(key);
        File file = store.getFile(key);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Placed in finally, so the file is registered even when the write failed; addFile
            // then counts whatever length the file has.
            store.addFile(file);
        }
    }

    /**
     * Stores the value behind the header ExpiryHelper reads: saveTime is the lifetime in seconds.
     */
    public void put(String key, String value, int saveTime) {
        // Current time in milliseconds, left-padded to 13 digits because ExpiryHelper reads
        // exactly 13 characters before the '-'.
        String time = System.currentTimeMillis() + "";
        while (time.length() < 13) {
            time = "0" + time;
        }
        // With saveTime 60, the stored text is the 13-digit time, then "-60 ", then the value.
        put(key, time + "-" + saveTime + " " + value);
    }

    public String get(String key) {
        // touch refreshes the last-use time before reading, so a read counts as use for eviction.
        File file = store.touch(key);
        if (!file.exists())
            return null;
        boolean removeFile = false;
        String valStr = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String readString = "";
            char[] buffer = new char[1024];
            int len;
            // Reads whole chunks, so line breaks in the value come back as they were stored.
            while ((len = br.read(buffer)) != -1) {
                readString += new String(buffer, 0, len);
            }

            if (ExpiryHelper.isExpired(readString)) {
                removeFile = true;
                // The finally block still runs and deletes the expired entry through remove, which
                // also adjusts the totals.
                return null;
            }

            // Entries written without a header are returned whole.
            valStr = ExpiryHelper.stripHeader(readString);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (removeFile) {
                remove(key);
            }
        }
        return valStr;
    }


    public boolean remove(String key) {
        return store.remove(key);
    }


    /**
     * 缓存管理，记录每个文件的创建时间
     */
    public class LruFileStore {
        /**
         * Synchronized map from file to last-use time; eviction picks the entry with the smallest
         * time.
         */
        private final Map<File, Long> fileTimes = Collections.synchronizedMap(
                new HashMap<File, Long>());
        protected File directory;  //缓存数据目录
        private final AtomicLong totalSize;  //文件总大小 ，缓存数量有一个总大小限制
        private final AtomicInteger fileCount;  //文件总数，缓存数量也有个最大数量限制
        private final long maxSize;
        private final int maxCount;

        private LruFileStore(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs on its own thread, so the totals and records stay empty until it
            // finishes, and are then set to what it found.
            loadExistingFiles();
        }

        /**
         * 加载所有相关文件到内存中，保存相关信息
         */
        private void loadExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = directory.listFiles();
                    if (files != null) {
                        int size = 0;
                        int count = 0;
                        for (File file : files) {
                            size += fileSize(file);
                            count += 1;
                            // Seeds each record from the file's modification time, which addFile
                            // and touch set equal to the use time, so the order survives restarts.
                            fileTimes.put(file, file.lastModified());
                        }
                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();
        }

        /**
         * 新增加一个缓存数据，并检查当前缓存数量是否达到限制，在限制范围以内则往相关缓存管理数据中添加记录。
         * 如果达到限制，则将最先创建的或者使用时间最长的缓存数据删除，在添加记录
         */
        private void addFile(File file) {
            // 多余的缓存数量
            int curCacheCount = fileCount.get();
            // Count limit first: with maxCount 3 and 3 files recorded, one eviction runs and the
            // count drops to 2 before the new file is counted.
            while (curCacheCount + 1 > maxCount) {
                long size = evictOldest();
                totalSize.addAndGet(-size);
                curCacheCount = fileCount.addAndGet(-1);
            }

            // 新增一个文件数量
            fileCount.addAndGet(1);

            // 删除最旧的，直到有地方放当前文件
            long size = fileSize(file);
            long used = totalSize.get();
            // Then the byte limit: evicts the oldest entries, subtracting each returned size,
            // until used plus the new file's length is within maxSize.
            while (used + size > maxSize) {
                long evictedSize = evictOldest();
                used = totalSize.addAndGet(-evictedSize);
            }
            totalSize.addAndGet(size);

            // 更新最后使用时间
            Long now = System.currentTimeMillis();
            // The file time is set to match the record, so loadExistingFiles recovers the same
            // order after a restart.
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * 更新一个记录的最后使用时间
         * @param key 记录对应的key
         * @return 记录文件
         */
        private File touch(String key) {
            File file = getFile(key);
            // A missing entry gets no record, which eviction could never delete.
            if (!file.exists())
                return file;
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
            return file;
        }

        private File getFile(String key) {
            // The file name is the decimal hashCode of the key; for example, key "a" maps to file
            // "97".
            return new File(directory, "" + key.hashCode());
        }

        /**
         * 删除一个缓存数据记录，删掉记录文件
         */
        private boolean remove(String key) {
            File file = getFile(key);
            // Measured before deleting, since File.length returns 0 for a missing file.
            long size = fileSize(file);
            // A missing or undeletable file returns false and leaves the totals unchanged.
            if (!file.delete())
                return false;
            // The record and its share of the totals go with the file.
            fileTimes.remove(file);
            totalSize.addAndGet(-size);
            fileCount.addAndGet(-1);
            return true;
        }

        /**
         * 删除最久未使用的文件，返回其大小
         */
        private long evictOldest() {
            File oldest = null;
            Long oldestTime = null;
            // An empty record set gives 0, so callers subtract nothing.
            if (fileTimes.isEmpty()) {
                return 0;
            }
            final Set<Map.Entry<File, Long>> mapEntries = fileTimes.entrySet();
            // Iterating a Collections.synchronizedMap view requires holding the map's lock. The
            // linear scan keeps the earliest time and, on ties, the first entry iterated.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : mapEntries) {
                    if (oldest == null) {
                        oldest = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long storedValue = entry.getValue();
                        if (storedValue < oldestTime) {
                            oldest = entry.getKey();
                            oldestTime = storedValue;
                        }
                    }
                }
            }
            long size = fileSize(oldest);
            // The record is dropped if the delete succeeded or the file is already gone (e.g. the
            // system cleared the cache). The size is returned either way.
            if (oldest.delete() || !oldest.exists()) {
                fileTimes.remove(oldest);
            }
            return size;
        }

        private long fileSize(File file) {
            // File.length is 0 for a missing file, so absent entries add or subtract nothing.
            return file.length();
        }

    }

    /**
     * Parses the optional header written by put(key, value, saveTime): a 13-digit save time, '-',
     * the lifetime in seconds, then a space before the value.
     */
    private static class ExpiryHelper {


        private static boolean isExpired(String str) {
            return isExpired(str.getBytes());
        }

        private static boolean isExpired(byte[] data) {
            String[] header = splitHeader(data);
            if (header != null && header.length == 2) {
                String fileSaveTime = header[0];
                while (fileSaveTime.startsWith("0")) {
                    fileSaveTime = fileSaveTime.substring(1, fileSaveTime.length());
                }
                long saveTimeMillis = Long.valueOf(fileSaveTime);
                long lifetimeSeconds = Long.valueOf(header[1]);
                long elapsed = System.currentTimeMillis() - saveTimeMillis;
                // Example: with a lifetime of 60, an entry read 61,000 ms later has elapsed above
                // 60,000 and is expired; at exactly 60,000 it is not.
                if (elapsed > lifetimeSeconds * 1000) {
                    return true;
                }
            }
            // Text without a valid header never expires.
            return false;
        }

        private static String stripHeader(String valStr) {
            byte[] data = valStr == null ? null : valStr.getBytes();
            if (data != null && isValidHeader(data)) {
                // The value starts after the first space, which belongs to the header; any spaces
                // inside the value are kept.
                return valStr.substring(valStr.indexOf(' ') + 1,
                        valStr.length());
            }
            return valStr;
        }

        private static boolean isValidHeader(byte[] data) {
            // Needs more than 15 bytes, '-' at index 13, the first space after index 14, and digits
            // for the save time and the lifetime.
            return !(data == null || data.length <= 15 || data[13] != '-' ||
                    indexOf(data, ' ') <= 14 ||
                    !new String(data, 0, indexOf(data, ' ')).matches("\\d{13}--?\\d+"));
        }

        /**
         * Returns null for an invalid header, otherwise the 13-character save time and the
         * characters from index 14 up to the first space.
         */
        private static String[] splitHeader(byte[] data) {
            if (!isValidHeader(data)) {
                return null;
            }
            int index = indexOf(data, ' ');
            String saveTime = new String(copyRange(data, 0, 13));
            String lifetime = new String(copyRange(data, 14, index));
            return new String[]{saveTime, lifetime};
        }

        private static int indexOf(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Copies from inclusive to exclusive, like Arrays.copyOfRange; if to runs past the end of
         * the array, the remaining bytes stay zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

    }
}
