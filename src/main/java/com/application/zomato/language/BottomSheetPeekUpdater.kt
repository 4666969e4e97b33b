/*
 * Runnable that sizes a language bottom sheet to its content. When run, it adds the measured
 * heights of the sheet's select button, language list, title and close-button container to fixed
 * spacings. It then applies that sum both as the peek height of the BottomSheetBehavior on the
 * anchor view's parent and as the anchor view's own height. It reads measuredHeight, so it gives
 * useful numbers only after those views have been measured.
 */
package com.application.zomato.language

import android.view.View
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

class BottomSheetPeekUpdater(private val sheet: LanguageBottomSheet, private val anchorView: View): Runnable {
    override fun run() {
        var fetchedHeight = 0
        val actionButton = sheet.selectButton
        val recyclerView = sheet.languageList
        val title = sheet.titleView
        val closeButton = sheet.crossButtonContainer

        // Height of all sheet parts plus the spacing between them; stays 0 if any part is missing
        if(actionButton != null && recyclerView != null && title != null && closeButton != null){
            // The spacing adds two base spacings, one extra and one micro. For example, with
            // children of 48, 300, 40 and 32 px and spacings of 16, 24 and 4 px, the total is 420
            // + 32 + 24 + 4 = 480 px.
            fetchedHeight =  actionButton.measuredHeight +
                    recyclerView.measuredHeight +
                    title.measuredHeight +
                    closeButton.measuredHeight +
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2 +
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra) +
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            }
            (anchorView.parent as? View)?.let { BottomSheetBehavior.from(it).setPeekHeight(fetchedHeight) }
            // The parent's peek height was set just above, and that step is skipped if the parent
            // is not a View. Here the anchor itself gets the same height, so a sum of 0 collapses
            // it.
            ViewUtils.setViewHeight(fetchedHeight, anchorView )
    }
}
