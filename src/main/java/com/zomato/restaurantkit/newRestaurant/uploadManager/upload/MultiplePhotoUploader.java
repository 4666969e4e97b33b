/*
 * Holds the state of one multi-photo upload: a Context, an optional Listener told when the upload
 * starts and finishes, and a Result that starts from the wrapper given to the constructor. Result
 * is Serializable and gathers the details of uploaded photos and of photos that already existed.
 * trackUploadEvent reports an analytics event through Jumbo.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload;

import android.content.Context;

import com.library.zomato.jumbo2.Jumbo;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public final class MultiplePhotoUploader {
    public Listener listener;
    public Result result;
    public Context context;

    public MultiplePhotoUploader(UploadObjectWrapper uploadObjectWrapper, Context context) {
        this.context = context;
        result = new Result();
        result.uploadObjectWrapper = uploadObjectWrapper;
    }

    public static class Result implements Serializable {
        public ArrayList<ZPhotoDetails> uploadedPhotos = new ArrayList<>();
        public UploadObjectWrapper uploadObjectWrapper = new UploadObjectWrapper();
        public ArrayList<ZPhotoDetails> alreadyExistingPhotos = new ArrayList<>();
    }

    public interface Listener extends Serializable {
        void onUploadStart(Result result);

        void onUploadFinished(Result result);
    }

    public static void trackUploadEvent(MultiplePhotoUploader multiplePhotoUploader, String category, String action, String label, String pgId) {
        // A null or empty pgId falls back to "photo_upload_page". For example, pgId "" sends the
        // event under that page name. The uploader argument is not read.
        Jumbo.trackEvent(category, (pgId != null) && !pgId.isEmpty() ? pgId : "photo_upload_page", action,
                label, "passive");
    }
}
