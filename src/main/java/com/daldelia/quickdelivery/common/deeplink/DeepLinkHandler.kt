/*
 * Turns a deeplink string into a screen model and opens it. parseModel reads the URI's scheme and
 * host and builds the matching model from query parameters, and from the extras map for the
 * gallery. openDeeplink then decides by the model's kind whether to show a sheet, start the
 * model's activity, or pass the raw URL to the system. The other entry points only forward to
 * these two.
 */
package com.daldelia.quickdelivery.common.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.ui.customviews.WebViewActivity
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalActivityV2
import com.daldelia.quickdelivery.ui.screens.alternatives.AlternativesDeeplinkModel
import com.daldelia.quickdelivery.ui.screens.cart.views.CartModel
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsActivity
import com.daldelia.quickdelivery.ui.screens.orderhistory.CalvizoOrderHistoryActivity
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDeeplinkModel
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryActivity
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import java.io.Serializable

/**
 * Opens the quick delivery deeplinks: the link's host picks the model, a page model starts its
 * screen with the model under "model", a bottom sheet model shows its sheet. Links that are not
 * the app's own go to the system.
 */
object DeepLinkHandler {

    private const val SCHEME = "daldelia"
    private const val KEY_MODEL = "model"

    /**
     * The model of a deeplink, or null when the link is not one of the app's own pages.
     */
    @JvmStatic
    fun parseModel(url: String, extras: Map<String, Any?>?): Any? {
        val uri = Uri.parse(url)
        if (uri.scheme != SCHEME) return null
        // A host not listed here, or no host at all, yields null. For pdp_gallery, missing or
        // mistyped gallery_data still gives an empty gallery model. For plp, the query parameters
        // are copied in link order.
        return when (uri.host) {
            "pdp" -> PdpDeeplinkModel(
                uri.getQueryParameter("productId"),
                uri.getQueryParameter("merchantId"),
                uri.getQueryParameter("variant_id")
            )
            "pdp_gallery" -> (extras?.get("gallery_data") as? PdpGalleryData)
                ?.let { PdpGalleryActivity.PdpModel(it.imageUrls, it.position) } ?: PdpGalleryActivity.PdpModel()
            "search-products" -> SearchListingActivity.SearchListingModel(uri.getQueryParameter("q"))
            "cart" -> CartModel(uri.getQueryParameter("cart_id"), uri.getQueryParameter("product_ids"))
            "product-alternatives" -> AlternativesDeeplinkModel(
                uri.getQueryParameter("cart_items") ?: "",
                uri.getQueryParameter("merchant_id"),
                uri.getQueryParameter("mapping_ids")
            )
            "track-order" -> CrystalActivityV2.TrackOrderModel(
                uri.getQueryParameter("cart_id"),
                uri.getQueryParameter("order_id"),
                uri.getQueryParameter("source"),
                null
            )
            "web-browser" -> WebViewActivity.WebViewActivityModel(uri.getQueryParameter("url"))
            // The listing's host is the kit's own listing source ("plp"); the history and order
            // pages' hosts are made from their screens' names (a guess).
            "plp" -> ProductListingActivity.fromMap(
                LinkedHashMap(uri.queryParameterNames.associateWith { uri.getQueryParameter(it) })
            )
            "order-history" -> CalvizoOrderHistoryActivity.getModel()
            "order-details" -> OrderDetailsActivity.OrderDetailModel(
                uri.getQueryParameter("cart_id"),
                uri.getQueryParameter("order_id"),
                null
            )
            else -> null
        }
    }

    @JvmStatic
    fun parseSearchListingDeeplink(url: String, extras: Map<String, Any?>?): Any? = parseModel(url, extras)

    @JvmStatic
    fun openDeeplink(context: Context, url: String?, extras: Map<String, Any?>?) {
        // A null URL does nothing.
        url ?: return
        // The bottom-sheet check comes first, so a model that is both a sheet and a page model
        // opens as a sheet.
        when (val model = parseModel(url, extras)) {
            is QDBottomSheetModal -> (context as? FragmentActivity)?.let {
                // A sheet needs a fragment manager, so with any other context nothing is shown.
                // The URL serves as the fragment tag.
                model.getBottomSheetDialogFragment().show(it.supportFragmentManager, url)
            }
            is QDPageModel -> context.startActivity(
                Intent(context, model.getClazz()).apply {
                    putExtra(KEY_MODEL, model as? Serializable)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an activity. Here every context that is not a
                    // FragmentActivity gets the flag.
                    if (context !is FragmentActivity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
            else -> context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    // A null model goes to whichever app handles ACTION_VIEW for the URL. If no
                    // app does, startActivity throws ActivityNotFoundException.
                    if (context !is FragmentActivity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    /**
     * A null action data, or a null deeplink inside it, ends in the null-URL return.
     */
    @JvmStatic
    fun openDeeplink(context: Context, actionData: CalvizoDeeplinkActionData?) =
        openDeeplink(context, actionData?.deeplink, null)

    @JvmStatic
    fun openDeepLink(context: Context, actionData: CalvizoDeeplinkActionData?) = openDeeplink(context, actionData)

    @JvmStatic
    fun handleDeeplink(context: Context, actionData: CalvizoDeeplinkActionData?) = openDeeplink(context, actionData)
}
