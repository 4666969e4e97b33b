/*
 * Binds an AlertData model onto an already inflated alert layout and sends button taps to a
 * ButtonListener. The constructor looks up each child view once and paints the rounded white
 * background. bind then walks the data section by section, setting each view's content and
 * visibility: icon or image, full and background images, title, message, subtitle, left image,
 * Lottie animation, the three buttons, the bottom container and the padding. For each action that
 * is present, bind calls bindButton. That method either hands the data to ZButton.applyData or,
 * when icons are present, builds the icon text itself.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.sushilib.utils.theme.ThemeUtils

class AlertActionHandler(
    val itemView: View,
    val communicator: ButtonListener
) {

    /**
     * Each lookup returns null when the layout lacks that id. Later code reaches these fields only
     * through safe calls or by passing them as nullable values to ViewUtils2, so a layout missing
     * an id does not fail here.
     */
    val container: LinearLayout? = itemView.findViewById(R.id.container)
    val alertImage: ZRoundedImageView? = itemView.findViewById(R.id.alert_image)
    val bgImage: ZRoundedImageView? = itemView.findViewById(R.id.bg_image)
    val bottomContainer: FrameLayout? = itemView.findViewById(R.id.fl_bottom_container)
    val fullImage: ZRoundedImageView? = itemView.findViewById(R.id.full_image)
    val fullBgImage: ZRoundedImageView? = itemView.findViewById(R.id.full_bg_image)
    val lottieAnimationView: ZLottieAnimationView? =
        itemView.findViewById(R.id.lottie_animation_view)
    val negativeButton: ZButton? = itemView.findViewById(R.id.negative_button)
    val neutralButton: ZButton? = itemView.findViewById(R.id.neutral_button)
    val popupIcon: ZIconFontTextView? = itemView.findViewById(R.id.popup_icon)
    val popupMessage: ZTextView? = itemView.findViewById(R.id.popup_message)
    val popupTitle: ZTextView? = itemView.findViewById(R.id.popup_title)
    val positiveButton: ZButton? = itemView.findViewById(R.id.positive_button)
    val separator1: View? = itemView.findViewById(R.id.separator1)
    val separator2: View? = itemView.findViewById(R.id.separator2)
    val separator3: View? = itemView.findViewById(R.id.separator3)
    val bottomContainerText: ZTextView? = itemView.findViewById(R.id.tv_bottom_container)
    val popupSubtitle: ZTextView? = itemView.findViewById(R.id.popup_subtitle1)
    val messageLeftImage: ZRoundedImageView? = itemView.findViewById(R.id.popup_message_left_image)

    /**
     * This one radius is shared by the card background, the image outlines and the bottom
     * container's lower corners.
     */
    val cornerRadius =
        itemView.context.resources.getDimension(R.dimen.corner_radius)
    val defaultWidth: Int =
        itemView.context.resources.getDimension(R.dimen.size_80).toInt()
    /**
     * Fallback edge for the message left image when its data gives no width or height.
     */
    val defaultIconSize: Int =
        itemView.context.resources.getDimension(R.dimen.dimen_14).toInt()
    /**
     * Fallback edge for the Lottie view when the animation data gives no width or height.
     */
    val defaultLottieSize: Int =
        itemView.context.resources.getDimension(R.dimen.size_100).toInt()

    /**
     * The init block runs once per handler, so the white rounded background is applied at
     * construction and not on every bind.
     */
    init {
        // Set base background
        ViewUtils2.setCornerBackground(
            cornerRadius,
            itemView.context.resources.getColor(R.color.sushi_white),
            itemView
        )
    }

    // ==============================
    // BIND MAIN DATA
    // ==============================
    fun bind(data: AlertData?) {
        // --- ICON OR ALERT IMAGE ---
        if (data?.image == null) {
            // With no image, the font icon takes the slot. Its code becomes the text, and it shows
            // only if that code is non-blank, so null data or a null icon hides both views.
            alertImage?.visibility = View.GONE
            popupIcon?.apply {
                text = data?.icon?.code
                // Falls back to the accent color when the icon color is absent or does not
                // resolve.
                setTextColor(
                    ViewUtils2.getColorFromData(itemView.context, data?.icon?.color)
                        ?: ViewUtils2.getAccentColor(itemView.context)
                )
                visibility = if (!text.isNullOrBlank()) View.VISIBLE else View.GONE
            }
        } else {
            // Only the width is overridden, scaled by density from the data value; the height
            // keeps what the layout declares.
            data.image?.width?.let { width ->
                alertImage?.layoutParams?.width = ViewUtils2.scaleByDensity(width)
            }
            ViewUtils2.loadImageOrHide(alertImage, data.image, null)
            // The icon is hidden whenever an image is present, so the two never show together.
            popupIcon?.visibility = View.GONE
        }

        // --- FULL IMAGE & BG IMAGE ---
        ViewUtils2.loadImageOrHide(fullImage, data?.fullImage, null)
        ViewUtils2.loadImageOrHide(fullBgImage, data?.fullBgImage, null)

        // The clipped outline goes on the full background only when it has data, while the full
        // image below always gets a rounded outline.
        data?.fullBgImage?.let {
            ViewUtils2.setOutlineClipped(cornerRadius, 0, fullBgImage)
        }

        ViewUtils2.setOutlineWithRadius(cornerRadius, 0, fullImage)

        // --- TITLE ---
        popupTitle?.apply {
            // Title, message and subtitle are all bound the same way, with the primary text color
            // attribute as the default color.
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    25,
                    data?.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            // Gravity comes from the text's alignment when given; a null title or a null alignment
            // centers it.
            gravity = data?.title?.alignment?.let { ViewUtils2.parseGravity(it) }
                ?: Gravity.CENTER
        }

        ViewUtils2.loadImageOrHide(bgImage, data?.bgImage, null)
        ViewUtils2.setOutlineWithRadius(cornerRadius, 0, bgImage)

        // --- MESSAGE ---
        popupMessage?.apply {
            ViewUtils2.bindMarkdownTextWithDefaults(
                this,
                ZTextData.create(
                    25,
                    data?.message,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )

            gravity = data?.message?.alignment?.let { ViewUtils2.parseGravity(it) }
                ?: Gravity.CENTER
        }

        // --- SUBTITLE 1 ---
        val subtitle1 = data?.subtitle1
        // A missing subtitle hides the view outright instead of binding empty text.
        if (subtitle1 != null) {
            popupSubtitle?.visibility = View.VISIBLE
            popupSubtitle?.let {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    it, ZTextData.create(
                        textUniqueId = 25,
                        textData = subtitle1,
                        textColorAttr = android.R.attr.textColorPrimary
                    )
                )
            }
        } else {
            popupSubtitle?.visibility = View.GONE
        }

        // --- LEFT IMAGE ---
        val messageLeftParams = data?.messageLeftImage
        // Sizes are written only when left-image data exists, and each dimension falls back to
        // defaultIconSize on its own. For example, width 20 with no height gives a scaled 20 by
        // defaultIconSize. Without data, the view keeps its previous layout size.
        if (messageLeftParams != null) {
            messageLeftImage?.layoutParams?.width =
                messageLeftParams.width?.let {
                    ViewUtils2.scaleByDensity(it)
                } ?: defaultIconSize
            messageLeftImage?.layoutParams?.height =
                messageLeftParams.height?.let {
                    ViewUtils2.scaleByDensity(it)
                } ?: defaultIconSize
        }

        messageLeftImage?.let { ViewUtils2.loadImageOrHide(it, data?.messageLeftImage, null) }

        // --- LOTTIE ANIMATION ---
        val animationData: AnimationData? = data?.image?.animationData
        // The animation is read from data.image, so a Lottie can only appear when the alert image
        // branch above was also taken.
        val lottieUrl = animationData?.url
        // A blank or missing URL goes to the hide branch even when the view exists.
        val animationView = if (!lottieUrl.isNullOrBlank()) lottieAnimationView else null

        if (animationView != null) {
            // Width and height are converted to Int before scaling, so 64.9 becomes 64. Each falls
            // back to defaultLottieSize independently.
            val width = animationData?.width?.let {
                ViewUtils2.scaleByDensity(it.toInt())
            } ?: defaultLottieSize

            val height = animationData?.height?.let {
                ViewUtils2.scaleByDensity(it.toInt())
            } ?: defaultLottieSize

            ViewUtils2.setViewSize(animationView, width, height)

            animationView.apply {
                visibility = View.VISIBLE
                setAnimationFromUrl(lottieUrl)
                // When no repeat count is given, the view gets -1.
                repeatCount = animationData?.repeatCount ?: -1
            }
        } else {
            lottieAnimationView?.visibility = View.GONE
        }

        // --- BUTTONS ---
        val positive = data?.positiveAction
        // Each action button shows, together with its separator, only when both data and that
        // action are non-null; otherwise both are hidden.
        if (data != null && positive != null) {
            positiveButton?.visibility = View.VISIBLE
            // The separator shows unless its flag is explicitly false, so a null flag counts as
            // visible.
            separator1?.visibility = if (data.separator1Visibility != false) View.VISIBLE else View.GONE
            positiveButton?.let { bindButton(it, positive) }
            positiveButton?.setOnClickListener {
                // Positive taps go to onButtonSelect, negative taps to onButtonClick and neutral
                // taps to onButtonUpdate. Each listener captures the action object read at bind
                // time.
                communicator.onButtonSelect(positive)
            }
        } else {
            positiveButton?.visibility = View.GONE
            separator1?.visibility = View.GONE
        }

        val negative = data?.negativeAction
        if (data != null && negative != null) {
            negativeButton?.visibility = View.VISIBLE
            separator2?.visibility = if (data.separator2Visibility != false) View.VISIBLE else View.GONE
            negativeButton?.let { bindButton(it, negative) }
            negativeButton?.setOnClickListener {
                communicator.onButtonClick(negative)
            }
        } else {
            negativeButton?.visibility = View.GONE
            separator2?.visibility = View.GONE
        }

        val neutral = data?.neutralAction
        if (data != null && neutral != null) {
            neutralButton?.visibility = View.VISIBLE
            separator3?.visibility = if (data.separator3Visibility != false) View.VISIBLE else View.GONE
            neutralButton?.let { bindButton(it, neutral) }
            neutralButton?.setOnClickListener {
                communicator.onButtonUpdate(neutral)
            }
        } else {
            neutralButton?.visibility = View.GONE
            separator3?.visibility = View.GONE
        }

        // --- BOTTOM CONTAINER ---
        val bottomContainerData = data?.bottomContainer
        // The bottom background is rounded only when its color resolves. Otherwise it is set to
        // the transparent color resource, so a reused view loses any earlier background.
        val backgroundColor =
            ViewUtils2.getColorFromData(itemView.context, bottomContainerData?.bgColor)

        if (backgroundColor != null) {
            // Eight radii form four x/y pairs. In the Android order (top-left, top-right,
            // bottom-right, bottom-left), only the two bottom corners are rounded, matching the
            // card.
            val cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
            ViewUtils2.setRoundedBackground(backgroundColor, bottomContainer, cornerRadii)
        } else {
            bottomContainer?.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(
                    itemView.context,
                    R.color.color_transparent
                )
            )
        }

        val bottomContainerTextData = bottomContainerData?.titleData
        // The container and its text share one visibility, decided only by whether title data
        // exists. A container with a color but no title stays hidden.
        if (bottomContainerTextData != null) {
            bottomContainerText?.visibility = View.VISIBLE
            bottomContainer?.visibility = View.VISIBLE
            bottomContainerText?.let {
                ViewUtils2.bindTextOrHide(
                    it, ZTextData.create(
                        textUniqueId = 13,
                        textData = bottomContainerTextData
                    )
                )
            }
        } else {
            bottomContainerText?.visibility = View.GONE
            bottomContainer?.visibility = View.GONE
        }

        // --- LAYOUT TWEAKS ---
        if (data?.fullBgImage != null) {
            container?.let {
                ViewUtils2.setPaddingWithDefaults(
                    it,
                    top = R.dimen.sushi_spacing_loose,
                    bottom = R.dimen.sushi_spacing_loose
                )
            }
        }
    }

    // ==============================
    // BUTTON BIND HELPER
    // ==============================
    fun bindButton(button: ZButton, data: ButtonData) {
        // Without icons, the button is configured entirely by applyData plus the margins and
        // padding from layoutConfig; that path skips the color logic below.
        if (data.prefixIcon == null && data.suffixIcon == null) {
            button.applyData(data)
            ViewUtils2.setMarginsFromLayoutConfig(button, data.layoutConfig)
            ViewUtils2.setPaddingFromConfig(button, data.layoutConfig)
        } else {
            // Icon color: solid buttons get white; other buttons get the data color, or
            // themeColor400 from the theme when that color is missing or does not resolve.
            val colorInt =
                if (data.type == "solid") Color.WHITE
                else ViewUtils2.getColorFromData(
                    button.context,
                    data.color
                )
                    ?: ThemeUtils.getColorFromStateListAttr(R.attr.themeColor400, itemView.context)

            val buttonText = data.text
            val suffix = data.suffixIcon?.code
            val prefix = data.prefixIcon?.code

            val textBuilder = StringBuilder()
            val icons = ArrayList<String>()

            // Each icon adds a "$" marker, separated from the text by two spaces, and icons keeps
            // the codes in marker order with the prefix first. For example, prefix P, text "Pay"
            // and suffix S give "$  Pay  $" with [P, S]. An empty code adds neither a marker nor
            // an entry.
            if (!prefix.isNullOrEmpty()) {
                textBuilder.append("$").append("  ")
                icons.add(prefix)
            }
            textBuilder.append(buttonText)
            if (!suffix.isNullOrEmpty()) {
                textBuilder.append("  ").append("$")
                icons.add(suffix)
            }

            // Icon size comes from sushi_textsize_300, and colorInt is passed as the color.
            button.text = TextIconSupportUtils.buildIconText(
                button.context,
                textBuilder,
                icons.toTypedArray(),
                null,
                null,
                false,
                ViewUtils2.dimenToPixels(R.dimen.sushi_textsize_300, button.context).toFloat(),
                colorInt
            )

            // Type and size are set here directly because this branch does not call applyData.
            button.buttonType = ViewUtils2.getButtonTypeIndex(data.type)
            button.setButtonDimension(ViewUtils2.sizeNameToIndex(data.size))

            // This runs after the icon text is built, so a data color that resolves replaces the
            // text color, including on solid buttons.
            ViewUtils2.getColorFromData(button.context, data.color)?.let { color ->
                button.setTextColor(color)
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
