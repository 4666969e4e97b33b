package com.application.zomato.user.drawer

import android.view.View
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data

/**
 * Click listener for top containers; [type] selects the handler and fixes what [target] and
 * [argument] must be. Unlisted types do nothing.
 */
class TopContainerClickListener(val type: Int, val target: Any?, val argument: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            27 -> {
                val fragment = target as ZStoryFragmentType3
                val data = argument as ZStoryType3Data
                // Handled like the story's swipe up: the tap is tracked, then the container's
                // action runs in the fragment's context; a detached fragment ignores the tap.
                val context = fragment.context ?: return
                val topContainer = data.topContainer ?: return
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                fragment.handleClickAction(topContainer.clickAction, com.zomato.android.zcommons.clickAction.FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
            }
            else -> {}
        }
    }
}
