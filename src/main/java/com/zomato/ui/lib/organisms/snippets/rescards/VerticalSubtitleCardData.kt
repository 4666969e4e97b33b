package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

/**
 * Card data that carries a list of vertical subtitles; entries may be null.
 */
interface VerticalSubtitleCardData {
    val verticalSubtitles: List<VerticalSubtitleListingData?>?
}
