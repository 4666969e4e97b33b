/*
 * Sends one review submission. createMultipartBuilder builds the review form and copies each
 * device photo into app-private storage. One of the three upload methods then picks the endpoint
 * and may add a review id, and all three go through post. post builds the url, records it and a
 * status summary in uploadLog, refreshes the app session and keeps any returned Review in
 * reviewDetails.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import android.content.Context;
import android.net.Uri;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.common.AppSession;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.PostWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds and posts one review upload for UploadService. Each upload call returns
 * {status, message, review}; the server's review is kept in reviewDetails and the request details
 * in uploadLog.
 */
public final class ReviewUploader {
    public UploadCallback listener;
    /**
     * Bound to the same uploadObject in the constructor; status, message and reviewDetails are
     * left for the caller to fill in.
     */
    public final Result startResult = new Result();
    public final UploadObject uploadObject;
    public final Context context;
    public final UploadErrorTracker uploadLog;
    public Review reviewDetails;

    public ReviewUploader(Context context, UploadObject uploadObject) {
        this.context = context;
        this.uploadObject = uploadObject;
        startResult.uploadObject = uploadObject;
        uploadLog = new UploadErrorTracker(context, uploadObject);
    }

    /**
     * Review fields of uploadObject plus the device photos, each copied to the private file named
     * by its index (UploadService deletes those files after a successful upload).
     */
    public MultipartBody.Builder createMultipartBuilder(int photoCount, String instagramPhotos, ArrayList<SelectedPhoto> photos) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("res_id", "" + uploadObject.resId);
        builder.addFormDataPart("rating", "" + uploadObject.rating);
        builder.addFormDataPart("review_text", uploadObject.review != null ? uploadObject.review : "");
        // photo_count also bounds the loop below, so it must not exceed photos.size() or get
        // throws. Non-device photos count toward it but get no part.
        builder.addFormDataPart("photo_count", "" + photoCount);
        builder.addFormDataPart("instagram_photos", instagramPhotos != null ? instagramPhotos : "");
        if (uploadObject.getExperience() != null) {
            builder.addFormDataPart("experience", uploadObject.getExperience());
        }
        if (uploadObject.getRatingId() != null) {
            builder.addFormDataPart("rating_id", uploadObject.getRatingId());
        }
        // Lists are joined without spaces, so ["a","b"] is sent as "a,b"; a null or empty list
        // adds no field.
        if (uploadObject.existingPhotos != null && !uploadObject.existingPhotos.isEmpty()) {
            builder.addFormDataPart("existing_photos", String.join(",", uploadObject.existingPhotos));
        }
        if (uploadObject.removedPhotos != null && !uploadObject.removedPhotos.isEmpty()) {
            builder.addFormDataPart("removed_photos", String.join(",", uploadObject.removedPhotos));
        }
        for (int i = 0; i < photoCount; i++) {
            SelectedPhoto photo = photos.get(i);
            // Skipped photos leave gaps in the numbering: a device photo at index 2 is still sent
            // as photo_2 when index 1 was skipped.
            if (!"TYPE_DEVICE".equals(photo.getType())) {
                continue;
            }
            // The content URI is copied into a private file named by its index, because the
            // request body is built from a File. try-with-resources closes both streams even if
            // the copy throws, and the exception reaches the caller.
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(photo.getImageUri()));
                 OutputStream out = context.openFileOutput("" + i, Context.MODE_PRIVATE)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            File file = context.getFileStreamPath("" + i);
            builder.addFormDataPart("photo_" + i, file.getName(), RequestBody.create(file, MediaType.parse("image")));
        }
        return builder;
    }

    public Object[] uploadNewReview(MultipartBody.Builder builder) {
        return post("writereview.json?", builder);
    }

    public Object[] uploadEditedReview(MultipartBody.Builder builder, int revId) {
        // The with-id variants add to the passed builder, so reusing one builder for a second call
        // would send two review_id parts.
        builder.addFormDataPart("review_id", "" + revId);
        return post("editreview.json?", builder);
    }

    public Object[] uploadReviewWithId(MultipartBody.Builder builder, int revId) {
        builder.addFormDataPart("review_id", "" + revId);
        return post("writereview.json?", builder);
    }

    /**
     * Posts the form through PostWrapper; the server's review comes back in slot 2.
     */
    private Object[] post(String path, MultipartBody.Builder builder) {
        // The path ends in '?', so the url parameters are appended directly as the query string.
        String url = CommonsKitHelper.getBaseUrl() + path + NetworkUtils.getUrlParams();
        uploadLog.requestUrl = url;
        AppSession.getInstance().update();
        Object[] response = PostWrapper.uploadMultipart(url, builder);
        // On failure PostWrapper returns {"failed", ""}, so this records "failed: ".
        uploadLog.responseBody = response[0] + ": " + response[1];
        // These checks leave reviewDetails unchanged after the two-element fallback or a
        // non-Review payload.
        if (response.length > 2 && response[2] instanceof Review) {
            reviewDetails = (Review) response[2];
        }
        return response;
    }

    public static class Result implements Serializable {
        public UploadObject uploadObject;
        public Review reviewDetails;
        public boolean status;
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public interface UploadCallback extends Serializable {
        void success(Result result);

        void failure(Result result);

        void update(long total, long uploaded);

        void start();
    }
}
