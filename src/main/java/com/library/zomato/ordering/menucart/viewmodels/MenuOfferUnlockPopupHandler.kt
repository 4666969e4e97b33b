package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.ui.atomiclib.data.AlertData
import com.library.zomato.ordering.data.OrderItem
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import java.lang.ref.WeakReference

/**
 * Keeps the "offer unlocked" popups of the menu: one per step of the restaurant's offers, each
 * shown once when the cart value first reaches its step. The ids of the popups already shown are
 * kept in preferences per restaurant, under [getShownPopupsPrefKey].
 */
class MenuOfferUnlockPopupHandler {

    var weakRefRepo: WeakReference<MenuCartRepository2>? = null

    val repoReference: WeakReference<MenuCartRepository2>?
        get() = weakRefRepo
    val sharedModelRef: WeakReference<MenuCartRepository2>?
        get() = weakRefRepo

    /** The popups, in order of priority once sorted. */
    val initModel: ArrayList<OfferUnlockPopupData> = ArrayList()
    val popups: ArrayList<OfferUnlockPopupData>
        get() = initModel

    /** Ids of the popups already shown. */
    val shownPopupIds: ArrayList<String> = ArrayList()
    val viewModel: ArrayList<String>
        get() = shownPopupIds

    private val minOrderByPopupId = HashMap<String, Double>()

    private val alertByPopupId = HashMap<String, AlertData>()

    /**
     * Adds a popup for every offer step that has an alert, with the step's minimum order.
     */
    fun addPopupDataFromOffers(offers: List<Offer>?) {
        offers?.forEach { offer ->
            val freebieOffer = offer.offerData as? FreebieOffer ?: return@forEach
            freebieOffer.offerSteps?.forEachIndexed { index, step ->
                val popupId = (step.successData?.firstOrNull()?.data?.actionData as? AlertData)?.alertId
                if (!popupId.isNullOrEmpty() && initModel.none { it.popupId == popupId }) {
                    initModel.add(OfferUnlockPopupData(freebieOffer.id, popupId, index, offer.type ?: ""))
                    minOrderByPopupId[popupId] = (step.minOrder ?: 0).toDouble()
                    alertByPopupId[popupId] = step.successData?.firstOrNull()?.data?.actionData as AlertData
                }
            }
        }
    }

    /**
     * The popup to show for this cart value: the last one by priority whose step the value
     * reaches and that was not shown yet, or null.
     */
    fun getPopupData(subtotal: Double): CustomAlertPopupData? =
        showPopup(initModel.lastOrNull { popup ->
            !popup.isAlertShown && subtotal >= (minOrderByPopupId[popup.popupId] ?: Double.MAX_VALUE)
        })

    /**
     * The same, among the popups of the given freebie offer only (the cart's auto-added freebie).
     */
    fun getFreebiePopupData(selectedItems: HashMap<String, ArrayList<OrderItem>>, freebieOffer: FreebieOffer?, subtotal: Double): CustomAlertPopupData? =
        showPopup(initModel.lastOrNull { popup ->
            freebieOffer != null && popup.offerId == freebieOffer.id && !popup.isAlertShown &&
                subtotal >= (minOrderByPopupId[popup.popupId] ?: Double.MAX_VALUE)
        })

    /** Marks the popup shown and builds the alert it shows, or null for no popup. */
    private fun showPopup(popup: OfferUnlockPopupData?): CustomAlertPopupData? {
        val popupId = popup?.popupId ?: return null
        val alert = alertByPopupId[popupId]
        popup.isAlertShown = true
        shownPopupIds.add(popupId)
        return CustomAlertPopupData().apply {
            showingPopupId = popupId
            title = alert?.title
            subtitle = alert?.subtitle1
            subtitle2 = alert?.subtitle2
            actionButton = alert?.neutralAction
            imageTopData = alert?.image
            shouldShowCrossButton = true
            trackingDataList = alert?.trackingDataList
        }
    }

    companion object {
        @JvmStatic
        fun getShownPopupsPrefKey(resId: String): String = "menu_offer_unlock_shown_popups_$resId"

        @JvmStatic
        fun prefKey(resId: String): String = getShownPopupsPrefKey(resId)

        @JvmStatic
        fun getPreferenceKey(resId: String): String = getShownPopupsPrefKey(resId)
    }
}
