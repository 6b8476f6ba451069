/*
 * Posts a "recording finished" notification when a broadcast arrives whose data URI points at the
 * recorded file, and does nothing when the intent has no data URI. Tapping the notification opens
 * the URI with a VIEW intent, and its share action sends the URI as video/mp4 through a chooser.
 * After posting under id 9, it starts a ThumbnailTask and passes it the same builder, content text
 * and NotificationManager.
 */
package com.dalvivex.rec;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dalvivex.rec.helper.StorageUtils;

public class NotificationAlarm extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {

        Uri uri = intent.getData();

        // A null data URI leaves nothing to open or share, so no notification is posted.
        if(uri != null) {

            Bitmap notifLarge = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_notif_large_finished);

            Intent openIntent = new Intent(Intent.ACTION_VIEW, uri);
            // The read-grant flag gives the activity handling the view temporary read access to
            // this URI.
            openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            PendingIntent viewPendingIntent = PendingIntent.getActivity(context, 0, openIntent, 0);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            // Both PendingIntents use request code 0, but the VIEW intent and the chooser intent
            // differ, so neither replaces the other. Chooser intents differ only in extras, so an
            // earlier recording's share PendingIntent is updated to carry this URI.
            PendingIntent sharePendingIntent = PendingIntent.getActivity(context, 0,
                    Intent.createChooser(shareIntent, null), PendingIntent.FLAG_UPDATE_CURRENT);

            String path = StorageUtils.getPathFromUri(context, uri);

            // A null or empty path from StorageUtils falls back to a generic summary string, so
            // the notification always has content text.
            if(TextUtils.isEmpty(path)) {
                path = context.getString(R.string.notif_summary_view);
            }

            Notification.Builder notifBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_rec)
                    .setLargeIcon(notifLarge)
                    .setTicker(context.getString(R.string.recording_finished))
                    .setContentTitle(context.getString(R.string.finished))
                    .setContentText(path)
                    .setContentIntent(viewPendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .addAction(R.drawable.ic_share_white_24dp, context.getString(R.string.share),
                            sharePendingIntent);

            // Notification.Builder.setColor exists only from API 21, so older versions skip the
            // accent color.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                notifBuilder
                        .setColor(android.support.v4.a.a_2.b(context,
                                R.color.material_red_600));
            }

            NotificationManager notif = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Because the id is always 9, each later finished recording replaces this notification
            // instead of adding another one.
            notif.notify(9, notifBuilder.build());

            new ThumbnailTask(this, context, uri, notifBuilder, path, notif).execute();
        }

    }

}
