package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Dimension resource ids for the vertical subtitles: the gap between them and the size of their
 * prefix images.
 */
interface VerticalSubtitleSpacingCardData {
    val verticalSubtitleSpacing: Int
    val defaultSubtitlePrefixImageSize: Int
}
