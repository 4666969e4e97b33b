/*
 * Binds one checkbox row of a feedback list. It looks up the checkbox, title, subtitle, suffix
 * icon and container views once, and attaches dispatchers built around this holder to the checkbox
 * and the suffix icon. It also gives the checkbox a fixed red tint. Callers implement
 * CheckboxInteractionListener to receive check changes and suffix icon taps, and may call
 * doubleTapA11y to make the whole row act as the toggle.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CheckedChangeDispatcher
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

class FeedbackCheckboxViewHolder (
    view: View,
    val listener: CheckboxInteractionListener?
) : RecyclerView.ViewHolder(view) {

    /**
     * This starts as null, and nothing in this class assigns it.
     */
    var checkboxData: FeedbackCheckboxSnippetData? = null
    val rootView = view
    /**
     * Each lookup is nullable, so a layout without one of these ids leaves that field null, and
     * every later use goes through a safe call.
     */
    val checkBox: ZCheckBox? = view.findViewById(R.id.checkbox)
    val titleText: ZTextView? = view.findViewById(com.application.zomato.R.id.checkbox_text)
    val suffixIcon: ZIconFontTextView? = view.findViewById(com.application.zomato.R.id.suffix_icon)
    val subtitleText : ZTextView? = view.findViewById(com.application.zomato.R.id.subtitle)
    val container : LinearLayout? = view.findViewById(com.application.zomato.R.id.container)

    init {
        checkBox?.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
        suffixIcon?.setOnClickListener(ClickDispatcher(this, 16))

        // A single empty state set matches every state, so the same red tint applies whether the
        // box is checked, unchecked or disabled.
        checkBox?.buttonTintList = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(androidx.core.content.ContextCompat.getColor(view.context, com.application.zomato.R.color.sushi_red_500))
        )
    }

    /**
     * Lets a screen reader read the row as its title and toggle the box with one double tap.
     */
    fun doubleTapA11y() {
        rootView.contentDescription = titleText?.text
        rootView.setOnClickListener { checkBox?.toggle() }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    interface CheckboxInteractionListener {
        fun onCheckedChanged(isChecked: Boolean, checkButtonData: CheckBoxData?)
        fun onSuffixIconClicked(view:ZIconFontTextView,item: ActionItemData,checkboxData: IconData?)
    }
}
