/*
 * Caches icon bitmaps as PNG files in an "icons" directory under the app's internal files
 * directory. Each file is named after the last path segment of its URL. Loading, existence checks
 * and saving all map a URL to a file through getPictureFile, so two URLs that end in the same name
 * share one file.
 */
package com.tornevik.foodtruckapp.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IconCache {
    private static final String DIR_ICONS = "icons";
    private static final String TAG = "FileManager";

    private final Context context;

    public IconCache(Context context) {
        this.context = context;
    }

    /**
     * Decodes with default options. Returns null when the URL is null, when no file exists, or
     * when BitmapFactory cannot decode the file.
     */
    public Bitmap getBitmap(String url) {
        File file = getFile(url);

        if (file != null && file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        return null;
    }

    public File getFile(String url) {
        return getPictureFile(url);
    }

    public boolean hasIcon(String url) {
        File file = getPictureFile(url);
        return file != null && file.exists();
    }

    /**
     * Overwrites any existing file. Returns false for a null URL or a write error. PNG is
     * lossless, so the quality value of 100 has no effect on the output.
     */
    public boolean saveIcon(String url, Bitmap bitmap) {
        try {
            File file = getPictureFile(url);

            if (file == null) {
                return false;
            }

            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the text after the last separator is kept: a URL ending in /img/truck.png maps to
     * icons/truck.png.
     */
    private File getPictureFile(String url) {
        if (url == null) {
            return null;
        }

        File directory = getPicturesDirectory();

        if (directory != null) {
            File imageFile = new File(url);
            String filename = imageFile.getName();
            return new File(directory, filename);
        } else {
            return null;
        }
    }

    /**
     * Creates the directory if it is missing and always returns a File object; the result of
     * mkdirs is not checked.
     */
    private File getPicturesDirectory() {
        File filesDir = context.getFilesDir();
        File iconsDir = new File(filesDir + File.separator + DIR_ICONS);
        iconsDir.mkdirs();
        return iconsDir;
    }

}
