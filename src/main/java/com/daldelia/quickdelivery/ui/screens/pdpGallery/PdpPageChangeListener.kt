package com.daldelia.quickdelivery.ui.screens.pdpGallery

import androidx.viewpager2.widget.ViewPager2

class PdpPageChangeListener(val fragment: PdpGalleryFragment, val thumbnailAdapter: ThumbnailAdapter): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Keeps the selected thumbnail on screen when the user swipes the large image.
        fragment.binding.recyclerView.scrollToPosition(position)

        // Move the highlight from the previously selected thumbnail to the new one
        thumbnailAdapter.apply {
            // On the first selection selectedPosition is -1; RecyclerView ignores that change
            // notification, so no old highlight needs clearing.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(position)
        }
    }
}
