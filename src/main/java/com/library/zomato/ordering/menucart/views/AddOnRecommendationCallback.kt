package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.zomato.commons.common.Event

/**
 * The add-on recommendation screen as its price helper sees it: told when the selection changes,
 * and holding the LiveData the helper posts item payloads and page-open events to.
 */
interface AddOnRecommendationCallback {

    fun notifyCartChanged()

    fun getItemPayloadLiveData(): LiveData<MenuItemPayload>

    fun getSelectRepeatCustomisationLiveData(): LiveData<out Event<CustomizationHelperData>>

    fun getAddRepeatCustomisationLiveData(): LiveData<out Event<CustomizationHelperData>>

    fun getOpenDetailPageLiveData(): LiveData<out Event<CustomizationHelperData>>

    fun getOpenCustomisationLiveData(): LiveData<out Event<CustomizationHelperData>>
}
