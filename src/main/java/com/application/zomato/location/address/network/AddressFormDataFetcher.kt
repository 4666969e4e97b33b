package com.application.zomato.location.address.network

/**
 * No members are declared here; callers needing fetch or save must use the implementation type.
 */
interface AddressFormDataFetcher {
}
