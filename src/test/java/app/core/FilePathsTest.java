/*
 * Robolectric tests for two file helpers. FileUriResolver maps a content uri's first path segment
 * to a registered root directory, and StringDecryptor.deleteOrThrow removes a file.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import app.log.StringDecryptor;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's file helpers: a content uri stays inside its root, and a file asked to go goes. */
@RunWith(RobolectricTestRunner.class)
public class FilePathsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uriResolvesInsideItsRootAndNotIntoASiblingWithTheSamePrefix() throws IOException {
        // The root is made canonical so it compares equal with the resolver's canonical results.
        File root = folder.newFolder("files").getCanonicalFile();
        // The sibling files2 shares the root's text prefix, so a plain string-prefix check would
        // accept paths inside it.
        folder.newFolder("files2");
        FileUriResolver resolver = new FileUriResolver();
        resolver.roots.put("docs", root);

        assertEquals(new File(root, "a.txt"), resolver.getFileForUri(Uri.parse("content://app/docs/a.txt")));
        // The encoded ..%2F decodes to ../files2/b.txt, which resolves to a file beside the root
        // instead of under it, so the resolver must refuse it.
        assertThrows(SecurityException.class,
                () -> resolver.getFileForUri(Uri.parse("content://app/docs/..%2Ffiles2%2Fb.txt")));
    }

    @Test
    public void deleteOrThrowDeletesAFile() throws IOException {
        File file = folder.newFile("stale.log");
        StringDecryptor.deleteOrThrow(file);
        assertFalse(file.exists());
    }
}
