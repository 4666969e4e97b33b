package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.repositories.data.ActionOrigin

/**
 * Handles selection of a ZIA option.
 *
 * @param data The raw ZIA data being processed
 * @param parentData The parent ZIA bubble data
 * @param isPrimaryData Whether this is a primary action
 */
internal class ZiaOptionSelectedHandler(
    private val data: Any?,
    private val parentData: ZiaBaseChatBubbleDataInterface?,
    private val isPrimaryData: Boolean
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(fragment: ChatMainWindowFragment) {
        // Without a parent bubble nothing runs, not even the action below.
        val parentBubble = parentData ?: return

        // A data value of the wrong type becomes null rather than failing; a null child still
        // reaches the selection call below.
        val childData = data as? ZiaInteractiveChildData
        val action = childData?.action as? ChatBaseAction

        // If action requires user input, store as pending; otherwise, handle immediately
        when (action?.content) {
            is TextInputActionContent,
            is FileUploadActionContent,
            is ItemSelectionV2ChatAction -> {
                // Input-needing actions only park the child; its selection is finished later, once
                // the input exists.
                fragment.selectedInteractiveChild = childData
            }
            else -> {
                // All other cases, including a missing action, complete the selection at once.
                fragment.sendZiaInteractiveData(childData, parentBubble, isPrimaryData)
            }
        }

        // Execute action if present
        action?.let { chatAction ->
            fragment.performActions(listOf(chatAction), ActionOrigin.ZIA_OPTION)
        }
    }
}
