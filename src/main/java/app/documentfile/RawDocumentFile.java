/*
 * DocumentFile backed directly by a java.io.File; every method delegates to File, and listFiles
 * wraps each direct child in a new RawDocumentFile without descending further.
 */
package app.documentfile;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public final class RawDocumentFile extends DocumentFile {
    public final File file;
    public RawDocumentFile(File file) {
        this.file = file;
    }
    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean canRead() {
        return file.canRead();
    }

    @Override
    public DocumentFile[] listFiles() {
        ArrayList<DocumentFile> docList = new ArrayList<>();
        // File.listFiles returns null when the path is not a directory or cannot be listed, which
        // here yields an empty array rather than null.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                docList.add(new RawDocumentFile(f));
            }
        }
        return docList.toArray(new DocumentFile[0]);
    }
}
