package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.commons.common.Event

/**
 * Read-only LiveData streams of customization results. Only mutableCustomizationState is writable
 * by callers. A source that has no such stream gives null.
 */
interface CustomizationDataSource {
    val customizationData: LiveData<out Event<CustomizationHelperData>>? get() = null
    val customizationUpdates: LiveData<out Event<CustomizationHelperData>>? get() = null
    val customizationErrors: LiveData<out Event<CustomizationHelperData>>? get() = null
    val customizationStatus: LiveData<out Event<CustomizationHelperData>>? get() = null
    val mutableCustomizationState: MutableLiveData<*>? get() = null

    fun refreshCustomization() {}
}
