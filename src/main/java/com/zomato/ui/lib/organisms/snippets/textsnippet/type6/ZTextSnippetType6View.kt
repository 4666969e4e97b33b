/*
 * Shows a ZTextSnippetType6Data as a vertical stack of title, two subtitles, an expandable
 * description and an optional bottom box with a button. The init block inflates the layout, looks
 * up each child once and styles the bottom box, so setData only binds text and visibility. Clicks
 * on the description and on the button go to the optional Interaction with whatever data was bound
 * last. The view never flips isExpanded itself: the listener must change that state and call
 * setData or bindExpandableText again for the description to switch form.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZTextSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZTextSnippetType6Data> {

    private val titleView: ZTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val expandableDescriptionView: ZTextView
    private val rightButton: ZButton
    private val bottomTitleView: ZTextView
    private val bottomSubtitleView: ZTextView
    private val bottomContainer: LinearLayout
    /**
     * Used when the description's ZTextData has no maxCharLimit of its own.
     */
    private val defaultMaxCharLimit = 250
    /**
     * Written only by setData and read by the click listeners at click time, so they act on the
     * most recently bound snippet.
     */
    var data: ZTextSnippetType6Data? = null
        private set

    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        View.inflate(context, R.layout.layout_text_snippet_type_6, this)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomTitleView = findViewById(R.id.bottom_container_title)
        bottomSubtitleView = findViewById(R.id.bottom_container_subtitle)
        titleView = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        expandableDescriptionView = findViewById(R.id.expandableDescription)
        rightButton = findViewById(R.id.rightButton)
        orientation = VERTICAL
        // Applied once here, so the bottom box keeps the same rounded, stroked grey background
        // whatever data is bound later.
        ViewUtils2.setRoundedBackgroundWithStroke(
            bottomContainer,
            resources.getColor(R.color.sushi_grey_050),
            resources.getDimension(R.dimen.sushi_corner_radius),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.border_stroke_width),
            resources.getDimension(R.dimen.dimen_5),
            resources.getDimension(R.dimen.dimen_10)
        )
        expandableDescriptionView.setOnClickListener {
            interaction?.onExpandableTextClicked(data = data)
        }
        rightButton.setOnClickListener {
            // Nothing is sent when the bottom container, its button data or its click action is
            // null, or when no Interaction was given.
            data?.bottomContainer?.rightButtonData?.clickAction?.let {
                interaction?.onZTextSnippetType6ButtonClicked(it)
            }
        }
    }

    // Shows the description cut at the char limit with a "see more" tail, or in full with a "see less" tail.
    fun bindExpandableText(data: ZTextData?, isExpanded: Boolean) {
        data?.let { zTextData ->
            val maxCharLimit = zTextData.maxCharLimit ?: defaultMaxCharLimit
            // Text shorter than the limit is bound as it is with no tail; for example a
            // 40-character text under the default 250 never gets a see more link.
            if (maxCharLimit > zTextData.text.length) {
                ViewUtils2.setZTextData(expandableDescriptionView, zTextData)
                return
            } else {
                expandableDescriptionView.visibility = View.VISIBLE
            }
            val delimiter = when {
                isExpanded -> ""
                else -> resources.getString(R.string.expandable_text_delimiter)
            }
            val displayText = when {
                isExpanded -> resources.getString(R.string.see_less)
                else -> resources.getString(R.string.see_more)
            }
            // Worked case with the default limit and a 300-character text: collapsed shows the
            // first 250 characters, the delimiter, a space and the see more string; expanded shows
            // all 300 characters, an empty delimiter, a space and see less.
            val index = when {
                isExpanded -> zTextData.text.length
                else -> zTextData.maxCharLimit ?: defaultMaxCharLimit
            }
            expandableDescriptionView.run {
                if (zTextData.text.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    val zText = SpannableString(
                        TextUtils.concat(
                            zTextData.text.subSequence(0, index), delimiter,
                            " ", displayText
                        )
                    )
                    // Only the trailing see more or see less string is colored, counted back from
                    // the end by that string's own length.
                    zText.setSpan(
                        ForegroundColorSpan(
                            resources
                                .getColor(R.color.sushi_red_500)
                        ), zText.length - displayText.length,
                        zText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ViewUtils2.setZTextData(this, ZTextData.copy(zText, zTextData))
                }
            }
        } ?: run {
            expandableDescriptionView.visibility = View.GONE
        }
    }

    override fun setData(data: ZTextSnippetType6Data?) {
        // A null snippet returns at once, leaving the previous data and the views as they were
        // last bound.
        if (data == null) {
            return
        }
        this.data = data
        ViewUtils2.setZTextData(titleView, data.titleData)
        ViewUtils2.setZTextData(subtitle1View, data.subtitle1Data)
        ViewUtils2.setZTextData(subtitle2View, data.subtitle2Data)
        bindExpandableText(data.expandableDescription, isExpanded = data.isExpanded)
        // Hides the whole bottom box when the snippet has none, so nothing from an earlier bind
        // stays visible there.
        data.bottomContainer?.let {
            bottomContainer.visibility = View.VISIBLE
            ViewUtils2.setZTextData(bottomTitleView, it.titleData)
            ViewUtils2.setZTextData(bottomSubtitleView, it.subtitle1Data)
            ZButton.bindButtonData(rightButton, it.rightButtonData)
        } ?: run {
            bottomContainer.visibility = View.GONE
        }
    }

    interface Interaction {
        fun onExpandableTextClicked(data: ZTextSnippetType6Data?)
        fun onZTextSnippetType6ButtonClicked(data: ActionItemData)
    }
}
