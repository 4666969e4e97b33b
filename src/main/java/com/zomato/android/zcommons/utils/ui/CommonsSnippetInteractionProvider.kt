package com.zomato.android.zcommons.utils.ui

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Snippet interactions of a commons screen whose plain click actions go to the kit's click action
 * handler.
 */
open class CommonsSnippetInteractionProvider(
    commonsKitTag: String?,
    activity: FragmentActivity,
    interactionSource: String
) : BaseCommonsSnippetInteraction(commonsKitTag ?: "", activity, interactionSource) {

    override fun handleClickAction(clickAction: ActionItemData?) = dispatchClickAction(clickAction)

    fun dispatchClickAction(clickAction: ActionItemData?) = handleClickActionEvent(clickAction)
}
