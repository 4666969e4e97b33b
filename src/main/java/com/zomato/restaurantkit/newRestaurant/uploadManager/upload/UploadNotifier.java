/*
 * Builds and updates the system notifications for one upload through NotificationManager on the
 * "media_upload" channel. Type 1 carries a single UploadObject and type 3 an UploadObjectWrapper
 * of photos; each method switches on uploadType to read the matching one. buildNotification gives
 * an in-progress notification. cancelNotification either clears the notification or, while the
 * wrapper still holds objects, calls showRetryNotification. That notification's Retry action
 * starts UploadService again with the same object and a retry flag.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

public final class UploadNotifier {
    /**
     * Decides whether uploadObject or uploadObjectWrapper is read. Values other than 1 and 3 match
     * no case, so each switch does nothing beyond its common setup.
     */
    @UploadService.UploadType
    public int uploadType;
    /**
     * Set only by the first constructor. The type 1 branches dereference it, so it must be
     * non-null when uploadType is 1.
     */
    public UploadObject uploadObject;
    /**
     * Set only by the second constructor and dereferenced by every type 3 branch.
     */
    public UploadObjectWrapper uploadObjectWrapper;
    public Context context;
    public NotificationManager notificationManager;

    public UploadNotifier(Context context, @UploadService.UploadType int uploadType, UploadObject uploadObject) {
        this.context = context;
        this.uploadType = uploadType;
        // Fetched once here and reused by showRetryNotification and cancelNotification.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.uploadObject = uploadObject;
    }

    public UploadNotifier(Context context, @UploadService.UploadType int uploadType, UploadObjectWrapper wrapper) {
        this.context = context;
        this.uploadType = uploadType;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.uploadObjectWrapper = wrapper;
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "media_upload");
        // A max and progress of 0 with indeterminate true shows a moving bar with no percentage.
        notificationBuilder.setProgress(0, 0, true);
        notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        // Priority 1 is NotificationCompat.PRIORITY_HIGH.
        notificationBuilder.setPriority(1);
        // Only types 1 and 3 add a title and text. Any other type returns a notification with just
        // the icons and the progress bar.
        switch (uploadType) {
            case 1:
                notificationBuilder.setContentTitle(context.getString(R.string.uploading_review));
                notificationBuilder.setContentText(uploadObject.resName);
                String tickerText = context.getString(R.string.uploading_review_for, uploadObject.resName);
                notificationBuilder.setTicker(tickerText);
                break;
            case 3:
                // More than one UploadObject selects the plural strings, which are formatted with
                // getTotalPhotosToUpload(). For example, two objects holding five photos give a
                // title formatted with 5. The restaurant line is added only when the name is
                // non-null and non-empty.
                if (uploadObjectWrapper.getUploadObjects().size() > 1) {
                    notificationBuilder.setContentTitle(context.getString(R.string.uploading_multiple_photos, uploadObjectWrapper.getTotalPhotosToUpload()));
                    if (uploadObjectWrapper.getRestaurantName() != null && !uploadObjectWrapper.getRestaurantName().isEmpty()) {
                        notificationBuilder.setContentText(context.getString(R.string.uploading_photos_for, uploadObjectWrapper.getTotalPhotosToUpload(), uploadObjectWrapper.getRestaurantName()));
                    }
                } else {
                    // One object, or none, selects the singular title, which shows no count.
                    notificationBuilder.setContentTitle(context.getString(R.string.uploading_photo));
                    if (uploadObjectWrapper.getRestaurantName() != null && !uploadObjectWrapper.getRestaurantName().isEmpty()) {
                        notificationBuilder.setContentText(context.getString(R.string.uploading_photo_for, uploadObjectWrapper.getRestaurantName()));
                    }
                }
                break;
        }
        return notificationBuilder.build();
    }

    public final void showRetryNotification() {
        NotificationCompat.Builder notificationBuilder;
        PendingIntent retryIntent;
        Intent intent;
        Bundle bundle;
        int sdkVersion;
        switch (uploadType) {

            case 1:
                // The retry notification is built from scratch rather than from buildNotification.
                // It has maximum priority, an empty vibration pattern and no progress bar.
                notificationBuilder = new NotificationCompat.Builder(context, "media_upload");
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                long[] vibrationPattern = new long[0];
                notificationBuilder.setVibrate(vibrationPattern);
                notificationBuilder.setSmallIcon(R.drawable.notification_icon);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                // The Intent targets UploadService and carries the upload object, its type and
                // EXTRA_UPLOAD_RETRY set to true, so pressing Retry delivers these extras to the
                // service.
                intent = new Intent(context, UploadService.class);
                bundle = new Bundle();
                bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObject);
                bundle.putInt("EXTRA_UPLOAD_TYPE", uploadType);
                bundle.putBoolean("EXTRA_UPLOAD_RETRY", true);
                intent.putExtras(bundle);
                sdkVersion = Build.VERSION.SDK_INT;
                // FLAG_IMMUTABLE exists from API 23, so older versions use FLAG_UPDATE_CURRENT
                // alone. The request code is the upload id, so each upload keeps its own
                // PendingIntent and its own extras.
                retryIntent = PendingIntent.getService(context, uploadObject.uploadId, intent, sdkVersion >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(android.R.drawable.ic_menu_revert, context.getString(R.string.retry), retryIntent);
                notificationBuilder.setContentTitle(context.getString(R.string.review_upload_failed));
                notificationBuilder.setContentText(uploadObject.resName);
                // Posting under uploadId replaces any notification already shown with that id. It
                // is the same id cancelNotification clears for type 1.
                notificationManager.notify(uploadObject.uploadId, notificationBuilder.build());
                break;

            case 3:
                notificationBuilder = new NotificationCompat.Builder(context, "media_upload");
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                long[] pattern = new long[0];
                notificationBuilder.setVibrate(pattern);
                notificationBuilder.setSmallIcon(R.drawable.notification_icon);
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                intent = new Intent(context, UploadService.class);
                bundle = new Bundle();
                // The whole wrapper goes under EXTRA_UPLOAD_OBJECT, the same key the type 1 path
                // uses for a single UploadObject; only the type extra differs.
                bundle.putSerializable("EXTRA_UPLOAD_OBJECT", uploadObjectWrapper);
                bundle.putInt("EXTRA_UPLOAD_TYPE", uploadType);
                bundle.putBoolean("EXTRA_UPLOAD_RETRY", true);
                intent.putExtras(bundle);
                sdkVersion = Build.VERSION.SDK_INT;
                // The wrapper's upload id is both the PendingIntent request code and the
                // notification id, so each upload keeps its own retry intent and notification.
                retryIntent = PendingIntent.getService(context, uploadObjectWrapper.getUploadId(), intent, sdkVersion >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.addAction(android.R.drawable.ic_menu_revert, context.getString(R.string.retry), retryIntent);
                // The title counts the UploadObjects left in the wrapper, not photos. One object
                // gives the singular title, three give the plural formatted with 3, and an empty
                // wrapper sets no title.
                if (uploadObjectWrapper.getRestaurantName() != null && !uploadObjectWrapper.getRestaurantName().isEmpty()) {
                    if (uploadObjectWrapper.getUploadObjects().size() == 1) {
                        notificationBuilder.setContentTitle(context.getString(R.string.photo_upload_failed));
                    } else if (uploadObjectWrapper.getUploadObjects().size() > 1) {
                        notificationBuilder.setContentTitle(context.getString(R.string.failed_to_upload_photos, uploadObjectWrapper.getUploadObjects().size()));
                    }
                } else {
                    if (uploadObjectWrapper.getUploadObjects().size() == 1) {
                        notificationBuilder.setContentTitle(context.getString(R.string.photo_upload_failed));
                    } else if (uploadObjectWrapper.getUploadObjects().size() > 1) {
                        notificationBuilder.setContentTitle(context.getString(R.string.failed_to_upload_photos, uploadObjectWrapper.getUploadObjects().size()));
                    }
                }

                notificationManager.notify(uploadObjectWrapper.getUploadId(), notificationBuilder.build());
                break;
        }
    }

    /**
     * For type 1 the notification is always cleared. For type 3 it is cleared only when the
     * wrapper holds no objects; otherwise a retry notification is posted under the wrapper's
     * upload id.
     */
    public final void cancelNotification() {
        switch (uploadType) {
            case 1:
                notificationManager.cancel(uploadObject.uploadId);
                break;
            case 3:
                if (uploadObjectWrapper.getUploadObjects().size() == 0) {
                    notificationManager.cancel(uploadObjectWrapper.getUploadId());
                } else {
                    showRetryNotification();
                }
                break;
        }
    }

}
