/*
 * Binds a nullable PaymentOption into one inflated payment option row and sends its taps to a
 * PaymentOptionListener. Each view is looked up by id on first use. bind fills the logo, texts,
 * right icon and tokenisation text, and dims the children when status is false. It then applies
 * insets and layout config and attaches the click listeners. When extraData marks the tokenisation
 * page flow, a final step restyles the row as a rounded card, overriding the divider and
 * background set earlier. Instances come only from Factory.create, because the constructor is
 * private.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import android.view.ViewGroup
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyLayoutConfig
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData
import payments.zomato.bindTextAs
import payments.zomato.paymentkit.models.TokenisationInfoData
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.ui.android.utils.applyNegativeInsets
import payments.zomato.utility.helpers.hexToChar

/**
 * Holds one list row; each view reference below is resolved once per holder and reused on every
 * later bind.
 */
class PaymentOptionViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup ends in !!, so a layout lacking one of these ids throws on first access instead
     * of yielding null.
     */
    private val containerFrame by lazy {
        view.findViewById<ConstraintLayout>(R.id.container)!!
    }

    /**
     * Alias over containerFrame; reading it runs the lazy lookup.
     */
    private val container: ConstraintLayout
        get() = containerFrame

    private val logo by lazy {
        view.findViewById<ZRoundedImageView>(R.id.option_logo)!!
    }

    private val title by lazy {
        view.findViewById<ZTextView>(R.id.title)!!
    }

    private val subtitle by lazy {
        view.findViewById<ZTextView>(R.id.subtitle)!!
    }

    private val subtitle2 by lazy {
        view.findViewById<ZTextView>(R.id.subtitle2)!!
    }

    private val infoIcon by lazy {
        view.findViewById<ZTextView>(R.id.description)!!
    }

    private val refreshLoader by lazy {
        view.findViewById<ProgressBar>(R.id.refresh_loader)!!
    }

    private val rightIcon by lazy {
        view.findViewById<ZIconFontTextView>(R.id.right_icon)!!
    }

    private val rightText by lazy {
        view.findViewById<ZTextView>(R.id.right_tv)!!
    }

    private val prefixIconRightText by lazy {
        view.findViewById<ZIconFontTextView>(R.id.prefix_icon_right_tv)!!
    }

    private val subtitleRightImage by lazy {
        view.findViewById<ZRoundedImageView>(R.id.subtitle_right_image)!!
    }

    private val divider by lazy {
        view.findViewById<View>(R.id.divider)!!
    }

    /**
     * Fallback radius in whole pixels, truncated from a dimension, used when the option has no
     * cornerRadius of its own.
     */
    private val defaultCornerRadius = view.context.resources.getDimension(R.dimen.sushi_spacing_femto).toInt()

    /**
     * When paymentOption is null the whole body is skipped, and the views keep whatever the
     * previous bind set on them.
     */
    fun bind(paymentOption: PaymentOption?, listener: PaymentOptionListener) {
        paymentOption?.run {
            // The row delivers clicks only when status is true and an action exists; a disabled
            // option is still drawn but ignores taps.
            container.isEnabled = status && action != null
            this@PaymentOptionViewHolder.rightIcon.isEnabled = this.status
            imageUrl?.let { imageUrl ->
                logo.setImageData(ZImageData.create(ImageData(url = imageUrl)))
            } ?: run {
                logo.visibility = View.GONE
            }
            // titleData takes priority over the plain title string and is styled grey 900 through
            // ZTextData.create; otherwise the title string goes through bindTextAs.
            titleData?.let { titleData ->
                this@PaymentOptionViewHolder.title.setTextData(
                        ZTextData.create(
                                14, titleData,
                                colorResId = R.color.sushi_grey_900
                        )
                )
            } ?: run {
                this@PaymentOptionViewHolder.title.bindTextAs(title = this.title)
            }
            this@PaymentOptionViewHolder.subtitle.bindTextAs(title = this.subtitle, colorData = subtitleColour)
            this@PaymentOptionViewHolder.subtitle2.bindTextAs(title = this.subtitle2, colorData = subtitle2Colour)
            infoIcon.bindTextAs(title = this.description, colorData = descriptionColour)
            // A null rightIcon is passed on as an empty string, not as null.
            this@PaymentOptionViewHolder.rightIcon.setIconData(ZIconData.create(iconStartIcon = rightIcon ?: ""))
            refreshLoader.isVisible = refreshingLoader
            subtitleRightImage.apply {
                subtitleRightImageUrl?.let { imageUrl ->
                    subtitleRightImage.setImageData(ZImageData.create(ImageData(url = imageUrl)))
                } ?: run {
                    subtitleRightImage.visibility = View.GONE
                }
            }

            // Disabled options are shown by fading each direct child of the container rather than
            // the container itself; status false gives alpha 0.5 on every child.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                child.alpha = if (status) 1f else 0.5f
            }
            // tokenisationInfoData drives both the right text and its prefix icon below; when it
            // is absent, both are hidden.
            val rightTextData: TokenisationInfoData? = extraData?.tokenisationInfoData
            rightTextData?.let { tokenisationInfo ->
                rightText.visibility = View.VISIBLE
                rightText.text = tokenisationInfo.title
                tokenisationInfo.color?.let {
                    rightText.setTextColor(CommonLib.parseColor(it))
                }
                // Without an action the text is made unclickable and loses its background, so it
                // gives no press feedback.
                rightText.isClickable = tokenisationInfo.action != null
                if (tokenisationInfo.action == null) {
                    rightText.background = null
                }
            } ?: run {
                rightText.visibility = View.GONE
            }

            rightTextData?.prefixIcon?.let { icon ->
                prefixIconRightText.visibility = View.VISIBLE
                // An explicit icon colour string is parsed; without one the icon falls back to
                // green 500.
                icon.color?.let {
                    prefixIconRightText.setTextColor(
                        CommonLib.parseColor(it)
                    )
                } ?: run {
                    prefixIconRightText.setTextColor(
                        itemView.context.resources.getColor(R.color.sushi_green_500)
                    )
                }
                // The glyph text comes from icon.code through hexToChar; a null code leaves the
                // text null.
                prefixIconRightText.text = icon.code?.hexToChar()
            } ?: run {
                prefixIconRightText.visibility = View.GONE
            }

            // Read here but used twice later: it skips the rightText listener and triggers the
            // card styling at the end, which overrides the divider set just below.
            val isTokenisationPageFlow = extraData?.isTokenisationPageFlow == true
            if (shouldShowDivider) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.INVISIBLE
            }

            // The clip flags, the corner radius (the option's own or defaultCornerRadius) and the
            // stroke width all go to applyNegativeInsets in one call.
            container.applyNegativeInsets(
                shouldClipBottom,
                shouldClipTop,
                shouldClipTopBottom,
                noClip,
                (cornerRadius ?: defaultCornerRadius).toFloat(),
                strokeWidth
            )

            //applying paddings and margins on the container
            container.applyLayoutConfig(marginConfigLayoutData)

            // Listeners are reassigned on every bind so they capture the current PaymentOption,
            // not one from a position this holder showed earlier.
            container.setOnClickListener {
                listener.onContainerClicked(it, this)
            }
            // In the tokenisation page flow this method attaches no listener to rightText.
            if (!isTokenisationPageFlow) {
                rightText.setOnClickListener {
                    listener.onTokenisationInfoClicked(this)
                }
            }
            this@PaymentOptionViewHolder.rightIcon.setOnClickListener {
                listener.onRightIconClicked(it, this)
            }

            // Tokenisation page flow: hides the divider whatever shouldShowDivider said, adds end
            // padding, and gives itemView a white rounded card with a grey 200 border.
            if (isTokenisationPageFlow) {
                divider.visibility = View.INVISIBLE
                container.setPaddingDimens(
                    end = R.dimen.dimen_16
                )
                // Rounded card background, with a ripple when the tokenisation info has an action
                if (rightTextData?.action != null) {
                    // rightText draws no background of its own and consumes no taps here, leaving
                    // the ripple on itemView as the visible feedback.
                    rightText.background = null
                    rightText.isClickable = false
                    itemView.run {
                        val cornerRadius = context.resources.getDimension(R.dimen.size_12)
                        // Eight values, an x and y radius for each of the four corners, all equal.
                        val radii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                        val bgColor =  ContextCompat.getColor(context, R.color.sushi_white)
                        val stroke =  ContextCompat.getColor(context, R.color.sushi_grey_200)
                        val ripple =  ContextCompat.getColor(context, R.color.sushi_grey_200)
                        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

                        val content = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(bgColor)
                            cornerRadii = radii
                            setStroke(strokeWidth, stroke)
                        }
                        // A null inset means no inner cut-out, so the mask is the full rounded
                        // rectangle and the ripple stays inside the card corners.
                        val rippleMask = ShapeDrawable(RoundRectShape(radii, null, radii))

                        itemView.background = RippleDrawable(
                            ColorStateList.valueOf(ripple),
                            content,
                            rippleMask
                        )
                    }
                } else {
                    // No action: same radius, fill and border colours, but a plain background with
                    // no ripple.
                    itemView.apply {
                        ViewUtils.setRoundedBackground(
                            context.resources.getDimension(R.dimen.size_12),
                            ContextCompat.getColor(context, R.color.sushi_white),
                            itemView.context.resources.getColor(R.color.sushi_grey_200),
                            itemView
                        )
                    }
                }
            }
        }
    }

    /**
     * Each callback receives the bound PaymentOption; the container and right icon callbacks also
     * pass the tapped view.
     */
    interface PaymentOptionListener {
        fun onContainerClicked(v: View, paymentOption: PaymentOption)
        fun onTokenisationInfoClicked(paymentOption: PaymentOption)
        fun onRightIconClicked(v: View, paymentOption: PaymentOption)
    }

    companion object Factory {
        /**
         * Inflates with attachToRoot false, leaving RecyclerView to add the view to parent.
         */
        fun create(parent: ViewGroup): PaymentOptionViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payments_payment_option_item, parent,false)
            return PaymentOptionViewHolder(view)
        }
    }
}
