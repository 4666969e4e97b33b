/*
 * Turns a FeedbackCheckboxSnippetData item into a list row. createViewHolder inflates the checkbox
 * snippet layout and hands the renderer's optional listener to the holder. bindView stores the
 * data on that holder and pushes it into the holder's views. The checkbox, title, suffix icon and
 * subtitle are refreshed only when the item carries checkBoxData.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * The listener defaults to null and is passed unchanged to every holder this renderer creates.
 */
class FeedbackCheckboxSnippetVR(private val interactionListener: FeedbackCheckboxViewHolder.CheckboxInteractionListener? = null) : ViewRenderer<FeedbackCheckboxSnippetData, FeedbackCheckboxViewHolder>(FeedbackCheckboxSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FeedbackCheckboxViewHolder {
        return FeedbackCheckboxViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_checkbox_snippet, parent, false), interactionListener)
    }

    override fun bindView(data: FeedbackCheckboxSnippetData, holder: FeedbackCheckboxViewHolder?) {
        super.bindView(data, holder)
        holder?.checkboxData = data
        // Only the container is shown or hidden here; when checkBoxData is null, the views below
        // are not touched and keep whatever an earlier bind gave them.
        holder?.container?.visibility = if (data.isVisible) View.VISIBLE else View.GONE

        data.checkBoxData?.let {
            // Checkbox
            holder?.checkBox?.setCheckBoxData(ZCheckboxData.fromCheckBoxData(CheckBoxData(isChecked = it.isChecked)))

            // Title
            holder?.titleText?.let { text ->
                ViewUtils.setZTextData(text, ZTextData.create(
                    12,
                    TextData(text = it.text?.text, color = it.text?.color, font = it.text?.font)
                ))
            }

            // Title Suffix Icon
            holder?.suffixIcon?.let { icon ->
                ViewUtils.setIconData(icon, ZIconData.create(data.suffixIcon))
            }

            // Subtitle
            holder?.subtitleText?.let { text ->
                ViewUtils.setZTextData(text, ZTextData.create(
                        11,
                        it.subtitle
                ))
            }

            // Posted to the title's message queue so doubleTapA11y runs after this bind has
            // returned rather than during it.
            holder?.titleText?.post {
                holder.doubleTapA11y()
            }
        }
    }
}
