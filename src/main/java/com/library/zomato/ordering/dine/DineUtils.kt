package com.library.zomato.ordering.dine

import android.app.Activity
import com.application.zomato.R
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ListUpdate
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Shared helpers of the dine flow: page overlays, list payloads, alerts and the dine cart, which
 * is stored as the O2 saved cart. Reads and writes of that cart are serialized on this object.
 */
object DineUtils {

    /**
     * The same monitor as the object itself, so synchronized(DineUtils) and
     * synchronized(DineUtils.lock) exclude each other.
     */
    val lock: Any
        get() = this

    // region overlays

    fun getLoadingOverlayData(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = 2
        progressBarType = 1
        sizeType = 5
    }

    fun getHiddenOverlayData(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = 0
    }

    fun getShimmerOverlayData(shimmerLayoutId: Int): NitroOverlayData = NitroOverlayData().apply {
        overlayType = 3
        sizeType = 1
        shimmerLayoutID = shimmerLayoutId
    }

    /**
     * ncvType is 1 with a network connection and 0 without, so the overlay can tell a server error
     * from being offline; both retry through the given action.
     */
    fun getErrorOverlayData(retry: () -> Unit): NitroOverlayData = NitroOverlayData().apply {
        ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
        setNcvRefreshClickListener { retry() }
        sizeType = 5
        overlayType = 1
    }

    fun getRetryOverlayData(retry: () -> Unit): NitroOverlayData = getErrorOverlayData(retry)

    fun getContentOverlayData(): NitroOverlayData = getHiddenOverlayData()

    fun getSuccessOverlayData(): NitroOverlayData = getHiddenOverlayData()

    fun getPageLoadedOverlayData(): NitroOverlayData = getHiddenOverlayData()

    fun getHiddenStateOverlayData(): NitroOverlayData = getHiddenOverlayData()

    fun getResetPageOverlayData(): NitroOverlayData = getLoadingOverlayData()

    fun getVisibleStateOverlayData(): NitroOverlayData = getLoadingOverlayData()

    fun getNitroOverlayData(): NitroOverlayData = getLoadingOverlayData()

    fun e(): NitroOverlayData = getLoadingOverlayData()

    fun j(): NitroOverlayData = getHiddenOverlayData()

    fun d(retry: () -> Unit): NitroOverlayData = getErrorOverlayData(retry)

    // endregion

    /**
     * Arguments are dimension resource ids, in the order left, top, right, bottom; 0 means no
     * spacing on that side.
     */
    fun getSpacingConfiguration(left: Int, top: Int, right: Int, bottom: Int = 0): SpacingConfiguration =
        object : SpacingConfiguration {
            override val leftSpacing: Int
                get() = dimen(left)
            override val topSpacing: Int
                get() = dimen(top)
            override val rightSpacing: Int
                get() = dimen(right)
            override val bottomSpacing: Int
                get() = dimen(bottom)
        }

    private fun dimen(resId: Int): Int = if (resId == 0) 0 else ResourceUtils.getDimensionPixelOffset(resId)

    // region payloads

    /**
     * Applies the payloads to a list of items in order, the way the adapter applies them to its
     * rows. ItemUpdated leaves the list as it is: the payload only rebinds the row.
     */
    fun applyRvPayloads(payloads: List<RvPayload>, items: MutableList<UniversalRvData>) {
        payloads.forEach {
            when (it) {
                is RvPayload.ItemAdded -> items.add(it.position, it.item)
                is RvPayload.ItemsAdded -> items.addAll(it.position, it.items)
                is RvPayload.ItemRemoved -> items.removeAt(it.position)
                is RvPayload.ItemsRemoved -> repeat(it.count) { _ -> items.removeAt(it.position) }
                is RvPayload.ItemMoved -> items.add(it.toPosition, items.removeAt(it.fromPosition))
                is ListUpdate.AddItems -> items.addAll(it.position, it.items)
                is ListUpdate.RemoveItems -> repeat(it.count) { _ -> items.removeAt(it.position) }
                else -> Unit
            }
        }
    }

    fun applyPayloadsToItems(payloads: List<RvPayload>, items: MutableList<UniversalRvData>) =
        applyRvPayloads(payloads, items)

    fun notifyPayloads(adapter: UniversalAdapter?, payloads: List<RvPayload>?) {
        adapter ?: return
        payloads?.forEach {
            when (it) {
                is RvPayload.ItemAdded -> adapter.addItem(it.position, it.item)
                is RvPayload.ItemsAdded -> adapter.addItems(it.position, it.items)
                is RvPayload.ItemRemoved -> adapter.removeItem(it.position)
                is RvPayload.ItemsRemoved -> adapter.removeItems(it.position, it.count)
                is RvPayload.ItemMoved -> adapter.moveItem(it.fromPosition, it.toPosition)
                is RvPayload.ItemUpdated -> adapter.updateItem(it.position, it.payload)
                is ListUpdate.AddItems -> adapter.addItems(it.position, it.items)
                is ListUpdate.RemoveItems -> adapter.removeItems(it.position, it.count)
            }
        }
    }

    fun applyPayloads(adapter: UniversalAdapter?, payloads: List<RvPayload>?) = notifyPayloads(adapter, payloads)

    /**
     * Applies list updates to the adapter's rows in order; Payload and PayloadChange only rebind
     * their row with the payload.
     */
    fun updateItems(adapter: UniversalAdapter?, updates: List<RvListUpdate>?) {
        adapter ?: return
        updates?.forEach {
            when (it) {
                is RvListUpdate.Add -> adapter.addItem(it.position, it.item)
                is RvListUpdate.Insert -> adapter.addItem(it.position, it.item)
                is RvListUpdate.InsertAll -> adapter.addItems(it.position, it.items)
                is RvListUpdate.Update -> adapter.setItemAt(it.position, it.item)
                is RvListUpdate.Remove -> adapter.removeItem(it.position)
                is RvListUpdate.RemoveRange -> adapter.removeItems(it.position, it.count)
                is RvListUpdate.Payload -> adapter.updateItem(it.position, it.payload)
                is RvListUpdate.PayloadChange -> adapter.updateItem(it.position, it.payload)
            }
        }
    }

    // endregion

    // region alerts

    /**
     * Shows the alert with its positive and negative buttons; a tap dismisses the dialog and
     * reports "action_pos_button_tap" or "action_neg_button_tap" with the alert.
     */
    fun showAlertDialog(
        activity: Activity,
        data: AlertActionData,
        callback: (String, AlertActionData) -> Unit
    ): ZCustomDialog =
        ZCustomDialog.ZCustomDialogBuilder(activity).apply {
            titleText = data.title
            messageText = data.message
            positiveText = data.postivedialogActionItem?.text
            negativeText = data.negativedialogActionItem?.text
            buttonListener = object : ZCustomDialog.DialogButtonListener {
                override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    callback("action_pos_button_tap", data)
                }

                override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    callback("action_neg_button_tap", data)
                }
            }
        }.show()

    fun showAlertActionDialog(
        activity: Activity,
        data: AlertActionData,
        callback: (String, AlertActionData) -> Unit
    ): ZCustomDialog = showAlertDialog(activity, data, callback)

    fun showAlert(
        activity: Activity,
        data: AlertActionData?,
        callback: (String, AlertActionData) -> Unit
    ) {
        data ?: return
        showAlertDialog(activity, data, callback)
    }

    // endregion

    // region dine cart

    fun isDineFlow(initModel: MenuCartInitModel?): Boolean = initModel?.isDineFlow() == true

    /**
     * A dine menu opened without a table cart only lets the user look at the menu.
     */
    fun isExploreMenuFlow(initModel: MenuCartInitModel?): Boolean =
        isDineFlow(initModel) && initModel?.cartId.isNullOrEmpty()

    fun isDineOrderingDisabled(initModel: MenuCartInitModel?): Boolean = isExploreMenuFlow(initModel)

    /**
     * Removes the stored dine cart and resets the dine cart count.
     */
    fun clearCart(cartId: String?) {
        synchronized(lock) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    SavedCartWrapper.savedCartDb?.savedCartDao()?.clearCart(SavedCartIdentifier.O2_CART)
                }
            }
            BasePreferencesManager.putInt(0, "dine_cart_count")
        }
    }

    /**
     * Removes the stored dine cart of this restaurant and resets the dine cart count.
     */
    fun clearForRes(resId: Int) {
        synchronized(lock) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    SavedCartWrapper.savedCartDb?.savedCartDao()?.removeSavedCart(resId, SavedCartIdentifier.O2_CART)
                }
            }
            BasePreferencesManager.putInt(0, "dine_cart_count")
        }
    }

    fun clearDineCart(resId: Int) = clearForRes(resId)

    /**
     * The placed items now belong to the table's order, so the local cart is dropped.
     */
    fun onOrderPlaced(resId: Int) = clearForRes(resId)

    /**
     * A new dine session starts without the cart of an earlier one.
     */
    fun resetState() = clearCart(null)

    // endregion
}
