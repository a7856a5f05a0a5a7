/*
 * Maps an encoded URI path such as "/files/a%20b.txt" to a file beneath a named root directory. It
 * splits off and decodes the first segment ("files") and the remainder ("a b.txt"). It looks up
 * the root and canonicalizes the combined path. The result must stay inside that root.
 */
package app.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileUriResolver {

    /**
     * Root name to directory; it must be filled before any lookup, since an unknown name raises
     * IllegalArgumentException.
     */
    public final HashMap roots = new HashMap();

    public final File getFileForUri(final Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // Searching from index 1 skips the leading slash; a path with no second slash gives -1 and
        // the substring call throws.
        int separatorIndex = encodedPath.indexOf('/', 1);
        String rootName = Uri.decode(encodedPath.substring(1, separatorIndex));
        String path = Uri.decode(encodedPath.substring(separatorIndex + 1));
        File root = (File) this.roots.get(rootName);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File(root, path);
        try {
            // Canonicalizing resolves "." and ".." segments and symbolic links before the
            // containment check.
            file = file.getCanonicalFile();
            // The canonical path must be the root itself or lie below it, past a separator.
            String rootPath = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
            // Adding the separator keeps a root "/data/files" from accepting "/data/files2/x".
            if (file.getPath().equals(root.getPath()) || file.getPath().startsWith(rootPath)) {
                return file;
            }
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        catch (IOException unused) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }
}
