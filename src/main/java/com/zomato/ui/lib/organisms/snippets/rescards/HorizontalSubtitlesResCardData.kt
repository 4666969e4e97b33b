package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Card data with subtitles laid out side by side; by default they stay on one row.
 */
interface HorizontalSubtitlesResCardData {
    val horizontalSubtitles: List<TextData>?

    val isHorizontalSubtitlesInMultiLine: Boolean
        get() = false

    val isFirstHorizontalSubtitleMultiline: Boolean
        get() = false
}
