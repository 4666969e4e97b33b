/*
 * Routes UI actions to their handlers: performAction picks a branch by the runtime type of the
 * action's data. A branch may change the local cart database and the stored cart_id and promo_code
 * preferences, show a dialog or bottom sheet on the current activity's fragment managers, fire an
 * Android intent, or hand off to host callbacks on QuickDeliveryLib. Deeplink strings are parsed
 * by prefix into typed action data and fed back into performAction, so one entry point serves both
 * forms. The value that the type dispatch yields decides whether the actionType fallback runs
 * afterward. performActions runs a list through the same path in order.
 */
package com.daldelia.quickdelivery.base.action

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.AgeConsentDialogActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.DialogState
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ExternalDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PdpCartItemActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PrintDiscardData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.OpenAppRatingAction
import com.calvizo.calvizoCommonsKit.base.data.OpenChatSupportData
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.interaction.OpenDialerAction
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesInitializer
import com.calvizo.calvizoCommonsKit.ui.interaction.models.InvokeCallbackActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.OpenPermissionSettingsData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.QdCartActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.SelectAddressData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.ui.popup.PromoDialogData
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile.UploadFileData
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.IntentUtils
import com.calvizo.calvizoCommonsKit.utils.PackageUtils
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppFlavor

import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.blinkitaction.AboutUsData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoReInitCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoRefreshCartActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSearchActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoSyncUserSessionActionData
import com.daldelia.quickdelivery.base.action.blinkitaction.ExternalDeeplinkData
import com.daldelia.quickdelivery.base.action.blinkitaction.LoginData
import com.daldelia.quickdelivery.base.action.blinkitaction.OpenInBrowserData
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData
import com.daldelia.quickdelivery.base.cart.RepositoryHolder
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreModel
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType162Data
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionFilter
import com.daldelia.quickdelivery.common.deeplink.DeepLinkHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

/**
 * Entry point from which action handling needs to be done.
 */
object ActionManager {

    /**
     * One shared handler instance, added to the IO scopes launched for cart re-init and refresh,
     * so an exception thrown there is logged through the SDK callback rather than reaching the
     * default uncaught handler.
     */
    private val exceptionHandler = LoggingExceptionHandler()

    /**
     * Extending AbstractCoroutineContextElement under the CoroutineExceptionHandler key lets this
     * be combined with a dispatcher using plus, and coroutines find it under that key when a
     * launched job fails.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only logs; the failed coroutine is not retried and the caller of performAction is
            // not told.
            QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(exception)
        }
    }

    /**
     * This shows a CalvizoDialogFragment on the given manager. The promo modal type gets a fixed
     * layout, and every other type is built from the generic data.
     */
    fun showGenericDialog(
        modalType: String?,
        genericDialogData: CalvizoGenericDialogData,
        fragmentManager: FragmentManager,
    ) {
        // Only the exact string PROMO_OFFER_APPLIED_MODAL takes the hand-built layout; a null or
        // any other modal type falls through to fromGenericData.
        when (modalType) {
            "PROMO_OFFER_APPLIED_MODAL" -> {
                // For the promo type, extras must hold a PromoDialogData, because the hard cast
                // throws otherwise.
                val promoDialogData = genericDialogData.extras as PromoDialogData
                val heading = promoDialogData.heading
                // A missing heading still produces a text object with empty text, while a missing
                // body or description passes null text through.
                val headingData = ZTextData.create(
                    textSizeData = 23,
                    textAlignment = heading?.textAlign,
                    text = heading?.text ?: ""
                )

                val body = promoDialogData.body
                val bodyZData = ZTextData.create(
                    textSizeData = 37,
                    textAlignment = promoDialogData.body?.textAlign,
                    text = body?.text
                )

                val description = promoDialogData.description
                val descriptionZData = ZTextData.create(
                    textSizeData = 13,
                    textAlignment = promoDialogData.description?.textAlign,
                    text = description?.text
                )
                // The button copies only the text from the promo data and gets no click action
                // here; marginRight is given the dimen resource id itself.
                val actionButtonData = ButtonData().apply {
                    text = promoDialogData.button?.text
                    layoutConfig = LayoutConfigData(
                        marginRight = com.application.zomato.R.dimen.dimen_16
                    )
                }

                // Positional arguments fill heading, body, description, a null slot and the
                // one-button list; for this modal type the tick drawable is always the icon.
                val promoDialogZData = BottomShowcaseData(
                    headingData,
                    bodyZData,
                    descriptionZData,
                    null,
                    listOf(actionButtonData),
                    emptyList(),
                    17,
                    "horizontal",
                    false,
                    cornerRadius = 8,
                    modalIcon = com.application.zomato.R.drawable.tick,
                    extraData = null,
                )

                CalvizoDialogFragment.show(promoDialogZData, fragmentManager, null)
            }
            else -> {
                // Both paths show on the manager passed in, so the caller decides whether the
                // dialog belongs to an activity or to a child fragment.
                CalvizoDialogFragment.show(
                    BottomShowcaseData.fromGenericData(genericDialogData),
                    fragmentManager,
                    null
                )
            }
        }

    }

    /**
     * [performAction] -> Main gateway for generic Calvizo action handling.
     *
     * @param context Calling context to be used for any commonly required actions like startActivity(),
     * showToast(), etc.
     * @param calvizoGenericActionData Instance of [ActionItemData] to be performed
     */
    fun performAction(context: Context?, calvizoGenericActionData: ActionItemData) {
        // result holds the value of the when below. It is null when actionData is null or when the
        // chosen branch ends in a null-safe call that did not run, for example with a missing
        // context. Branches ending in Unit, including the else for unknown types, make it non-null
        // and so suppress the actionType fallback. A return inside a branch leaves performAction
        // outright and skips the fallback too.
        val result = calvizoGenericActionData.actionData?.let { actionData ->
            when (actionData) {
                is CalvizoDeeplinkActionData -> {
                    // Without a context nothing is routed and the branch yields null. With one,
                    // the branch yields Unit even when deeplink is null, because the explicit Unit
                    // below is the let's last value.
                    context?.let { nonNullContext ->
                        actionData.deeplink?.let {
                            // Prefixes are tested in order with startsWith and the first match
                            // wins, so help-center and helpdesk both open chat support; only
                            // strings matching none of the seven prefixes reach DeepLinkHandler.
                            when {
                                it.startsWith("about-us") -> {
                                    // Each prefix branch builds fresh ActionItemData with no
                                    // actionType and re-enters performAction, so the typed branch
                                    // does the work and the inner call's fallback has nothing to
                                    // run.
                                    performAction(context, ActionItemData(actionData = AboutUsData()))
                                }
                                it.startsWith("login") -> {
                                    performAction(context, ActionItemData(actionData = LoginData()))
                                }
                                it.startsWith("help") -> {
                                    performAction(context, ActionItemData(actionData = OpenChatSupportData()))
                                }
                                it.startsWith("web-external") -> {
                                    // For web-external?web_url=abc the parameter yields abc; a
                                    // missing parameter yields null, which the
                                    // ExternalDeeplinkData branch ignores because its decoded url
                                    // is then null.
                                    val url = Uri.parse(it).getQueryParameter("web_url")
                                    performAction(context, ActionItemData(actionData = ExternalDeeplinkData(url)))
                                }
                                it.startsWith("share-social") -> {
                                    // Each share field comes from its own query parameter and may
                                    // be null; only a present image parameter becomes ImageData,
                                    // and the third ShareActionData argument is left null.
                                    Uri.parse(it).let { deeplinkUri ->
                                        val deeplinkMessage = deeplinkUri.getQueryParameter("message")
                                        val deeplinkImageUrl = deeplinkUri.getQueryParameter("image")
                                        val deeplinkTargetUrl = deeplinkUri.getQueryParameter("link")
                                        val deeplinkPlatform = deeplinkUri.getQueryParameter("platform")
                                        val imageData = deeplinkImageUrl?.let { imageUrl ->
                                            ImageData(url = imageUrl)
                                        }
                                        val shareActionData = ShareActionData(
                                            deeplinkMessage,
                                            deeplinkTargetUrl,
                                            null,
                                            imageData,
                                            deeplinkPlatform,
                                        )
                                        performAction(context, ActionItemData(actionData = shareActionData))
                                    }
                                }
                                it.startsWith("clipboard") -> {
                                    // The text parameter is passed on even when absent; the
                                    // clipboard branch then copies nothing for null or empty text.
                                    val textToCopy =
                                        Uri.parse(it).getQueryParameter("text")
                                    performAction(
                                        context, ActionItemData(
                                            actionData = CopyToClipboardData(textToCopy)
                                        )
                                    )
                                }
                                it.startsWith("web-browser") -> {
                                    // The url parameter goes to OpenInBrowserData, whose branch
                                    // returns early when it is null or blank.
                                    val url =
                                        Uri.parse(it).getQueryParameter("url")
                                    performAction(
                                        context, ActionItemData(
                                            actionData = OpenInBrowserData(url)
                                        )
                                    )
                                }
                                else -> {
                                    DeepLinkHandler.handleDeeplink(nonNullContext, actionData)
                                }
                            }
                        }
                        // Makes the branch non-null whenever a context exists, which keeps the
                        // actionType fallback from running for deeplinks.
                        Unit
                    }
                }
                is DeeplinkActionData -> {
                    // The URL is wrapped as a CalvizoDeeplinkActionData and passed back through
                    // performAction, so it gets the same prefix routing. A null url yields null,
                    // and the actionType fallback then runs.
                    actionData.url?.let { url ->
                        performAction(
                            context, ActionItemData(
                                actionData = CalvizoDeeplinkActionData(
                                    deeplink = url
                                )
                            )
                        )
                    }
                }
                is PdpGalleryData -> {
                    // The gallery action data itself travels as the gallery_data extra of the
                    // fixed pdp_gallery deeplink; without a context nothing opens.
                    context?.let {
                        DeepLinkHandler.openDeeplink(
                            it,
                            "daldelia://pdp_gallery",
                            mapOf("gallery_data" to actionData)
                        )
                    }
                }
                is ExternalDeeplinkActionData -> {
                    // Opens the raw deeplink with ACTION_VIEW; with a null context the intent is
                    // built but never started.
                    actionData.deeplink?.let { deeplink ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                        context?.startActivity(intent)
                    }
                }
                is CalvizoModifyCartActionData -> {
                    // A null subtype makes let yield null, yet the trailing Unit keeps the branch
                    // non-null; subtypes other than add, update and delete are ignored.
                    actionData.subtype?.let { type ->
                        when (type) {
                            "add" -> {
                                // For add, a non-null add_items list wins and add_item is used
                                // only when that list is null; a null payload adds nothing.
                                val productsToAdd = actionData.payload?.add_items
                                val singleProductToAdd = actionData.payload?.add_item
                                actionData.payload?.let {
                                    if (productsToAdd != null) {
                                        QuickDeliveryLib.cartDBManager.addItemsToCart(
                                            (productsToAdd)
                                        )
                                    } else {
                                        singleProductToAdd?.let { product ->
                                            QuickDeliveryLib.cartDBManager.addItemToCart(
                                                product
                                            )
                                        }
                                    }
                                }
                            }

                            "update" -> {
                                val productsToAdd = actionData.payload?.add_items
                                val productsToDelete = actionData.payload?.delete_items
                                // update hands both lists, either possibly null, to
                                // replaceItemsFromCart in one call.
                                QuickDeliveryLib.cartDBManager.replaceItemsFromCart(productsToAdd, productsToDelete)
                            }

                            "delete" -> {
                                val productsToDelete = actionData.payload?.delete_items
                                QuickDeliveryLib.cartDBManager.removeItemsFromCart(productsToDelete)
                            }
                        }
                    }
                    Unit
                }
                is BottomSheetKnowMoreData -> {
                    (context as? CalvizoPrintActivity)?.let {
                        // Only a CalvizoPrintActivity context is handled. Know-more sheets already
                        // attached to it are dismissed before a new one is shown, so they don't
                        // stack.
                        val fragmentsList = it.supportFragmentManager?.fragments
                        fragmentsList?.let {
                            for (fragment in fragmentsList) {
                                if (fragment is PrintKnowMoreBottomSheetFragment) {
                                    fragment.dismiss()
                                }
                            }
                        }
                        val printKnowMoreModel = PrintKnowMoreModel(actionData)
                        printKnowMoreModel.getBottomSheetDialogFragment().show(it.supportFragmentManager, printKnowMoreModel.getBottomSheetDialogFragment().tag)
                    }
                }
                is UploadFileData -> {
                    (context as? CalvizoPrintActivity)?.let { activity ->
                        activity.getContentLauncher.launch("*/*")
                    }
                }
                is CalvizoGenericDialogData -> {
                    (context as? androidx.fragment.app.FragmentActivity)?.let { activity ->
                        val fragmentManager = activity.getSupportFragmentManager()
                        val alreadyShowingCalvizoDialog =
                            fragmentManager.getFragments().firstOrNull { fragment ->
                                fragment is CalvizoDialogFragment
                            }
                        // Only one CalvizoDialogFragment is shown at a time, and a second request
                        // is dropped.
                        if (alreadyShowingCalvizoDialog != null)
                            return  // dialog is already being shown, so do nothing

                        // The dialog goes to the child manager of the first
                        // CommonWidgetizedFragment among the activity's top-level fragments, tying
                        // it to that fragment; if none exists, isCase stays false and the
                        // activity's own manager is used.
                        val fragments = fragmentManager.getFragments()
                        var isCase = false
                        for (fragment in fragments) {
                            if (fragment is com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedFragment) {
                                showGenericDialog(
                                    modalType = actionData.modalType,
                                    genericDialogData = actionData,
                                    fragmentManager = fragment.childFragmentManager
                                )
                                isCase = true
                                break
                            }
                        }

                        if (!isCase)
                            showGenericDialog(
                                modalType = actionData.modalType,
                                genericDialogData = actionData,
                                fragmentManager = fragmentManager
                            )
                    }
                }
                is CalvizoReInitCartActionData -> {
                    // The stored cart and promo identifiers are cleared before reInitCart is
                    // launched. The branch yields the Job returned by launch, which is non-null,
                    // so the fallback never runs here.
                    val initialiser = PreferencesInitializer.preferencesManager
                    initialiser.putString("cart_id", "")
                    initialiser.putString("promo_code", "")
                    // A new IO scope runs the repository call off the calling thread, and
                    // exceptionHandler logs anything it throws.
                    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                        RepositoryHolder.cartRepository.reInitCart(null)
                    }
                }

                is CalvizoRefreshCartActionData -> {
                    // Same pattern as re-init, but the stored preferences are left untouched.
                    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                        RepositoryHolder.cartRepository.refreshCart(null)
                    }
                }

                is CalvizoSyncUserSessionActionData -> {
                    // The token is saved only when the host returns a non-null one; cart_id and
                    // promo_code are cleared in the same coroutine either way, after the token
                    // step.
                    CoroutineScope(Dispatchers.IO).launch {
                        QuickDeliveryLib.quickDeliverySDKCallback.getAccessToken()?.let {
                            val preferencesInitialiser = PreferencesInitializer.preferencesManager
                            preferencesInitialiser.putStringSync(
                                "access_token",
                                it
                            )
                        }

                        val preferencesInitialiser = PreferencesInitializer.preferencesManager
                        preferencesInitialiser.putString(
                            "cart_id",
                            ""
                        )
                        preferencesInitialiser.putString(
                            "promo_code",
                            ""
                        )
                    }
                }

                is CalvizoSearchActionData -> {
                    context?.let {
                        DeepLinkHandler.openDeeplink(
                            it,
                            "daldelia://search-products?q=${actionData.query}",
                            null
                        )
                    }
                }

                is OpenDialerAction -> {
                    // A null number yields null and lets the actionType fallback run; otherwise
                    // the trailing Unit makes the branch non-null.
                    actionData.number?.let { number ->
                        val activity = context as? android.app.Activity

                        try {
                            // The dialer is started from the application context, so
                            // FLAG_ACTIVITY_NEW_TASK is needed; number 9876 becomes tel:9876. A
                            // context that is not an Activity leaves activity null and nothing
                            // starts.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$number")
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            activity?.applicationContext?.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // When no app handles ACTION_DIAL, the user gets a long toast instead
                            // of a crash.
                            Toast.makeText(activity, "There are no dialer apps installed.", Toast.LENGTH_LONG).show()
                        }
                        Unit
                    }
                }

                is QdGenericBottomSheetData -> {
                    (context as? FragmentActivity)?.let { activity ->
                        if (!(activity.isFinishing && activity.isDestroyed)) {
                            (calvizoGenericActionData.actionData as? QdGenericBottomSheetData)?.let {
                                // The whole ActionItemData, not just the sheet data, is handed to
                                // the host, so the host also sees the actionType.
                                QuickDeliveryLib.quickDeliverySDKCallback.openGenericBottomSheet(
                                    calvizoGenericActionData, activity
                                )
                            }
                        }
                    }
                    Unit
                }

                is CancelOrderBottomSheetData -> {
                    (context as? FragmentActivity)?.let {
                        if (!(it.isFinishing && it.isDestroyed)) {
                            (calvizoGenericActionData.actionData as? CancelOrderBottomSheetData)?.let { cancelOrderSheetData ->
                                val cancelOrderSheet = CancelOrderBottomSheet(cancelOrderSheetData.order_id)
                                // The sheet is built from the order id alone and shown under the
                                // tag CancelOrderBottomSheet on the activity's manager.
                                cancelOrderSheet.show(
                                    it.supportFragmentManager,
                                    "CancelOrderBottomSheet"
                                )

                            }
                        }
                    }
                    Unit
                }

                is LoginData -> {
                    // Login and About Us are handled entirely by the host app through the SDK
                    // callback.
                    QuickDeliveryLib.quickDeliverySDKCallback.openLoginPage()
                }

                is AboutUsData -> {
                    QuickDeliveryLib.quickDeliverySDKCallback.openAboutUs()
                }

                is PrintDiscardData -> {
                    // Discarding resets the cart. cart_id and promo_code are cleared, and
                    // cart_created_time is set to -1 under a lock on the preferences manager. The
                    // cart database is emptied and the print preferences cleared, all before the
                    // optional cart change below.
                    val preferencesManager = PreferencesInitializer.preferencesManager
                    preferencesManager.putString("cart_id", "")
                    preferencesManager.putString("promo_code", "")
                    synchronized(preferencesManager) {
                        preferencesManager.preferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
                    }
                    QuickDeliveryLib.cartDBManager.clearCart()
                    PrintCartManager.clearPrintPreferences()
                    // From here the inner actionData shadows the outer one; an ADD or REMOVE is
                    // applied after the clear only when the nested data is a CartItem.
                    val cartActionType = actionData.type
                    val actionData = actionData.data?.actionData
                    when (cartActionType) {
                        CartActionType.ADD -> {
                            if (actionData is CartItem) {
                                QuickDeliveryLib.cartDBManager.incrementProductQuantity(actionData)
                            }
                        }

                        CartActionType.REMOVE -> {
                            if (actionData is CartItem) {
                                QuickDeliveryLib.cartDBManager.decrementProductQuantity(actionData)
                            }
                        }

                        else -> {
                            // Other cart action types are ignored
                        }
                    }
                    Unit
                }

                is OpenChatSupportData -> {
                    // The context is passed through even when null; the host receives type, source
                    // and orderId as given.
                    QuickDeliveryLib.quickDeliverySDKCallback.openChatSupport(context, actionData.type, actionData.source, actionData.orderId)
                }

                is OpenAppRatingAction -> {
                    context?.let {
                        IntentUtils.AppRatingHandler.openAppRating(it)
                    }
                }

                is ExternalDeeplinkData -> {
                    // The URL must decode before the domain check. If decoding fails, url becomes
                    // null and nothing is opened, shown or logged beyond the error.
                    val url = actionData.webUrl?.let {
                        try {
                            URLDecoder.decode(it, "UTF-8")
                        } catch (exception: UnsupportedEncodingException) {
                            calvizoCommonsKitCallback.logAndPrintException(exception)
                            null
                        }
                    }
                    // A non-empty decoded URL is the only gate before the domain check; a null
                    // webUrl or a failed decode skips everything.
                    if (!url.isNullOrEmpty()) {
                        val uri = Uri.parse(actionData.webUrl)
                        // The undecoded webUrl, the one passed to the web view, is checked against
                        // both domain lists.
                        if (WebDomainChecker.isHostInDomains(uri, AppConfigHelper.remoteConfig._remoteConfig.getString("web_whitelisted_domains")) || WebDomainChecker.isHostInDomains(uri, AppConfigHelper.remoteConfig._remoteConfig.getString("web_internal_domains"))) {
                            // The web view opens when either domain list accepts the URI; both
                            // lists are read from remote config on every call.
                            QuickDeliveryLib.quickDeliverySDKCallback.openWebView(context,
                                actionData.webUrl)
                        } else {
                            // A rejected URL shows the unknown_url toast when a context exists,
                            // and it is always logged as an IllegalStateException carrying the
                            // URL.
                            context?.let {
                                showToast(Toast.LENGTH_SHORT, ResourceUtils.getString(com.application.zomato.R.string.unknown_url), it)
                            }
                            QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(
                                IllegalStateException(actionData.webUrl)
                            )
                        }
                    }
                    Unit
                }

                is ShareActionData -> {
                    // Sharing needs a context; without one the branch yields null and the fallback
                    // runs.
                    context?.let { nonNullContext ->
                        IntentUtils.ShareHandler.share(nonNullContext, actionData)
                    }
                }

                is CopyToClipboardData -> {

                    val copiedText = actionData.text
                    val copiedToClipboardText =
                        ResourceUtils.getString(com.application.zomato.R.string.qd_copied_to_clipboard)

                    // Text is copied only with a context and non-empty text. The toast also needs
                    // the qd_copied_to_clipboard string to be non-empty. In every case the
                    // trailing Unit keeps the branch non-null.
                    if (context != null && !TextUtils.isEmpty(copiedText)) {
                        val cm =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData =
                            ClipData.newPlainText("CopiedTextLabel", copiedText)
                        cm.setPrimaryClip(clipData)
                        if (!TextUtils.isEmpty(copiedToClipboardText)) {
                            Toast.makeText(context, copiedToClipboardText, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    Unit
                }

                is QdFetchApiActionData,
                is QdInsertWidgetActionData, is ChangePageUriActionData -> {
                    // isHandledAlready is null when the context is not an ActionFilter, and null
                    // also lets the action through to the fragments.
                    val isHandledAlready =
                        (context as? ActionFilter)?.accepts(calvizoGenericActionData)
                    // A false result from the context stops the action here; otherwise it goes on to the fragments
                    if (isHandledAlready == false) return

                    (context as? FragmentActivity)?.let {
                        // Exactly one filter receives the action. Each top-level fragment is
                        // checked, then its direct children, before the next top-level fragment,
                        // and the first ActionFilter found gets it. Its return value is ignored
                        // and performAction returns at once. If none is found the action is
                        // dropped silently.
                        val fragmentsList = it.supportFragmentManager?.fragments
                        fragmentsList?.let {
                            for (fragment in fragmentsList) {
                                if (fragment is ActionFilter) {
                                    fragment.accepts(calvizoGenericActionData)
                                    return
                                } else {
                                    val nestedFragmentsList = fragment.childFragmentManager.fragments
                                    nestedFragmentsList.let {
                                        for (nestedFragment in nestedFragmentsList) {
                                            if (nestedFragment is ActionFilter) {
                                                nestedFragment.accepts(calvizoGenericActionData)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is QdCartActionData -> {
                    // With a stored print_id above zero, the cart is left alone and
                    // PrintCartManager shows a popup on the product card instead; e.g. print_id 5
                    // takes the popup path, 0 takes the cart path.
                    val printId: Int =
                        PreferencesInitializer.preferencesManager.getInt("print_id")
                    if (printId > 0) {
                        (context as? FragmentActivity)?.let {
                            val fragmentManager = it.supportFragmentManager
                            fragmentManager?.let {
                                PrintCartManager.showPopUpOnProductCard(
                                    fragmentManager,
                                    actionData.type,
                                    actionData.actionData
                                )
                            }
                        }
                    } else {
                        // Outside that case, ADD and REMOVE call increment or decrement on the
                        // local cart database for a nested CartItem; other nested data or action
                        // types change nothing.
                        val cartActionType = actionData.type
                        val qdCartActionData = actionData.actionData?.actionData
                        when (cartActionType) {
                            CartActionType.ADD -> {
                                if (qdCartActionData is CartItem) {
                                    QuickDeliveryLib.cartDBManager.incrementProductQuantity(qdCartActionData)
                                }
                            }

                            CartActionType.REMOVE -> {
                                if (qdCartActionData is CartItem) {
                                    QuickDeliveryLib.cartDBManager.decrementProductQuantity(qdCartActionData)
                                }
                            }

                            else -> {
                                // Other cart action types are ignored
                            }
                        }
                        Unit
                    }

                }


                is SelectAddressData -> {
                    // A present addressSelectionSource opens that selection flow, otherwise the
                    // default one opens; nothing happens without a context.
                    context?.let { nonNullContext ->
                        actionData.addressSelectionSource?.let {
                            QuickDeliveryLib.quickDeliverySDKCallback.openAddressSelection(
                                nonNullContext,
                                it
                            )
                        } ?: QuickDeliveryLib.quickDeliverySDKCallback.openDefaultAddressSelection(nonNullContext)
                    }
                }
                is BType162Data -> {
                    val productId: String = "" + actionData.productId
                    val merchantId: String = "" + actionData.merchantId
                    context?.let {
                        DeepLinkHandler.openDeeplink(
                            it,
                            "daldelia://pdp?productId=$productId&merchantId=$merchantId",
                            null
                        )
                    }
                }
                is OpenInBrowserData -> {
                    // A null or blank url returns from performAction at once, which also skips the
                    // actionType fallback.
                    if (actionData.url.isNullOrBlank()) return
                    val packageRelatedToIntentWithTypeAny =
                        PackageUtils.getBrowserPackageName(
                            context
                        )
                    // A browser package equal to this app's own package counts as no browser, so
                    // the URL is not routed back into this app; that case and a null package both
                    // fall back to copying.
                    if (packageRelatedToIntentWithTypeAny != null && packageRelatedToIntentWithTypeAny != context?.packageName) {
                        PackageUtils.openUrlWithPackage(
                            context,
                            actionData.url,
                            packageRelatedToIntentWithTypeAny
                        )
                    } else {
                        // The fallback logs the missing package, then copies the URL to the
                        // clipboard under the same rules as the CopyToClipboardData branch.
                        QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(Throwable("No browser package found: $packageRelatedToIntentWithTypeAny"))
                        val url = actionData.url
                        val copiedToClipboardText =
                            ResourceUtils.getString(com.application.zomato.R.string.qd_copied_to_clipboard)
                        if (context != null && !TextUtils.isEmpty(url)) {
                            val cm =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clipData =
                                ClipData.newPlainText("CopiedTextLabel", url)
                            cm.setPrimaryClip(clipData)
                            if (!TextUtils.isEmpty(copiedToClipboardText)) {
                                Toast.makeText(context, copiedToClipboardText, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    Unit
                }
                is AlertData -> {
                    // Each alert button's clickAction, when present, runs through performAction
                    // with the same context, so a button can carry any action handled here.
                    AlertUtils.showAlert(
                        alertData = actionData,
                        context = context,
                        onButtonClick = { buttonData ->
                            buttonData?.clickAction?.let {
                                performAction(context, it)
                            }
                        }
                    )
                }
                is PdpCartItemActionData -> {
                    // Any open PDP sheets are dismissed before the deeplink opens, so the new
                    // product page is not layered over them.
                    val fragmentsList = (context as? FragmentActivity)?.let {
                        val fragmentsList = it.supportFragmentManager?.fragments
                        fragmentsList?.let {
                            for (fragment in it) {
                                if (fragment is PDPBottomSheetFragment) {
                                    fragment.dismiss()
                                }
                            }
                        }
                    }

                    val cartItem = actionData.cartItem as? CartItem
                    val productId: String = cartItem?.productId?.toString() ?: ""
                    val merchantId: String = cartItem?.merchantId?.toString() ?: ""
                    val variantId: Int? = actionData.variantId

                    context?.let {
                        DeepLinkHandler.openDeeplink(
                            it,
                            "daldelia://pdp?productId=$productId&merchantId=$merchantId",
                            null
                        )
                    }
                }
                is ProductBuyMoreResponseModel -> {
                    // This model acts only for the open_buy_more_bottom_sheet action type; any
                    // other type yields Unit and does nothing.
                    when (calvizoGenericActionData.actionType) {
                        "open_buy_more_bottom_sheet" -> {
                            (context as? androidx.fragment.app.FragmentActivity)?.let { activity ->
                                activity.supportFragmentManager?.let { fm ->
                                    fm.fragments.forEach {
                                        // Existing buy-more sheets are dismissed first, so only
                                        // the new one remains.
                                        if (it is ProductBuyMoreBottomSheet) {
                                            it.dismiss()
                                        }
                                    }

                                    ProductBuyMoreBottomSheet().apply {
                                        arguments = Bundle().apply {
                                            // The response is wrapped in the sheet's own model and
                                            // put in its arguments as a Serializable under the key
                                            // model.
                                            putSerializable("model", ProductBuyMoreBottomSheet.ProductBuyMoreBottomSheetModel(actionData))
                                        }
                                    }.show(fm, "ProductBMSM Bottom Sheet")
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                is OpenPermissionSettingsData -> {
                    // The package:<own package name> URI points the system settings screen at this
                    // app's details page, where permissions can be changed.
                    context?.let {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val packageUri =
                            Uri.fromParts("package", it.packageName, null)
                        intent.data = packageUri
                        it.startActivity(intent)
                    }
                }
                is InvokeCallbackActionData -> {
                    // Runs the stored callback synchronously on the calling thread.
                    actionData.callback.invoke()
                }

                is AgeConsentDialogActionData -> {
                    (context as? FragmentActivity)?.let { activity ->
                        activity.supportFragmentManager?.let { fm ->
                            fm.fragments.firstOrNull {
                                // Any age-consent sheet already attached is dismissed for every
                                // state, so close only has to record the answer.
                                it is AgeConsentBottomSheet
                            }.let { ageConsentFragment ->
                                (ageConsentFragment as? com.google.android.material.bottomsheet.BottomSheetDialogFragment)?.dismiss()
                            }

                            when (actionData.state) {
                                DialogState.open -> {
                                    // open shows a new sheet built from the same action data.
                                    AgeConsentBottomSheet.newInstance(actionData).show(fm, "Age Consent Bottom Sheet")
                                }

                                DialogState.close -> {
                                    val isUserAboveAgeLimit = actionData.isAgeConsentGranted
                                    // The answer is written to the interceptor's shared
                                    // ageConsentGranted only when HostAppFlavor.LIT.flavor equals
                                    // production; otherwise close just dismisses.
                                    if (HostAppFlavor.LIT.flavor == "production") {
                                        com.calvizo.calvizoCommonsKit.network.interceptor.ageConsentGranted = isUserAboveAgeLimit
                                    }
                                }
                                else -> {
                                    // do nothing
                                }
                            }
                            // Unit makes the branch non-null whenever the activity has a fragment
                            // manager.
                            Unit
                        }
                    }

                }

                else -> Unit
            }
        }

        // The action type is only looked at when the action data was absent or could not be handled above
        if (result != null) return

        // remove_gift is the only known type. When the context is an Activity, it sets result code
        // 1030 and finishes, so that code goes back to the activity that started it for a result.
        // Other types, or a non-Activity context, do nothing.
        calvizoGenericActionData.actionType?.let {
            when (it) {
                "remove_gift" -> {
                    if (context is Activity) {
                        context.setResult(1030)
                        context.finish()
                    }
                }
            }
        }
    }

    /**
     * Runs each action in list order with the same context, and a null list does nothing. Each
     * item's type and data are wrapped in an ActionItemData. An early return while handling one
     * action ends only that call, so later actions still run.
     */
    fun performActions(context: Context?, actions: List<CalvizoGenericActionData>?) {
        actions?.forEach {
            val data = ActionItemData(
                it.type,
                it.data
            )
            performAction(context, data)
        }
    }
}
