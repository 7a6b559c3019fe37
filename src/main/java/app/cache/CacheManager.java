/*
 * Stores strings and Gson-serialized objects in one disk LRU cache under the "data" folder of the
 * app's files directory, with one entry per CacheKey whose lowercased name is the entry key. A
 * shared, lazily created instance opens the cache once. If opening fails, the cache field stays
 * null: reads then return null, and writes raise an IOException that put only logs. Objects and
 * lists are read by fetching the stored string and decoding it with the shared Gson.
 * migrateOldCache copies entries from an older cache in the app's cache directory, guarded by a
 * preference flag.
 */
package app.cache;

import com.quabetra.lib.FEApplication;
import com.google.gson.Gson;

import app.observatory.config.PreferenceStore;
import app.util.EmptyChecker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class CacheManager {
    public static volatile CacheManager instance;
    public final Gson gson;
    /**
     * Left null when opening fails, so every accessor checks it before use.
     */
    public com.jakewharton.disklrucache.DiskLruCache diskCache;

    public CacheManager() {
        File cacheDir = new File(FEApplication.getInstance().getFilesDir() + "/data");
        if (!cacheDir.exists()) cacheDir.mkdirs();
        try {
            // App version 1, one value per entry, and a 5 MiB limit (5*1024*1024 = 5,242,880
            // bytes); beyond that the least recently used entries are evicted.
            diskCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, 1, 1, 5*1024*1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        gson = new Gson();
    }

    public static CacheManager getInstance() {
        // Double-checked locking: the volatile field lets other threads see the fully constructed
        // instance, and the lock stops two threads from opening the cache twice.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        // Walks every enum constant, so keys added to CacheKey are cleared here without further
        // changes.
        for (CacheKey key : CacheKey.values()) {
            remove(key);
        }
    }

    public <T> T getObject(Class<T> tClass, CacheKey key) {
        String json = getString(key);
        // An empty string or an empty JSON object "{}" counts as absent and yields null, not an
        // instance with default fields.
        if (EmptyChecker.isNotEmpty(json) && !json.equals("{}")) {
            return gson.fromJson(json, tClass);
        }
        return null;
    }

    public <T> List<T> getList(CacheKey key, Type type) {
        String json = getString(key);
        if (EmptyChecker.isNotEmpty(json) && !json.equals("{}")) {
            // The Type must describe the whole list, for example a Gson TypeToken for List<T>; the
            // result is cast to List<T> unchecked.
            return gson.fromJson(json, type);
        }
        return null;
    }

    public String getString(CacheKey key) {
        if (diskCache != null ) {
            try {
                com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = diskCache.get(key.name().toLowerCase());
                if (snapshot != null) {
                    // Index 0 is the single value slot configured when the cache was opened.
                    return snapshot.getString(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void migrateOldCache() {
        // The flag is stored only after the loop and close finish without an IOException, so a
        // failure midway leaves it unset and the next call tries again.
        boolean migrate = PreferenceStore.getInstance(FEApplication.getInstance()).get("isCacheMigrate", boolean.class);
        if (!migrate) {
            try {
                com.jakewharton.disklrucache.DiskLruCache temp = com.jakewharton.disklrucache.DiskLruCache.open(FEApplication.getInstance().getCacheDir(), 1, 1, 5*1024*1024);
                for (CacheKey key : CacheKey.values()) {
                    com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = temp.get(key.name().toLowerCase());
                    if (snapshot != null) {
                        String value = snapshot.getString(0);
                        if (value != null) {
                            writeValue(key, value);
                            // Each copied entry is removed from the old cache, so a later retry
                            // does not copy it a second time.
                            temp.remove(key.name().toLowerCase());
                        }
                    }
                }
                temp.close();
                PreferenceStore.getInstance(FEApplication.getInstance()).put("isCacheMigrate", Boolean.TRUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void put(CacheKey key, String value) {
        try {
            writeValue(key, value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeValue(CacheKey key, String value) throws IOException {
        // Turning a missing cache into an exception lets put log the failure instead of
        // dereferencing null.
        if (diskCache == null) throw new IOException("Disk cache is not open");
        com.jakewharton.disklrucache.DiskLruCache.Editor edit = diskCache.edit(key.name().toLowerCase());
        edit.set(0, value);
        // The value becomes visible to getString only after commit.
        edit.commit();
    }

    public void remove(CacheKey key) {
        if (diskCache != null) {
            try {
                diskCache.remove(key.name().toLowerCase());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除收益分析模块缓存
     */
    public void clearRevenueCache() {
        // Only these five revenue keys are dropped; all other keys keep their values.
        remove(CacheKey.REVENUE_PARAMS);
        remove(CacheKey.REVENUE_ACTUALLY);
        remove(CacheKey.REVENUE_GMV);
        remove(CacheKey.REVENUE_GMV_RANK);
        remove(CacheKey.REVENUE_ACTUALLY_RANK);
    }

    public enum CacheKey {
        AUTH_CITY,// 认证用到的城市
        CITY,// 城市列表
        SHELF,// 货架列表
        CATEOGRY,// 品类列表
        BUSINESS,// 业态列表
        FUNCTION_PERMISSION, // 当前用户拥有的权限
        REVENUE_PARAMS, // 请求参数
        REVENUE_GMV, // 请求图表 gmv
        REVENUE_GMV_RANK, // 请求排行榜 gmv
        REVENUE_ACTUALLY, // 请求图表 实收
        REVENUE_ACTUALLY_RANK // 请求排行榜 实收
    }
}
