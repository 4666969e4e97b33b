package com.zomato.android.zcommons.uploadManager;

/**
 * Both callbacks carry requestId and imageObject, so progress updates and the result of one upload
 * can be matched.
 */
public interface UploadResultListener {
    void onUploadResult(int index, int requestId, int status, Object imageObject, int error, boolean isCancelled, String responseString, String origPath, Object serverResponseData);
    void onUploadProgress(int requestId, int uploadedPercentage, Object imageObject);

    /** A request of requestType is about to be sent; listeners that don't track starts ignore it. */
    default void onStart(int requestType, int id, Object data) {
    }
}
