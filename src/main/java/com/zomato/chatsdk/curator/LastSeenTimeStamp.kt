package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The "last seen" label for this time in epoch ms.
 */
fun Long.getLastSeenTimeStampText(): TextData = lastSeenText()
