package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Plain row (a title above a subtitle, built in code) shared by the renderers whose own layouts are
 * lost (InteractionSnippetVR, InteractionViewRenderer, GenericCrystalSnippetVR, UniversalSnippetVR).
 * Worked out: the renderers show a title/subtitle and hand a tap's click action to the page's
 * interaction. Guess: the look (text sizes 26/12 as ZTextSnippetType6Data uses, 16dp padding).
 */
class PlainTextSnippetHolder private constructor(
    val root: LinearLayout,
    val titleView: ZTextView,
    val subtitleView: ZTextView
) : BaseViewHolder(root) {

    /** Shows [title] and [subtitle] (each hidden when empty); a tap hands [clickAction] to [interaction]. */
    fun bind(title: TextData?, subtitle: TextData?, clickAction: ActionItemData?, interaction: Any?) {
        ViewUtils2.setTextData(titleView, ZTextData.Companion.create(defaultTextSize = 26, data = title))
        ViewUtils2.setTextData(subtitleView, ZTextData.Companion.create(defaultTextSize = 12, data = subtitle))
        if (clickAction == null) {
            root.setOnClickListener(null)
            root.isClickable = false
        } else {
            root.setOnClickListener { dispatchClick(interaction, clickAction) }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PlainTextSnippetHolder {
            val context = parent.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = ViewUtils2.dpToPx(16f)
                setPadding(padding, padding, padding, padding)
            }
            val title = ZTextView(context)
            val subtitle = ZTextView(context)
            root.addView(title)
            root.addView(subtitle)
            return PlainTextSnippetHolder(root, title, subtitle)
        }

        /** Hands the click action to the page: a snippet interaction provider fires it, an ActionItemClickListener hears it. */
        fun dispatchClick(interaction: Any?, clickAction: ActionItemData) {
            when (interaction) {
                is UILibBaseSnippetInteractionProvider -> interaction.fireAction(clickAction, null)
                is ActionItemClickListener -> interaction.onActionItemClicked(clickAction, false)
            }
        }
    }
}
