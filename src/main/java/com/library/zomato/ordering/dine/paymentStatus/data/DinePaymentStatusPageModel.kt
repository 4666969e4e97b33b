package com.library.zomato.ordering.dine.paymentStatus.data

import com.library.zomato.ordering.dine.paymentStatus.domain.ActiveOrdersState
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Page state of the payment status screen; each update is a copy, and the update flags (not part
 * of equality or copy) tell the fragment which parts to redraw.
 */
data class DinePaymentStatusPageModel(
    val nitroOverlayData: NitroOverlayData,
    val showRefreshLoader: Boolean = false,
    val pageBgColor: ColorData? = null,
    val pageHeaderData: ZDinePaymentStatusPageHeader? = null,
    val topContainerData: ZDinePaymentStatusTopContainer? = null,
    val rvItems: List<UniversalRvData> = emptyList(),
    val bottomButtonData: ButtonData? = null,
) {
    var updateOverlay: Boolean = false
    var updatePageColor: Boolean = false
    var updatePageHeader: Boolean = false
    var updateTopContainerData: Boolean = false
    var updateRvItems: Boolean = false
    var updateBottomButton: Boolean = false
}

/**
 * Curated header: the active orders (the selected one's title is shown) or, without them, the
 * page title.
 */
data class ZDinePaymentStatusPageHeader(
    val activeOrders: ActiveOrdersState? = null,
    val showTooltip: Boolean = false,
    val tooltipMessage: String? = null,
    val pageTitle: ZTextData? = null,
)

/**
 * Curated top block: texts and the image whose animationData drives the top Lottie.
 */
data class ZDinePaymentStatusTopContainer(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val subtitle1: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle3: ZTextData? = null,
    val image: ImageData? = null,
)
