/*
 * Turns a thumbnail tap into a smooth pager move to the same index.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

class ThumbnailClickListener(val fragment: PdpGalleryFragment): ThumbnailAdapter.OnThumbnailClickListener {
    override fun onThumbnailClick(index: Int) {
        fragment.binding.viewPager.setCurrentItem(index)
    }
}
