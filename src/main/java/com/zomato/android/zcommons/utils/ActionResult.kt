package com.zomato.android.zcommons.utils

/**
 * The list changes an action maps to; action mappers return them as [RvListUpdate]s.
 */
typealias ActionResult = RvListUpdate
