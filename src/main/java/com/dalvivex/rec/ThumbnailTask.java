/*
 * Turns the saved recording into a notification picture. doInBackground resolves the Uri to a file
 * path and reads a frame off the main thread. onPostExecute, back on the main thread, restyles the
 * same builder and reposts it. With no frame, the notification already shown is left as it is.
 */
package com.dalvivex.rec;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalvivex.rec.helper.StorageUtils;
import timber.log.Timber;

/**
 * Makes a frame of the finished recording in the background and, when there is one, posts the
 * finished notification again (id 9) with it as a big picture.
 */
class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    final Context context;
    final Uri uri;
    final Notification.Builder builder;
    final String path;
    final NotificationManager manager;

    ThumbnailTask(NotificationAlarm alarm, Context context, Uri uri, Notification.Builder builder,
                  String path, NotificationManager manager) {
        this.context = context;
        this.uri = uri;
        this.builder = builder;
        this.path = path;
        this.manager = manager;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // getPathFromUri can give null, in which case no thumbnail is attempted.
        String file = StorageUtils.getPathFromUri(context, uri);
        try {
            // createVideoThumbnail itself returns null when it cannot make a frame, which also
            // leaves the notification unchanged.
            return file == null ? null : ThumbnailUtils.createVideoThumbnail(file,
                    MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (RuntimeException ex) {
            // The retriever throws for a file it cannot read; the plain notification stays.
            Timber.w("No thumbnail: %s", ex.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap thumbnail) {
        if (thumbnail != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(thumbnail)
                    .setSummaryText(path));
            // Reusing the builder keeps its title, text and actions; only the style changes.
            manager.notify(9, builder.build());
        }
    }
}
