/*
 * Abstract view of a file or folder, backed either by a java.io.File or by a Storage Access
 * Framework document. fromTreeUri turns a granted tree Uri into a SafDocumentFile, and that
 * object's listFiles then yields children of the same kind.
 */
package app.documentfile;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.p.launcher.locker.StringFormatUtils;

public abstract class DocumentFile {
    public static SafDocumentFile fromTreeUri(Context context, Uri treeUri) {
        // Starts from the tree's root document ID; when the Uri also names a document inside the
        // tree, that document's ID is used instead, so the result points at the deeper document.
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // 检查获取的ID是否需要进一步处理
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            documentId = DocumentsContract.getDocumentId(treeUri);
        }
        if (documentId == null) {
            throw new IllegalArgumentException(StringFormatUtils.concat(treeUri, "Could not get document ID from Uri: "));
        }

        // The document Uri keeps the tree in its path, which SafDocumentFile.listFiles needs in
        // order to build child Uris from it.
        Uri baseDocUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);
        if (baseDocUri == null) {
            throw new NullPointerException(StringFormatUtils.concat(treeUri, "Failed to build documentUri from a tree: "));
        }
        return new SafDocumentFile(context, baseDocUri);
    }

    public abstract String getName();
    public abstract Uri getUri();
    public abstract boolean isDirectory();
    public abstract boolean canRead();
    public abstract DocumentFile[] listFiles();
}
