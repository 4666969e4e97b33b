/*
 * Builds text-row renderer data in three layers: TextData is wrapped in ZTextData, then in
 * ZTextViewItemData, then in ZTextViewItemRendererData. The two builders differ only in what they
 * pass to ZTextData.create. One sets a base max-lines count, and the other sets a colour resource.
 */
package com.application.zomato.red.screens.cancelmembership.curators

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

object MembershipRefundSectionsCurator {

    /**
     * Uses textType as the default text size and maxLines as the base line limit; no colour
     * resource is passed.
     */
    @JvmStatic
    fun buildTextRendererData(
        textType: Int,
        maxLines: Int,
        text: TextData
    ): ZTextViewItemRendererData {
        val textData = ZTextData.create(
            defaultTextSize = textType,
            data = text,
            baseMaxLines = maxLines
        )

        val viewData = ZTextViewItemData(
            textData
        )

        return ZTextViewItemRendererData(
            viewData
        )

    }

    /**
     * A text row in the given text type and colour resource.
     */
    @JvmStatic
    fun createTextSnippet(textType: Int, colorRes: Int, text: TextData): ZTextViewItemRendererData =
        ZTextViewItemRendererData(ZTextViewItemData(ZTextData.create(defaultTextSize = textType, data = text, colorResId = colorRes)))
}
