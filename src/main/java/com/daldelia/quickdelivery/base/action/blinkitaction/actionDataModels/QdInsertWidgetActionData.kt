/*
 * Carries a Gson-parsed request to insert widgets: where to insert them, an optional target widget
 * id and the widget models to add. Every field defaults to null when its key is absent.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

data class QdInsertWidgetActionData(
    @SerializedName(INSERT_POSITION) @Expose val insertPosition: String? = null,
    @SerializedName(WIDGET_ID) @Expose var widgetId: Int? = null,
    @SerializedName(OBJECTS) @Expose val objects: List<WidgetModel<BaseWidgetData>>? = null,
) :
    Serializable {
    /**
     * These JSON keys are the ones the SerializedName annotations use, so callers can refer to the
     * same names.
     */
    companion object {
        const val INSERT_POSITION = "insert_position"
        const val WIDGET_ID = "widget_id"
        const val OBJECTS = "objects"
    }

    override fun toString(): String {
        return "QdInsertWidgetActionData(insertPosition=$insertPosition, widgetId=$widgetId, objects=$objects)"
    }
}
