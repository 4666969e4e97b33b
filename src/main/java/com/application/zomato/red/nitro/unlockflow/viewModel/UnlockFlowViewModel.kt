package com.application.zomato.red.nitro.unlockflow.viewModel

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Header of the unlock flow (layout bound by UnlockFlowBinding2): an image with a title and a
 * subtitle, faded by alpha. Each change makes the bound views rebind.
 */
class UnlockFlowViewModel : ItemViewModel() {

    var title: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    var subtitle: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            notifyChange()
        }

    var alpha: Float = 1f
        set(value) {
            field = value
            notifyChange()
        }

    override fun setItem(item: Any?) {
        notifyChange()
    }
}
