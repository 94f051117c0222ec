/*
 * Resolves a per-app folder at the root of external storage, named after the text after the last
 * dot of the package name, and subfolders inside it, creating any that are missing. Other helpers
 * turn a File into a shareable Uri, delete single files or whole folder trees, copy one file to
 * another, and move bytes between arrays and files. Each stream helper opens, writes or reads,
 * then closes in finally, printing exceptions instead of throwing them.
 */
package com.x.xutils.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description 文件操作工具类
 */
public class FileUtils {
    /**
     * Created on the first get call and reused afterwards, so contexts passed to later calls do
     * not change the directory it holds.
     */
    private static FileUtils INSTANCE;
    private File mCacheDir;

    public FileUtils() {}

    private FileUtils(File mCacheDir) {
        this.mCacheDir = mCacheDir;
    }

    public static FileUtils get(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FileUtils(getFileCacheDir(context));
        }
        return INSTANCE;
    }

    /**
     * 获取文件保存目录路径
     *
     * @param context
     * @return
     */
    private synchronized static File getFileCacheDir(Context context) {
        // Concatenating with an empty string turns the storage root File into its path string.
        String mCacheDir = Environment.getExternalStorageDirectory() + "";
        // Takes the text after the last dot, so a package named com.example.shop gives a folder
        // named shop; a package name without a dot uses the whole name because lastIndexOf returns
        // -1.
        File cachePath = new File(mCacheDir,
                context.getPackageName().substring(context.getPackageName().lastIndexOf(".") + 1));
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        return cachePath;
    }

    /**
     * 获取自定义文件保存目录路径
     *
     * @param context
     * @param fileName
     * @return
     */
    public synchronized static File getSomeCacheDir(Context context, String fileName) {
        // The path is built by string joining, so fileName may hold further slash-separated
        // levels, and mkdirs creates every missing level.
        File someCacheDir = new File(getFileCacheDir(context).getAbsolutePath() + "/" + fileName);
        if (!someCacheDir.exists() || !someCacheDir.isDirectory()) {
            someCacheDir.mkdirs();
        }
        return someCacheDir;
    }

    /**
     * 获取图片缓存信息
     *
     * @param context
     * @return
     */
    public synchronized static File getPhotoCacheDir(Context context) {
        File mPhotoCacheDir = new File(getFileCacheDir(context), "photo cache");
        if (!mPhotoCacheDir.exists()) {
            mPhotoCacheDir.mkdirs();
        }
        return mPhotoCacheDir;
    }

    public static Uri filetoUri(Context context, File outFile) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outFile);
        } else {
            return Uri.fromFile(outFile);
        }
    }

    /**
     * 根据文件路径删除文件
     *
     * @param delFile
     */
    public static void deleteFile(File delFile) {
        Log.e("file",delFile.getPath());
        try {
            // A path that does not exist returns without deleting anything.
            if (!delFile.exists()) {
                return;
            }
            if (delFile.isFile()) {
                delFile.delete();
            } else if (delFile.isDirectory()) {
                // Children are deleted depth-first before the folder itself, because File.delete
                // only removes empty directories.
                File files[] = delFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                delFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 字节数组写入文件
     *
     * @param b
     * @param outputFile
     */
    public static void setFileFromBytes(byte[] b, File outputFile) {
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        try {
            // FileOutputStream truncates an existing file, so the array replaces any previous
            // content.
            fstream = new FileOutputStream(outputFile);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered wrapper flushes its buffered bytes and also closes the
            // underlying file stream.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static void copyFile(File inFile, File tarFile) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(inFile);
            // The target is created or truncated, then the source is copied in 1024-byte chunks
            // until read reports the end of the stream.
            output = new FileOutputStream(tarFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文件转化为字节数组
     *
     * @param file
     * @return
     */
    public static byte[] getByteFromFile(File file) {
        byte[] b = null;
        // Returns null for a null or missing file, and also when opening or reading throws.
        if (file == null || !file.exists()) {
            return b;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The array is sized from file.length() cast to int, then filled by a single read
            // call.
            b = new byte[(int) file.length()];
            in.read(b);
        } catch (FileNotFoundException e) {
            b = null;
            e.printStackTrace();
        } catch (IOException e) {
            b = null;
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return b;
    }
}
