package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData

/**
 * The configured colour of the delivery icon for this status.
 */
fun DeliveryStatus.colorFor(): ColorData? = getStatusIconColor(this)
