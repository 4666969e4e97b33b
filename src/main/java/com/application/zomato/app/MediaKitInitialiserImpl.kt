/*
 * Supplies the media kit with the app's screens, storage and upload services. Review screens, the
 * gallery, web pages and collections are opened through intents built here. Drafts come from the
 * local draft database, keyed by the stored user id. Photo uploads are handed to the UploadManager
 * singleton, whose listeners are added by registerForResult. Two hooks, updateRating and
 * onPhotoTabShown, are left empty.
 */
package com.application.zomato.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.gallery.ZGallery
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.newRestaurant.RestaurantIntentHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.initialise.MediaKitDelegate
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

class MediaKitInitialiserImpl : MediaKitDelegate {

    override fun buildReviewDisplayIntent(
        activity: FragmentActivity,
        resId: Int,
        entryPoint: String,
        tagInfoModal: ReviewTag
    ): Intent {
        // The arguments are built first because the restaurant intent helper takes them; the same
        // bundle is then also attached under the Init extra of the returned intent.
        val args = ReviewDisplayActivity.buildArguments(activity, resId, entryPoint, tagInfoModal, null, null, null)
        val intent = RestaurantIntentHelper.buildIntent(resId, activity, args)
        intent.putExtra("Init", args)
        return intent
    }

    /**
     * Looks up the draft by restaurant id, the user id stored in preferences and the entry point.
     */
    override fun createDraft(resId: Int, entrypoint: String): Draft {
        return DraftDBWrapper(ZomatoApp.instance)
            .getDraft(resId, PreferencesManager.getUserId(), entrypoint)
    }

    /**
     * This may be null; shouldOpenOrderPhotoDetails treats null as false.
     */
    override fun getOrderSdkFlag(): Boolean? {
        return OrderSDK.getInstance().sdkFlag
    }

    /**
     * Hands the action to the shared click handler in the action-item resolver flow. The three
     * nulls fill its other optional arguments, and a null action is passed on unchanged.
     */
    override fun handleActionItem(activity: FragmentActivity, action: ActionItemData?) {
        ZomatoClickActionHandler.dispatchClickAction(
            action,
            null,
            null,
            null,
            activity,
            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

    override fun openEditReview(activity: FragmentActivity, resId: Int, review: Review) {
        // Opens the review writer filled in from the review's rating and id; the last argument is
        // null.
        WriteReviewActivity.start(activity, resId, review.rating, review.reviewId, null)
    }

    override fun registerForResult(listener: UploadResultListener) {
        UploadManager.getInstance().addListener(listener)
    }

    // Request codes of a review upload and of its content upload (see ReviewSubmitter).
    override fun isReviewUpload(requestCode: Int): Boolean = requestCode == 1520

    override fun isReviewContentUpload(requestCode: Int): Boolean = requestCode == 1521

    /** Caption name and restaurant links stay on in this app. */
    fun isCaptionLinkingDisabled(): Boolean = false

    override fun updateRating(resId: Int, rating: Int) {
    }

    override fun launchImageGallery(context: Context?, bundle: Bundle) {
        // With a null context nothing opens; otherwise the gallery starts with the bundle merged
        // into its extras.
        context?.let { it.startActivity(Intent(it, ZGallery::class.java).putExtras(bundle)) }
    }

    /**
     * Items that are not Photo are dropped, and a null name becomes an empty string. A null result
     * from toUploadObjects skips that feedback id. For example, {3: [photoA, photoB]} gives one
     * upload wrapper holding both photos, tagged with feedback id 3.
     */
    override fun startMediaSync(
        resId: Int,
        resName: String?,
        source: String,
        photos: HashMap<Int, ArrayList<Any>>,
        reviewId: Int
    ) {
        // One upload per feedback id, each tagged with that id.
        photos.forEach { (feedbackId, list) ->
            UploadManager.toUploadObjects(ArrayList(list.filterIsInstance<Photo>()), resId, resName ?: "", reviewId, feedbackId)
                ?.let { UploadManager.getInstance().createUploadWrapper(resId, resName ?: "", source, it) }
        }
    }

    override fun onPhotoTabShown(resId: Int, currentTab: String, defaultTab: String) {
    }

    /**
     * Comparing with true makes a null flag count as false.
     */
    fun shouldOpenOrderPhotoDetails(): Boolean = getOrderSdkFlag() == true

    /**
     * Opens the collection page for the restaurant page (RestaurantNavigatorImpl.openCollectionPage);
     * the bundle is what the collection screen reads under TRIGGER_COLLECTION_DATA_BUNDLE.
     */
    fun editReviewLauncher(activity: FragmentActivity, bundle: Bundle) {
        activity.startActivity(
            Intent(activity, CollectionDetailsActivity::class.java).putExtra("TRIGGER_COLLECTION_DATA_BUNDLE", bundle)
        )
    }

    fun cookbookIntent(activity: FragmentActivity, resId: Int, url: String, extras: Bundle?): Intent {
        // res_id is set before the extras are merged, so an extras bundle that carries res_id
        // overrides the resId argument.
        val intent = WebViewActivity.createIntent(activity, url, null).putExtra("res_id", resId)
        extras?.let { intent.putExtras(it) }
        return intent
    }
}
