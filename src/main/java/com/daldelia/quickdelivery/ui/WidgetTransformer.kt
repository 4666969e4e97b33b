package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns one widget of a page response into the snippets that render it. A null result leaves the
 * widget out of the list.
 */
interface WidgetTransformer {

    fun transform(data: WidgetModel<*>): List<UniversalRvData>?

    /**
     * Maps a widget's layout colour string to colour data.
     */
    object ColorMapper {
        @JvmStatic
        fun getColorData(color: String?): ColorData? = ColorResolver.getColorData(color)

        @JvmStatic
        fun map(color: String?): ColorData? = getColorData(color)
    }

    companion object {
        @JvmStatic
        fun mapToColorData(color: String?): ColorData? = ColorMapper.getColorData(color)
    }
}
