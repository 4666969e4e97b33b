/*
 * Builds one single-select option row from a ZiaInteractiveChildData. It inflates the option
 * layout into itself, fills title, subtitle and info from the first three content labels, and
 * sends clicks through ClickDispatcher.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.getSafely

class ChatSnippetButtonView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val listener: ChatSnippetButtonListener? = null,
    val ziaInteractiveChildData: ZiaInteractiveChildData
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes) {

    /**
     * Callback that receives the child data of a chosen option.
     */
    interface ChatSnippetButtonListener {
        fun onOptionSelected(child: ZiaInteractiveChildData)
    }

    var titleView: ZTextView
    var subtitleView: ZTextView
    var infoView: ZTextView

    init {
        // Passing this as the root attaches the layout to this view, so view is this view and the
        // lookups search the inflated children.
        val view = View.inflate(context, R.layout.zia_single_select_option_snippet, this)
        titleView = view.findViewById(R.id.titleTextView)
        subtitleView = view.findViewById(R.id.subtitleTextView)
        infoView = view.findViewById(R.id.infoTextView)

        view.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // getSafely maps labels 0, 1 and 2 to title, subtitle and info. With a single label,
        // subtitle and info get null text data.
        titleView.bindMarkdownTextWithDefaults(
            ZTextData.create(12, getSafely(0, ziaInteractiveChildData.content.labels)?.textData)
        )
        subtitleView.bindMarkdownTextWithDefaults(
            ZTextData.create(12, getSafely(1, ziaInteractiveChildData.content.labels)?.textData)
        )
        infoView.bindMarkdownTextWithDefaults(
            ZTextData.create(12, getSafely(2, ziaInteractiveChildData.content.labels)?.textData)
        )

        // Clicks anywhere on the row go through ClickDispatcher with tag 5.
        setOnClickListener(ClickDispatcher(this, 5))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
