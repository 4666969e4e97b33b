package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader

import kotlin.jvm.internal.Ref

/**
 * Counts finished loads of parallax images, successful or failed, and acts once, when the total
 * equals the list size.
 */
class ParallaxImageLoadListener(
    private val failedCount: Ref.IntRef,
    private val loadedCount: Ref.IntRef,
    private val storyFragment: ZStoryFragmentType6
) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {}

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        loadedCount.element++
        val parallaxList = storyFragment.data?.parallaxImage
        // Runs only on the callback that brings loaded plus failed to the list size, so the story
        // loads once; a null list never triggers it.
        if ((parallaxList != null) && (failedCount.element + loadedCount.element == parallaxList.size)) {
            ZStoryFragmentType6.loadParallaxStory(storyFragment)
        }
    }

    override fun onError(view: View?, e: Exception?, list: List<Throwable>?) {
        failedCount.element++
        val parallaxList = storyFragment.data?.parallaxImage
        if ((parallaxList != null) && (loadedCount.element + failedCount.element == parallaxList.size)) {
            // Error screen only when every image failed; a partial failure still loads the story
            // with the images that arrived.
            if (loadedCount.element == 0) {
                storyFragment.topBar?.visibility = View.GONE
                storyFragment.titleContainer?.visibility = View.GONE
                storyFragment.errorContainer?.visibility = View.VISIBLE
                storyFragment.bottomBar?.visibility = View.GONE
                storyFragment.progressView?.visibility = View.GONE
                storyFragment.errorText?.text = ResourceUtils.m(R.string.oops_something_went_wrong)
                // Retry requests the story details again; the counters are not reset here.
                storyFragment.retryButton?.setOnClickListener { storyFragment.requestStoryDetails() }
            } else {
                ZStoryFragmentType6.loadParallaxStory(storyFragment)
            }
        }
    }
}
