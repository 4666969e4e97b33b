/*
 * A serializable data holder for a quick-nav strip: text, images, order items, a state string,
 * background colour and action, plus flags for enabling, resizing and offer-strip animation.
 */
package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Java serialization walks every non-null field, so each nested type stored here must be
 * Serializable as well, or writing this object fails at runtime; actionData is the only read-only
 * property.
 */
data class V2QuickNavStripData(
    override var title: TextData? = null,
    var rightImage: ImageData? = null,
    var leftImage: ImageData? = null,
    override var subtitle: TextData? = null,
    var subtitle2: TextData? = null,
    var isEnabled: Boolean = false,
    var orderItems: List<QuickNavOrderItemData>? = null,
    var quickNavStripState: String? = null,
    override var bgColor: ColorData? = null,
    override val actionData: ActionItemData? = null,
    var shouldResize: Boolean = true,
    var shouldShowOfferStripAnimation: Boolean = true
) : Serializable, BaseQuickNavStripData, BackgroundColorHolder
