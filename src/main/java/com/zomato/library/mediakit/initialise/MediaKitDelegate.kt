package com.zomato.library.mediakit.initialise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.library.mediakit.model.Draft
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * What the media kit needs from the app that hosts it: drafts, uploads, navigation and actions.
 */
interface MediaKitDelegate {

    fun buildReviewDisplayIntent(
        activity: FragmentActivity,
        resId: Int,
        entryPoint: String,
        tagInfoModal: ReviewTag
    ): Intent

    /**
     * The stored draft for the restaurant and experience, or an empty one.
     */
    fun createDraft(resId: Int, entrypoint: String): Draft

    fun getOrderSdkFlag(): Boolean?

    fun handleActionItem(activity: FragmentActivity, action: ActionItemData?)

    /**
     * The stored draft; the same lookup as createDraft.
     */
    fun getDraft(resId: Int, experience: String): Draft = createDraft(resId, experience)

    fun handleClickAction(activity: FragmentActivity, action: ActionItemData?) {
        handleActionItem(activity, action)
    }

    fun openEditReview(activity: FragmentActivity, resId: Int, review: Review)

    /**
     * Nothing opens without an activity.
     */
    fun openReviewEditor(activity: FragmentActivity?, resId: Int, review: Review) {
        activity?.let { openEditReview(it, resId, review) }
    }

    fun registerForResult(listener: UploadResultListener)

    fun isReviewUpload(requestCode: Int): Boolean

    fun isReviewContentUpload(requestCode: Int): Boolean

    /**
     * The rating is on the ten point scale (twice the stars).
     */
    fun updateRating(resId: Int, rating: Int)

    fun launchImageGallery(context: Context?, bundle: Bundle)

    /**
     * Uploads the photos picked for a posted review; photos are keyed by the id they belong to.
     */
    fun startMediaSync(
        resId: Int,
        resName: String?,
        source: String,
        photos: HashMap<Int, ArrayList<Any>>,
        reviewId: Int
    )

    fun onPhotoTabShown(resId: Int, currentTab: String, defaultTab: String)
}
