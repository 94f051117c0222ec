package com.caltevan.bsbandlib.utils;

import com.caltevan.bsbandlib.support.Digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers for the firmware packages: unzip, find, read, MD5 and delete.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFileCleanly(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileCleanly(child);
            }
        }
        file.delete();
    }

    /** Unpacks zipFile into folder; false on any error or an entry that would land outside it. */
    public static boolean unpackZip(File zipFile, File folder) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            String root = folder.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The first file named name in folder, looking into subfolders when recursive; null if none. */
    public static File searchFile(File folder, String name, boolean recursive) {
        File[] children = folder.listFiles();
        if (children == null || name == null) {
            return null;
        }
        for (File child : children) {
            if (child.isFile() && child.getName().equals(name)) {
                return child;
            }
        }
        for (File child : children) {
            File found = recursive && child.isDirectory() ? searchFile(child, name, true) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFileStringContent(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean checkFileMD5(File file, String md5) {
        try {
            return md5 != null && md5.equalsIgnoreCase(makeMD5(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return false;
        }
    }

    public static String makeMD5(byte[] bytes) {
        return Digest.toHex(new Digest(bytes).digest());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
