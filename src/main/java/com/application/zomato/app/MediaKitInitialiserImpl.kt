package com.application.zomato.app

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.newRestaurant.RestaurantIntentHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.library.mediakit.initialise.MediaKitDelegate
import com.zomato.library.mediakit.model.Draft
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper
import com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.restaurantModals.ReviewTag

class MediaKitInitialiserImpl : MediaKitDelegate {

    override fun buildReviewDisplayIntent(
        activity: FragmentActivity,
        resId: Int,
        entryPoint: String,
        tagInfoModal: ReviewTag
    ): Intent {
        // The same arguments are both used to build the intent and added under "Init", so the
        // receiving screen can read them from either.
        val args = ReviewDisplayActivity.buildArguments(activity, resId, entryPoint, tagInfoModal, null, null, null)
        val intent = RestaurantIntentHelper.buildIntent(resId, activity, args)
        intent.putExtra("Init", args)
        return intent
    }

    override fun createDraft(resId: Int, entrypoint: String): Draft {
        // Drafts are looked up per restaurant, current user id and entry point.
        return DraftDBWrapper(ZomatoApp.instance)
            .getDraft(resId, PreferencesManager.getUserId(), entrypoint)
    }

    override fun getOrderSdkFlag(): Boolean? {
        return OrderSDK.getInstance().sdkFlag
    }

    override fun handleActionItem(activity: FragmentActivity, action: ActionItemData?) {
        // Null action is passed through to the dispatcher unchanged.
        ZomatoClickActionHandler.dispatchClickAction(
            action,
            null,
            null,
            null,
            activity,
            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

}
