/*
 * Sticky container view model for a button row whose stickiness is simply the enabled flag.
 * setSticky stores the flag and notifies binding observers of property 269. Every setItem resets
 * the flag to true before the base class takes the item.
 */
package com.zomato.ui.android.buttons.viewModel

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerViewModel
import com.zomato.ui.android.buttons.viewHolder.ButtonViewData

class ButtonViewModel(callback: ButtonCallback?) :
    StickyContainerViewModel<ButtonViewData>(callback) {

    var enabled: Boolean = true

    override fun isSticky(): Boolean = enabled

    override fun setSticky(sticky: Boolean) {
        this.enabled = sticky
        notifyPropertyChanged(269)
    }

    override fun setItem(item_T: Any?) {
        this.enabled = true
        super.setItem(item_T)
    }

    interface ButtonCallback : StickyContainerViewModel.Listener {
        fun onButtonTapped()
    }
}
