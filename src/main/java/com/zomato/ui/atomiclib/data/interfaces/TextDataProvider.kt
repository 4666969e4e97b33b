package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title, two subtitles and a click action.
 */
interface TextDataProvider {
    val titleData: TextData?

    val subtitleData: TextData?

    val subtitle2Data: TextData?

    val clickAction: ActionItemData?
}
