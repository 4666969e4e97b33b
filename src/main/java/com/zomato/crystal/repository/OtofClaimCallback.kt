package com.zomato.crystal.repository

import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.data.OtofClaimResponse

/**
 * Hears the reply of an offer claim; the data is null when the reply had no body.
 */
typealias OtofClaimCallback = ResourceCallback<OtofClaimResponse.Container?>
