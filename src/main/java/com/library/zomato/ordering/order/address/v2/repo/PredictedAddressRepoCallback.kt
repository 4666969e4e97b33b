package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Receives the predicted address fetched for a saved address.
 */
interface PredictedAddressRepoCallback : ResourceCallback<PredictedAddressResponse>
