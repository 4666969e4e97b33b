/*
 * Binds a cart row for an on-time-or-free option: a snippet view, an optional tinted checkbox, a
 * right-hand label and a tappable suffix phrase inside the first subtitle. setData stores the row
 * in cartData, which the click span and bindSuffixClick read later, so clicks act on the most
 * recently bound row. The snippet view is filled first, and the suffix step then reads the first
 * subtitle's text as it stands. When the suffix phrase occurs in that text, the text is rebuilt
 * with a click span, a colour and a dashed underline over the phrase, and clicks go out through
 * the listener passed to the constructor.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartV2OnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View.V2ImageTextSnippetType63Interaction

class CartOnTimeOrFreeViewHolder(
    val itemView: View,
    val clickListener: CartOnTimeOrFreeClickListener
) : DataHolder<Any> {
    val subtitle1Text: ZTextView = itemView.findViewById(R.id.subtitle1)
    val checkBoxContainer: LinearLayout = itemView.findViewById(R.id.check_box_container)
    val checkBox: ZCheckBox = itemView.findViewById(com.appsflyer.R.id.checkbox)
    val subtitle2Text: ZTextView = itemView.findViewById(R.id.subtitle2)

    /**
     * Set on every setData call and read lazily by the click handlers; it is null until the first
     * bind, or when the holder is bound with null.
     */
    var cartData: CartV2OnTimeOrFreeData? = null

    interface CartOnTimeOrFreeClickListener : V2ImageTextSnippetType63Interaction {
        fun onSuffixClicked(suffixButton: ActionItemData?)

        fun onDeliveryFeatureClicked(
            isDelivery: Boolean,
            mOrderTotal: Double,
            mResId: String,
            mPopupObject: PopupObject?,
            clickAction: DELIVERY_FEATURE_SNIPPET_TYPE
        )
    }

    /**
     * Inner so it can reach cartData and clickListener; a single instance is reused across binds,
     * and each click sends the suffix action of whichever row is bound at that moment.
     */
    inner class SuffixClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener.onSuffixClicked(
                cartData?.subtitleData?.suffixButton?.clickAction
            )
        }

        /**
         * Drops the solid underline that a ClickableSpan draws by default, so only the colour and
         * dashed underline set in setData mark the phrase.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    val suffixClickSpan = SuffixClickSpan()

    override fun setData(data: Any?) {
        // The cast accepts null but throws for any other type; if itemView is not a
        // V2ImageTextSnippetType63View, the snippet binding is skipped and only the other views
        // are updated.
        cartData = data as CartV2OnTimeOrFreeData?
        (itemView as? V2ImageTextSnippetType63View)?.setData(
            V2ImageTextSnippetType63Data(
                titleData = cartData?.titleData,
                subTitleData = cartData?.subtitleData,
                bgColor = cartData?.bgColor,
                clickAction = cartData?.clickAction,
                leftContainer = cartData?.leftContainer
            ).apply {
                this.topRadius = cartData?.topRadius
                this.bottomRadius = cartData?.bottomRadius
            }
        )

        subtitle2Text.setTextData(
            ZTextData.create(
                textSize = 22,
                text = cartData?.rightLabel,
                textColor = R.color.sushi_grey_900
            )
        )

        // Only the exact type "checkbox" shows the checkbox; any other value, or null data, hides
        // it and clears the click listeners so a recycled row keeps no handler from an earlier
        // bind.
        val isTypeCheckbox = cartData?.type == "checkbox"
        if (isTypeCheckbox) {
            checkBoxContainer.visibility = View.VISIBLE
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = cartData?.selected ?: false
            // Falls back to sushi_green_500 both when no colour is given and when resolveColor
            // cannot resolve the given one.
            val checkBoxColor = cartData?.checkboxColor?.let { cboxCol ->
                resolveColor(checkBox.context, cboxCol) ?: ContextCompat.getColor(checkBox.context, R.color.sushi_green_500)
            } ?: ContextCompat.getColor(checkBox.context, R.color.sushi_green_500)

            // A single empty state set matches every state, so the tint is the same whether the
            // box is checked, unchecked or disabled.
            val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(checkBoxColor))
            checkBox.buttonTintList = colorStateList

            checkBox.setOnClickListener(ViewClickDispatcher(this, 9))
        } else {
            checkBoxContainer.visibility = View.GONE
            checkBox.visibility = View.GONE
            checkBox.setOnClickListener(null)
            itemView.setOnClickListener(null)
        }

        val suffixText = cartData?.subtitleData?.suffixButton?.text
        // buttonEnabled is null when there is no click action, and false when the suffix text is
        // empty, the subtitle does not contain it, or the subtitle is not visible; only true makes
        // the phrase tappable.
        val buttonEnabled = cartData?.subtitleData?.suffixButton?.clickAction?.let {
            !suffixText.isNullOrEmpty() && subtitle1Text.text.contains(suffixText) && subtitle1Text.visibility == View.VISIBLE
        }

        if (buttonEnabled == true) {
            val ctx = subtitle1Text.context
            // The !! cannot fail because buttonEnabled is true only for a non-empty contained
            // suffix; for example, subtitle "Free delivery. Know more" with suffix "Know more"
            // gives index 15 and spans 15 to 24, and only the first occurrence is marked.
            val textIndex = subtitle1Text.text.indexOf(suffixText!!)
            val spannableStringBuilder = SpannableStringBuilder(subtitle1Text.text)
            spannableStringBuilder.setSpan(
                suffixClickSpan,
                textIndex,
                textIndex + suffixText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The suffix colour comes from the suffix button and falls back to sushi_red_500 when
            // it is absent or cannot be resolved.
            val textColor = resolveColor(ctx, cartData?.subtitleData?.suffixButton?.color)
                ?: ContextCompat.getColor(ctx, R.color.sushi_red_500)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(textColor),
                textIndex,
                textIndex + suffixText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Adds the dashed underline only if the text does not carry one yet
            if (spannableStringBuilder.getSpans(0, spannableStringBuilder.length, Any::class.java)
                    .none { span -> span is DashedUnderLineSpan } ) {
                // Offset and stroke width use dimension resources from underlineData when given,
                // else sushi_spacing_between and border_stroke_width; a missing Resources yields
                // 0.
                val underlineData = cartData?.subtitleData?.suffixButton?.underlineData
                spannableStringBuilder.setSpan(
                    DashedUnderLineSpan(
                        "",
                        DashedLineStyle(
                            color = ResourceUtils.getColor(R.color.color_transparent),
                            dashLength = ctx.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f,
                            mOffsetY = ctx.resources?.getDimension(underlineData?.yOffset ?: R.dimen.sushi_spacing_between) ?: 0f,
                            strokeWidth = ctx.resources?.getDimension(underlineData?.strokeSize ?: R.dimen.border_stroke_width) ?: 0f,
                            dashGap = ViewUtils2.getDashedSpacing(ctx, underlineData)
                        )
                    ),
                    textIndex,
                    textIndex + suffixText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // LinkMovementMethod is what routes taps on the text to the ClickableSpan; the
            // transparent highlight hides the tint it would otherwise draw on press.
            subtitle1Text.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
            subtitle1Text.movementMethod = LinkMovementMethod.getInstance()
            subtitle1Text.highlightColor = Color.TRANSPARENT
            bindSuffixClick()
        }

        // Without a tappable phrase the link handling is removed, but if the suffix action has an
        // action type the whole subtitle still gets a click handler, and setOnClickListener makes
        // the view clickable again despite the line above.
        if (buttonEnabled != true) {
            subtitle1Text.movementMethod = null
            subtitle1Text.isClickable = false
            cartData?.subtitleData?.suffixButton?.clickAction?.actionType?.run {
                bindSuffixClick()
            }
        }
    }

    /**
     * Attaches a dispatcher carrying the suffix button to the whole first subtitle; it does
     * nothing when the bound row has no suffix button.
     */
    fun bindSuffixClick() {
        cartData?.subtitleData?.suffixButton?.let {
            subtitle1Text.setOnClickListener(com.application.zomato.notification.ViewClickDispatcher(18, it, this))
        }
    }
}
