// Stand-in for the support library's DocumentFile under the obfuscated name the code calls.
package android.support.v4.e;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

/**
 * A document: either a plain file, or a document in a tree granted through the system picker
 * (worked through DocumentsContract).
 */
public class a_2 {
  final Context context;
  final Uri uri;
  final File file;

  a_2(Context context, Uri uri, File file) {
    this.context = context;
    this.uri = uri;
    this.file = file;
  }

  /** Whether the Uri names a document of a documents provider. */
  public static boolean b(Context context, Uri uri) {
    return DocumentsContract.isDocumentUri(context, uri);
  }

  /** The document a tree Uri (or a document Uri within a tree) stands for. */
  public static a_2 a(Context context, Uri treeUri) {
    Uri uri = treeUri;
    if (DocumentsContract.isTreeUri(treeUri)) {
      String id = DocumentsContract.isDocumentUri(context, treeUri)
          ? DocumentsContract.getDocumentId(treeUri) : DocumentsContract.getTreeDocumentId(treeUri);
      uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, id);
    }
    return new a_2(context, uri, null);
  }

  /** The document for a file or directory. */
  public static a_2 a(File file) { return new a_2(null, Uri.fromFile(file), file); }

  /** The Uri of the document. */
  public Uri a() { return uri; }

  /** The display name. */
  public String b() {
    if (file != null) {
      return file.getName();
    }
    try (Cursor c = context.getContentResolver().query(uri,
        new String[] {DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
      return c != null && c.moveToFirst() ? c.getString(0) : null;
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** Whether the document exists. */
  public boolean c() {
    if (file != null) {
      return file.exists();
    }
    try (Cursor c = context.getContentResolver().query(uri,
        new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
      return c != null && c.getCount() > 0;
    } catch (RuntimeException e) {
      return false;
    }
  }

  /** Creates a file of the given type and name in this directory; null if that fails. */
  public a_2 a(String mimeType, String displayName) {
    if (file == null) {
      try {
        Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri,
            mimeType, displayName);
        return created == null ? null : new a_2(context, created, null);
      } catch (IOException | RuntimeException e) {
        return null;
      }
    }
    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    if (extension != null && !displayName.endsWith("." + extension)) {
      displayName += "." + extension;
    }
    File target = new File(file, displayName);
    try {
      target.createNewFile();
      return a(target);
    } catch (IOException e) {
      return null;
    }
  }
}
