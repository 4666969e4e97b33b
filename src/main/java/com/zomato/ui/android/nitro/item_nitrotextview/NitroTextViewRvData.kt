package com.zomato.ui.android.nitro.item_nitrotextview

import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A single NitroTextView row. nitroTextViewType picks the text style and textViewColor the
 * colour type (see NitroTextView.colorForType); textToDeeplinkMap turns the listed substrings into
 * links; itemBackgroundColor is a colour resource.
 */
class NitroTextViewRvData(
    var text: String? = null,
    var nitroTextViewType: Int = 4,
    var textViewColor: Int = 0,
    var lineSpacing: Int = 0,
    var topPadding: Int = 0,
    var textToDeeplinkMap: HashMap<String, String> = HashMap(),
    var itemBackgroundColor: Int = R.color.color_transparent
) : UniversalRvData {

    /**
     * The resolved colour of textViewColor.
     */
    val textColorValue: Int
        get() = NitroTextView.colorForType(textViewColor)
}
