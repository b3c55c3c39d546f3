/*
 * Copies a stream or file to a path and clears directories, reporting each outcome as a boolean
 * rather than throwing. copyFile opens the source and hands it to copyStream, which closes it.
 * clearDirectory recurses into subdirectories and falls back to deleteFile for a path that is not
 * a directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies files; an existing target is replaced only when {@code overlay} is set. */
public final class FileCopier {
    private FileCopier() {
    }

    public static boolean copyStream(InputStream input, String destFilePath, boolean overlay) {
        if (input == null || destFilePath == null) {
            return false;
        }
        File dest = new File(destFilePath);
        if (dest.exists() && !overlay) {
            return false;
        }
        File parent = dest.getParentFile();
        // Parents are made first because Files.copy throws IOException when the target's directory
        // is missing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = input) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String srcFilePath, String destFilePath, boolean overlay) {
        if (srcFilePath == null || !new File(srcFilePath).isFile()) {
            return false;
        }
        try {
            return copyStream(new FileInputStream(srcFilePath), destFilePath, overlay);
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes what the directory holds (or the file itself); true when nothing of it is left. */
    public static boolean clearDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return deleteFile(dir);
        }
        boolean cleared = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A subdirectory is emptied first and then removed; && skips the removal when
                // emptying fails. &= keeps false once any entry fails, but the loop still goes on,
                // so one undeletable file makes the result false while the other entries are still
                // deleted.
                cleared &= file.isDirectory() ? clearDirectory(file.getPath()) && file.delete() : file.delete();
            }
        }
        return cleared;
    }

    public static boolean deleteFile(File file) {
        // True when there is nothing to delete, which includes a null file or a missing path.
        return file == null || !file.exists() || file.delete();
    }
}
