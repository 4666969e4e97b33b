/*
 * Holds the state of one cart order item row: the order item, its optional stepper state, click
 * actions, display flags and a background colour. It extends the interactive snippet base and
 * implements the list-data and background-colour interfaces so the row can sit in a universal
 * recycler list.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem

import com.calvizo.calvizoCommonsKit.models.OrderItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only some parameters have defaults; orderItem, stepperData, editClickAction and productId must
 * be passed on every construction, though the last three may be null.
 */
class CartOrderItemData(
    var orderItem: OrderItem,
    var stepperData: StepperData?,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("click_action")
    val editClickAction: ActionItemData?,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose
    @SerializedName("max_lines")
    var maxLines: Int = 2,
    var showSliderVisible: Boolean = false,
    var productId: Int?,
    var showEllipsis: Boolean = false
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder {
    /** Set by the PDP transformer on the main product row, the first row of its list. */
    var isFirstRowItem: Boolean = false
}
