/*
 * Handles the result of a media URL request keyed by an internal message id. On success it gives
 * the matching image bubble the returned url, keeps its size, and asks the adapter for a partial
 * rebind; any session in the body then goes to the view model. A logout error notifies the
 * fragment's action listener, an error shows a toast, and other statuses are ignored.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleVR
import com.zomato.ui.atomiclib.data.image.ImageData

class ChatMainWindowFragmentSetupObservers11(private val fragment : ChatMainWindowFragment):(Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>) -> Unit{
     override fun invoke(result: Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>) {
         when (result.second.status) {
             ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                 fragment.actionListener2?.onCompleted()
             }
             ChatCoreApiStatus.SUCCESS -> {
                 // A null body or a null url skips the bubble update without failing.
                 result.second.body?.url?.let { url ->
                     val chatWindow : ChatWindow = fragment.chatWindow
                     val bubbleIndexMessageBubblePair = chatWindow.findBubbleByInternalMessageId(result.first)
                     // A missing bubble skips only the image update; the session step below still
                     // runs because it sits outside this let.
                     if (bubbleIndexMessageBubblePair == null) return@let
                     val bubble = bubbleIndexMessageBubblePair.second
                     if (bubble is ImageBubbleCommonDataInterface) {
                         // Width and height are read before the image is replaced, so a 300 by 200
                         // bubble stays 300 by 200 with only its url changed.
                         val width = bubble.image.width
                         val height = bubble.image.height
                         bubble.image = ImageData(url, height = height, width = width)
                         // Partial rebind of the bubble with only the new image url
                         chatWindow.adapter?.notifyItemChanged(bubbleIndexMessageBubblePair.first,ImageBubbleVR.Payload.UrlPayload(url))
                     }
                 }
                 result.second.body?.session?.let { session->fragment.viewModel?.processSession(session) }
             }
             ChatCoreApiStatus.ERROR->{
                // errorResponse and its backend detail can each be null, in which case null is
                // what reaches the toast.
                fragment.showErrorToast(result.second.errorResponse?.backendErrorResponse, false)
             }
             else->{}
         }
     }
}
