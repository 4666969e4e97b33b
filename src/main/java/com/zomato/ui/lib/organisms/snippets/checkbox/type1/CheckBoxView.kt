/*
 * Shows a CheckBoxModel as a title, a subtitle and a checkbox inflated from one layout. The init
 * block inflates the layout, looks up the three views and attaches click listeners once. After
 * that, setData can be called again and again to fill the text, hide missing parts, tint the box
 * and restore its checked state, swapping the checked-change listener for one bound to the new
 * model.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type1

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckChangeListener
import com.zomato.chatsdk.activities.fragments.ClickActionListener
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.textfield.FormFieldInteraction

class CheckBoxView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var formFieldInteraction: FormFieldInteraction? = null,
) : FrameLayout(context, attributeSet, defStyleAttr), DataHolder<CheckBoxModel> {

    val checkBox: ZCheckBox
    val subtitle: ZTextView
    val title: ZTextView
    companion object {
        const val DEFAULT_INDEX = 0
    }
    init {
       // Inflation must come first, because the lookups below need the layout's checkbox, subtitle
       // and title ids to exist.
       View.inflate(context, R.layout.form_field_checkbox, this)
        checkBox = findViewById(R.id.checkbox)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        rootView.setOnClickListener(FeedActivityClickListener(this, 9))
       title.setOnClickListener(ClickActionListener(this, 28))
    }
    private fun setCheckBoxButtonTint(data: ColorData?) {
        // With no ColorData, the tint falls back to sushi_red_500.
        val intValue = data?.let { ViewUtils2.getColorFromData(context, it) }
            ?: ContextCompat.getColor(context, R.color.sushi_red_500)
        // A single empty state set matches every state, so the box keeps the same tint whether it
        // is checked or not.
        checkBox.buttonTintList =
            ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(intValue)
            )
    }

    override fun setData(data: CheckBoxModel?) {
        // A null model returns early and leaves whatever the views showed before.
        data ?: return
        data.title?.let {
            title.apply {
                movementMethod = LinkMovementMethod.getInstance()
                text = ViewUtils2.parseMarkdownTextWithDefaults(context, it.text, true, it.markDownVersion)
                // A missing maxLines becomes Int.MAX_VALUE, so the title is not cut; otherwise
                // extra lines end with an ellipsis.
                ViewUtils2.setMaxLines(this, it.maxLines ?: Int.MAX_VALUE, TextUtils.TruncateAt.END)
                scrollable = false
                visibility = View.VISIBLE
                setTextColor(context?.let { ctx -> ViewUtils2.resolveColorWithTransparency(ctx, it.color) }
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_900))
            }
        } ?: run {
            // Visibility is set in both branches, so a later call with a title-less model does not
            // keep showing the old title.
            title.visibility = View.GONE
        }
        data.subtitle?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                subtitle,
                ZTextData.create(
                    type = 12,
                    data = it,
                    defaultTextColor = R.color.sushi_grey_600
                ),
            )
        } ?: run {
            subtitle.visibility = View.GONE
        }
        checkBox.visibility = View.VISIBLE
        setCheckBoxButtonTint(data.color)
        checkBox.apply {
            // Clearing the listener first stops the assignment below from firing the previous
            // model's listener. A null isChecked counts as unchecked.
            setOnCheckedChangeListener(null)
            isChecked = data.isChecked == true
            setOnCheckedChangeListener(CheckChangeListener(2, data, this@CheckBoxView))
        }
    }
}
