package com.zomato.chatsdk.activities

import com.zomato.chatsdk.utils.PermissionUtils

/**
 * Told what the user chose in the location permission dialog.
 */
interface LocationPermissionCallback : PermissionUtils.PermissionInteraction
