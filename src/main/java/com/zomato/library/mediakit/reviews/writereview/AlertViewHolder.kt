/*
 * Looks up every view of an alert popup once, gives the root a white rounded-corner background,
 * and fills the views from an AlertData in bind. bind chooses between a loaded image and an
 * icon-font glyph, sets the top spacing from which of them is visible, then sets the title and
 * message. For each of the positive, negative and neutral actions it either shows the button,
 * styles it through setupButton and sends its clicks to the PopupActionListener, or hides the
 * button and one separator.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * View holder class which holds the alert dialog's views
 */
class AlertViewHolder(
    itemView: View, val communicator: PopupActionListener
) {
    val rootView: View = itemView

    val bgImageView: ZRoundedImageView = itemView.findViewById(R.id.alert_bg_image)

    val alertImageView: ZRoundedImageView = itemView.findViewById(R.id.alert_image)

    val negativeButton: ZButton = itemView.findViewById(R.id.negative_button)

    val neutralButton: ZButton = itemView.findViewById(R.id.neutral_button)

    val iconView: ZIconFontTextView = itemView.findViewById(R.id.popup_icon)

    val messageView: ZTextView = itemView.findViewById(R.id.popup_message)

    val titleView: ZTextView = itemView.findViewById(R.id.popup_title)

    val positiveButton: ZButton = itemView.findViewById(R.id.positive_button)

    val firstSeparator: View = itemView.findViewById(R.id.separator1)

    val secondSeparator: View = itemView.findViewById(R.id.separator2)

    val thirdSeparator: View = itemView.findViewById(R.id.separator3)

    /**
     * Runs once per holder rather than on every bind, so the white rounded background is set a
     * single time whatever data is bound later.
     */
    init {
        val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
        ViewUtils.setRoundedCornerBackground(
            ResourceUtils.getDimension(R.dimen.corner_radius), backgroundColor, itemView
        )
    }

    companion object {
        @JvmStatic
        fun setupButton(button: ZButton, buttonData: ButtonData) {
            // Buttons with a prefix or suffix icon get their text built here. All other buttons
            // take the shortcut at the end, setButtonData.
            if (buttonData.prefixIcon != null || buttonData.suffixIcon != null) {

                // -1 is opaque white
                val fillColor = if (buttonData.type == "solid") {
                    -1
                } else {
                    // For non-solid types the icon colour comes from bgColor resolved against the
                    // button's context, and falls back to sushi_red_400 when that resolves to
                    // null.
                    ViewUtils2.resolveColor(
                        button.context,
                        buttonData.bgColor
                    ) ?: ResourceUtils.getColor(R.color.sushi_red_400)
                }
                val text = buttonData.text
                val suffixIconCode = buttonData.suffixIcon?.code
                val prefixIconCode = buttonData.prefixIcon?.code
                // Each "$" marks where the next icon of the list is drawn
                val ssb = StringBuilder()
                val icons = ArrayList<String>()
                // An icon counts only if its code is non-empty, so the "$" markers always match
                // the icons list. For example, prefix a, suffix b and text Rate give "$ Rate $"
                // with [a, b], while a prefix alone gives "$ Rate" with [a].
                if (!prefixIconCode.isNullOrEmpty()) {
                    ssb.append("\$").append(" ")
                    icons.add(prefixIconCode)
                }
                ssb.append(text)
                if (!suffixIconCode.isNullOrEmpty()) {
                    ssb.append(" ").append("\$")
                    icons.add(suffixIconCode)
                }

                // Icons are drawn at the sushi_textsize_300 size and tinted with fillColor.
                button.text = TextIconSupportUtils.buildIconText(
                    button.context, ssb, icons.toTypedArray(), null, null,
                    false, ViewUtils2.getDimension(
                        R.dimen.sushi_textsize_300, button.context
                    ), fillColor
                )
                button.buttonType = ViewUtils2.getButtonTypeIndex(buttonData.type)
                button.setButtonDimension(ViewUtils2.sizeNameToIndex(buttonData.size))
                // Returning here keeps setButtonData from being applied to icon buttons. Their
                // type and size are set by hand from the same ButtonData just above.
                return
            }

            button.setButtonData(buttonData)
        }
    }


    fun bind(data: AlertData?) {

        val bgImage = data?.bgImage?.url
        // A non-blank background URL removes all root padding. Otherwise the padding is left as it
        // is.
        if (!bgImage.isNullOrBlank()) {
            rootView.setPadding(0, 0, 0, 0)
        }
        // Without an image the icon glyph is shown, and it hides itself when the glyph text is
        // blank. With an image, iconView is not touched in this call.
        if (data?.image == null) {
            iconView?.apply {
                text = data?.icon?.code
                setTextColor(
                    ViewUtils2.resolveColor(
                        rootView.context, data?.icon?.color
                    ) ?: ViewUtils2.getPrimaryTextColor(rootView.context)
                )
                visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        } else {
            ViewUtils2.setImageData(alertImageView, data.image, null)
        }
        bgImageView?.apply {
            ViewUtils2.setImageData(this, data?.bgImage, null)
        }
        // The smaller femto top spacing is used only when both the image and the icon are gone.
        // Every other case gets the extra spacing.
        if (alertImageView?.visibility == View.GONE) {
            if (iconView?.visibility == View.GONE) {
                ViewUtils2.setSpacing(rootView, top = R.dimen.sushi_spacing_femto)
            } else {
                ViewUtils2.setSpacing(rootView, top = R.dimen.sushi_spacing_extra)
            }
        } else {
            ViewUtils2.setSpacing(rootView, top = R.dimen.sushi_spacing_extra)
        }
        // The title and message are both drawn in the theme's primary text colour.
        titleView?.apply {
            ViewUtils2.setTextData(
                this, ZTextData.create(
                    25, data?.title, colorType = android.R.attr.textColorPrimary
                )
            )
        }
        messageView?.apply {
            ViewUtils2.setTextData(
                this, ZTextData.create(
                    25, data?.message, colorType = android.R.attr.textColorPrimary
                )
            )
        }

        // The click listener reads positiveAction again when the click happens and passes it, with
        // the bound data, to performActions. With no positive action, the button and the first
        // separator are hidden.
        data?.positiveAction?.let {
            positiveButton?.visibility = View.VISIBLE
            setupButton(positiveButton, it)
            positiveButton?.setOnClickListener {
                data?.positiveAction?.also { action ->
                    communicator.performActions(data, action)
                }
            }
        } ?: run {
            positiveButton?.visibility = View.GONE
            firstSeparator?.visibility = View.GONE
        }
        // Works like the positive case above, but with no negative action the second separator is
        // hidden.
        data?.negativeAction?.let {
            negativeButton?.visibility = View.VISIBLE
            setupButton(negativeButton, it)
            negativeButton?.setOnClickListener {
                data?.negativeAction?.also { action ->
                    communicator.performActions(data, action)
                }
            }
        } ?: run {
            negativeButton?.visibility = View.GONE
            secondSeparator?.visibility = View.GONE
        }
        // Works like the positive case above, but with no neutral action the third separator is
        // hidden.
        data?.neutralAction?.let {
            neutralButton?.visibility = View.VISIBLE
            setupButton(neutralButton, it)
            neutralButton?.setOnClickListener {
                data?.neutralAction?.also { action ->
                    communicator.performActions(data, action)
                }
            }
        } ?: run {
            neutralButton?.visibility = View.GONE
            thirdSeparator?.visibility = View.GONE
        }
    }
}
