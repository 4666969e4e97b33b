/*
 * Turns a list of widget models into one flat list of snippet data, where each widget's snippets
 * may be preceded by a header snippet. A map from widget type number to WidgetTransformer picks
 * how each widget is converted, and widgets whose type has no entry are dropped. The map is filled
 * once, when the object is first used. After a widget is converted, applyTracking asks
 * TrackingRegistry for that type's tracking meta. It then writes that meta, serialized by
 * buildTrackingDataList, onto the snippets and onto the children of the container snippet types it
 * knows.
 */
package com.daldelia.quickdelivery.ui

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.CompoundButtonGroupSnippetDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.daldelia.quickdelivery.base.tracking.SnippetTrackingMeta
import com.daldelia.quickdelivery.base.tracking.TrackingRegistry
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData

object SnippetListBuilder {

    @JvmField
    val handlersByType: LinkedHashMap<Int, WidgetTransformer> =
        LinkedHashMap()

    /**
     * Runs once, on first access of the object, so the map is filled before any buildSnippetList
     * call. The list order (151 after 166) does not matter because each type is its own key.
     */
    init {
        // The transformers of the widget types: type N has BTypeN...Transformer.
        listOf(
            0 to com.daldelia.quickdelivery.ui.transformers.BType0ZType19Transformer(),
            21 to com.daldelia.quickdelivery.ui.transformers.BType21BTypeHorizontalProductCardTransformer(),
            26 to com.daldelia.quickdelivery.ui.transformers.BType26ZType26Transformer(),
            52 to com.daldelia.quickdelivery.ui.transformers.BType52ZType19V2Transformer(),
            55 to com.daldelia.quickdelivery.ui.transformers.BType55Type13Transformer(),
            64 to com.daldelia.quickdelivery.ui.transformers.BType64ZType13Transformer(),
            66 to com.daldelia.quickdelivery.ui.transformers.BType66ZTypeHorizontal13Transformer(),
            77 to com.daldelia.quickdelivery.ui.transformers.BType77BTypeHorizontalProductCardTransformer(),
            87 to com.daldelia.quickdelivery.ui.transformers.BType87ZType2OrderHistorySnippetTransformer(),
            129 to com.daldelia.quickdelivery.ui.transformers.BType129ZTypeHorizontalV219Transformer(),
            140 to com.daldelia.quickdelivery.ui.transformers.BType140ZTypeHorizontalSuggestedKeywordsTransformer(),
            141 to com.daldelia.quickdelivery.ui.transformers.BType141ZTypePDPTransformer(),
            145 to com.daldelia.quickdelivery.ui.transformers.BType145ZTypeZTextViewItemRendererDataTransformer(),
            148 to com.daldelia.quickdelivery.ui.transformers.BType148BTypeHorizontalAspirationCardTransformer(),
            150 to com.daldelia.quickdelivery.ui.transformers.BType150ZType33Transformer(),
            166 to com.daldelia.quickdelivery.ui.transformers.BType166ImageTextSnippetTypeCategoryCardTransformer(),
            151 to com.daldelia.quickdelivery.ui.transformers.BType151OOSRecommendationsTransformer(),
            220 to com.daldelia.quickdelivery.ui.transformers.BType220ZTypeTag1Transformer(),
            221 to com.daldelia.quickdelivery.ui.transformers.BType221BTypeTabSmallProductCardAndPillTransformer()
        ).forEach { (type, handler) -> registerHandler(type, handler) }
    }

    @JvmStatic
    fun registerHandler(type: Int, handler: WidgetTransformer) {
        // A second registration for the same type replaces the first, so the last call wins. The
        // replaced handler returned by put is discarded.
        handlersByType.put(type, handler)
    }

    @JvmStatic
    fun buildSnippetList(items: List<WidgetModel<*>?>): ArrayList<Any> {
        // Typed Any because it mixes header snippets from buildHeader with whatever the
        // transformers return.
        val snippetList = arrayListOf<Any>()
        // Nulls are removed before numbering, so index counts only non-null widgets, including
        // those later dropped for lacking a handler. For [null, A, B], A gets index 0 and B gets
        // index 1.
        items.filterNotNull().forEachIndexed { index, widget ->
            val type = widget.type
            // A type with no registered transformer yields null, and that widget contributes
            // nothing, not even its header.
            val handler = if (handlersByType.containsKey(type)) handlersByType[type] else null
            if (handler != null) {
                // The header goes in first so it sits directly above the widget's snippets. It is
                // added even when transform then returns null.
                buildHeader(widget)?.let { snippetList.add(it) }
                handler.transform(widget)?.let {
                    applyTracking(widget, it, index)
                    snippetList.addAll(it)
                }
            }
        }
        return snippetList
    }

    private fun buildHeader(widget: WidgetModel<*>): BaseSnippetData? {
        val headerConfig = widget.headerConfig
        // showHeader must be exactly true; null counts as false, as it does for showButton below.
        if (headerConfig == null || headerConfig.showHeader != true) return null
        // A header is only shown when it has a title, as plain text or as text data
        if (headerConfig.title.isNullOrEmpty() && headerConfig.titleData?.text.isNullOrEmpty()) return null
        // Built unconditionally but only filled when showButton is true. The check just before the
        // header is built then discards it if it has no text.
        val buttonData = ButtonData()
        if (headerConfig.showButton == true) {
            buttonData.text = headerConfig.buttonText
            buttonData.size = "medium"
            buttonData.color = ColorData("accent", null)
            buttonData.clickAction = ActionItemData(
                actionData = CalvizoDeeplinkActionData(headerConfig.buttonDeeplink)
            )
        }
        // Header images always get a fixed 48 by 48 size.
        val imageData = headerConfig.image?.let { ImageData(url = it, width = 48, height = 48) }
        // Server-supplied titleData wins over the plain title. The fallback applies fixed styling
        // and a single line.
        val titleData = headerConfig.titleData ?: TextData(
            headerConfig.title,
            ColorData("grey", "900"),
            TextSizeData("extrabold", "500"),
            maxLines = 1
        )
        // Built even when subtitle is null, giving a TextData with no text and a null color.
        val subtitleData = headerConfig.subtitleData ?: TextData(
            headerConfig.subtitle,
            null,
            TextSizeData("regular", "200")
        )
        // There is no button when showButton is not true or when buttonText is null or empty.
        val button = if (buttonData.text.isNullOrEmpty()) null else buttonData
        val bgColorData = headerConfig.bgColor?.let { ColorResolver.getColorData(it) }
        val header = ImageTextSnippetDataTypeHeader(
            imageData, titleData, null, subtitleData, null, button,
            null, null, null, null, bgColorData
        )
        // Radii and highlight come only from snippetConfig and are set on the built header.
        // Without snippetConfig they stay at the header's defaults.
        headerConfig.snippetConfig?.let {
            header.topRadius = it.topRadius
            header.bottomRadius = it.bottomradius
            header.highlightData = it.highlightData
        }
        return header
    }

    @JvmStatic
    fun applyTracking(
        model: WidgetModel<*>,
        itemList: List<UniversalRvData>,
        widgetIndex: Int
    ) {
        // Positions are one-based, so the first non-null widget gets 1. The position is written
        // onto the model before the tracking transformer is called, so the model that transformer
        // receives already carries it.
        model.tracking?.widgetMeta?.position = widgetIndex + 1
        // Keyed by the same widget type as handlersByType, but this is a separate registry. A type
        // absent there, or a null result, leaves every snippet untouched.
        val handler = TrackingRegistry.transformers[model.type]
        val widgetTrackingMeta = handler?.transform(model)
        if (widgetTrackingMeta == null) return
        // Container snippets get parent-only meta on themselves and parent plus child meta on each
        // child, with the child entry chosen by the child's position inside the container. Other
        // snippets take the child entry at their own position in itemList.
        itemList.forEachIndexed { index, snippetData ->
            when (snippetData) {
                is HorizontalListContainer -> {
                    (snippetData as? BaseTrackingData)?.trackingDataList =
                        buildTrackingDataList(
                            SnippetTrackingMeta(
                                parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta
                            )
                        )
                    // Snippets or children that are not BaseTrackingData are skipped silently by
                    // the safe casts. For example, the third horizontal item, at dataIndex 2, is
                    // matched with childWidgetsTrackingMeta entry 2.
                    snippetData.horizontalListItems?.forEachIndexed { dataIndex, item ->
                        (item as? BaseTrackingData)?.trackingDataList =
                            buildTrackingDataList(
                                SnippetTrackingMeta(
                                    parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta,
                                    childWidgetTrackingMeta = widgetTrackingMeta.childWidgetsTrackingMeta?.let {
                                        ListHelper.getSafely(dataIndex, it)
                                    }
                                )
                            )
                    }
                }

                is ZCarouselGalleryRvData -> {
                    snippetData.trackingDataList = buildTrackingDataList(
                        SnippetTrackingMeta(
                            parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta
                        )
                    )
                    // Meta goes on each item's inner data, not on the item wrapper itself.
                    snippetData.data?.forEachIndexed { dataIndex, item ->
                        val childMeta = widgetTrackingMeta.childWidgetsTrackingMeta
                            ?.let { ListHelper.getSafely(dataIndex, it) }
                        (item.data as? BaseTrackingData)?.trackingDataList = buildTrackingDataList(
                            SnippetTrackingMeta(
                                parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta,
                                childWidgetTrackingMeta = childMeta
                            )
                        )
                    }
                }

                is TagLayoutDataType1 -> {
                    snippetData.trackingDataList = buildTrackingDataList(
                        SnippetTrackingMeta(
                            parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta
                        )
                    )
                    // Same per-position matching as the horizontal list, applied to the tag items.
                    snippetData.data?.forEachIndexed { dataIndex, item ->
                        val childMeta = widgetTrackingMeta.childWidgetsTrackingMeta
                            ?.let { ListHelper.getSafely(dataIndex, it) }
                        (item as? BaseTrackingData)?.trackingDataList = buildTrackingDataList(
                            SnippetTrackingMeta(
                                parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta,
                                childWidgetTrackingMeta = childMeta
                            )
                        )
                    }
                }

                is CompoundButtonGroupSnippetDataType -> {
                    snippetData.trackingDataList =
                        buildTrackingDataList(
                            SnippetTrackingMeta(
                                parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta
                            )
                        )
                    // Group items are assigned without a cast, so every item gets tracking data.
                    snippetData.items?.forEachIndexed { dataIndex, item ->
                        item.trackingDataList =
                            buildTrackingDataList(
                                SnippetTrackingMeta(
                                    parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta,
                                    childWidgetTrackingMeta = widgetTrackingMeta.childWidgetsTrackingMeta?.let {
                                        ListHelper.getSafely(dataIndex, it)
                                    }
                                )
                            )
                    }
                }

                else -> {
                    (snippetData as? BaseTrackingData)?.trackingDataList =
                        buildTrackingDataList(
                            SnippetTrackingMeta(
                                parentWidgetMeta = widgetTrackingMeta.parentWidgetTrackingMeta,
                                childWidgetTrackingMeta = widgetTrackingMeta.childWidgetsTrackingMeta?.let {
                                    // Here the index is the snippet's position in itemList, so
                                    // several flat snippets returned by one transformer map
                                    // one-to-one onto childWidgetsTrackingMeta.
                                    ListHelper.getSafely(index, it)
                                }
                            )
                        )
                }
            }
        }
    }

    /**
     * Returns a new one-element list on every call, so snippets never share a TrackingData
     * instance.
     */
    @JvmStatic
    fun buildTrackingDataList(
        meta: SnippetTrackingMeta
    ): List<TrackingData> {
        // The same JSON string goes into both the events payload and the extra data under
        // "calvizo_tracking", so both carry identical meta.
        val metaJson: String? = BaseGsonParser.toJson(meta, "QuickDelivery")
        return listOf(
            TrackingData(
                commonPayload = metaJson,
                eventNames = TrackingData.EventNames(
                    extraData = mapOf("calvizo_tracking" to metaJson)
                )
            )
        )
    }
}
