package app.weather.city.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded stream into a file.
 */
public class FileCopier {
    /**
     * Creates the parent folders, copies the whole stream and closes it. Returns false for a null
     * stream or a failed write (a partly written file is removed).
     */
    public static boolean copy(InputStream in, File file) {
        if (in == null) return false;
        try (InputStream input = in) {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    public static boolean download(InputStream in, File file) {
        return copy(in, file);
    }
}
