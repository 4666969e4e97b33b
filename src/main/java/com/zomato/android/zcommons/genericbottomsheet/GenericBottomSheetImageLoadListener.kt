/*
 * Image-load callback that shows or hides the sheet's top background image when loading ends, then
 * sizes the bottom one and sets up the rest of the sheet. onStart posts a delayed
 * ViewActionRunnable on the sheet's bgImageLoadingHandler, and onResourceReady clears that handler
 * first, so the delayed action runs unless the image arrives within 300 ms.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

class GenericBottomSheetImageLoadListener(val bottomSheet: BaseGenericBottomSheet) : ZImageLoader.ImageLoadCallback {
    override fun onStart() {
        bottomSheet.hasTopBgImage = true
        bottomSheet.bgImageLoadingHandler.removeCallbacksAndMessages(null)
        bottomSheet.bgImageLoadingHandler.postDelayed(ViewActionRunnable(bottomSheet, 1), 300)
    }

    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
        bottomSheet.bgImageLoadingHandler.removeCallbacksAndMessages(null)
        // The sheet's view may be gone by the time the image arrives, so nothing is touched then.
        if (bottomSheet.view == null) {
            return
        }
        val sheet = bottomSheet
        val sheetData = sheet.sheetData
        val image = sheetData?.topBgImage
        if (image != null && sheet.hasTopBgImage) {
            sheet.topBgImage.visibility = View.VISIBLE
            
            val width = ViewUtils2.getAppScreenWidth()
            val aspectRatio = image.aspectRatio ?: 1f
            // Height is screen width over aspect ratio: 1080 px at ratio 1.5 gives 720 px, and a
            // missing ratio gives a square.
            val height = (width / aspectRatio).toInt()

            ViewUtils.setViewHeight(height, sheet.topBgImage)
            sheet.topBgImage.setImageBitmap(bitmap)
        } else {
            sheet.topBgImage.visibility = View.GONE
        }
        
        sheetData?.bottomBgImage?.let { image ->
            val width = ViewUtils2.getAppScreenWidth()
            val aspectRatio = image.aspectRatio ?: 1f
            val height = (width / aspectRatio).toInt()

            ViewUtils.setViewHeight(height, sheet.bottomBgImage)
            ViewUtils2.bindImage(sheet.bottomBgImage, image)
        } ?: run {
            sheet.bottomBgImage.visibility = View.GONE
        }
        bottomSheet.setupViewElements()
    }

    /**
     * Errors leave the runnable posted by onStart queued.
     */
    override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
    }
}
