package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.MultiTagData

/**
 * Card data with a multi tag.
 */
interface MultiTagCardData {
    val multiTagData: MultiTagData?
}
