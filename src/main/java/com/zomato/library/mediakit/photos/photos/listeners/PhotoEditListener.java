package com.zomato.library.mediakit.photos.photos.listeners;

import android.graphics.Bitmap;

/**
 * Told by the save task when the edited photo starts rendering and when its bitmap is ready.
 */
public interface PhotoEditListener {

    void onSaveTaskStarted();

    void onSaveTaskDone(Bitmap bitmap);
}
