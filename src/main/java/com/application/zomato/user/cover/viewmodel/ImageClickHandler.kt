/*
 * Click action for a row: an item that is already set is ignored, and any other item is passed to
 * the row's listener.
 */
package com.application.zomato.user.cover.viewmodel

import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter

class ImageClickHandler(val itemViewModel: ImageSelectionItemViewModel) : OnClickListenerAdapter.Action {
    override fun execute() {
        itemViewModel.item?.apply {
            if (isSet == 1)
                return
            itemViewModel.listener?.onImageSelected(this)
        }
    }
}
