package unnamed;

import android.content.Context;
import android.os.Environment;

import com.qualavia.healthcard.BaseApplication;

import java.io.File;

/**
 * 清除缓存: deletes cached files without a Context (through BaseApplication.instance).
 */
public class CacheUtils {

    /**
     * Deletes the file or folder at path with everything under it; a missing path is left alone.
     */
    public static void deleteFiles(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * Empties the app's internal cache folder (/data/data/<package>/cache).
     */
    public static void cleanInternal() {
        deleteContents(BaseApplication.instance.getCacheDir());
    }

    /**
     * Empties the app's cache folder on external storage, when that storage is mounted.
     */
    public static void cleanExternal() {
        Context context = BaseApplication.instance;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            deleteContents(file);
        }
        file.delete();
    }
}
