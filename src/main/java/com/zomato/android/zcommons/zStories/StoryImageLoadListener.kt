/*
 * Starts a story page's progress timer when its image finishes loading.
 */
package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.zomato.zimageloader.ZImageLoader

class StoryImageLoadListener(val fragment: ZStoryFragmentType4) : ZImageLoader.ImageLoadCallback {
    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
        // Progress starts only on the first load, and only while the fragment is not destroyed and
        // is at least resumed.
        if (!fragment.isFragmentDestroyed && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !fragment.isImageLoaded) {
            // Duration is scaled by 1000, so 5 becomes 5000; a null duration passes null.
            fragment.startProgress(fragment.storyData?.duration?.times(1000))
        }
        // The flag is set even when progress was skipped, so a repeated callback does not start
        // progress while the flag stays true.
        fragment.isImageLoaded = true
    }

    override fun onError(view: View?, exception: Exception?, throwables: List<Throwable>?) {

    }

    override fun onStart() {

    }
}
