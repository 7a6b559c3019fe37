package app.util;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file or directory at path with everything inside it. Returns false when
     * something could not be deleted; a missing path counts as deleted.
     */
    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
