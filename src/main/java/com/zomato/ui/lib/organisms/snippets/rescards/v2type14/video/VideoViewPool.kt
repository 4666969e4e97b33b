/*
 * Process-wide pool of prebuilt type-14 video card views, with the list and index exposed as
 * static Java fields.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.utils.ViewPool

object VideoViewPool : ViewPool<ZV2ResCardVideoView14> {
    @JvmField
    val pool : ArrayList<ZV2ResCardVideoView14>  = arrayListOf()
    @JvmField
    var poolIndex : Int = 0
}
