package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One-off UI events of the full screen video page.
 */
sealed class FullScreenVideoUiEvent {
    /** Closes the player. */
    object Dismiss : FullScreenVideoUiEvent()

    /** Rebinds every row. */
    object NotifyDataChanged : FullScreenVideoUiEvent()

    /** Replaces the list with these rows. */
    class UpdateItems(val items: List<UniversalRvData>) : FullScreenVideoUiEvent()

    /** Scrolls back to the first row and drops as many rows after it as there are items. */
    class ResetItems(val items: List<UniversalRvData>) : FullScreenVideoUiEvent()

    /** Shows the message as a toast. */
    class ShowToast(val message: String?) : FullScreenVideoUiEvent()
}
