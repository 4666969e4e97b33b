package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Snippet data with a right toggle button, toggle buttons looked up by key, a multi tag and a
 * corner radius.
 */
interface CardDataProvider : RightToggleButtonProvider, ToggleButtonProvider, MultiTagCardData {
    var cornerRadius: Int?
}
