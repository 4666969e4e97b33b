/*
 * Binds one CartLocationData item into a RecyclerView row made of texts, images, a primary button,
 * filter pills and up to two checkboxes. Each checkbox can first play a one-off Lottie animation
 * before the real checkbox is shown. The constructor wires click and animator listeners once.
 * bind() refreshes every view and stores the item in cartLocationData, which those listeners read
 * when an event fires, so they act on the most recently bound item. The companion functions handle
 * animation end or cancel: they swap the animation back for the checkbox, mark the data as
 * animated and report the id to the listener, whose shouldAnimateCheckboxAnimation answer decides
 * in bind whether an animation starts at all.
 */
package com.zomato.android.zcommons.location

import android.animation.Animator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

/**
 * View references are looked up once per inflated row and reused across binds. The actionListener
 * may be null; then clicks report nothing, and animation endings still swap the views and set the
 * data flags.
 */
class CartLocationViewHolder(
    itemView: View,
    val actionListener: CartLocationActionListener?,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * For the top checkbox, setCheckboxAnimationComplete and shouldAnimateCheckboxAnimation
     * receive the item's id. For the bottom checkbox they receive the bottom container's id. The
     * host can therefore pair an animation that finished with the one it allowed.
     */
    interface CartLocationActionListener {
        fun onLocationClicked(cartLocationData: CartLocationData?)
        fun onPrimaryActionClicked(actionItemData: ActionItemData?)
        fun onSecondaryActionClicked(actionItemData: ActionItemData?)
        fun onBottomCheckboxToggled(imageTextCheckBox3Data: ImageTextCheckBox3Data?)
        fun setCheckboxAnimationComplete(id: String?)
        fun shouldAnimateCheckboxAnimation(id: String?): Boolean
        fun logAndPrintException(e: Exception)
    }

    val titleView: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2View: ZTextView = itemView.findViewById(R.id.subtitle2)
    val subtitle3View: ZTextView = itemView.findViewById(R.id.subtitle3)
    val subtitle4View: ZTextView = itemView.findViewById(R.id.subtitle4)
    val titleIconFont: ZIconFontTextView = itemView.findViewById(R.id.iconfont)
    val leftImage: ZRoundedImageView = itemView.findViewById(R.id.leftImage)
    val subtitle2Image: ZRoundedImageView = itemView.findViewById(R.id.subtitle2_image)
    val subtitle3Image: ZRoundedImageView = itemView.findViewById(R.id.subtitle3_image)
    val primaryButton: ZButton = itemView.findViewById(R.id.button)
    val separator: ZSeparator = itemView.findViewById(R.id.separator)
    val checkbox: ZCheckBox = itemView.findViewById(com.appsflyer.R.id.checkbox)
    val checkboxLottie: ZLottieAnimationView = itemView.findViewById(R.id.checkbox_lottie)
    val subtitle3IconFont: ZIconFontTextView = itemView.findViewById(R.id.iconfont_2)
    val filterPills: HorizontalPillView = itemView.findViewById(R.id.filter_pills)
    val subtitle5TopSeparator: ZSeparator = itemView.findViewById(R.id.subtitle5_top_separator)
    var subtitle5Container: ConstraintLayout = itemView.findViewById(R.id.subtitle5_container)
    val subtitle5Image: ZRoundedImageView = itemView.findViewById(R.id.subtitle5_image)
    val subtitle5View: ZTextView = itemView.findViewById(R.id.subtitle5)
    val subtitle6View: ZTextView = itemView.findViewById(R.id.subtitle6)
    val bottomCheckbox: ZCheckBox = itemView.findViewById(R.id.subtitle5_checkbox)
    val bottomCheckboxLottie: ZLottieAnimationView = itemView.findViewById(R.id.subtitle5_checkbox_lottie)

    /**
     * Assigned first thing in bind and read by every listener set up in init. Before the first
     * bind it is null, so the click listeners and the animation-start checks do nothing.
     */
    var cartLocationData: CartLocationData? = null

    init {
        itemView.findViewById<ConstraintLayout>(R.id.cart_location_root_view)
        // When the bound data says this animation already ran (isCheckboxAnimated), the animation
        // is cancelled as soon as it starts. The cancel goes through onAnimationCancel to the same
        // handler as a normal end, so the static checkbox comes back at once. Exceptions are
        // passed to the listener instead of escaping the animator callback.
        val topCheckboxListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                try {
                    val checkboxAnimationData = cartLocationData?.checkBoxData
                    if (cartLocationData != null && checkboxAnimationData != null && checkboxAnimationData.isCheckboxAnimated) {
                        animation.cancel()
                    }
                } catch (e: Exception) {
                    actionListener?.logAndPrintException(e)
                }
            }

            // A natural end and a cancel both restore the plain checkbox, so an interrupted
            // animation does not leave the animation view showing.
            override fun onAnimationEnd(animation: Animator) {
                onTopCheckboxAnimationEnd(this@CartLocationViewHolder)
            }

            override fun onAnimationCancel(animation: Animator) {
                onTopCheckboxAnimationEnd(this@CartLocationViewHolder)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }

        // Works like the top listener, but it reads isCheckboxAnimated from
        // bottomCheckboxContainer's checkBoxData and ends through onBottomCheckboxAnimationEnd.
        val bottomCheckboxListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                try {
                    val checkBoxData = cartLocationData?.bottomCheckboxContainer?.checkBoxData
                    if (cartLocationData != null && checkBoxData != null && checkBoxData.isCheckboxAnimated) {
                        animation.cancel()
                    }
                } catch (e: Exception) {
                    actionListener?.logAndPrintException(e)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                onBottomCheckboxAnimationEnd(this@CartLocationViewHolder)
            }

            override fun onAnimationCancel(animation: Animator) {
                onBottomCheckboxAnimationEnd(this@CartLocationViewHolder)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }

        // Listeners are added here rather than in bind, so rebinding a recycled holder does not
        // stack extra listeners on the animation views.
        checkboxLottie.addAnimatorListener(topCheckboxListener)
        bottomCheckboxLottie.addAnimatorListener(bottomCheckboxListener)

        // The subtitle3 text and its prefix image send the same secondary action. Nothing is sent
        // while subtitle3 has no clickAction.
        subtitle3View.setOnClickListener {
            cartLocationData?.subtitle3?.clickAction?.let {
                actionListener?.onSecondaryActionClicked(it)
            }
        }
        subtitle3Image.setOnClickListener {
            cartLocationData?.subtitle3?.clickAction?.let {
                actionListener?.onSecondaryActionClicked(it)
            }
        }
        // A tap on the bottom block reports the container itself and does not flip bottomCheckbox
        // here. The guard reads isDisabled from the item's top checkBoxData: when that is null or
        // not disabled, the toggle is reported.
        subtitle5Container.setOnClickListener {
            cartLocationData?.bottomCheckboxContainer?.let {
                if (cartLocationData?.checkBoxData?.isDisabled != true) {
                    actionListener?.onBottomCheckboxToggled(it)
                }
            }
        }
        // The subtitle5 text fires the primary action path with primaryaction's clickAction. It
        // does this only when the bound item has a primaryaction.
        subtitle5View.setOnClickListener {
            cartLocationData?.primaryaction?.let {
                actionListener?.onPrimaryActionClicked(it.clickAction)
            }
        }
    }

    /**
     * cartLocationData is set before any view work, so listeners created in init see the new item
     * from this point on. Later steps read visibilities set by earlier steps in this method, so
     * their order matters.
     */
    fun bind(item: CartLocationData) {
        cartLocationData = item
        titleView.setTextData(ZTextData.Companion.create(23, item.title))
        subtitleView.setTextData(ZTextData.Companion.create(22, item.subtitle))
        subtitle2View.setTextData(ZTextData.Companion.create(22, item.subtitle2))
        subtitle3View.setTextData(ZTextData.Companion.create(23, item.subtitle3))
        subtitle4View.setTextData(ZTextData.Companion.create(21, item.subtitle4))
        subtitle3IconFont.setIconData(item.subtitle3IconFont)
        subtitle5TopSeparator.setSeparatorData(item.subtitle5TopSeparator)
        titleIconFont.setIconData(item.titleIconfont)
        val layoutParams = titleIconFont.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The visibilities read here are the ones in place after the setTextData calls above. The
        // icon keeps its own width only when the title and at least one of subtitle or subtitle2
        // are visible. Example: a visible title with both subtitles hidden pins the width to
        // dimen_16.
        layoutParams.width =
            if (titleView.visibility == View.VISIBLE && (subtitleView.visibility == View.VISIBLE || subtitle2View.visibility == View.VISIBLE)) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16)
            }
        titleIconFont.layoutParams = layoutParams
        leftImage.setImageDimensions(item.leftImage, 1f, R.dimen.dimen_16)
        leftImage.setImageData(item.leftImage, null)
        subtitle2Image.setImageData(item.subtitle2?.prefixImage, null)
        subtitle3Image.setImageData(item.subtitle3?.prefixImage, null)
        primaryButton.setButtonData(item.primaryaction)
        // The click reads item.primaryaction again when tapped and reports its clickAction, which
        // may itself be null.
        item.primaryaction?.let {
            primaryButton.setOnClickListener {
                actionListener?.onPrimaryActionClicked(item.primaryaction?.clickAction)
            }
        }
        itemView.setOnClickListener {
            actionListener?.onLocationClicked(item)
        }
        // A missing or unresolvable bgColor falls back to sushi_white. For rows with content,
        // applySnippetConfig at the end may replace this background with a rounded one.
        itemView.setBackgroundColor(
            resolveColor(itemView.context, item.bgColor)
                ?: ResourceUtils.getColor(R.color.sushi_white)
        )
        // One announcement built from the title is set on the row and on five of its child views,
        // so each reads the same text.
        val accessibilityText = ResourceUtils.getString(
            R.string.accessibility_menu_location_snippet,
            item.title
        )
        AccessibilityUtils.setAccessibilityText(itemView, accessibilityText)
        AccessibilityUtils.setAccessibilityText(primaryButton, accessibilityText)
        AccessibilityUtils.setAccessibilityText(titleView, accessibilityText)
        AccessibilityUtils.setAccessibilityText(titleIconFont, accessibilityText)
        AccessibilityUtils.setAccessibilityText(subtitleView, accessibilityText)
        AccessibilityUtils.setAccessibilityText(subtitle2View, accessibilityText)
        if (item.hideSeparator) {
            separator.visibility = View.GONE
        } else {
            separator.visibility = View.VISIBLE
        }

        // Top checkbox
        checkbox.setOnCheckedChangeListener(null)
        // With the old listener cleared just above, the animation plays only when three things
        // hold: the data asks for it, the host allows it for this item's id, and the url is
        // non-empty. Example: shouldAnimateCheckbox true but the host answering false shows the
        // plain checkbox straight away.
        cartLocationData?.checkBoxData?.let { checkBoxData ->
            val shouldAnimateCheckbox = checkBoxData.shouldAnimateCheckbox == true
                    && actionListener?.shouldAnimateCheckboxAnimation(cartLocationData?.id) == true
                    && cartLocationData?.checkBoxData?.animationData?.url.isNullOrEmpty().not()
            if (shouldAnimateCheckbox) {
                checkbox.visibility = View.GONE
                checkboxLottie.visibility = View.VISIBLE
                // A missing repeatCount gives 0, so the animation plays once.
                checkboxLottie.setRepeatCount(cartLocationData?.checkBoxData?.animationData?.repeatCount ?: 0)
                checkboxLottie.setAnimationFromUrl(cartLocationData?.checkBoxData?.animationData?.url)
                checkboxLottie.playAnimation()
            } else {
                checkboxLottie.visibility = View.GONE
                checkbox.visibility = View.VISIBLE
            }

            // Falls back to sushi_grey_600 both when no colour is given and when the given one
            // cannot be resolved.
            val colorAttr = cartLocationData?.checkBoxData?.color?.let {
                resolveColor(itemView.context, it)
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)
            } ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)

            // A single empty state set matches every state, so the same tint applies whether the
            // box is checked, unchecked or disabled.
            checkbox.buttonTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(colorAttr)
            )
            // Cleared again so that setChecked, which fires the listener when the value changes,
            // cannot write the restored value back or clear isCheckboxAnimated.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.setEnabled(cartLocationData?.checkBoxData?.isDisabled != true)
            checkbox.setChecked(cartLocationData?.checkBoxData?.isChecked == true)
            // User toggles write straight into the bound data. Unchecking also clears
            // isCheckboxAnimated, so a later animation start is no longer cancelled by
            // onAnimationStart.
            checkbox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                cartLocationData?.checkBoxData?.isChecked = isChecked
                if (!isChecked) {
                    cartLocationData?.checkBoxData?.isCheckboxAnimated = false
                }
            })
        } ?: run {
            // Without checkbox data, both the widget and its animation view are hidden.
            checkbox.visibility = View.GONE
            checkboxLottie.visibility = View.GONE
        }
        itemView.contentDescription = item.contentDescription

        // Subtitle Margins
        if (subtitle2Image.visibility == View.VISIBLE && (titleIconFont.visibility == View.VISIBLE || leftImage.visibility == View.VISIBLE)) {
            // Spacing reads visibilities set earlier in bind, so it must stay after the image and
            // icon setup. Macro spacing is used when subtitle2 shows a prefix image beside a
            // visible icon or left image; otherwise spacing_between_3dp is used.
            subtitle2View.setMarginDimens(top = R.dimen.sushi_spacing_macro)
        } else {
            subtitle2View.setMarginDimens(top = R.dimen.spacing_between_3dp)
        }

        if (subtitle3Image.visibility == View.VISIBLE && subtitle2Image.visibility == View.VISIBLE) {
            // Base spacing is used only when both the subtitle2 and subtitle3 prefix images are
            // visible; any other mix gets macro spacing.
            subtitle3View.setMarginDimens(top = R.dimen.sushi_spacing_base)
        } else {
            subtitle3View.setMarginDimens(top = R.dimen.sushi_spacing_macro)
        }

        // The impression is sent once per data object because isTracked lives on the item.
        // Rebinding the same item after scrolling sends nothing more, while a new item instance is
        // tracked again.
        if (!item.isTracked) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(item)
            item.isTracked = true
        }

        // Filter Pills
        item.filterData?.let {
            filterPills.visibility = View.VISIBLE
            // The pill background follows the row's bgColor only when that colour resolves;
            // otherwise pillData keeps the background buildPillData gave it. A null pillData is
            // still passed to setData.
            val pillData = CommonsHolder.communicator.buildPillData(it)
            val backgroundColor = resolveColor(itemView.context, item.bgColor)
            backgroundColor?.let { resolvedColor ->
                pillData?.backgroundColor = resolvedColor
            }
            filterPills.setData(pillData)
        } ?: kotlin.run {
            filterPills.visibility = View.GONE
        }

        // Subtitle 5 Container
        item.bottomCheckboxContainer?.let {
            // The bottom container has its own isTracked flag, so its impression is tracked apart
            // from the row's.
            if (!it.isTracked) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(it)
                it.isTracked = true
            }
            subtitle5Container.visibility = View.VISIBLE
            subtitle5View.setTextData(ZTextData.Companion.create(23, it.titleData))
            subtitle6View.setTextData(ZTextData.Companion.create(14, it.subtitleData))
            subtitle5View.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            subtitle5Image.setImageData(it.titleData?.prefixImage, null)

            // Bottom Checkbox
            bottomCheckbox.setOnCheckedChangeListener(null)
            // Uses the same three-part gate as the top checkbox, keyed by the bottom container's
            // id instead of the item's id.
            cartLocationData?.bottomCheckboxContainer?.checkBoxData?.let { checkBoxData ->
                val shouldAnimateCheckbox = checkBoxData.shouldAnimateCheckbox == true
                        && actionListener?.shouldAnimateCheckboxAnimation(cartLocationData?.bottomCheckboxContainer?.id) == true
                        && cartLocationData?.bottomCheckboxContainer?.checkBoxData?.animationData?.url.isNullOrEmpty().not()
                if (shouldAnimateCheckbox) {
                    bottomCheckbox.visibility = View.GONE
                    bottomCheckboxLottie.visibility = View.VISIBLE
                    bottomCheckboxLottie.setRepeatCount(cartLocationData?.bottomCheckboxContainer?.checkBoxData?.animationData?.repeatCount ?: 0)
                    bottomCheckboxLottie.setAnimationFromUrl(cartLocationData?.bottomCheckboxContainer?.checkBoxData?.animationData?.url)
                    bottomCheckboxLottie.playAnimation()
                } else {
                    bottomCheckboxLottie.visibility = View.GONE
                    bottomCheckbox.visibility = View.VISIBLE
                }

                // Every path ends in sushi_grey_600 unless the container's checkbox gives a colour
                // that resolves.
                val colorAttr = if (cartLocationData?.bottomCheckboxContainer?.checkBoxData != null) {
                    cartLocationData?.bottomCheckboxContainer?.checkBoxData?.color?.let {
                        resolveColor(itemView.context, it)
                            ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)
                    } ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)
                } else ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)


                bottomCheckbox.buttonTintList = ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(colorAttr)
                )
                // Cleared again so that restoring the checked state below cannot write into the
                // data or clear isCheckboxAnimated.
                bottomCheckbox.setOnCheckedChangeListener(null)
                bottomCheckbox.setChecked(cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isChecked == true)
                // As with the top checkbox, a user toggle updates the container's checkBoxData in
                // place, and unchecking clears isCheckboxAnimated.
                bottomCheckbox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isChecked = isChecked
                    if (!isChecked) {
                        cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isCheckboxAnimated = false
                    }
                })
            } ?: kotlin.run {
                bottomCheckbox.visibility = View.GONE
                bottomCheckboxLottie.visibility = View.GONE
            }
        } ?: kotlin.run {
            // With no bottom container, the whole subtitle5 block is hidden, and both bottom
            // checkbox views with it.
            subtitle5Container.visibility = View.GONE
        }

        // The separator sits tight under a visible subtitle5 block and gets dimen_13 otherwise.
        // The non-empty branch at the end of bind sets the same values.
        if (subtitle5Container.visibility == View.VISIBLE) {
            separator.setMarginDimens(top = R.dimen.sushi_spacing_femto)
        } else {
            separator.setMarginDimens(top = R.dimen.dimen_13)
        }

        // Bottom padding is sushi_spacing_mini only when the container has a title and checkbox
        // data but no subtitle. Every other case, including a missing container, uses
        // sushi_spacing_base. Example: title, checkbox and subtitle together give base.
        item.bottomCheckboxContainer?.titleData?.let {
            if (cartLocationData?.bottomCheckboxContainer?.checkBoxData != null) {
                if (cartLocationData?.bottomCheckboxContainer?.subtitleData == null) {
                    subtitle5Container.setPaddingDimens(bottom = R.dimen.sushi_spacing_mini)
                } else {
                    subtitle5Container.setPaddingDimens(bottom = R.dimen.sushi_spacing_base)
                }
            } else {
                subtitle5Container.setPaddingDimens(bottom = R.dimen.sushi_spacing_base)
            }
        } ?: kotlin.run {
            subtitle5Container.setPaddingDimens(bottom = R.dimen.sushi_spacing_base)
        }

        // A snippet without any content collapses its spacing and skips the remaining setup
        if (cartLocationData?.title?.text.isNullOrEmpty() && cartLocationData?.subtitle?.text.isNullOrEmpty() && item.primaryaction == null && item.filterData == null && item.checkBoxData == null) {
            // Only five fields are checked: title text, subtitle text, primaryaction, filterData
            // and checkBoxData. A row whose only content is subtitle2 text therefore still takes
            // this collapsed spacing.
            itemView.setPaddingDimens(top = R.dimen.sushi_spacing_femto)
            separator.setMarginDimens(top = R.dimen.sushi_spacing_femto)
        } else {
            if (subtitle5Container.visibility == View.VISIBLE) {
                separator.setMarginDimens(top = R.dimen.sushi_spacing_femto)
            } else {
                separator.setMarginDimens(top = R.dimen.dimen_13)
            }
            itemView.setPaddingDimens(top = R.dimen.dimen_13)
            // Runs last so that a rounded background replaces the flat colour set earlier in bind.
            // Empty rows skip it and keep the flat colour.
            itemView.applySnippetConfig(cartLocationData)
        }
    }

    companion object {
        const val INITIAL_POSITION = 0

        /**
         * Runs on both end and cancel of the top animation. It marks the top data as animated, so
         * a later start of the same animation is cancelled, and reports the item's id. Exceptions
         * go to logAndPrintException instead of leaving the animator callback.
         */
        fun onTopCheckboxAnimationEnd(viewHolder: CartLocationViewHolder) {
            try {
                viewHolder.checkbox.visibility = View.VISIBLE
                viewHolder.checkboxLottie.visibility = View.GONE
                viewHolder.cartLocationData?.checkBoxData?.isCheckboxAnimated = true
                viewHolder.actionListener?.setCheckboxAnimationComplete(viewHolder.cartLocationData?.id)
            } catch (e: Exception) {
                viewHolder.actionListener?.logAndPrintException(e)
            }
        }

        /**
         * Works like onTopCheckboxAnimationEnd for the bottom checkbox, updating the container's
         * checkBoxData and reporting the container's id instead of the row's.
         */
        fun onBottomCheckboxAnimationEnd(viewHolder: CartLocationViewHolder) {
            try {
                viewHolder.bottomCheckbox.visibility = View.VISIBLE
                viewHolder.bottomCheckboxLottie.visibility = View.GONE
                viewHolder.cartLocationData?.bottomCheckboxContainer?.checkBoxData?.isCheckboxAnimated = true
                viewHolder.actionListener?.setCheckboxAnimationComplete(viewHolder.cartLocationData?.bottomCheckboxContainer?.id)
            } catch (e: Exception) {
                viewHolder.actionListener?.logAndPrintException(e)
            }
        }
    }
}

/**
 * The row's own snippet config, applied last when the row has content: a corner radius turns its
 * background into a rounded rectangle of the row's colour (white when the colour can't be resolved).
 */
private fun View.applySnippetConfig(data: CartLocationData?) {
    // A null data or a missing cornerRadius returns at once, leaving the flat background set in
    // bind.
    val radius = data?.cornerRadius ?: return
    val color = resolveColor(context, data.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white)
    ViewUtils2.setRoundedBackground(radius, color, this)
}
