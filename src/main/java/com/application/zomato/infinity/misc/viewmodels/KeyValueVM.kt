/*
 * Holds one key-value row's data for data binding: setItem stores the ItemData it is given and
 * notifies every registered property callback, so a bound layout rereads the row. The callback
 * registry is created on first use, by whichever of setItem or the add and remove methods runs
 * first.
 */
package com.application.zomato.infinity.misc.viewmodels

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Binds a key and value row. The key takes constraintPercentage of the width; margins are
 * dimension resource ids.
 */
class KeyValueVM : ItemViewModel(), Observable {

    private val callbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    @JvmField
    var itemData: ItemData? = null

    override fun setItem(item: Any?) {
        // The cast throws ClassCastException for anything but an ItemData or null; null is allowed
        // and leaves the row with no data.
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
        class ItemData @JvmOverloads constructor(
            val keyTextData: ZTextData? = null,
            val valueTextData: ZTextData? = null,
            val constraintPercentage: Float? = null,
            val layoutMargins: LayoutConfigData? = null,
            val bgColor: ColorData? = null
        ) : UniversalRvData
    }
}
