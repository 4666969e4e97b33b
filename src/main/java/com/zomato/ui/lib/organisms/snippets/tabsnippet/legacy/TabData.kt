/*
 * Holds one tab's title, optional icon and side images, plus tracking data; the nested factory
 * builds this data from a tab position.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TabData(
    var position: Int,
    val title: String,
    val icon: String? = null,
    val leftImageData: ImageData? = null,
    val rightImageData: ImageData? = null
) : BaseTrackingData() {
    interface TabDataFactory {
        fun createTabData(position: Int): TabData
    }
}
