/*
 * A static helper with no instances. delete looks in both the cache and the files folder, one
 * level of subfolders deep, for a file whose name is exactly the key.
 */
package com.soldavel.android.soccerlivescores.storage.cache;

import android.content.Context;

import java.io.File;

/**
 * The app's cached files (downloaded pictures): under the cache folder, each kept under its key
 * in the kind's subfolder (playerpics, flags, teamlogo, userpics...).
 */
public final class FileCache {
    private FileCache() {
    }

    /** Deletes every cached file of the key, whatever its kind; returns whether one was deleted. */
    public static boolean delete(Context context, String key) {
        // A null or empty key deletes nothing.
        if (key == null || key.isEmpty()) {
            return false;
        }
        boolean deleted = false;
        File[] roots = {context.getCacheDir(), context.getFilesDir()};
        for (File root : roots) {
            // listFiles gives null when the root is not a folder or cannot be read; that root is
            // then skipped.
            File[] folders = root == null ? null : root.listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                if (!folder.isDirectory()) {
                    continue;
                }
                // Only direct children of each subfolder are checked; files lying in the root
                // itself, or deeper down, are left alone.
                File file = new File(folder, key);
                // The result is true if at least one deletion succeeded; a failed delete leaves it
                // as it was.
                if (file.isFile() && file.delete()) {
                    deleted = true;
                }
            }
        }
        return deleted;
    }
}
