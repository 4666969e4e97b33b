/*
 * Holds one offer as sent by the server, decoded by Gson through the @SerializedName keys: titles,
 * tags, buttons, exclusion rules, snackbar states and success actions. Many properties have
 * private setters, so after parsing only Gson reflection or this class can change them. Through
 * its interfaces the class also serves as a priority, click-action and step-offer source. clone
 * makes a deep copy by a JSON round trip.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

open class BaseOfferData :
    Serializable,
    Cloneable,
    OfferPopupPriorityInterface,
    ClickActionProvider,
    StepOfferInterface {

    @Expose
    @SerializedName("brand_title")
    var brandText: TextData? = null
        private set

    @Expose
    @SerializedName("button_message")
    var buttonMessage: TagData? = null

    @Expose
    @SerializedName("cart_offer_available_strip")
    var cartOfferAvailableStrip: CartOfferStripData? = null
        private set

    @Expose
    @SerializedName("click_action")
    override var clickAction: ActionItemData? = null

    @Expose
    @SerializedName("config")
    var configs: List<OfferConfig>? = null
        private set

    @Expose
    @SerializedName("default_popup_id")
    var defaultPopupId: String? = null
        private set

    @Expose
    @SerializedName("display_only_title")
    var displayOnlyTitle: TextData? = null

    @Expose
    @SerializedName("exclude_item_tags")
    var excludeItemTags: List<String>? = null
        private set

    @Expose
    @SerializedName("exclude_modifier_group")
    var excludeModifierGroup: Boolean? = null
        private set

    @Expose
    @SerializedName("exclude_service_slugs")
    var excludeServiceSlugs: List<String>? = null
        private set

    @Expose
    @SerializedName("excluded_offer_details")
    var excludedOfferDetails: List<OfferDetailsData>? = null
        private set

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("offer_item_cart_description")
    var itemCartDescriptions: List<CartItemDescriptionData>? = null
        private set

    @Expose
    @SerializedName("offer_category")
    var offerCategory: String? = null

    @Expose
    @SerializedName("offer_item_edit_button")
    var offerChangeButton: ButtonData? = null
        private set

    @Expose
    @SerializedName("maxed_out_offer_tag")
    var offerMaxedOutTag: TagData? = null
        private set

    @Expose
    @SerializedName("offer_tag")
    var offerTag: TagData? = null

    @Expose
    @SerializedName("offer_title")
    var offerTitle: TextData? = null

    @Expose
    @SerializedName("priority")
    override val priority: Int? = null

    @Expose
    @SerializedName("should_strikeoff_original")
    var shouldStrikeoffOriginal: Boolean? = null

    @Expose
    @SerializedName("offer_snackbar")
    var snackbarStates: SnackbarStates? = null

    @Expose
    @SerializedName("stepper_offer_id")
    override var stepOfferId: String? = null

    @Expose
    @SerializedName("success_data")
    var successData: List<SuccessActionData>? = null

    @Expose
    @SerializedName("threshold_savings")
    var thresholdSavings: Double? = null
        private set

    var type: String? = null

    /**
     * Copies by serializing to JSON and parsing back with gson2, so nested objects are fresh
     * instances. The result is always a plain BaseOfferData, so fields that belong only to a
     * subclass are lost.
     */
    public override fun clone(): Any = try {
        val json = CommonsKitHelper.gson2.toJson(this)
        CommonsKitHelper.gson2.fromJson(json, BaseOfferData::class.java)
    } catch (e: JsonSyntaxException) {
        // On a parse failure the error is logged and a bare Any is returned, so callers must check
        // the type before casting to BaseOfferData.
        ExceptionLogger.logException(e)
        Any()
    }

    /**
     * Prefers displayOnlyTitle and falls back to offerTitle. As a getter with no backing field, it
     * is never written to JSON by Gson.
     */
    val displayTitle: TextData?
        get() = displayOnlyTitle ?: offerTitle

    @Expose
    @SerializedName("should_consider_salt_for_subtotal")
    val shouldConsiderSaltForSubtotal: Boolean? = false

    /**
     * The initializer copies shouldConsiderSaltForSubtotal at construction, when that value is
     * still false. So if the JSON omits this key, the value stays false even when
     * should_consider_salt_for_subtotal is true.
     */
    @Expose
    @SerializedName("animate_snackbar_on_transition")
    val shouldAnimateSnackBarOnTransition: Boolean? = shouldConsiderSaltForSubtotal
}
