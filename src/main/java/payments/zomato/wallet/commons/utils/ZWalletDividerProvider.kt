package payments.zomato.wallet.commons.utils

import android.content.Context
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.helper.SnippetDividerDecoration

/**
 * A thin grey line below an item when the next item is a snippet of the same type, so rows of one
 * list are parted while sections and explicit separators are left alone.
 */
class ZWalletDividerProvider(
    val context: Context?,
    val adapter: UniversalAdapter?,
) : SnippetDividerDecoration.DividerProvider {
    override fun getDivider(position: Int): SnippetDividerDecoration.Divider? {
        val item = adapter?.items?.getOrNull(position) ?: return null
        val nextItem = adapter.items.getOrNull(position + 1) ?: return null
        if (item is SnippetConfigSeparatorType || item.javaClass != nextItem.javaClass) return null
        return SnippetDividerDecoration.Divider(
            ResourceUtils.getColor(R.color.sushi_grey_100),
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
    }
}
