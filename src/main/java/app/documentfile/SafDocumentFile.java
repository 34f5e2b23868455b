/*
 * DocumentFile backed by a Storage Access Framework content Uri. Name, type and readability come
 * from single-column lookups through ColorUtils.queryForString, while listFiles and exists run
 * their own ContentResolver queries and close the cursor in finally. Child Uris are built against
 * this Uri's tree, so the Uri must be tree-based, as the ones made by fromTreeUri and by listFiles
 * are.
 */
package app.documentfile;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.util.ArrayList;

import storage.ColorUtils;

public final class SafDocumentFile extends DocumentFile {

    public final Context context;
    public final Uri uri;
    public SafDocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String getName() {
        return ColorUtils.queryForString(context, uri, OpenableColumns.DISPLAY_NAME);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isDirectory() {
        // Directories are recognised only by this exact MIME type; a null or any other value
        // counts as a file.
        return "vnd.android.document/directory".equals(ColorUtils.queryForString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public boolean canRead() {
        // The permission check runs first, so no provider query is made without read access.
        if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String mimeType = ColorUtils.queryForString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
        // A null or empty MIME type is treated as unreadable even when the permission is granted.
        return !TextUtils.isEmpty(mimeType);
    }

    @Override
    public DocumentFile[] listFiles() {
        final ContentResolver resolver = context.getContentResolver();
        // The document ID of this Uri becomes the parent whose children are listed.
        String docId = DocumentsContract.getDocumentId(uri);
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, docId);
        ArrayList<Uri> result = new ArrayList<>();
        Cursor c = null;
        try {
            // Only the document ID column is requested, since each child is rebuilt as a Uri from
            // its ID. If the query throws, or returns null so moveToNext throws, the exception is
            // caught and the rows read so far are kept.
            c = resolver.query(childrenUri, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            while(c.moveToNext()){
                final String documentId = c.getString(0);
                final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
                result.add(documentUri);
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            ColorUtils.closeQuietly(c);
        }
        // With no children collected the method returns a new zero-length array, never null.
        if (!result.isEmpty()) {
            Uri[] uris = result.toArray(new Uri[0]);
            DocumentFile[] resultFiles = new DocumentFile[uris.length];
            for (int i = 0; i < uris.length; i++) {
                resultFiles[i] = new SafDocumentFile(context, uris[i]);
            }
            return resultFiles;
        }
        return new DocumentFile[0];
    }

    public boolean exists() {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = this.uri;
        Cursor c = null;
        boolean exist = false;
        try {
            // The document counts as existing when the query returns at least one row; a failed or
            // null query leaves the result false.
            c = resolver.query(uri, new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            if (c.getCount() > 0) {
                exist = true;
            }
        } catch (Exception e) {
            e.toString();
        }
        finally {
            ColorUtils.closeQuietly(c);
        }
        return exist;
    }
}
