/*
 * Carries what one cart list row needs: title and subtitle, left container, right label, item
 * name, selected flag, amount, type, apply popup, checkbox colour and snippet kind, plus
 * background colour and corner radii for the list interfaces.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.LeftContainerData

/**
 * Only the parameters from itemName through snippetType have no default, so they must always be
 * passed; bgColor, topRadius and bottomRadius are mutable overrides of the interfaces' properties.
 */
class CartV2OnTimeOrFreeData(
    var titleData: TextData? = null,
    var subtitleData: TextData? = null,
    override var bgColor: ColorData? = null,
    var clickAction: ActionItemData? = null,
    var leftContainer: LeftContainerData? = null,
    val itemName: String?,
    val rightLabel: TextData?,
    val selected: Boolean?,
    val amount: Double?,
    val type: String?,
    val applyPopupObject: PopupObject?,
    val checkboxColor: ColorData?,
    val snippetType: DELIVERY_FEATURE_SNIPPET_TYPE,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : UniversalRvData,
    RadiusProvider,
    BackgroundColorHolder
