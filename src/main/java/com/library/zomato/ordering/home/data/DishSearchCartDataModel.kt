/*
 * Builds the Bundle that opens a restaurant menu in bottom-sheet mode from a dish search result.
 * When addFirstItem is set, it also attaches an order that contains the searched item. If a remote
 * flag is on and the "should_ignore_saved_cart_data" preference is explicitly false, the item is
 * merged into the saved O2 cart. That cart is looked up per restaurant when the multi-cart aerobar
 * is enabled. Otherwise a new Order holds only this item.
 */
package com.library.zomato.ordering.home.data

import android.content.Context
import android.os.Bundle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.getSavedCart
import com.library.zomato.ordering.utils.getSavedCartForRes
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import com.library.zomato.ordering.init.OrderingActions

data class DishSearchCartDataModel(
        @SerializedName("res_id") @Expose val resId :Int ?= null,
        @SerializedName("postback_params") @Expose val postbackParams :String?=null,
        @SerializedName("deeplink_params") @Expose val deeplinkParams :String?=null,
        @SerializedName("item_id") @Expose val itemId :String?=null,
        @SerializedName("is_customizable")  @Expose val isCustomizable :Boolean?=null,
        @SerializedName("name") @Expose val name :String?=null,
        @SerializedName("desc") @Expose val desc :String?=null,
        @Expose var item: ZMenuItem? = null,
        @SerializedName("add_button_click_action") @Expose val addButtonClickAction :ActionItemData?=null
) : Serializable {
    /**
     * When item is null, this stores a placeholder ZMenuItem carrying only itemId on the model
     * itself, so later calls reuse it and the item!! calls below cannot fail.
     */
    fun getMenuCartBundle(context: Context, addFirstItem: Boolean = true): Bundle {
        if(item==null) {
            item = ZMenuItem()
            item?.id = itemId
        }

        val bundle = Bundle()
        // A null resId is written as 0, and the same 0 is used for the cart lookup and the menu
        // intent.
        bundle.putInt("res_id", resId ?: 0)
        var availableOrder: Order? = null

        if (addFirstItem) {
            // Merges the item into the saved cart, if one exists, instead of starting a fresh order
            if (FirebaseRemoteConfig.getInstance().getBoolean("should_enable_item_increment_logic") && !BasePreferencesManager.getBoolean("should_ignore_saved_cart_data", true)) {
                val addedQuantity = item?.quantity ?: 0
                // A quantity of 0 or 1 passes true to createOrderItem. Any larger quantity passes
                // false.
                val orderItem = MenuCartHelper.createOrderItem(item!!, addedQuantity <= 1)
                var savedInDb: Order?
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    savedInDb = getSavedCartForRes(resId ?: 0, SavedCartIdentifier.O2_CART)?.getOrder()
                } else {
                    savedInDb = getSavedCart(SavedCartIdentifier.O2_CART)?.getOrder()
                }
                var isItemPresent = false
                // Matching relies on OrderItem equality, and the indexOf below uses the same
                // equality, so a matched dish also yields a valid index.
                savedInDb?.dishes?.forEach { dish ->
                    if (orderItem == dish) {
                        isItemPresent = true
                    }
                }

                if(savedInDb!=null) {
                    if (isItemPresent) {
                        val tempIndex = savedInDb.dishes?.indexOf(orderItem)
                        if (tempIndex != -1) {
                            val index = tempIndex ?: 0
                            val orderTemp: OrderItem? = savedInDb.dishes[index]
                            if (orderTemp != null) {
                                // The saved dish's quantity grows by the searched item's quantity,
                                // so a saved quantity of 2 plus an item quantity of 3 gives 5. A
                                // null item quantity adds 0.
                                val quantity = savedInDb.dishes[index]?.let { it.quantity + (item?.quantity ?: 0) }
                                orderTemp.quantity = quantity!!
                            }
                        }
                    } else {
                        // A dish that is not already in the saved cart is appended, and existing
                        // dishes stay untouched.
                        savedInDb.dishes?.add(orderItem)
                    }
                } else {
                    // With no saved cart, this falls back to a fresh Order holding just this item,
                    // which matches the non-merge path.
                    savedInDb = Order()
                    savedInDb.dishes?.clear()
                    savedInDb.dishes.add(orderItem)
                }
                availableOrder = savedInDb
            } else {
                availableOrder = Order()
                availableOrder.dishes?.clear()
                val addedQuantity = item?.quantity ?: 0
                availableOrder.dishes.add(MenuCartHelper.createOrderItem(item!!, addedQuantity <= 1))
            }

            // The "availableOrder" key is written only when addFirstItem is true, so callers
            // passing false get a bundle with no order at all.
            bundle.putSerializable("availableOrder", availableOrder)
        }
        bundle.putString("key_interaction_source", "key_interaction_source_search")
        // The raw itemId, which may be null, tells the menu which item to scroll to and animate.
        bundle.putString("scroll_and_animate_item_id", itemId)
        // The menu intent is null when OrderingActions.instance is null.
        bundle.putParcelable("android.intent.extra.INTENT", OrderingActions.instance?.buildIntent(resId ?: 0, context))
        bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)
        // deeplinkParams and postbackParams are forwarded unchanged, including nulls.
        bundle.putString(ZUtil.KEY_DEEPLINK_PARAMS, deeplinkParams)
        bundle.putString("postback_params", postbackParams)
        return bundle
    }
}
