package com.zomato.library.mediakit.photos.photos.listeners;

/**
 * Callback for {@link com.zomato.library.mediakit.photos.photos.tasks.ImageLoadTask}
 */
public interface PhotoLoadListener {
}
