package com.zomato.android.zcommons.tabbed.data

import java.io.Serializable

/**
 * The google_ads block of the home response's sdk config; nothing reads its contents.
 */
class GoogleAds : Serializable
