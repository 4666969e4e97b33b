/*
 * Decides item and content identity for listing rows during list diffing, and handles only video,
 * counter and image-text snippets. Any other pair, mixed types included, fails both checks, so
 * those rows are treated as different items.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

class GenericListingPageDiffUtilCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        if (oldItem is VideoSnippetDataType7 && newItem is VideoSnippetDataType7) {
            if (oldItem.videoData?.url != newItem.videoData?.url)
                return false

            val oldMediaFilePaths = oldItem.mediaFilePaths

            val newMediaFilePaths = newItem.mediaFilePaths

            // Unequal path counts end the check early, so the loop can use the old list's indices
            // for both lists.
            if (oldMediaFilePaths.size != newMediaFilePaths.size)
                return false

            for (i in oldMediaFilePaths.indices) {
                // If getItemSafely yields null on either side, the items are reported as
                // different.
                val oldPath = ListUtils2.getItemSafely(i, oldMediaFilePaths) ?: return false
                val newPath = ListUtils2.getItemSafely(i, newMediaFilePaths) ?: return false

                if (oldPath != newPath)
                    return false
            }

            return true
        } else if (oldItem is CounterSnippetDataType1 && newItem is CounterSnippetDataType1) {
            // Two counters with null data or null values compare as equal here.
            return oldItem.counterData?.value == newItem.counterData?.value
        } else if (oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13) {
            return oldItem.imageData?.url == newItem.imageData?.url
        } else
            return false
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        if (oldItem is VideoSnippetDataType7 && newItem is VideoSnippetDataType7) {
            // Video content matches on id alone, so a row whose URL changed but whose id stayed
            // the same passes this check after failing the item check.
            return oldItem.videoData?.id == newItem.videoData?.id
        } else if (oldItem is CounterSnippetDataType1 && newItem is CounterSnippetDataType1) {
            return oldItem.id == newItem.id
        } else if (oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13)
            return oldItem.imageData?.url == newItem.imageData?.url
        else
            return false
    }
}
