/*
 * Shares a share snippet's content through the kit's share helper. Non-null share text is shared
 * directly. Otherwise the message and image come from query parameters of the button's deeplink
 * URL.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.utils.ShareUtils
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1

internal class ShareButtonTappedAction (private val data : ZShareSnippetDataType1?) : (FragmentActivity) -> Unit{
    override fun invoke(activity: FragmentActivity) {
        when {
            data?.shareText != null -> {
                val message = data?.shareText ?: data?.code?.text.toString()
                ShareUtils.Share.share(activity, message, null, null)
            }
            else -> {
                // Without share text, share the message and image carried by the button's deeplink
                val shareData = data?.buttonData?.clickAction?.actionData as? DeeplinkActionData
                shareData?.url?.run {

                    Uri.parse(this)?.run {
                        // Absent parameters are passed on as null, so a URL with only message=hi
                        // shares the text with no image.
                        val title = getQueryParameter("message")
                        val image = getQueryParameter("image_url")
                        ShareUtils.Share.share(activity, title, image, null)
                    }
                }
            }
        }
    }
}
