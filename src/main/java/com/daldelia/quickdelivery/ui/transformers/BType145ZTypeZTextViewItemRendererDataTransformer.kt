/*
 * Builds one two-column text row from a widget's title and subtitle, falling back to fixed font
 * and color styles when the widget config leaves them out. The title goes in the left slot, and
 * the subtitle goes in the right slot with its own style. The row's background comes from the
 * widget's layout config.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType145Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class BType145ZTypeZTextViewItemRendererDataTransformer : WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<ZTextViewItemRendererData> {
        val title = (data.data as BType145Data?)?.title
        val titleFont = (data.data as BType145Data?)?.widgetConfig?.title?.font
            ?: TextSizeData("semibold", "600")
        val titleColor = (data.data as BType145Data?)?.widgetConfig?.title?.color
            ?: ColorData("black", "900")
        val titleTextDataType2 = TextData(
            title, titleColor, titleFont, null, null, null, null, null, null, null, null, null, 1
        )
        val titleLayoutConfig =
            LayoutConfigData(0, 0, 0, 0, R.dimen.qd_padding_16)

        val leftItemData = ZTextViewItemData(
            text = titleTextDataType2,
            layoutConfigData = titleLayoutConfig
        )

        // The right-hand item exists whenever the payload is non-null, even if subTitle itself is
        // null. It is null only for a null payload, and then the renderer receives no right data.
        val subTitle = (data.data as BType145Data?)?.let {

            val subtitleFont = it.widgetConfig?.subtitle?.font
                ?: TextSizeData("medium", "200")
            val subtitleColor = it.widgetConfig?.subtitle?.color
                ?: ColorData("grey", "600")
            val rightTextDataType = TextData(it.subTitle, subtitleColor, subtitleFont)
            ZTextViewItemData(text = rightTextDataType)
        }
        // The background stays null when the widget has no layout config or no bgColor. Otherwise
        // the raw value is passed through ColorResolver.
        val bgColor = data.layoutConfig?.bgColor?.let { ColorResolver.resolve(it) }

        val renderData = ZTextViewItemRendererData(

            leftData = leftItemData,
            rightData = subTitle,
            backgroundColor = bgColor
        )
        // The result always holds exactly one renderer entry.
        return arrayListOf(renderData)
    }
}
