/*
 * Builds the flat string-to-string parameter map sent with cart requests, from a
 * CartDataProviderImpl and the caller's arguments. CartDataFetchers only holds five fetchers; the
 * work happens in its companion, where buildCartParams calls addPaymentParams first and then reads
 * credits, vouchers, gold, user and restaurant ids, instructions, snippet state, offers and
 * location from the provider's sub-providers. It also reads device GPS state, remote config and
 * stored preferences. Keys are written in sequence, so a later write replaces an earlier one:
 * merged query params and flow location params can override fields set before them. Most JSON
 * serializations are guarded, so a failure is logged and the key is left out rather than ending
 * the build.
 */
package com.library.zomato.ordering.menucart.base

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.UnavailableItemsRequestData
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.datafetcher.BuildCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CalculateCartDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.menucart.datafetcher.CartRecommendationsDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.CartSimilarItemDataFetcher
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderDataFetcher
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartRepoImpl.CartDataProviderImpl
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import payments.zomato.commons.BuildConfig

/**
 * Holds the five fetchers as read-only properties; the companion helpers below use none of them.
 */
class CartDataFetchers(
    val calculateCartDataFetcher: CalculateCartDataFetcher,
    val makeOrderDataFetcher: MakeOrderDataFetcher,
    val cartRecommendationsDataFetcher: CartRecommendationsDataFetcher,
    val buildCartDataFetcher: BuildCartDataFetcher,
    val cartSimilarItemDataFetcher: CartSimilarItemDataFetcher
) {

    companion object {

        /**
         * Writes the payment keys only when a payment type is selected, so a null type leaves the
         * map untouched. Otherwise all nine keys are written together, with missing optional
         * fields sent as empty strings.
         */
        fun addPaymentParams(map: HashMap<String, String>, provider: CartDataProvider.PaymentDataProvider) {

            provider.selectedPaymentType?.let { paymentType ->
                map["payment_method_type"] = paymentType
                map["payment_method_id"] = provider.paymentMethodId ?: ""
                map["payment_method_name"] = provider.selectedPaymentDisplayName ?: ""
                map["payment_method_change_source"] = provider.paymentMethodChangeSource ?: ""
                map["payment_method_change_sub_source"] = provider.paymentMethodChangeSubSource ?: ""
                // This flag is sent as the text "true" or "false", unlike the "1"/"0" flags used
                // elsewhere.
                map["is_from_retry_payment"] = provider.isFromRetryPayment.toString()
                map["payment_method_display_text"] = provider.paymentMethodDisplayText ?: ""
                map["payment_method_image_url"] = provider.paymentMethodImageUrl ?: ""
                map["payment_method_display_subtitle"] = provider.paymentMethodSubtitle ?: ""
            }
        }

        // CHECKSTYLE:OFF ParameterNumber
        fun buildCartParams(
            mode: CartConfigMode,
            deliveryMode: String,
            order: String,
            cartDataProvider: CartDataProviderImpl,
            cartMode: CartMode,
            membershipSource: String?,
            appCacheData: String?,
            unavailableItems: Map<OutOfStockItemData.OosItem, java.util.ArrayList<Int>>?,
            specialInstructions: String?
        ): HashMap<String, String> {
            // A new map is made on each call, so callers own the result and can change it freely.
            val map = HashMap<String, String>()
            addPaymentParams(map, cartDataProvider.getPaymentDataProvider())

            val zomatoCreditDataProvider = cartDataProvider.getZomatoCreditDataProvider()
            // Credits count only when usable: true sends apply=1 and removed=0, false sends only
            // removed=1, and null sends neither key.
            if (zomatoCreditDataProvider.canUseZomatoCredits()) {
                val useZomatoCredits = zomatoCreditDataProvider.shouldUseZomatoCredits()
                if (useZomatoCredits == true) {
                    map["apply_zomato_credits"] = "1"
                    map["user_removed_zcredits"] = "0"
                } else if (useZomatoCredits == false) {
                    map["user_removed_zcredits"] = "1"
                }
            }

            // An empty voucher list is turned into null, so no voucher_codes key is sent instead
            // of an empty JSON array.
            val voucherCodesList = cartDataProvider.getCartVoucherListDataProvider().voucherCodesList.run {
                if (isNotEmpty()) this else null
            }

            voucherCodesList
                ?.let { CommonsKitHelper.toJson(it) }
                ?.let { map["voucher_codes"] = it }

            map["gold_unlocked"] = if (cartDataProvider.getGoldDataProvider().isGoldApplied) "1" else "0"
            val extraUserResDataProvider = cartDataProvider.getExtraUserResDataProvider()
            map["phone"] = extraUserResDataProvider.getUserPhone() ?: ""
            map["auth_key"] = extraUserResDataProvider.getVenderAuthkey() ?: ""
            map["vendor_id"] = extraUserResDataProvider.getVendorID() ?: ""
            map["res_id"] = extraUserResDataProvider.getRestaurantID() ?: ""
            map["address_id"] = extraUserResDataProvider.getAddressID() ?: ""
            map["include_payment_info"] = "1"
            // The V2 instruction takes precedence over the older one
            val deliveryInstruction =
                cartDataProvider.getInstructionDataV2Provider().getInstruction() ?: cartDataProvider.getInstructionDataProvider().getInstruction() ?: ""
            // Falls back to an empty string when neither instruction source has a value.
            map["delivery_instruction"] = deliveryInstruction

            map["app_contextual_params"] = cartDataProvider.getAppContextualDataProvider().getAppContextualParams() ?: ""
            // The init model's query params are merged here, so a query param such as res_id
            // replaces the value set above; params set later in this method can in turn replace
            // it.
            map.putAll(
                cartDataProvider.getMenuCartInitModelProvider().queryParams?:HashMap()
            )

            // If serialization throws, the exception is logged and interactive_snippets_states is
            // simply absent.
            try {
                map["interactive_snippets_states"] = CommonsKitHelper.toJson(
                    cartDataProvider.getInteractiveSnippetStatesDataProvider().interactiveSnippetStates
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            // Each map entry becomes one request item with its key and index list. With null or
            // empty input an empty list is still serialized, so unavailable_items is always sent.
            val unavailableItemsRequestDataList: MutableList<UnavailableItemsRequestData> = mutableListOf()
            unavailableItems?.let {
                for (item : Map.Entry<OutOfStockItemData.OosItem, java.util.ArrayList<Int>> in it) {
                    unavailableItemsRequestDataList.add(UnavailableItemsRequestData(item.key,item.value) )
                }
            }
            map["unavailable_items"] = CommonsKitHelper.toJson(unavailableItemsRequestDataList)
            // Whether GPS is enabled or not
            map["is_gps_enabled"] =
                if (LocationHelper.isLocationServiceEnabled() && LocationHelper.isGpsProviderEnabled) "1" else "0"
            // Sent as "true" only when both the remote-config flag and the local preference are
            // true.
            map["aerobar_menu_migration_enabled"] =
                (FirebaseRemoteConfig.getInstance()
                    .getBoolean("should_send_build_cart_migration_flow_flag") &&
                        BasePreferencesManager.getBoolean("aerobar_menu_migration_enabled", false)).toString()

            // Enum names are lowercased with the default locale, e.g. a mode named DEFAULT is sent
            // as "default".
            map["cart_config_mode"] = mode.name.lowercase(java.util.Locale.getDefault())
            map["cart_mode"] = cartMode.name.lowercase(java.util.Locale.getDefault())
            map["delivery_mode"] = deliveryMode
            map["order"] = order
            // membership_source is left out when null.
            membershipSource?.run {
                map["membership_source"] = this
            }
            // Offer popup impressions are sent only when the list is non-empty, and a
            // serialization failure is logged and skipped.
            if (!cartDataProvider.getOfferDataProvider().getOfferPopupImpressionList().isEmpty())
                runCatching {
                    map["offer_popup_impressions"] =
                        CommonsKitHelper.toJson(cartDataProvider.getOfferDataProvider().getOfferPopupImpressionList())
                }.onFailure {
                    ExceptionLogger.logException(it)
                }
            map["payments_sdk_consumer"] = "zomato_pas_android_sdk"
            // Reports the version code of the payments commons build, not of the app.
            map["payments_sdk_version"] = BuildConfig.VERSION_CODE.toString()

            // adding guest contact number details
            extraUserResDataProvider.getSelectedContactId()?.also {
                map["contact_id"] = it
            }

            // Only guests get a name: the provider's user name if non-empty, otherwise the stored
            // delivery alias, which defaults to an empty string.
            if (!ZUtil.isUserLoggedIn()) {
                map["guest_user_name"] =
                    if (!TextUtils.isEmpty(extraUserResDataProvider.getUserName()))
                        extraUserResDataProvider.getUserName()!!
                    else
                        BasePreferencesManager.getString("delivery_alias", "")
            }
            // adding imp data for user interactions
            runCatching {
                // All three keys share one guarded block, so if this serialization fails, the
                // blocker ids and action mappings are skipped as well. Action mappings are sent
                // only when non-empty.
                map["interacted_action_ids"] = CommonsKitHelper.toJson(PreferencesManager.getInteractionIds())
                map["interacted_blocker_ids"] = CommonsKitHelper.toJson(PreferencesManager.getInterstitialIds())
                cartDataProvider.cartRepo.actionMappings.values.toList().run {
                    if (isNotEmpty()) {
                        map["action_mappings"] = CommonsKitHelper.toJson(this)
                    }
                }
            }.onFailure {
                ExceptionLogger.logException(it)
            }

            // Looks up location params for the flow_type query param, passing the map built so
            // far. Any params returned are merged near the end and overwrite keys of the same
            // name.
            FlowSpecificLocationManager.getFlowLocation(
                cartDataProvider.getMenuCartInitModelProvider().queryParams?.get("flow_type"),
                map
            )?.run {
                map.putAll(locationParams)
            }
            // app_cache_data is added only when non-null and non-empty.
            if (!appCacheData.isNullOrEmpty()) {
                map["app_cache_data"] = appCacheData.toString()
            }
            // special_instructions is added only when non-null and non-empty.
            if (!TextUtils.isEmpty(specialInstructions)) {
                map["special_instructions"] = specialInstructions ?: ""
            }
            return map
        }
    }
}
