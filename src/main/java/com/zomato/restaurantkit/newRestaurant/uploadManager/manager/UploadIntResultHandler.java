/*
 * Kotlin Function1 callback that takes an integer result and reports it to
 * UploadManager.dispatchUpdate, together with the upload id, source type and draft captured at
 * construction; the result itself only sets the success flag.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import com.zomato.library.mediakit.model.Draft;

import kotlin.jvm.functions.Function1;

public final class UploadIntResultHandler implements Function1<Integer, Void> {

    public final UploadManager manager;
    public final int uploadId;
    public final String uploadIdString;
    public final int sourceType;
    public final Draft draft;

    @Override
    public Void invoke(Integer integer) {
        // Any result other than -1 counts as success, e.g. 0 or 5 give true and -1 gives false;
        // uploadIdString must parse as an int or Integer.valueOf throws NumberFormatException.
        manager.dispatchUpdate(uploadId, Integer.valueOf(uploadIdString), sourceType, draft,
                sourceType, integer != -1, "", null);
        return null;
    }

    public UploadIntResultHandler(UploadManager manager, int uploadId,
                                   String uploadIdString, int sourceType,
                                   Draft draft) {
        this.manager = manager;
        this.uploadId = uploadId;
        this.uploadIdString = uploadIdString;
        this.sourceType = sourceType;
        this.draft = draft;
    }

}
