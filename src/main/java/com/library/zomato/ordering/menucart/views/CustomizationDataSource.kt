package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.commons.common.Event

/**
 * Read-only LiveData streams of customization results. Only mutableCustomizationState is writable
 * by callers.
 */
interface CustomizationDataSource {
    val customizationData: LiveData<Event<CustomizationHelperData>>
    val customizationUpdates: LiveData<Event<CustomizationHelperData>>
    val customizationErrors: LiveData<Event<CustomizationHelperData>>
    val customizationStatus: LiveData<Event<CustomizationHelperData>>
    val mutableCustomizationState: MutableLiveData<*>

    fun refreshCustomization()
}
