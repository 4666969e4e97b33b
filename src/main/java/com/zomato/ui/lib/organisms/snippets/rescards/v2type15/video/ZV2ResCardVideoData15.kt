package com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.ZV2ResCardData15

/**
 * A type 15 restaurant card whose media is a network video; everything else is the base card's.
 */
class ZV2ResCardVideoData15(var videoData: NetworkVideoData? = null) : ZV2ResCardData15()
