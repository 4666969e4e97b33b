/*
 * Base view model holding a preconfigured overlay whose refresh click is handed to a
 * CollectionActionSheet built with this view model; subclasses define onRetryClicked.
 */
package com.application.zomato.tabbed.ui.viewmodel

import com.application.zomato.bookmarks.views.actionsheets.CollectionActionSheet
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

abstract class OverlayViewModel: ViewModel() {
    var overlayData = NitroOverlayData().apply {
        sizeType = 1
        progressBarType = 1
        setNcvRefreshClickListener(
            CollectionActionSheet(
                this@OverlayViewModel,
                5
            )
        )
    }

    abstract fun onRetryClicked()
}
