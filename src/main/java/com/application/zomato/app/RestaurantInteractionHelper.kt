package com.application.zomato.app

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveAction
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * sourceType is stored but not read by the shown helpers.
 */
class RestaurantInteractionHelper(@JvmField val sourceType: Int) {
    companion object {
        @JvmStatic
        fun createRestaurantSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider {
            return SnippetInteractionProvider(activity, "key_interaction_source_restaurant")
        }

        @JvmStatic
        fun resolveActionItem(
            context: Context?,
            actionItemData: ActionItemData?,
            restaurantAdapterInteractionImpl: ActionCallback?
        ) {
            // Null context or action data is ignored silently rather than resolved.
            if (context != null && actionItemData != null) {
                // Resolves using the fixed source code 8 regardless of sourceType.
                resolveAction(8, context, actionItemData, restaurantAdapterInteractionImpl)
            }
        }
    }
}
