/*
 * Opens a deeplink through CommonsHolder.communicator and passes snippet context in a Bundle. The
 * title, image URL, interaction source and source snippet id are always put in the Bundle, even
 * when they are null. The postback params, post body and transition style from deeplinkActionData
 * are added only when each one is non-null.
 */
package com.zomato.android.zcommons.utils.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.ui.lib.data.action.DeeplinkActionData

class DeepLinkEventAction(private val title: String?,
                          private val image: String?,
                          private val interaction: BaseCommonsSnippetInteraction,
                          private val sourceSnippetId: String?,
                          private val deeplinkActionData: DeeplinkActionData?,
                          private val deepLink: String?) : (FragmentActivity) -> Unit {

    override fun invoke(fragmentActivity: FragmentActivity) {
        val bundle = Bundle()
        bundle.putString("key_snippet_title", title)
        bundle.putString("key_snippet_image_url", image)
        bundle.putString("key_interaction_source",
            interaction.interactionSource)
        bundle.putString("source_snippet_id", sourceSnippetId)

        // These fields are left out of the bundle when null, rather than stored as null the way
        // the first four keys are.
        deeplinkActionData?.let { deeplinkActionData ->
            if (deeplinkActionData.postbackParams != null) {
                bundle.putString("key_interaction_deeplink_params",
                    deeplinkActionData.postbackParams)
            }

            if (deeplinkActionData.postBodyParams != null) {
                bundle.putString("post_body", deeplinkActionData.postBodyParams)
            }
            if (deeplinkActionData.transitionStyle != null) {
                val transitionType = deeplinkActionData.transitionStyle
                // The !! relies on the null check just above.
                bundle.putInt("transition_style", transitionType!!)
            }
        }

        CommonsHolder.communicator.openActivity(fragmentActivity, deepLink, bundle)
    }
}
