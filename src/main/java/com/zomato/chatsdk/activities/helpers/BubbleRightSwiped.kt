/*
 * Turns a right swipe on a bubble into a reply: it builds reply data from the bubble, focuses the
 * input field, asks for the soft keyboard and then shows the reply container.
 */
package com.zomato.chatsdk.activities.helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

internal class BubbleRightSwiped(val item: BaseBubbleData) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        // The whole flow is skipped when the view model or its curator is null, although the
        // curator itself is not passed to toReplyData.
        mainFragment.viewModel?.curator?.let { MessageCurator.toReplyData(item, true) }?.also { replyData ->
            mainFragment.inputSnippet.also {
                it.textField?.requestFocus()
                // Show the soft keyboard for the focused text field
                it.textField?.let { textField ->
                    val context = it.context
                    // Failures from the input method lookup are logged rather than thrown, so the
                    // reply container is still set below.
                    try {
                        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        manager?.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT)
                    } catch (e: Exception) {
                        AtomicLibGlobals.logException(e)
                    }
                }
            }
            mainFragment.inputSnippet.setReplyContainer(replyData)
        }
    }
}
