/*
 * Every action from the restaurant kit, whether it comes through handleActionItem or
 * resolveActionItem, ends in the companion's resolveActionItem, which passes it to the app-wide
 * resolveAction. The companion functions can also be called without an instance, and
 * createRestaurantSnippetInteractionProvider is JVM-static for Java callers. The source type is
 * fixed at construction, while the city id is looked up on every read.
 */
package com.application.zomato.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveAction
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitCommunicator
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The restaurant kit's communicator (RestaurantKitInitialiser): the kit's actions resolve through
 * the app's resolver, its restaurant pages open the app's restaurant screen.
 */
class RestaurantInteractionHelper(override val sourceType: Int) : RestaurantKitCommunicator {

    /**
     * Not cached: each read asks LocationHelper again, so a city change shows up at once.
     */
    override val cityId: Int
        get() = LocationHelper.getCityId()

    override fun handleActionItem(context: Context, actionItemData: ActionItemData?, callback: ActionCallback?) =
        resolveActionItem(context, actionItemData, callback)

    /**
     * The Companion qualifier is needed, because an unqualified call would resolve to this member
     * function and recurse forever.
     */
    override fun resolveActionItem(context: Context, actionItemData: ActionItemData?, callback: ActionCallback?) =
        Companion.resolveActionItem(context, actionItemData, callback)

    /**
     * Restaurant pages always open in the dining flow; the last argument is null.
     */
    override fun newRestaurantIntent(resId: Int, context: Context, bundle: Bundle?): Intent =
        ResMenuCartActivity.newIntent(context, bundle, resId, ResMenuInitModel.Flow.DINING, null)

    override fun getSnippetInteractionProvider(activity: FragmentActivity): IBaseCommonSnippetInteractionProvider =
        createRestaurantSnippetInteractionProvider(activity)

    companion object {
        @JvmStatic
        fun createRestaurantSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider {
            return SnippetInteractionProvider(activity, "key_interaction_source_restaurant")
        }

        fun resolveActionItem(
            context: Context?,
            actionItemData: ActionItemData?,
            restaurantAdapterInteractionImpl: ActionCallback?
        ) {
            // A null context or action is ignored without error, and the callback is not invoked.
            if (context != null && actionItemData != null) {
                resolveAction(8, context, actionItemData, restaurantAdapterInteractionImpl)
            }
        }
    }
}
