/*
 * Holds one fixed table from click action type strings to the types Gson should parse their data
 * into. The table is built once, when the object is first used, and is only read afterwards.
 * resolveType is a plain lookup in that table and gives null for any string it does not list.
 * AtomicLibConfigProviderImpl.resolveType asks the payments kit's resolver first and falls back to
 * this table only when that returns null, so a string known to both resolves to the payments type.
 * The Type returned is either a plain class or, for list-shaped action data, a parameterized list
 * type.
 */
package com.application.zomato.app

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.RefreshPagesData
import java.lang.reflect.Type

/**
 * Maps click action type strings to the Gson type of their action data: the class each action's
 * handler casts its actionData to. Payment actions are answered by the payments kit's
 * ActionTypeResolver.
 */
object ClickActionTypeResolver {

    /**
     * Keys are matched exactly and case-sensitively, so deeplink resolves but Deeplink gives null.
     * Several keys share a type: custom_alert and custom_alert_type_2 both parse to AlertData, and
     * dismiss_page, replace_click_action and send_back_result take a nested ActionItemData. The
     * two list entries are built with TypeToken.getParameterized because a bare List class would
     * lose its element type, leaving Gson to produce untyped maps. mapOf keeps only the last value
     * of a repeated key, so an entry added under an existing string silently replaces the earlier
     * mapping.
     */
    private val types: Map<String, Type> = mapOf(
        "ACTION_ADD_BOOKMARK" to com.library.zomato.ordering.data.BookmarkClickActionData::class.java,
        "action_list" to TypeToken.getParameterized(List::class.java, ActionItemData::class.java).type,
        "add_address" to com.zomato.ui.lib.data.action.AddAddressActionData::class.java,
        "add_bottom_button" to com.zomato.ui.lib.data.action.AddBottomButtonActionData::class.java,
        "add_contact" to com.zomato.ui.atomiclib.data.action.AddContactActionItemData::class.java,
        "add_snippets" to com.zomato.ui.lib.data.action.AddSnippetItemActionData::class.java,
        "alert" to com.zomato.ui.lib.data.action.AlertActionData::class.java,
        "api" to com.zomato.ui.atomiclib.data.action.ApiActionData::class.java,
        "api_call_on_tap" to com.zomato.ui.atomiclib.data.action.ApiCallActionData::class.java,
        "apply_promo" to com.zomato.ui.lib.data.action.ApplyPromoActionData::class.java,
        "apply_promo_code" to com.zomato.ui.lib.data.action.ApplyPromoCodeActionData::class.java,
        "auth" to com.zomato.ui.lib.data.action.AuthActionData::class.java,
        "change_app_location" to com.library.zomato.ordering.location.ChangeAppLocationData::class.java,
        "change_page_uri" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData::class.java,
        "copy_to_clipboard" to com.zomato.ui.lib.data.action.CopyToClipboardData::class.java,
        "custom_alert" to com.zomato.ui.atomiclib.data.AlertData::class.java,
        "custom_alert_type_2" to com.zomato.ui.atomiclib.data.AlertData::class.java,
        "deeplink" to com.zomato.ui.lib.data.action.DeeplinkActionData::class.java,
        "dining_refresh_cart" to com.library.zomato.ordering.dine.commons.DineRefreshCartActionData::class.java,
        "dismiss" to com.zomato.ui.lib.data.action.DismissActionData::class.java,
        "dismiss_page" to ActionItemData::class.java,
        "fetch_api" to com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData::class.java,
        "gdp_refresh_cart" to com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData::class.java,
        "open_dining_offer_wall" to com.zomato.ui.lib.data.action.OpenDiningOfferWallActionData::class.java,
        "open_gallery" to com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData::class.java,
        "open_generic_cart" to com.zomato.ui.lib.data.action.OpenGenericCartActionData::class.java,
        "open_generic_form_bottom_sheet" to com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData::class.java,
        "open_offers_bottom_sheet" to com.library.zomato.ordering.data.OffersBottomSheetData::class.java,
        "open_time_slot_selector" to com.zomato.ui.atomiclib.data.action.ApiCallActionData::class.java,
        "open_video_viewer" to com.zomato.ui.lib.data.action.VideoViewerData::class.java,
        "payment_handshake_flow" to com.zomato.cartkit.promos.PaymentHandshakeActionData::class.java,
        "refresh_pages" to TypeToken.getParameterized(List::class.java, RefreshPagesData::class.java).type,
        "remove_snippets" to com.zomato.ui.lib.data.action.RemoveSnippetItemActionData::class.java,
        "replace_click_action" to ActionItemData::class.java,
        "screenshot" to com.zomato.ui.atomiclib.data.ScreenshotActionData::class.java,
        "scroll_to_snippet" to com.zomato.ui.lib.data.action.ScrollToItemActionData::class.java,
        "send_back_result" to ActionItemData::class.java,
        "show_bottom_prompt" to com.zomato.android.locationkit.data.ZomatoLocation.LocationPrompt::class.java,
        "show_hide_location_alias_textfield" to com.zomato.ui.lib.data.action.ShowHideAliasData::class.java,
        "show_toast" to com.zomato.ui.lib.data.action.ToastActionData::class.java,
        "show_zpay_full_page_view" to com.zomato.dining.zomatoPayV3.data.ZPayV3AnimationActionData::class.java,
        "show_zpay_input_amount_view" to com.zomato.dining.zomatoPayV3.data.ZPayV3AnimationActionData::class.java,
        "trigger_animation" to com.zomato.ui.atomiclib.data.TriggerAnimationActionData::class.java,
        "update_snippet" to com.zomato.ui.lib.data.action.UpdateSnippetActionData::class.java
    )

    /** The Gson type of the action data for the type, or null if the type is not known. */
    fun resolveType(type: String): Type? = types[type]
}
