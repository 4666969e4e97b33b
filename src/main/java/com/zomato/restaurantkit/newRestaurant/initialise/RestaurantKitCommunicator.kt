package com.zomato.restaurantkit.newRestaurant.initialise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * What the restaurant kit needs from the app that hosts it: action handling, the restaurant page
 * intent, the snippet interactions and the user's city and source.
 */
interface RestaurantKitCommunicator {

    val sourceType: Int

    val cityId: Int

    fun handleActionItem(context: Context, actionItemData: ActionItemData?, callback: ActionCallback?)

    fun resolveActionItem(context: Context, actionItemData: ActionItemData?, callback: ActionCallback?)

    fun newRestaurantIntent(resId: Int, context: Context, bundle: Bundle?): Intent

    fun getSnippetInteractionProvider(activity: FragmentActivity): IBaseCommonSnippetInteractionProvider
}
