package androidx.camera.camera2.internal

import com.application.zomato.R
import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.FeedbackFragment

/**
 * Runnable posted by several screens: [kind] picks the branch, [target] and [argument] must be the
 * types that branch casts to. Kinds without a branch do nothing.
 */
class k(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            20 -> {
                // Posted once btnShare is laid out: the info cards below the row point their
                // tooltip at the share button, the same offset the saved-address list uses.
                val adapter = target as LocationSearchAdapter
                val binding = argument as LocationItemLocationBinding
                val horizontalDiff = binding.btnShare.left + binding.shareContainer.left
                if (horizontalDiff > 0) {
                    adapter.items.forEachIndexed { i, item ->
                        if (item is ImageTextSnippetDataType33ItemData) {
                            item.snippetData.tooltipPositionX = horizontalDiff + ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2)
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            24 -> {
                // The pending position is scrolled to once the list has settled.
                val fragment = target as FeedbackFragment
                val position = argument as Int?
                if (position != null) {
                    fragment.recyclerView.smoothScrollToPosition(position)
                }
            }
            else -> Unit
        }
    }
}
