/*
 * Clears cached images: Glide's disk and memory caches plus an image_cache folder under the app's
 * external cache directory. Glide requires disk clearing off the main thread and memory clearing
 * on it, so the methods check the current Looper to decide where to run. The singleton reads the
 * application context when it is first created, so it must not be built before that context is
 * attached.
 */
package com.bellemex.eggproject.util;

import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bellemex.eggproject.base.app.EggApplication;

import java.io.File;

public class ImageCacheManager {

    private final String imageCacheDir = EggApplication.getAppContext().getExternalCacheDir() + "/image_cache";
    private static ImageCacheManager instance;

    public static ImageCacheManager getInstance() {

        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    public void clearDiskCache() {
        try {
            // On the main thread the disk clear moves to a new background thread, so it may still
            // be running after this method returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(EggApplication.getAppContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(EggApplication.getAppContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearMemoryCache() {
        try {
            // Off the main thread this does nothing and reports nothing; clearMemoryCacheNow tells
            // the caller whether the clear ran.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(EggApplication.getAppContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllCaches() {
        clearDiskCache();
        clearMemoryCache();
        // With all set to true, the image_cache folder itself is also removed once it is empty.
        deleteRecursively(imageCacheDir, true);
    }


    public static boolean clearMemoryCacheNow() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(EggApplication.getAppContext()).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes depth-first: children are always deleted with all=true, then the given path goes
     * only if all is true, and a directory only once it is empty. Example: for dir/ holding a.jpg
     * and sub/b.jpg with all=false, a.jpg, b.jpg and sub are deleted while dir stays.
     */
    public void deleteRecursively(String fileOrDirectory, boolean all) {
        if (!TextUtils.isEmpty(fileOrDirectory)) {
            try {
                File file = new File(fileOrDirectory);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File child : files) {
                        deleteRecursively(child.getAbsolutePath(), true);
                    }
                }
                if (all) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        File[] listFiles = file.listFiles();
                        if (listFiles.length == 0)
                            file.delete();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
