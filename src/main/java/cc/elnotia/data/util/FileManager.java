package cc.elnotia.data.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 缓存文件和缓存时间的读写。Files are written as UTF-8.
 */
public class FileManager {

    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * Replaces the file's content; a failure leaves no half-written file behind.
     */
    public void writeToFile(File file, String fileContent) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(fileContent);
            writer.close();
            writer = null;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A plain file is deleted; for a directory, the files in it are deleted, sub-directories
     * included, and the directory itself stays.
     */
    public void clearDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children == null) {
            directory.delete();
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }

    public void writeToPreferences(Context context, String preferenceFileName, String key, long value) {
        context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * 0 when nothing was written.
     */
    public long getFromPreferences(Context context, String preferenceFileName, String key) {
        return context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
