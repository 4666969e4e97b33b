package com.library.zomato.ordering.location.search.model

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.useraddress.UserAddressesResponse
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResourceCallback

/**
 * Delivers the address response to viewModel, and both outcomes end with LOADED posted under key
 * 1.
 */
class AddressListListener(
    val viewModel: LocationSearchModel
) : ResourceCallback<Any?> {

    /**
     * Re-sends the current list, or an empty one if none was loaded, so observers still get a
     * value.
     */
    override fun onFailure(throwable: Throwable?) {
        // Even on failure, ensure we have a valid list to display
        viewModel.loadState.postValue(
            Pair(1, LoadState.LOADED)
        )
        
        // Fall back to the addresses already loaded
        viewModel.updateAddresses(viewModel.addressesLiveData.value ?: emptyList())
    }

    /**
     * Zero or negative noOfAddrShownInitially keeps the previous initialDisplayCount, and that
     * previous value is what gets cached.
     */
    override fun onSuccess(response: Any?) {
        // Throws if the response is null or of another type, and onFailure is not called then.
        val userAddressResponse = response as UserAddressesResponse
        
        // 1. Signal Loaded State Immediately
        viewModel.loadState.postValue(
            Pair(1, LoadState.LOADED)
        )

        // 2. Process & Cache Data
        userAddressResponse.user?.pinnedAddressConfig?.let { config ->
            viewModel.pinnedAddressConfigLiveData.postValue(config)
            // Cache the config
            BasePreferencesManager.l(
                "CACHED_PINNED_ADDRESSES_CONFIG", 
                CommonsKitHelper.getGson2().toJson(config)
            )
        } ?: run {
            // Ensure we clear cache if config is missing from server
            viewModel.pinnedAddressConfigLiveData.postValue(null)
            BasePreferencesManager.l(
                "CACHED_PINNED_ADDRESSES_CONFIG", 
                CommonsKitHelper.getGson2().toJson(null)
            )
        }
        
        // Set before the list check, so shared addresses survive a response that lacks the main
        // list.
        viewModel.sharedAddresses = userAddressResponse.user?.sharedAddresses

        // 3. Update Main List & Cache
        userAddressResponse.user?.addresses?.let { addresses ->
            // Update ViewModel configuration if provided by server
            userAddressResponse.user?.let { user ->
                user.noOfAddrShownInitially
                    ?.takeIf { it > 0 }
                    ?.let { viewModel.maxAddressCount = it }
            }
            
            // Update UI
            viewModel.addressesLiveData.postValue(addresses)
            
            // Cache addresses
            LocationSearchModel.saveUserAddressesToCache(addresses)
            
            // Cache initial display count
            BasePreferencesManager.j(
                viewModel.maxAddressCount, 
                "CACHED_USER_INITIAL_DISPLAY_COUNT"
            )
        } ?: onFailure(Throwable()) // Handle malformed response
    }
}
