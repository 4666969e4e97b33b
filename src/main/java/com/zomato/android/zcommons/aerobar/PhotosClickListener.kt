package com.zomato.android.zcommons.aerobar

/**
 * Listener of the "photos uploaded" bar: the left action ("View") and a tap on the bar open the
 * uploaded photos in the gallery; the right (close) action removes the bar.
 */
class PhotosClickListener(private val photoIds: ArrayList<String>) : AeroBarClickListener {
    override fun onLeftActionClicked(data: AeroBarData) {
        AeroBarHelper.openPhotoGallery(data, photoIds)
    }

    override fun onAeroBarClicked(data: AeroBarData) {
        onLeftActionClicked(data)
    }

    override fun onRightActionClicked(data: AeroBarData) {
        AeroBarManager.instance.removeAeroBar(data)
    }
}
