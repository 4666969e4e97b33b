/*
 * Reacts to the result of a file download by clearing the downloading flag on the matching chat
 * bubble and asking the adapter to redraw that item. The input pairs an internal message id with a
 * file path, and a success flag with a media key. A missing path or id shows a retry toast and, if
 * the bubble is found, resets it with pause or completion payloads. Otherwise the same lookup
 * sends update payloads. A bubble that matches more than one of the audio, document and attachment
 * interfaces gets every matching branch.
 */
package com.zomato.chatsdk.activities.fragments

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.AttachmentBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.DocBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.MediaBubbleRenderer

/**
 * Observes the file download success/failure events.
 */
internal class ChatMainWindowFragmentSetupObservers19(
    private val fragment: ChatMainWindowFragment
) : Function1<Pair<Pair<String?, String?>, Pair<Boolean, String?>>, Unit> {
    override fun invoke(result: Pair<Pair<String?, String?>, Pair<Boolean, String?>>) {
        // The input is laid out as ((internalMessageId, filePath), (success, key)); key selects
        // items inside an attachment bubble's media list.
        val internalMessageId = result.first.first
        val filePath = result.first.second
        val success = result.second.first
        val key = result.second.second

        // A null path takes this failure branch even when success is true, so (("m1", null),
        // (true, "k")) still shows the toast.
        if(filePath == null || internalMessageId == null) {
            ChatViewHelper.showToast(
                fragment,
                ChatUiKitInitHelper.getString(
                    R.string.chat_sdk_retry_toast
                )
            )
            // With a null id no bubble can be looked up, so only the toast appears.
            internalMessageId?.let { internalId ->
                fragment.chatWindow.findBubbleByInternalMessageId(internalId)?.let { find ->
                    (find.second as? AudioBubbleDataInterface)?.let { abdi ->
                        abdi.isDownloading = false
                        // find.first is used as the adapter position; passing a payload lets the
                        // renderer apply a partial change instead of a full rebind.
                        fragment.chatWindow.adapter?.notifyItemChanged(find.first, AudioBubbleVR.Payload.PausePayload)
                    }
                    (find.second as? DocBubbleDataInterface)?.let { dbdi ->
                        dbdi.isDownloading = false
                        fragment.chatWindow.adapter?.notifyItemChanged(find.first, DocBubbleRenderer.DocBubbleEvent.DocDownloadCompleteEvent)
                    }
                    ((find.second as? AttachmentBubbleDataInterface))?.let { data ->
                        if(key != null && key.isNotEmpty()) {
                            data.mediaList?.forEach {
                                // Every media item with the matching key is cleared, not only the
                                // first one.
                                if(it.key == key) {
                                    it.isDownloading = false
                                }
                            }
                            fragment.chatWindow.adapter?.notifyItemChanged(find.first, MediaBubbleRenderer.Payload.DownloadPayload(key))
                        }
                    }
                }
            }
            return
        }

        // filePath is non-null here, but success may still be false; it is forwarded only to the
        // audio payload.
        internalMessageId?.let { internalId ->
            fragment.chatWindow.findBubbleByInternalMessageId(internalId)?.let { find ->
                (find.second as? AudioBubbleDataInterface)?.let { abdi ->
                    abdi.isDownloading = false
                    // UpdatePayload carries both the bubble data and the success flag to the audio
                    // renderer.
                    fragment.chatWindow.adapter?.notifyItemChanged(find.first, AudioBubbleVR.Payload.UpdatePayload(abdi, success))
                }
                (find.second as? DocBubbleDataInterface)?.let { dbdi ->
                    dbdi.isDownloading = false
                    // The document event carries the bubble data but not the success flag.
                    fragment.chatWindow.adapter?.notifyItemChanged(find.first, DocBubbleRenderer.DocBubbleEvent.DocBubbleUpdateEvent(dbdi))
                }
                ((find.second as? AttachmentBubbleDataInterface))?.let { data ->
                    if(key != null && key.isNotEmpty()) {
                        data.mediaList?.forEach {
                            if(it.key == key) {
                                it.isDownloading = false
                            }
                        }
                        // This is the same DownloadPayload sent on the failure path, so the
                        // attachment renderer gets only the key and not the result.
                        fragment.chatWindow.adapter?.notifyItemChanged(find.first, MediaBubbleRenderer.Payload.DownloadPayload(
                            key
                        ))
                    }
                }
            }
        }
    }
}
