/*
 * Converts a widget whose child objects hold image data into a single carousel gallery row. Each
 * child becomes a type 19 image snippet that has its own deeplink. The parent widget's data sets
 * the carousel's indicator position, corner radius, width handling, paging and speeds.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType0Data
import com.daldelia.quickdelivery.ui.widgets.BType4Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem

class BType0ZType19Transformer : WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> {
        // If objects is null, the gallery is empty but the row is still returned. A child without
        // an image gets an empty URL. Every image uses the parent layout's aspect ratio, not one
        // of its own.
        val items = data.objects?.map {
            val it = it as WidgetModel<BType4Data>
            ImageTextSnippetDataType19(
                imageData = ImageData(
                    url = it.data?.image ?: "",
                    aspectRatio = data.layoutConfig?.aspectRatio?.toFloat(),
                ),
                actionItemData = ActionItemData(
                    actionData = CalvizoDeeplinkActionData(deeplink = it.action?.defaultUri)
                )
            )
        }?.toMutableList() ?: mutableListOf()

        // Every item is tagged type_19, matching the ImageTextSnippetDataType19 built for it
        // above.
        val galleryItems = items.map {
            ZCarouselGalleryRvDataItem(type = "type_19", data = it)
        }

        // data must be null or BType0Data, because any other type makes this cast throw. When it
        // is null, every default below applies: indicator outside, large corner radius, layout
        // adjusted to screen width, finite pager, full width off, and 2500 for both speeds.
        // Corners become square only when roundedCorner is explicitly false, because a null value
        // keeps the large radius. A carouselSpeed of 3000 sets both autoScrollTime and
        // carouselScrollSpeed to 3000.
        val widgetData = data.data as BType0Data?

        return listOf(
            ZCarouselGalleryRvData(
                data = galleryItems,
                indicatorPosition = widgetData?.indicatorPosition ?: IndicatorPosition.outside,
                radiusDimenRes = if (widgetData?.roundedCorner == false) R.dimen.dimen_0 else R.dimen.sushi_corner_radius_large,
                shouldAdjustLayoutParams = widgetData?.adjustLayoutWithScreenWidth ?: true,
                isInfinitePagerEnabled = widgetData?.isInfinitePagerEnabled ?: false,
                autoScrollTime = widgetData?.carouselSpeed?.toLong() ?: 2500,
                carouselScrollSpeed = widgetData?.carouselSpeed?.toInt() ?: 2500,
                shouldShowFullWidth = widgetData?.fullWidth ?: false
            )
        ).filterNotNull()
    }
}
