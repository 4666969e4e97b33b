/*
 * Same carousel shape for MenuPromoV6Data promos, without resizing or Gson annotations, and with a
 * settable background color.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.MenuPromoV6Data
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

/**
 * Not a data class, so equality is by identity; bgColor overrides BackgroundColorHolder's property
 * as a var.
 */
class PromoCarouselV6Data(
    val items: ArrayList<MenuPromoV6Data>? = null,
    var autoScrollDuration: Int? = null,
    var shouldBind: Boolean = true,
    var autoScrollEnabled: Boolean = true,
    override var bgColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder
