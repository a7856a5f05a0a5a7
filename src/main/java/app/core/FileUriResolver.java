package app.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileUriResolver {

    public final HashMap roots = new HashMap();

    /**
     * Expects a path of the form "/root-name/rest"; a path with no second slash makes substring
     * throw.
     */
    public final File getFileForUri(final Uri uri) {
        String encodedPath = uri.getEncodedPath();
        int separatorIndex = encodedPath.indexOf('/', 1);
        String decode = Uri.decode(encodedPath.substring(1, separatorIndex));
        String decode2 = Uri.decode(encodedPath.substring(separatorIndex + 1));
        File file = (File) this.roots.get(decode);
        if (file == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        // Canonicalising resolves "..", so a path like "/files/../x" cannot escape the root
        // unnoticed.
        File file2 = new File(file, decode2);
        try {
            file2 = file2.getCanonicalFile();
            // The canonical path must be the root itself or lie below it, past a separator.
            String rootPath = file.getPath().endsWith(File.separator) ? file.getPath() : file.getPath() + File.separator;
            if (file2.getPath().equals(file.getPath()) || file2.getPath().startsWith(rootPath)) {
                return file2;
            }
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
        }
    }
}
