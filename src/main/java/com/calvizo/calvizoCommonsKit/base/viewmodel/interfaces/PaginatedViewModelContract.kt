package com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces

import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Adds load-more, list rebind and session/address callbacks on top of the base contract.
 */
interface PaginatedViewModelContract<T>: ViewModelContract<T> {
    /**
     * Tells whether more data is available to load
     */
    val hasMoreData: Boolean

    /**
     * Loads more data
     */
    fun callLoadMoreRequest()

    /**
     * @return some value to make Universal adapter re bind the view
     */
    val universalListUpdateEvent: LiveData<AdapterAttachable>

    /**
     * @return some value to control context from viewmodel to activity
     */
    val contextProviderEvent: LiveData<ActionExecutor>

    /**
     * The viewmodel will have to give some value to this livedata to make the activity invoke it
     */
    val isDataTransformationOrErrorComplete: LiveData<Boolean>

    /**
     * this is used to get live data to control the firing of page render complete
     */
    val isPageRenderComplete: LiveData<Boolean>

    /**
     * Called once the page has rendered; pairs with isPageRenderComplete.
     */
    fun onPageRenderComplete()

    /**
     * Implement this method to handle logged out user event
     */
    fun onUserLogout()

    /**
     * Implement this method to refresh accessToken
     */
    fun onUserAccessTokenRefresh()

    /**
     * Implement this method to handle address change
     * @param locationAndAddress [LocationAndAddress] containing the location details
     */
    fun onAddressChange(locationAndAddress: LocationAndAddress)

    /**
     * Implement this method to handle any changes needed to occur on expressEta updation
     */
    fun onExpressEtaUpdated()

    /**
     * Both the list and its entries may be null.
     */
    fun getPageLevelHeaders(): List<UniversalRvData>?

    fun getPageLevelFooters(): List<UniversalRvData>?
}
