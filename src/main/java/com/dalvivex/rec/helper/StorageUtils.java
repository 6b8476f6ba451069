/*
 * Finds where recordings go and which files they use. Candidate directories come from the
 * EXTERNAL_STORAGE and SECONDARY_STORAGE environment variables. It also gives the default Rec
 * folder, timestamped file names and the path behind several kinds of Uri. copyAssetToDir puts an
 * asset in the private app_<dirName> folder, which getScreenrecordPath names for the screenrecord
 * asset, and setFullPermissions can then mark that file executable. externalStoragePath is worked
 * out once from the first candidate, and getPathFromUri uses it for the primary volume.
 */
package com.dalvivex.rec.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StorageUtils {
    /**
     * Read once, when the class loads: the primary storage candidate, whose fallback covers an
     * undefined EXTERNAL_STORAGE.
     */
    public static final String externalStoragePath =
            new File(getRecordDirCandidates()[0]).getAbsolutePath();

    /**
     * Context.getDir names its folders "app_" + name, so this is the file copyAsset writes for
     * asset "screenrecord" with dirName "bin".
     */
    public static String getScreenrecordPath(Context context) {
        return context.getApplicationInfo().dataDir + File.separator + "app_bin" + File.separator
                + "screenrecord";
    }

    /**
     * Gives "screen-recording_yyyyMMdd-HHmmss.mp4". Locale.US keeps the digits ASCII on any
     * device. Two calls within the same second return the same name.
     */
    public static String createRecordingFileName(boolean extension) {
        String prefix = "screen-recording_";
        // The device's default time zone is used, so the name shows local time. A time of 14:05:09
        // gives a timestamp ending in "-140509".
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        return prefix + timestamp + (extension ? ".mp4" : "");
    }

    /**
     * Writes the asset into the app-private app_<dirName> folder and overwrites any existing file.
     * Failures are logged, not thrown.
     */
    public static void copyAssetToDir(Context context, String assetName, String dirName) {
        AssetManager assetManager = context.getAssets();

        // getDir creates the folder if it is missing, so the FileOutputStream below always has a
        // parent directory.
        File dir = context.getDir(dirName, Context.MODE_PRIVATE);

        // Concatenating the File uses its toString, which is its absolute path here.
        String filePath = dir.getAbsoluteFile() + File.separator + assetName;

        // Both streams are closed on the error path too.
        try (InputStream in = assetManager.open(assetName);
             OutputStream out = new FileOutputStream(filePath)) {
            copyStream(in, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e, "Failed to copy asset file: " + assetName);
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies through a 1 KB buffer. read returns -1 only at the end of the stream, and a short
        // read writes only the bytes it filled.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }

    /**
     * Uses & rather than && so all three setters always run. The result is true only if every one
     * succeeded.
     */
    public static boolean setFullPermissions(File f) {
        // Readable and executable by everyone, writable only by the owner.
        return f.setReadable(true, false) & f.setWritable(true, true) & f.setExecutable(true,
                false);
    }

    /**
     * Primary storage comes first, then each SECONDARY_STORAGE entry split on File.pathSeparator.
     * For example, "/a:/b" gives [primary, "/a", "/b"].
     */
    public static String[] getRecordDirCandidates() {
        List<String> locations = new ArrayList<>();

        // getenv returns null for an unset variable, and TextUtils.isEmpty treats null and ""
        // alike, so both take the fallback.
        String primary = System.getenv("EXTERNAL_STORAGE");

        if (!TextUtils.isEmpty(primary))
            locations.add(primary);
        else {
            // Fall back.
            Timber.w("EXTERNAL_STORAGE undefined; falling back to default");
            locations.add("/storage/sdcard0");
        }

        String secondary = System.getenv("SECONDARY_STORAGE");

        // split keeps an inner empty entry, so "/a::/b" also adds an empty path between "/a" and
        // "/b". Trailing separators add nothing.
        if (!TextUtils.isEmpty(secondary))
            Collections.addAll(locations, secondary.split(File.pathSeparator));

        // locations always holds the primary entry, so null is never returned and index 0 always
        // exists for the callers that read it.
        return locations.isEmpty() ? null : locations.toArray(new String[locations.size()]);
    }

    /**
     * The default record directory: "Rec" in the first candidate, as a file Uri.
     */
    public static Uri getRecDirUri() {
        // Reads the environment again on every call, unlike externalStoragePath, which was fixed
        // when the class loaded.
        return Uri.fromFile(new File(getRecordDirCandidates()[0], "Rec"));
    }

    /**
     * The file path a file Uri, an external storage document or tree Uri ("primary:Movies" is
     * Movies on primary storage) or a media Uri stands for; null when none is known.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // tree/<id>, document/<id> and tree/<id>/document/<id> all end with the id wanted
            List<String> segments = uri.getPathSegments();
            // The limit of 2 keeps any later colons in the relative path: "primary:Movies/a:b"
            // gives ["primary", "Movies/a:b"].
            String[] id = segments.get(segments.size() - 1).split(":", 2);
            // Any other id is taken to be a volume mounted under /storage by that id.
            String root = "primary".equalsIgnoreCase(id[0]) ? externalStoragePath : "/storage/" + id[0];
            // An id with no colon, or with nothing after it, gives the volume root: "primary:"
            // yields externalStoragePath itself.
            return id.length < 2 || id[1].isEmpty() ? root : root + File.separator + id[1];
        }
        if ("content".equals(uri.getScheme())) {
            // Only the _data column is asked for. If the provider lacks it, the query may throw
            // (caught below) or return no row, and both give null. try-with-resources skips close
            // for a null cursor.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"},
                    null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // A null value in the column also comes back as null.
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                Timber.w("No path for %s: %s", uri, e.getMessage());
            }
        }
        return null;
    }
}
