/*
 * Callbacks through which a SectionHeaderType4View reports taps on the header row and its right
 * button.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.lib.utils.rv.data.SectionHeaderType4Data

interface SectionHeaderType4Interaction {
    fun onHeaderType4Clicked(data: SectionHeaderType4Data)
    fun onHeaderType4RightButtonClicked(data: SectionHeaderType4Data)
}
