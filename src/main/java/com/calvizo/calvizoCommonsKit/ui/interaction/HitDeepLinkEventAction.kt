/*
 * Launches a deeplink within the app's own package when invoked with an activity. The snippet's
 * title, image, interaction source type, postback and body parameters and source snippet id travel
 * as intent extras, and the trigger is reported through the kit callback first.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.utils.HostAppSwitchMap
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

internal class HitDeepLinkEventAction(private val title : String? , private val image : String? , private val provider : CalvizoSnippetInteractionProvider ,
                             private val postBackParams : String? , private val postBodyParams: String? ,
                             private val sourceSnippetId: String? ,private val deepLink : String? )  : (FragmentActivity) -> Unit{
    override fun invoke(activity: FragmentActivity) {
        val extras = Bundle().apply {
            putString("key_snippet_title",title)
            putString("key_snippet_image_url",image)
            putString("key_interaction_source",provider.interactionSources.type)
            putString("key_interaction_deeplink_params",postBackParams)
            putString("post_body",postBodyParams)
            putString("source_snippet_id", sourceSnippetId)
        }

        val url = deepLink
        // Tracking runs before the emptiness check, so empty or null deeplinks are still reported.
        calvizoCommonsKitCallback.trackUiEvent(UI_EVENT_TYPE.TRIGGERED, UI_TYPE.DEEPLINK, url)
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                extras.putBoolean("isSourceInApp", true)
                // Restricting the intent to this package keeps the link from resolving to other
                // apps. If no activity in the package matches, startActivity throws
                // ActivityNotFoundException, which is caught and logged below.
                intent.setPackage(activity.packageName)
                intent.putExtras(extras)
                val hostApp = HostAppSwitchMap.findHostApp(activity)
                if (hostApp == null) {
                    // When no host app is found for this activity, the launch gets the new-task
                    // flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(intent)
            }
            catch (e: ActivityNotFoundException){
                calvizoCommonsKitCallback.logAndPrintException(e)
            }
        }
    }
}
