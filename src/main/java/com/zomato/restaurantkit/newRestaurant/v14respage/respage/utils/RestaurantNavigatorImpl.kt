/*
 * Turns restaurant page callbacks into Android navigation. Each callback looks up the host
 * activity through a weak reference and, if that activity is still alive, either builds an Intent
 * with extras or hands off to a helper such as the deeplink router, a custom tab or the review
 * launcher. attachActivity or setActivity must run before any callback, because with no reference
 * every call does nothing. Some screens report back to the host through startActivityForResult,
 * with request codes held in fields or written inline, so the host's result handling must use the
 * same codes.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.app.MediaKitInitialiserImpl
import com.application.zomato.gallery.ZGallery
import com.application.zomato.newRestaurant.RestaurantIntentHelper
import com.application.zomato.routers.DeepLinkRouter
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.zomato.android.book.activities.BookingHistoryActivity
import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantNavigationData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantShareInfo
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference

class RestaurantNavigatorImpl : RestaurantPageCallbacks {
    /**
     * Weak so this navigator does not keep a finished activity in memory; it stays null until
     * setActivity is called, and until then every method is a no-op.
     */
    var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * Same as setActivity; calling it again replaces the earlier reference.
     */
    fun attachActivity(activity: FragmentActivity) = setActivity(activity)
    /**
     * Request code for the ReportError screen, so the host can recognise that result in
     * onActivityResult.
     */
    val reportErrorRequestCode = 500
    /**
     * Request code for the share chooser started by shareRestaurantInfo.
     */
    val shareRequestCode = 10

    /**
     * Returns the activity even when it is finishing or destroyed; callers that start screens use
     * getActivity instead.
     */
    fun getCurrentActivity(): FragmentActivity? {
        return activityRef?.get()
    }

    // Returns the activity only while it is neither finishing nor destroyed.
    private fun getActivity(): FragmentActivity? {
        val activityReferce: FragmentActivity? = getCurrentActivity()
        // A null reference gives null == false, which is false, so a missing activity falls into
        // the else branch just as a finishing or destroyed one does.
        return if (activityReferce?.isFinishing == false && activityReferce.isDestroyed == false) {
            activityReferce
        } else {
            null
        }
    }

    /**
     * With no args, the deeplink goes to Utils.openDeeplink; with args, it goes through
     * DeepLinkRouter with the args as extras.
     */
    fun openDeeplinkWithParams(args: Bundle?, deeplink: String) {
        getActivity()?.apply {
            if (args == null) {
                Utils.openDeeplink(this, deeplink, null)
            } else {
                // This writes into the caller's Bundle itself, so after the call the caller's
                // bundle holds uri and isSourceInApp.
                args.putString("uri", deeplink)
                args.putBoolean("isSourceInApp", true)
                val intent = Intent(this, DeepLinkRouter::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }
        }
    }

    /**
     * Passes null args, so it always takes the Utils.openDeeplink branch.
     */
    fun handleDeeplink(deeplink: String) {
        openDeeplinkWithParams(null, deeplink)
    }

    /**
     * Navigation asked for by the page (RestaurantActivity.navigateTo, ReviewActivity.updateHeader).
     * RestaurantNavigationData names no destination yet (it carries no fields), so with a live
     * activity there is still nothing to open; a null request or a gone activity is ignored.
     */
    fun navigate(data: RestaurantNavigationData?) {
        if (data == null || getActivity() == null) return
    }

    override fun openMenuPage(bundle: Bundle) {
        getActivity()?.apply {
            // The gallery intent is built here and started with the caller's bundle.
            startActivity(Intent(this, ZGallery::class.java).putExtras(bundle))
        }
    }

    /**
     * Passes a non-null bundle, so the deeplink always goes through DeepLinkRouter with the
     * trigger_page and event_type keys added to the extras.
     */
    override fun openUrl(deeplink: String) {
        openDeeplinkWithParams(Bundle().apply {
            putString("trigger_page", "restaurant_page")
            putString("event_type", "sponsered_restaurant_tapped")
            putString("event_type", "button_tap")
        }, deeplink)
    }

    override fun openDeepLink(url: String) {
        // An empty url or a gone activity means no tab opens; otherwise the url goes to
        // ZChromeCustomTab with this activity.
        getActivity()?.takeIf { url.isNotEmpty() }?.apply {
            ZChromeCustomTab.onCustomTabClicked(url, this)
        }
    }

    /**
     * Casts MediaKit.initialiser to MediaKitInitialiserImpl; if another initialiser type is
     * installed, the cast throws ClassCastException.
     */
    override fun openCollectionPage(bundle: Bundle) {
        getActivity()?.apply {
            (MediaKit.initialiser as MediaKitInitialiserImpl).editReviewLauncher(this, bundle)
        }
    }

    /**
     * Passes the activity, false and the "RestaurantReportError" tag to
     * CommonLib.openZomatoActivity; updateMetaData also calls this for users who are not logged
     * in.
     */
    override fun onRestaurantUpdated() {
        getActivity()?.let {
            CommonLib.openZomatoActivity(false, it, "RestaurantReportError", null)
        }
    }

    /**
     * Shows the toast only while the activity is alive, so a message sent after the page closes is
     * dropped.
     */
    override fun showToast(msg: String) {
        getActivity()?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun setActivity(activity: FragmentActivity) {
        this.activityRef = WeakReference(activity)
    }

    /**
     * Opens MenuGallery with the caller's bundle as its extras, and expects no result back.
     */
    override fun openShareSheet(bundle: Bundle) {
        getActivity()?.let {
            val intent = Intent(it, MenuGallery::class.java)
            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    /**
     * When logged in, it tracks the tap and then opens ReportError for result with
     * reportErrorRequestCode; otherwise it falls back to onRestaurantUpdated.
     */
    override fun updateMetaData(restaurantMetaDataHolder: RestaurantMetaDataHolder) {
        getActivity()?.apply {
            // Fully qualified because the imported CommonLib is a different class from
            // com.application.zomato.app; the login check comes from the ui.android one.
            if (com.zomato.ui.android.utils.CommonLib.isUserLoggedIn()) {
                Jumbo.trackEvent("start_reporting_error", "shopfront", "", "", "button_tap")
                Intent(this, ReportError::class.java).apply {
                    putExtra("res_id", restaurantMetaDataHolder.resId)
                    putExtra("res_name", restaurantMetaDataHolder.resName)
                    startActivityForResult(this, reportErrorRequestCode)
                }
            } else onRestaurantUpdated()
        }
    }

    /**
     * Starts PhotosActivity with the restaurant details as a Bundle; a gone activity returns
     * early, before any intent is built.
     */
    override fun openReviewForm(
        resId: Int,
        resName: String,
        localityVerbose: String,
        position: Int,
        finish: Boolean,
        queryParam: String?
    ) {
        val activity = getActivity() ?: return
        Intent(activity, PhotosActivity::class.java).apply {
            putExtras(Bundle().apply {
                putInt("res_id", resId)
                putString("res_name", resName)
                putString("res_locality_verbose", localityVerbose)
                // The thumbnail extra is always the empty string, and query_param may be null.
                putString("res_thumb_image", "")
                putInt("position", position)
                putString("query_param", queryParam)
            })
            activity.startActivity(this)
            // Finishing happens after startActivity, so the new screen is already launched when
            // the host closes.
            if (finish) activity.finish()
        }
    }

    /**
     * Forwards the rating and the optional ratings and reviews strings unchanged to
     * WriteReviewActivity.startWithRating.
     */
    override fun onRatingSubmitted(resID: Int, rating: Double, ratings: String?, reviews: String?) {
        getActivity()?.apply {
            WriteReviewActivity.startWithRating(this, resID, rating, ratings, reviews)
        }
    }

    /**
     * Builds a plain-text ACTION_SEND chooser started for result with shareRequestCode, then sends
     * a tracking record; a throw at any step is logged, and any later steps, tracking included,
     * are skipped.
     */
    fun shareRestaurantInfo(shareInfo: RestaurantShareInfo) {
        getActivity()?.let {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                val referenceUrl = shareInfo.getShareUrl()
                val share = shareInfo.getShareText()
                shareIntent.type = "text/plain"
                // Text and url are joined with two spaces, so share text "Great food" and url
                // value u give "Great food  u".
                shareIntent.putExtra(Intent.EXTRA_TEXT, share + "  " + referenceUrl)
                it.startActivityForResult(
                    Intent.createChooser(
                        shareIntent,
                        ResourceUtils.getString(R.string.toast_share_longpress)
                    ), shareRequestCode
                )
                TrackingRecord.TrackingRecordBuilder().apply {
                    name = "share_restaurant_info"
                    category = "shopfront"
                    source = "button_tap"
                }.send()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }

    /**
     * Opens MenuGallery at index 0 of imageUrls, with type "menu", and passes the optional button
     * data and title along as extras.
     */
    override fun showOptionsDialog(imageUrls: Array<String>, title: String?, data: ButtonData?) {
        getActivity()?.apply {
            Intent(this, MenuGallery::class.java).apply {
                putExtra("photos", imageUrls)
                putExtra("position", 0)
                putExtra("type", "menu")
                putExtra("EXTRA_BOTTOM_BUTTON", data)
                putExtra("EXTRA_TITLE", title)
                startActivity(this)
            }
        }
    }

    /**
     * Starts CheckAvailabilityActivity for result with request code 3000, passing the booking
     * model as a Serializable under "res".
     */
    override fun openBookingConfirmation(
        bookingItemModelData: BookingItemModelData,
        notificationBundle: Bundle?,
        previousSearchId: String
    ) {
        getActivity()?.apply {
            val bundle = Bundle()
            bundle.putSerializable("res", bookingItemModelData)
            bundle.putString("source", "tr_change")
            bundle.putString("flowName", "")
            bundle.putString("previous_search_id", previousSearchId)
            val intent = Intent(this, CheckAvailabilityActivity::class.java)
            // putAll runs after the fixed keys, so a notification bundle holding res, source,
            // flowName or previous_search_id overrides those values.
            if (notificationBundle != null) bundle.putAll(notificationBundle)
            intent.putExtras(bundle)
            startActivityForResult(intent, 3000)
        }
    }

    /**
     * Starts SelectMediaActivity for result with request code 2331, using the caller's bundle as
     * its extras.
     */
    override fun openReviewPage(bundle: Bundle) {
        val catalogue = getActivity()
        catalogue?.apply {
            val intent = Intent(this, SelectMediaActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 2331)
        }
    }

    /**
     * Opens BookingHistoryActivity on top of the host; the host activity is not finished here.
     */
    override fun closePage() {
        getActivity()?.apply {
            startActivity(Intent(this, BookingHistoryActivity::class.java))
        }
    }

    override fun showPhotos(textMenuList: ArrayList<*>) {}

    /**
     * sectionType picks the intent through RestaurantIntentHelper.buildIntent and is also stored
     * under res_id. The same bundle is then attached again as the "Init" extra.
     */
    override fun onSectionTitleChanged(sectionType: Int, triggerPoint: String) {
        getActivity()?.apply {
            val bundle = Bundle()
            bundle.putInt("res_id", sectionType)
            val intent = RestaurantIntentHelper.buildIntent(sectionType, this, bundle)
            intent.putExtra("Init", bundle)
            startActivity(intent)
        }
    }

    override fun openOrderPage(bundle: Bundle) {
    }

    override fun showCollection(data: CollectionData) {
    }

}
