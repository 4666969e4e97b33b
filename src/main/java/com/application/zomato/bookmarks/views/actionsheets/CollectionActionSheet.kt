package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import com.application.zomato.qrScanner.domain.QrScannerViewModel
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * One handler for several screens, chosen by type: 1 retries the QR scanner's view model, 2 reloads
 * the bookmark collection sheet, 5 asks an overlay view model to load again, and 0 (the collection details toolbar) only carries the
 * scroll progress set on it.
 */
class CollectionActionSheet(private val target: Any, private val type: Int) : ClickActionHandler {

    /**
     * The last progress set, from 0 to 1.
     */
    var progress = 0f
        private set

    fun setProgress(value: Float) {
        progress = value
    }

    override fun onClick(v: View?) {
        when (type) {
            1 -> (target as QrScannerViewModel).onRetry()
            2 -> (target as CreateCollectionViewModel).run {
                showShimmer()
                repository.fetchData()
            }
            5 -> (target as OverlayViewModel).onRetryClicked()
            else -> {}
        }
    }
}
