/*
 * A vertical card view that inflates its own layout and fills optional head and body sections from
 * GoldRefundInfoSnippetData. setData hides the views of any missing section. It shows the
 * separator only when both sections exist, and draws a rounded background whose stroke colour also
 * tints the separator. Clicks on the body button go to the optional interaction callback together
 * with the button's click action.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class GoldRefundInfoSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: GoldRefundInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<GoldRefundInfoSnippetData> {
    private val bodyPretitle: ZTextView
    private val bodySubtitle: ZTextView
    private val bodyTitle: ZTextView
    private val actionButton: ZButton
    private val headSubtitle: ZTextView
    private val headTitle: ZTextView
    private val separator: ZSeparator

    /**
     * The layout must be inflated into this view before the findViewById lookups, or they would
     * find nothing. clipToOutline makes children clip to the rounded outline that setData gives
     * the background.
     */
    init {
        View.inflate(context, R.layout.gold_refund_info_snippet, this)
        bodyPretitle = findViewById(R.id.body_pretitle)
        bodySubtitle = findViewById(R.id.body_subtitle)
        bodyTitle = findViewById(R.id.body_title)
        actionButton = findViewById(R.id.button)
        headSubtitle = findViewById(R.id.head_subtitle)
        headTitle = findViewById(R.id.head_title)
        separator = findViewById(R.id.separator)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipToOutline = true
        // Only bottom padding is added, so head content can reach the top and side edges of the
        // card.
        val bottomPadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Null data returns early and leaves the previous binding untouched.
     */
    override fun setData(data: GoldRefundInfoSnippetData?) {
        data ?: return
        // If the data gives no colour, the stroke falls back to sushi_yellow_500 and the
        // background to sushi_yellow_100.
        val strokeColor = data.strokeColor?.getColor(context) ?: context.resources.getColor(R.color.sushi_yellow_500)
        val backgroundColor = data.bgColor?.getColor(context) ?: context.resources.getColor(R.color.sushi_yellow_100)

        // Corner radius and stroke width are read as pixel offsets from dimension resources.
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.corner_radius_base).toFloat()
        val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

        val head = data.head
        if (head != null) {
            ViewUtils2.setTextData(headTitle, head.title)
            ViewUtils2.setTextData(headSubtitle, head.subTitle)
        } else {
            headTitle.visibility = GONE
            headSubtitle.visibility = GONE
        }

        // For example, data with a head but no body hides the separator; when both are present it
        // is shown and tinted with the stroke colour.
        if (data.head != null && data.body != null) {
            separator.visibility = VISIBLE
            separator.setCustomColor(strokeColor)
        } else {
            separator.visibility = GONE
        }

        val body = data.body
        if (body != null) {
            ViewUtils2.setTextData(bodyPretitle, body.pretitle)
            ViewUtils2.setTextData(bodyTitle, body.title)
            ViewUtils2.setTextData(bodySubtitle, body.subtitle)
            // The button is bound first; the listener set below then replaces any listener left
            // from an earlier setData call.
            ZButton.bindButtonData(actionButton, body.button)
            // The listener is attached only when a click action exists; otherwise it is cleared.
            body.button?.clickAction?.let { clickAction ->
                actionButton.setOnClickListener { interaction?.onActionClicked(clickAction) }
            } ?: actionButton.setOnClickListener(null)
        } else {
            bodyPretitle.visibility = GONE
            bodyTitle.visibility = GONE
            bodySubtitle.visibility = GONE
            actionButton.visibility = GONE
        }

        // Applied to this view so the card background and stroke frame the snippet itself.
        ViewUtils2.setRoundedBackgroundWithStroke(
            this,
            backgroundColor,
            cornerRadius,
            strokeColor,
            strokeWidth
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Implemented by whoever sets interaction; it receives the action of the body button.
     */
    interface GoldRefundInteraction {
        fun onActionClicked(actionItemData: ActionItemData)
    }

}
