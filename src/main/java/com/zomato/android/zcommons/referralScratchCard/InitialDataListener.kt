/*
 * Declares a single callback that takes a string map and a URL.
 */
package com.zomato.android.zcommons.referralScratchCard

interface InitialDataListener {
    fun hitInitialData(map: Map<String, String>, url: String)
}
