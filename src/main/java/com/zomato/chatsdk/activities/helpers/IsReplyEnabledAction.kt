/*
 * Writes true into the given BooleanRef only when the fragment's input snippet is VISIBLE.
 * INVISIBLE and GONE both give false.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import kotlin.jvm.internal.Ref

internal class IsReplyEnabledAction(
    private val ref: Ref.BooleanRef
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        ref.element = view.inputSnippet.visibility == View.VISIBLE
    }
}
