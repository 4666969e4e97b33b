package com.library.zomato.ordering.location.search.model

import com.library.zomato.ordering.location.useraddress.AddressPinUnpinResponse
import com.zomato.commons.network.ResourceCallback

/**
 * Told when pinning or unpinning a saved address fails; the throwable carries the message to show.
 */
interface PinUnpinCallback : ResourceCallback<AddressPinUnpinResponse>
