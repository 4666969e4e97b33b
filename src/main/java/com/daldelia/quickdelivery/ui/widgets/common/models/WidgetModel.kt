package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

/**
 * One widget of a page response: its type picks the transformer, data holds the widget's own
 * payload. Every field is nullable with a null default, so Gson leaves absent keys null.
 */
@JsonAdapter(WidgetModelAdapterFactory::class)
open class WidgetModel<T>(
    @SerializedName("type") @Expose val wType: Int? = null,
    @SerializedName("data") @Expose val data: T? = null,
    @SerializedName("layout_config") @Expose val layoutConfig: LayoutConfig? = null,
    @SerializedName("meta") @Expose val meta: BaseWidgetMeta? = null,
    @SerializedName("header_config") @Expose val header: HeaderConfig? = null,
    @SerializedName("objects") @Expose val objects: List<WidgetModel<BaseWidgetData>>? = null,
    @SerializedName("tracking") @Expose val tracking: Tracking? = null,
    @SerializedName("action") @Expose val action: Action? = null,
    @SerializedName("actions") @Expose val actions: List<CalvizoGenericActionData>? = null,
    @SerializedName("grid_span") @Expose val gridSpan: Int? = null,
    @SerializedName("trigger_actions") @Expose val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>? = null,
    @Transient var spanLayoutConfig: SpanLayoutConfig? = null
) : BaseWidgetModel() {

    /**
     * Builds a widget from its type and data alone, as the repositories do for widgets made on
     * the client.
     */
    constructor(widgetId: Int?, widgetData: T?) : this(wType = widgetId, data = widgetData, layoutConfig = null)

    val type: Int?
        get() = wType

    val headerConfig: HeaderConfig?
        get() = header
}
