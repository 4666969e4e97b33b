/*
 * Renders one search auto-suggest row. The keyword is shown with its first query-length characters
 * bold and black, next to an icon. The click handler set up in init reports the root view and the
 * last bound item to the listener. setData swaps the stored item and rebuilds the styled title,
 * and it logs any styling failure instead of throwing.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.data.ztextview.MenuSearchAutoSuggestData

class SearchAutoSuggestViewHolder(
    itemView: View,
    var listener: SearchSuggestionListener? = null,
) : BaseTypedViewRenderer<Any>(itemView),
    DataHolder<Any> {
    interface SearchSuggestionListener {
        fun onTextClicked(
            view: View,
            clickedItem: MenuSearchAutoSuggestData?,
        )
    }

    private val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    private val icon: ZIconFontTextView = itemView.findViewById(com.appsflyer.R.id.icon)
    /**
     * Only setData changes this, and the click handler reads it at click time; it stays null until
     * the first successful bind.
     */
    var data: MenuSearchAutoSuggestData? = null
        private set

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Padding and corner radius are set once per holder, not on every bind.
     */
    init {
        val root: LinearLayout = itemView.findViewById(R.id.root)
        val hMargin = ViewUtils.getDimenPx(R.dimen.sushi_spacing_extra, AtomicLibGlobals.context)
        val vMargin = ViewUtils.getDimenPx(R.dimen.sushi_spacing_macro, AtomicLibGlobals.context)
        // listener is read when the click happens, so a listener assigned after construction still
        // receives clicks.
        root.setOnClickListener {
            listener?.onTextClicked(root, data)
        }
        ViewUtils.setCornerRadius(
            AtomicLibGlobals.context.resources.getDimensionPixelSize(R.dimen.size_20),
            0,
            root,
        )
        root.setPadding(hMargin, vMargin, hMargin, vMargin)
    }

    override fun setData(data: Any?) {
        val menuSearchAutoSuggestData =
            data as MenuSearchAutoSuggestData? ?: return
        this.data = menuSearchAutoSuggestData
        // If query is longer than keyword, setSpan throws and the catch logs it; the title and
        // icon then keep their earlier values.
        try {
            val sb = SpannableStringBuilder(menuSearchAutoSuggestData.keyword)

            val bss = StyleSpan(Typeface.BOLD)
            // For keyword "pizza hut" and query "piz", characters 0 to 3 are bolded. A null query
            // gives the range 0 to 0, so nothing is styled.
            sb.setSpan(bss, 0, menuSearchAutoSuggestData.query?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val fcs: ForegroundColorSpan =
                ForegroundColorSpan(itemView.resources.getColor(R.color.sushi_black))
            sb.setSpan(fcs, 0, menuSearchAutoSuggestData.query?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            title.text = sb
            ViewUtils.setIconData(icon, menuSearchAutoSuggestData.icon)
        } catch (e: Exception) {
            // A null exception message is sent as an empty string.
            val vars = arrayListOf("ZSearchAutoSuggestViewHolder", e.message ?: "")
            com.zomato.ui.lib.init.providers.AnalyticsProvider.get()?.logEvent("SPAN_EXCEPTION", vars)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }
    }
}
