/*
 * Builds a single ImageTextSnippetDataType26 with a styled title, a styled subtitle and an
 * optional icon from one widget payload. Each field re-casts data.data to BType26Data?, so a null
 * payload still yields one snippet with null text and colours, but a payload of another type fails
 * the cast.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType26Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26

class BType26ZType26Transformer : WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> {
        // Title and subtitle copy text, colour name and colour variation one to one and differ
        // only in font: extrabold 700 against medium 300.
        return listOf(ImageTextSnippetDataType26(
            title = TextData(
                text = (data.data as BType26Data?)?.title?.text,
                color = ColorData(
                    type = (data.data as BType26Data?)?.title?.colorName,
                    tint = (data.data as BType26Data?)?.title?.colorVariation
                ),
                font = TextSizeData("extrabold", "700")
            ),
            subtitle = TextData(
                text = (data.data as BType26Data?)?.subtitle?.text,
                color = ColorData(
                    type = (data.data as BType26Data?)?.subtitle?.colorName,
                    tint = (data.data as BType26Data?)?.subtitle?.colorVariation
                ),
                font = TextSizeData("medium", "300")
            ),
            imageData = (data.data as BType26Data?)?.iconUrl?.let {
                // Built only when iconUrl is non-null, otherwise imageData stays null; width and
                // height get the R.dimen.size_48 resource id, not a pixel count.
                ImageData(
                    url = it,
                    width = R.dimen.size_48,
                    height = R.dimen.size_48
                )
            }
        ))
    }
}
