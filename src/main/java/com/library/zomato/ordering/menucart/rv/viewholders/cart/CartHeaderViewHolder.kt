/*
 * Binds a CartHeaderData item into one RecyclerView row of the cart: title, left icon, images, two
 * subtitles, a right button, a bottom button, an optional checkbox with a Lottie animation, a
 * separator and the row background. bind stores the item in cartHeaderData, and the animation
 * listener and the subtitle's clickable span read that field later, so both act on the last-bound
 * item. Most taps reach CartHeaderListener.onActionClicked with the matching clickAction;
 * handleAction with toggle data flips the checkbox instead. The rounded-background extension runs
 * at the end of bind, so it overrides the background chosen by the checkbox branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.animation.Animator
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.OtofToggleData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * With a null listener, taps and checkbox callbacks are dropped, and canAnimateCheckbox counts as
 * false, so the Lottie view stays hidden.
 */
class CartHeaderViewHolder(itemView: View, val listener: CartHeaderListener?) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * The host is asked canAnimateCheckbox during bind and hears onCheckboxAnimationFinished once
     * the Lottie view stops.
     */
    interface CartHeaderListener {
        fun onActionClicked(actionItemData: ActionItemData?)
        fun onCheckboxStateChanged(actionItemData: ActionItemData?)
        fun onCheckboxAnimationFinished()
        fun canAnimateCheckbox() : Boolean
    }

    companion object {
        const val ZERO = 0
        /**
         * Both the end and the cancel callbacks route here. The item is marked as animated, so
         * onAnimationStart cancels any later start for that data. Exceptions are swallowed.
         */
        private fun finishCheckboxAnimation(holder: CartHeaderViewHolder) {
            try {
                holder.checkboxAnimationView.visibility = View.GONE
                holder.cartHeaderData?.checkboxData?.isCheckboxAnimated = true
                holder.listener?.onCheckboxAnimationFinished()
            } catch (_: Exception){}
        }
    }

    private val titleView: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val subtitle2View: ZTextView = itemView.findViewById(R.id.subtitle2)
    private val leftIconView: ZIconFontTextView = itemView.findViewById(R.id.iconfont)
    private val imageView: ImageView = itemView.findViewById(com.appsflyer.R.id.image)
    private val rightImageView: ImageView = itemView.findViewById(R.id.right_image)
    private val rightButton: ZButton = itemView.findViewById(R.id.button)
    private val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val checkBox    : ZCheckBox = itemView.findViewById(com.appsflyer.R.id.checkbox)
    private val checkboxAnimationView: ZLottieAnimationView = itemView.findViewById(R.id.checkbox_lottie)
    private val subtitle1IconView: ZIconFontTextView = itemView.findViewById(R.id.subtitle1_icon)
    private val separator: ZSeparator = itemView.findViewById(R.id.separator)

    /**
     * Null until the first bind. It is replaced on every bind, so callbacks created once per
     * holder always see the current item.
     */
    private var cartHeaderData : CartHeaderData?              = null

    /**
     * The animator listener is attached once per holder, not per bind, so it reads cartHeaderData
     * at event time instead of capturing one item.
     */
    init {
        checkboxAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                try {
                    cartHeaderData?.checkboxData?.let { checkboxData ->
                        if (checkboxData.isCheckboxAnimated) {
                            // An item that has already played is cancelled at once. The cancel
                            // callback then hides the view and notifies the host again.
                            animation.cancel()
                        }
                    }
                } catch (_: Exception){}
            }

            override fun onAnimationEnd(animation: Animator) {
                finishCheckboxAnimation(this@CartHeaderViewHolder)
            }

            override fun onAnimationCancel(animation: Animator) {
                finishCheckboxAnimation(this@CartHeaderViewHolder)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Toggle data flips the checkbox, which fires the CartExtraCheckListener that bind attached,
     * if the item has checkboxData. Any other action goes to the host unchanged.
     */
    fun handleAction(data: ActionItemData?) {
        if(data?.actionData is OtofToggleData) {
            checkBox.isChecked = !checkBox.isChecked
        } else {
            listener?.onActionClicked(data)
        }
    }

    fun bind(data: CartHeaderData) {
        this.cartHeaderData = data

        // A non-empty server title wins over data.title. It is parsed as markdown and limited to
        // data.titleMaxLines.
        if (data.cartHeaderServerData?.title?.text?.isNotEmpty() == true) {
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(
                    type = 23,
                    text = MarkdownParser.parse(
                        data.cartHeaderServerData?.title?.text ?: "",
                        false,
                        itemView.context
                    ),
                    maxLines = data.titleMaxLines
                ))
        } else {
            data.title?.also {
                titleView.visibility = View.VISIBLE
                ViewUtils2.setZTextData(titleView, ZTextData.create(23, it))
            } ?: run {
                titleView.visibility = View.GONE
            }
        }
        
        data.leftIcon?.also {
            leftIconView.visibility = View.VISIBLE
            ViewUtils2.setIconData(leftIconView, it)
            // The icon's size is read as sp, and 16sp is used when the size is missing.
            leftIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.size?.toFloat() ?: 16f)
        } ?: run {
            leftIconView.visibility = View.GONE
        }
        ViewUtils2.setImageData(imageView, data.rightImage, null)

        // The subtitle is hidden when an end icon is shown without a text type
        data.subtitle1?.takeIf { it.text.isNotEmpty() }?.let {
            subtitleView.visibility = View.VISIBLE
            // Only a non-empty text gets this far. An end icon switches to a built icon-text
            // string with its own colour and the sushi_textsize_200 size. Otherwise the plain
            // ZTextData setter is used.
            if (it.iconEnd.isNotEmpty()) {
                subtitleView.setTextColor(it.getTextColor(itemView.context))
                subtitleView.text = TextIconSupportUtils.buildIconText(
                    itemView.context,
                    "${it.text} $",
                    arrayOf(it.iconEnd.icon),
                    intArrayOf(it.getIconEndColor(itemView.context)),
                    null,
                    false,
                    ViewUtils2.getDimenPixelSize(R.dimen.sushi_textsize_200 , itemView.context).toFloat(),
                    it.getTextColor(itemView.context)
                )
                it.type?.let { type ->
                    subtitleView.setTextViewType(type)
                }
            } else {
                ViewUtils2.setZTextData(subtitleView, data.subtitle1)
            }
        } ?: run {
            subtitleView.visibility = View.GONE
        }

        // Turns the suffix button's text inside the subtitle into a link. For example, with the
        // subtitle "Delivery in 30 min. Change" and the suffix "Change", indexOf gives 20, so the
        // spans cover [20, 26).
        data.subtitle1SuffixButton?.text.also { suffixButtonText ->
            var canMakeClickable = false
            // Without a clickAction, nothing here runs and the reset below always applies.
            data.subtitle1SuffixButton?.clickAction?.also { action ->
                if (!suffixButtonText.isNullOrEmpty()) {
                    // The suffix text must occur in the subtitle as currently set, and the
                    // subtitle must be visible. Only the first occurrence gets spans.
                    canMakeClickable = subtitleView.text.contains(suffixButtonText)
                    canMakeClickable = canMakeClickable && subtitleView.visibility == View.VISIBLE
                }
                if (canMakeClickable) {
                    val ctx = itemView.context
                    val suffixButtonTextStartIndex =
                        subtitleView.text.indexOf(suffixButtonText!!)
                    val suffixSpannableBuilder =
                        SpannableStringBuilder(subtitleView.text)

                    // subtitleSpan is shared by every bind of this holder. It reads cartHeaderData
                    // when tapped, not the data passed here.
                    suffixSpannableBuilder.setSpan(
                        subtitleSpan,
                        suffixButtonTextStartIndex,
                        suffixButtonTextStartIndex + suffixButtonText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The span colour is the suffix button's colour, then the subtitle's text
                    // colour. When neither resolves, no colour span is added.
                    data.subtitle1SuffixButton?.let { suffixButton ->
                        (ViewUtils2.getColor(ctx , suffixButton.color)
                            ?: data.subtitle1?.getTextColor(ctx))?.let {
                            suffixSpannableBuilder.setSpan(
                                ForegroundColorSpan(it),
                                suffixButtonTextStartIndex,
                                suffixButtonTextStartIndex + suffixButtonText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // Any DashedUnderLineSpan already in the copied subtitle text, anywhere in
                        // it, stops a second underline from being added.
                        val isDashedUnderlineSpanPresent = suffixSpannableBuilder.getSpans(0 , suffixSpannableBuilder.length ,  Any::class.java).any { span ->
                            span is DashedUnderLineSpan
                        }

                        // Add a dashed underline only if the text does not carry one yet
                        if(!isDashedUnderlineSpanPresent) {
                            val underlineData = suffixButton.underlineData
                            val underlineColor = ViewUtils2.getColorFromData(ctx, underlineData?.color)

                            // yOffset and strokeSize are used as dimension resource ids when
                            // present. Each dimension falls back to 0f when resources are null,
                            // and the colour falls back to transparent.
                            val borderThickness = ctx.resources?.getDimension(R.dimen.sushi_spacing_between_small)?: 0f
                            val borderSpacing = ctx.resources?.getDimension(underlineData?.yOffset?: R.dimen.sushi_spacing_between)?: 0f
                            val strokeWidth = ctx.resources?.getDimension(underlineData?.strokeSize?: R.dimen.border_stroke_width)?: 0f
                            val pathEffect = ViewUtils2.getDashedSpacing(ctx,underlineData)

                            val dashedLineStyle = DashedLineStyle(underlineColor?: ResourceUtils.getColor(R.color.color_transparent)  , borderThickness, borderSpacing, strokeWidth, pathEffect)

                            suffixSpannableBuilder.setSpan(
                                DashedUnderLineSpan("", dashedLineStyle),
                                suffixButtonTextStartIndex,
                                suffixButtonTextStartIndex + suffixButtonText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    // A SPANNABLE buffer and LinkMovementMethod are needed for the ClickableSpan
                    // to receive taps. A transparent highlight hides the press tint, and the
                    // view-level listener sends clickAction for taps outside the span.
                    subtitleView.setText(suffixSpannableBuilder, TextView.BufferType.SPANNABLE)
                    subtitleView.movementMethod = LinkMovementMethod.getInstance()
                    subtitleView.highlightColor = Color.TRANSPARENT
                    subtitleView.setOnClickListener(createClickListener(cartHeaderData = data))
                }
            }
            // A recycled row may still hold an earlier item's movement method, so it is cleared
            // whenever no link was made.
            if (!canMakeClickable) {
                subtitleView.movementMethod = null
                subtitleView.isClickable = false
            }
        }

        data.subtitle2?.also {
            subtitle2View.visibility = View.VISIBLE
            ViewUtils2.setZTextData(subtitle2View, data.subtitle2)
        } ?: run {
            subtitle2View.visibility = View.GONE
        }

        data.rightButton?.also {
            rightButton.visibility = View.VISIBLE
            ZButton.setButtonData(rightButton, it)
            rightButton.setOnClickListener(createRightBtnClickListener(cartHeaderData = data))
        } ?: run {
            rightButton.visibility = View.GONE
        }

        var bottomButtonData = data.bottomButton
        bottomButtonData?.also {
            // The button counts as underlined when its type is "underline" or "underlined", or
            // when it has a suffix icon code and an icon-supported type.
            var bottomBtnIsUnderlined = bottomButtonData?.type == "underline"
            bottomBtnIsUnderlined = bottomBtnIsUnderlined || bottomButtonData?.type == "underlined"
            bottomBtnIsUnderlined =
                bottomBtnIsUnderlined || (!it.suffixIcon?.code.isNullOrEmpty() && ZButton.ICON_SUPPORTED_TYPES.contains(it.type))

            if (bottomBtnIsUnderlined) {
                bottomBtnIsUnderlined = true
            } else {
                bottomBtnIsUnderlined = false
                // A button that is not underlined clears only this local copy. data.bottomButton
                // still reaches ZButton.setData.
                bottomButtonData = null
            }

            if (bottomBtnIsUnderlined) {
                val bottomButtonText = bottomButtonData?.text ?: ""
                // The width left beside the fixed row parts is the screen width minus size_77,
                // twice sushi_spacing_page_side, sushi_spacing_macro and dimen_16. On a 1080 px
                // screen where those sum to 400 px, the limit is 680 px.
                val maxWidthBottomButton = ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelOffset(R.dimen.size_77) -
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) * 2 - ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro) - ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)

                // Text wider than that limit, or any suffix icon, takes the icon-text path. It
                // defaults to the left-triangle icon and sushi_grey_700. Everything else uses
                // plain setData.
                if (bottomButton.paint.measureText(bottomButtonText) > maxWidthBottomButton || !bottomButtonData?.suffixIcon?.code.isNullOrEmpty()) {
                    bottomButton.visibility = View.VISIBLE
                    bottomButtonData?.also { bottomButtonData ->
                        ViewUtils2.setTextWithIcons(
                            bottomButton,
                            bottomButtonText,
                            ViewUtils2.getColor(context = itemView.context ,  colorData = bottomButtonData.color)
                                ?: ResourceUtils.getColor(R.color.sushi_grey_700),
                            bottomButtonData.suffixIcon?.code
                                ?: ResourceUtils.getString(R.string.icon_font_left_triangle_small),
                            null,
                            bottomButton.textSize,
                            true,
                            null,
                            null
                        )
                        bottomButton.setButtonColor(
                            ViewUtils2.getColor(context = itemView.context  ,  colorData = bottomButtonData.color)
                                ?: ResourceUtils.getColor(R.color.sushi_grey_700)
                        )
                    }
                } else {
                    ZButton.setData(bottomButton, data.bottomButton)
                }
            } else {
                ZButton.setData(bottomButton, data.bottomButton)
            }
        } ?: run {
            ZButton.setData(bottomButton, data.bottomButton)
        }
        // Without a clickAction, only isClickable is turned off. A listener from an earlier bind
        // is not replaced.
        data.bottomButton?.clickAction?.also {
            bottomButton.setOnClickListener(createBottomButtonClickListener(cartHeaderData = data))
        } ?: run {
            bottomButton.isClickable = false
        }

        ViewUtils2.setImageData(rightImageView, data.rightImage, null)

        // The old listener is removed before setCheckBoxData, so restoring state on a recycled row
        // does not report a change for the previous item.
        checkBox.setOnCheckedChangeListener(null)
        data.checkboxData?.also { checkboxData ->
            this.itemView.background = ResourceUtils.getDrawable(R.drawable.universal_ripple_effect)
            checkBox.visibility = View.VISIBLE

            val tintColor = data.checkboxData?.color?.let {
                ViewUtils2.getColor(itemView.context, it)
            } ?: androidx.core.content.ContextCompat.getColor(this.itemView.context, R.color.sushi_green_500)

            // A single empty state set matches every state, so the tint is the same whether the
            // box is checked or not. The default tint is sushi_green_500.
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(),
                ),
                intArrayOf(
                    tintColor
                )
            )

            checkBox.buttonTintList = colorStateList


            // The animation plays only when the item asks for it, the host allows it and a URL is
            // present. repeatCount defaults to ZERO, which plays once.
            if (data.checkboxData?.shouldAnimateCheckbox == true) {
                if(listener?.canAnimateCheckbox() == true) {
                    val animationData = data.checkboxData?.animationData
                    if (animationData?.url.isNullOrEmpty()) {
                        checkboxAnimationView.visibility = View.GONE
                    } else {
                        checkboxAnimationView.visibility = View.VISIBLE
                        checkboxAnimationView.setRepeatCount(animationData?.repeatCount ?: ZERO)
                        checkboxAnimationView.setAnimationFromUrl(data.checkboxData?.animationData?.url)
                        checkboxAnimationView.playAnimation()
                    }
                } else {
                    checkboxAnimationView.visibility = View.GONE
                }
            } else {
                checkboxAnimationView.visibility = View.GONE
            }

            checkBox.setCheckBoxData(ZCheckboxData.fromCheckBoxData(checkboxData))
            // This is attached after the checkbox data is applied, so setting the initial state
            // fires no callback.
            checkBox.setOnCheckedChangeListener(CartExtraCheckListener(1, checkboxData, this))
        } ?: run {
            checkBox.visibility = View.GONE
            checkboxAnimationView.visibility = View.GONE
            this.itemView.setBackgroundColor(
                ViewUtils2.getColor(
                    context = itemView.context,
                    colorData = data.bgColor
                ) ?: ResourceUtils.getColor(R.color.sushi_white)
            )
        }

        ViewUtils2.setIconData(subtitle1IconView, data.subtitle1Icon)
        // Taps on the row and on the subtitle both report the item's own clickAction.
        this.itemView.setOnClickListener(createClickListener(cartHeaderData = data))
        // One description is built from data.title, not from the server title, and applied to the
        // row and five of its views.
        val accessibilityString =
            ResourceUtils.getFormattedString(R.string.accessibility_menu_location_snippet, data.title)

        AccessibilityUtils.setContentDescription(this.itemView, accessibilityString)
        AccessibilityUtils.setContentDescription(rightButton, accessibilityString)
        AccessibilityUtils.setContentDescription(titleView, accessibilityString)
        AccessibilityUtils.setContentDescription(leftIconView, accessibilityString)
        AccessibilityUtils.setContentDescription(subtitleView, accessibilityString)
        AccessibilityUtils.setContentDescription(subtitle2View, accessibilityString)

        if (data.hideSeparator) {
            separator.visibility = View.GONE
        } else {
            separator.visibility = View.VISIBLE
        }

        // This runs last, so a radius from the server replaces the ripple or colour set above.
        ViewUtils2.applySnippetConfig(this.itemView , data)

    }

    /**
     * Each listener captures the data passed to it, not the field, so it keeps the item that was
     * bound when it was created.
     */
    private fun createClickListener(cartHeaderData: CartHeaderData): View.OnClickListener {
        return View.OnClickListener {
            listener?.onActionClicked(cartHeaderData.clickAction)
        }
    }

    private fun createRightBtnClickListener(cartHeaderData: CartHeaderData): View.OnClickListener {
        return View.OnClickListener {
            listener?.onActionClicked(cartHeaderData.rightButton?.clickAction)
        }
    }

    private fun createBottomButtonClickListener(cartHeaderData: CartHeaderData): View.OnClickListener {
        return View.OnClickListener {
            listener?.onActionClicked(cartHeaderData.bottomButton?.clickAction)
        }
    }

    /**
     * Declared after init but used only from bind. updateDrawState turns off the default link
     * underline, so only the dashed span draws one.
     */
    private val subtitleSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onActionClicked(cartHeaderData?.subtitle1SuffixButton?.clickAction)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}

/**
 * The row's snippet config from its server item, applied last: a top or bottom radius turns the
 * row's background into a rounded rectangle of the row's colour (white when it can't be resolved).
 */
private fun ViewUtils2.applySnippetConfig(view: View, data: CartHeaderData) {
    // Without server data, or when both radii are null, the background set by bind stays.
    val serverData = data.cartHeaderServerData ?: return
    val topRadius = serverData.topRadius
    val bottomRadius = serverData.bottomRadius
    if (topRadius == null && bottomRadius == null) return
    val color = getColor(context = view.context, colorData = data.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
    // A missing radius counts as 0f. For example, topRadius 12f with a null bottomRadius rounds
    // only the top corners.
    setRoundedBackground(topRadius ?: 0f, bottomRadius ?: 0f, color, view)
}
