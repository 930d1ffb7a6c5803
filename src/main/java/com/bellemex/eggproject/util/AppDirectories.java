/*
 * Creates and hands out per-user storage folders for voice, image, temp, http and chat under
 * <root>/Android/data/<package>/<userName>/. getInstance lazily builds a singleton with the user
 * name "data" from EggApplication's context, so it must not be called before that context is
 * attached. The root is external storage when it exists, otherwise the app's internal files
 * directory. basePath is static, and every initDirs call rewrites it.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.os.Environment;

import com.bellemex.eggproject.base.app.EggApplication;

import java.io.File;

public class AppDirectories {
    public static String basePath;
    private static File rootDir = null;
    private static AppDirectories instance = null;
    // 子目录
    private File voiceDir = null;// 音频文件
    private File imageDir = null;// 储存图片文件
    private File tempDir = null;// 临时文件
    private File httpDir = null;//缓存Cache
    private File chatDir = null;//聊天

    public static AppDirectories getInstance() {
        if (instance == null) {
            instance = new AppDirectories();
            instance.initDirs("data", EggApplication.getAppContext());
        }
        return instance;
    }

    /**
     * basePath must be assigned before the folders are built, because every build method reads it.
     * Example: with package com.bellemex.eggproject and userName "data", the image folder is
     * <root>/Android/data/com.bellemex.eggproject/data/image/.
     */
    public void initDirs(String userName, Context mContext) {
        basePath = "/Android/data/" + mContext.getPackageName() + "/";
        voiceDir = buildVoiceDir(userName, mContext);
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        imageDir = buildImageDir(userName, mContext);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        tempDir = buildTempDir(userName, mContext);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        httpDir = buildHttpDir(userName, mContext);
        if (!httpDir.exists()) {
            httpDir.mkdirs();
        }
        chatDir = buildChatDir(userName, mContext);
        if (!chatDir.exists()) {
            chatDir.mkdirs();
        }
    }

    /**
     * Depends on initDirs having set tempDir, which getInstance does; the folder is created again
     * if it was deleted after initDirs ran.
     */
    public File getTempDir() {
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }


    // 取SD卡路径
    private static File resolveRootDir(Context mContext) {
        // When external storage exists it is returned without being stored in rootDir, so this
        // check runs again on every call; only the internal fallback is cached.
        if (rootDir == null) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory.exists()) {
                return externalStorageDirectory;
            }
            rootDir = mContext.getFilesDir();
        }
        return rootDir;
    }

    // 图片目录
    private File buildImageDir(String userName, Context mContext) {
        // basePath begins with a slash, but File(parent, child) still resolves the path under the
        // root.
        String path = basePath + userName + "/image/";
        return new File(resolveRootDir(mContext), path);
    }

    // 音频目录
    private File buildVoiceDir(String userName, Context mContext) {
        String path = basePath + userName + "/voice/";
        return new File(resolveRootDir(mContext), path);
    }

    // temp目录
    private File buildTempDir(String userName, Context mContext) {
        String path = basePath + userName + "/temp/";
        return new File(resolveRootDir(mContext), path);
    }

    // http目录
    private File buildHttpDir(String userName, Context mContext) {
        // The http and chat paths have no trailing slash, unlike the others; File normalises both
        // forms to the same path.
        String path = basePath + userName + "/http";
        return new File(resolveRootDir(mContext), path);
    }

    // chat目录
    private File buildChatDir(String userName, Context mContext) {
        String path = basePath + userName + "/chat";
        return new File(resolveRootDir(mContext), path);
    }
}
