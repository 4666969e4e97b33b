package com.application.zomato.infinity.misc.viewmodels

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.annotation.ColorRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Binds a blank spacer row of a list.
 */
class SpaceVM : ItemViewModel(), Observable {

    private val callbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    @JvmField
    var itemData: ItemData? = null

    override fun setItem(item: Any?) {
        itemData = item as ItemData?
        // Field id 0 rebinds the whole row.
        callbacks.notifyChange(this, 0)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    companion object {
        /**
         * A spacer space pixels tall. A resolved colour value, when given, wins over the colour
         * resource.
         */
        class ItemData @JvmOverloads constructor(
            val space: Int,
            val horizontalPadding: Int? = null,
            @ColorRes val backgroundColor: Int = R.color.color_transparent,
            val backgroundColorResourceValue: Int? = null
        ) : UniversalRvData
    }
}
