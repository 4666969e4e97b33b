/*
 * Holds a freebie offer's server data on top of BaseOfferData, filled by Gson from the snake_case
 * keys. Stepped offers arrive as a list of FreebieOfferStep, with the active step in currentStep.
 * Most lists and strings have private setters, so other code can read them but cannot replace
 * them. clone returns an independent copy by writing the object to JSON and reading it back.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.ConfigData
import com.zomato.commons.logging.ExceptionLogger

class FreebieOffer : BaseOfferData() {
    @SerializedName("added_free_item_quantity") @Expose var addedFreeItemQuantity: Int = 0
    @SerializedName("total_price") @Expose var totalPrice: Double = 0.0
    @SerializedName("stepper_offers") @Expose var offerSteps: List<FreebieOfferStep>? = null
        private set
    @SerializedName("current_step") @Expose var currentStep: FreebieOfferStep? = null
    @SerializedName("default_selected_item_ids") @Expose
    var defaultSelectedItemIds: List<String>? = null
        private set
    @SerializedName("offer_claim_button_config") @Expose
    var offerClaimButtonConfig: List<ConfigData>? = null
        private set
    @SerializedName("should_remove_on_mov_fail") @Expose
    val shouldRemoveOnMovFail: Boolean? = false
    @SerializedName("should_exclude_item_in_mov") @Expose
    val shouldExcludeItemInMov: Boolean? = shouldRemoveOnMovFail
    @SerializedName("should_add_item_on_mov_success") @Expose
    val shouldAddOnMovSuccess: Boolean? = shouldExcludeItemInMov
    @SerializedName("nudge_config") @Expose var nudgeConfigs: List<ConfigData>? = null
        private set
    @SerializedName("item_listing_order") @Expose var itemListingOrder: List<String>? = null
        private set
    @SerializedName("freebie_item_name") @Expose
    var freebieItemName: String? = null
        private set
    @SerializedName("discounted_price") @Expose var discountedPrice: Double = 0.0
    @SerializedName("paid_item_quantity") @Expose var paidItemQuantity: Int = 0

    @SerializedName("should_show_item_selection_sheet_on_mov_success")
    @Expose
    var shouldShowItemSelectionSheetOnMovSuccess: Boolean? = null
        private set

    @SerializedName("should_auto_add_from_cart_on_mov_success")
    @Expose
    var shouldAutoAddFromCartOnMovSuccess: Boolean? = null

    @SerializedName("sheet_template_id")
    @Expose
    var sheetTemplateId: String? = null
        private set

    @SerializedName("offer_version")
    @Expose
    var offerVersion: String? = null
        private set

    /**
     * This flag has no SerializedName or Expose annotation, unlike the server fields above.
     */
    var lottiePlayed = false

    // Deep copy through a JSON round trip
    public override fun clone(): Any {
        // Only JsonSyntaxException is caught; any other exception from serializing or parsing
        // propagates to the caller.
        return try {
            val json = CommonsKitHelper.getGson2().toJson(this)
            CommonsKitHelper.getGson2().fromJson(json, FreebieOffer::class.java)
        } catch (e: JsonSyntaxException) {
            ExceptionLogger.logException(e)
            // When parsing fails, the caller gets a plain Object instead of a FreebieOffer, so a
            // cast to FreebieOffer would throw.
            Object()
        }
    }
}
