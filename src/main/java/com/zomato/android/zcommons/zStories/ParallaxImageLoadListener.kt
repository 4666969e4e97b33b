/*
 * Counts finished loads of a story's parallax images and, once every image has either loaded or
 * failed, takes the fragment out of its loading state. The counters are mutable Ref.IntRef boxes,
 * so any listeners given the same boxes add to one running total across images. If the story has
 * no parallax list, the counts grow but nothing is shown.
 */
package com.zomato.android.zcommons.zStories

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader

import kotlin.jvm.internal.Ref

class ParallaxImageLoadListener(
    private val failedCount: Ref.IntRef,
    private val loadedCount: Ref.IntRef,
    private val storyFragment: ZStoryFragmentType6
) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {}

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        loadedCount.element++
        val parallaxList = storyFragment.storyData?.parallaxImage
        // Completion means loaded plus failed equals the list size. For example, with three images
        // where two loaded and one failed, the last callback sees 2 + 1 == 3 and shows the loaded
        // state.
        if ((parallaxList != null) && (failedCount.element + loadedCount.element == parallaxList.size)) {
            ZStoryFragmentType6.showLoadedState(storyFragment)
        }
    }

    override fun onError(view: View?, e: Exception?, list: List<Throwable>?) {
        failedCount.element++
        val parallaxList = storyFragment.storyData?.parallaxImage
        if ((parallaxList != null) && (loadedCount.element + failedCount.element == parallaxList.size)) {
            // The retry view appears only when no image loaded at all. A single success is enough
            // to show the loaded state.
            if (loadedCount.element == 0) {
                storyFragment.topImage?.visibility = View.GONE
                storyFragment.imageContainer?.visibility = View.GONE
                storyFragment.retryContainer?.visibility = View.VISIBLE
                storyFragment.bottomButton?.visibility = View.GONE
                storyFragment.progressBar?.visibility = View.GONE
                storyFragment.errorText?.text = ResourceUtils.m(R.string.oops_something_went_wrong)
                // Retry runs bindStory again on the same fragment.
                storyFragment.retryButton?.setOnClickListener { storyFragment.bindStory() }
            } else {
                ZStoryFragmentType6.showLoadedState(storyFragment)
            }
        }
    }
}
