/*
 * Copies, deletes and unpacks files and folders for the framework. The copy methods share the
 * private copy loop, which leaves closing the streams to its caller; each caller closes the output
 * before the input, even when copying fails. Asset copies log failures and go on, while file
 * copies and unzipping throw them to the caller.
 */
package com.android.thinkive.framework.util;

import android.content.Context;
import android.text.TextUtils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

/**
 * File work of the framework: the hot-fix folder, copies, deletes and unzipping.
 */
public class FileUtil {

    /**
     * Points inside the app's private files folder; the folder is not created here.
     */
    public static String getTkHotFixDexDir(Context context) {
        return new File(context.getFilesDir(), "tk_hotfix").getAbsolutePath();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which ends the recursion. Children are removed
        // first because a folder that still holds files cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Copies the asset file assetName to toPath. */
    public static void copyAssetFile(Context context, String assetName, String toPath) {
        try {
            File to = new File(toPath);
            // Creates the parent folders first so that FileOutputStream can open the target.
            to.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(assetName);
            try {
                OutputStream out = new FileOutputStream(to);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // The failure is only logged, so the caller cannot tell that the copy did not happen.
            Log.w("copyAssetFile " + assetName + ": " + e.getMessage());
        }
    }

    /** Copies the asset folder's files and folders into toDir. */
    public static void copyAssetsFolder(Context context, String assetFolder, String toDir) {
        try {
            String[] names = context.getAssets().list(assetFolder);
            // A null listing is treated as an empty folder.
            for (String name : names == null ? new String[0] : names) {
                String path = assetFolder + "/" + name;
                String[] children = context.getAssets().list(path);
                // An asset path with entries under it is a folder and is copied recursively. An
                // empty asset folder lists no entries, so it goes to copyAssetFile, whose open
                // fails and is logged.
                if (children != null && children.length > 0) {
                    copyAssetsFolder(context, path, toDir + File.separator + name);
                } else {
                    copyAssetFile(context, path, toDir + File.separator + name);
                }
            }
        } catch (IOException e) {
            Log.w("copyAssetsFolder " + assetFolder + ": " + e.getMessage());
        }
    }

    public static void copyFile(String fromPath, String toPath) throws IOException {
        File to = new File(toPath);
        // A bare file name has no parent and is written relative to the working folder.
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(fromPath);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Uses an 8192-byte buffer and stops when read returns -1; neither stream is closed here.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** Copies the folder from, by its name, into the folder toParent. */
    public static void copyDirectoryToDirectory(File from, File toParent) throws IOException {
        copyDirectory(from, new File(toParent, from.getName()));
    }

    /**
     * Files already at the target are overwritten, since FileOutputStream truncates them.
     */
    private static void copyDirectory(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyDirectory(child, new File(to, child.getName()));
                }
            }
        } else {
            copyFile(from.getAbsolutePath(), to.getAbsolutePath());
        }
    }

    /** Unzips a plain zip file into the folder outDir. */
    public static void upZipFile(File zip, String outDir) throws IOException {
        java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(zip);
        try {
            File root = new File(outDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName());
                // Compares canonical paths so that an entry such as "../x" cannot resolve outside
                // outDir. Such an entry throws an IOException and stops the unzip, and entries
                // already written stay on disk.
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)
                        && !target.getCanonicalPath().equals(root.getCanonicalPath())) {
                    throw new IOException("Zip entry outside output folder: " + entry.getName());
                }
                // Directory entries only create folders; they carry no content.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before its folder's entry, or without one, so its parent
                // is created here.
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                try {
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /** Unzips a zip file, password-protected or not, into the folder outDir. */
    public static void unZip(File zip, String outDir, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zip);
        // The password is applied only to an encrypted archive and is ignored otherwise.
        if (!TextUtils.isEmpty(password) && zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }
        zipFile.extractAll(outDir);
    }
}
