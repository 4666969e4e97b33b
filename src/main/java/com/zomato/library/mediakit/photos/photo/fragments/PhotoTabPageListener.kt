/*
 * Reports the photo category tab the user lands on. When the pager from PhotosParentFragment
 * selects a page, this listener smoothly scrolls the pager to that page and passes the restaurant
 * id, the shown album's category id and the first album's category id to MediaKit.onPhotoTabShown.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import androidx.viewpager.widget.ViewPager
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse

class PhotoTabPageListener(
    val parentFragment: PhotosParentFragment,
    val response: CategoryPhotoResponse
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        parentFragment.apply {
            viewHolder?.viewPager?.setCurrentItem(position, true)
        }

        // A missing album list or an out-of-range position falls back to an empty id, and a
        // missing presenter gives resId 0.
        MediaKit.onPhotoTabShown(
            resId = parentFragment.presenter?.resId ?: 0,
            currentTab = response.photoAlbums?.let { ListUtils2.getSafely(position, it) }?.categoryId ?: "",
            defaultTab = response.photoAlbums?.let { ListUtils2.getSafely(0, it) }?.categoryId ?: ""
        )
    }

}
