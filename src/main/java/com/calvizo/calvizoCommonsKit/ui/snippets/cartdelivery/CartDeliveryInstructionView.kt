/*
 * Binds a CartDeliveryInstructionData model onto a card whose views come from an inflated layout
 * read through ProductCardBinding. Each section is shown or hidden depending on whether its model
 * field is non-null. setData is the single entry point: it fills the header first (icon, title,
 * tags, subtitles, top-right button, image), then rebuilds the bottom rows from scratch, then
 * styles the bottom button container. Last, it picks padding and background for quantityContainer
 * from what ended up visible. Clicks go to the CartDeliveryInstructionInteraction given at
 * construction, together with the data object captured by that setData call. Most sections set
 * both their shown and hidden states, so the same view can be bound again with different data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ProductCardBinding
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.RoundedBackgroundUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dimenToPx
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingRes
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithVisibility

class CartDeliveryInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: CartDeliveryInstructionInteraction
) : FrameLayout(context, attrs, defStyleAttr),
        DataHolder<CartDeliveryInstructionData> {

    /**
     * The layout is inflated without attaching to this view, added as this FrameLayout's child
     * through also(::addView), and then bound. Its views are therefore in the hierarchy from
     * construction on, before any setData call.
     */
    val binding: ProductCardBinding = ProductCardBinding.bind(
            LayoutInflater.from(getContext()).inflate(R.layout.qd_cart_delivery_instructions, this, false)
                .also(::addView)
    )

    override fun setData(data: CartDeliveryInstructionData?) {
        // A null model returns at once, leaving every view exactly as the previous bind left it;
        // nothing is cleared or hidden.
        if (data == null) {
            return
        }

        binding.iconText.setIconData(ZIconData.fromIconData(data.leftIcon), View.GONE)

        val title = data.title
        if (title != null) {
            binding.contentLayout.visibility = View.VISIBLE
            // marginStart here is a dimension resource id, not a pixel value, and the next line
            // resolves it with getDimensionPixelOffset; dimen_5 is the fallback when there is no
            // config or no margin.
            val marginStart = data.titleContainerLayoutConfigData?.marginStart ?: R.dimen.dimen_5
            binding.contentLayout.setMargins(binding.contentLayout.resources.getDimensionPixelOffset(marginStart))
            binding.secondTag.setZTagDataWithVisibility(
                ZTagData.create(data.titleTag)
            )
            binding.originalPriceText.setTextDataWithVisibility(
                ZTextData.create(
                    type = 45,
                    textData = title,
                    textColorRes = R.color.sushi_grey_900,
                    maxLines = 1
                )
            )
            // Letter spacing comes from the title model, and a missing value resets it to 0 so
            // spacing set by an earlier bind does not carry over.
            binding.originalPriceText.letterSpacing = title.letterSpacing?.toFloat() ?: 0f
            // The title's padding depends on the icon: femto spacing when leftIcon has a code,
            // size_7 when there is no icon or no code.
            if (data.leftIcon?.code != null) {
                binding.originalPriceText?.setPaddingRes(R.dimen.sushi_spacing_femto)
            } else {
                binding.originalPriceText?.setPaddingRes(R.dimen.size_7)
            }
        } else {
            binding.originalPriceText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }

        val subtitle1 = data.subtitle1
        if (subtitle1 != null) {
            // The subtitle1 tag and text are only bound when subtitle1 exists; its prefix and
            // suffix text are taken from the subtitle model itself.
            binding.firstTag.setZTagDataWithVisibility(
                ZTagData.create(data.subtitle1Tag)
            )
            binding.nameText.setTextDataWithVisibility(
                ZTextData.create(
                    type = 25,
                    textData = subtitle1,
                    prefixText = subtitle1.prefixText,
                    suffixText = subtitle1.suffixText,
                    textColorRes = R.color.sushi_grey_900,
                    maxLines = 1
                )
            )
        } else {
            binding.nameText.visibility = View.GONE
        }

        if (data.subtitle2 != null) {
            binding.priceText.setTextDataWithVisibility(
                ZTextData.create(
                    type = 12,
                    textData = data.subtitle2,
                    textColorRes = R.color.sushi_grey_600
                )
            )
        } else {
            binding.priceText.visibility = View.GONE
        }

        // Captured as a non-null local so the click lambda uses this bind's button. The listener
        // passes the whole data object plus the button's clickAction, which may itself be null.
        val topRightButton = data.topRightButton
        if (topRightButton != null) {
            binding.removeButton.visibility = View.VISIBLE
            binding.removeButton.setButtonData(data.topRightButton)
            binding.removeButton.setOnClickListener {
                interaction.onCartDeliveryInstructionButtonClicked(data, topRightButton.clickAction)
            }
        } else {
            binding.removeButton.visibility = View.GONE
        }

        val bottomRightImage = data.bottomRightImage
        if (bottomRightImage != null) {
            binding.image.setImageData(bottomRightImage)
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }

        // The snippet as a whole is clickable only when data.clickAction is set. Clearing the
        // listener in the other branch keeps a listener from an earlier bind from firing for this
        // data.
        if (data.clickAction != null) {
            this.setOnClickListener {
                data.clickAction?.let {
                    interaction.onCartDeliveryInstructionSnippetClicked(data)
                }
            }
        } else {
            this.setOnClickListener(null)
        }

        if (data.bgColor != null) {
            // When resolveColorData returns null the background falls back to white, the same
            // color used when bgColor is absent.
            this.setBackgroundColor(
                context?.resolveColorData(data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
            )
        } else {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        }

        // Rows are rebuilt on every bind; removing the old children first stops rows from earlier
        // binds from stacking up under the new ones.
        binding.bottomContainer.removeAllViews()

        val bottomItems = data.bottomItems
        if (bottomItems != null) {
            // A non-null but empty bottomItems list leaves the container visible with no rows in
            // it; only a null list hides it.
            binding.bottomContainer.visibility = View.VISIBLE

            // Each item becomes one LinearLayout row in the default horizontal orientation, with
            // children added in a fixed order: icon, image, title, button, each only if present.
            bottomItems.forEachIndexed { index, item ->
                val parent = binding.bottomContainer
                val leftIcon = item.leftIcon
                val leftImage = item.leftImage
                val buttonData = item.buttonData
                val itemTitle = item.title
                val isFirst = index == 0
                // For three items only index 2 is last. For a single item, index 0 is both first
                // and last, so if it has an image both its top and bottom padding become 0.
                val isLast = index == bottomItems.size - 1

                val itemLayout = LinearLayout(context)
                itemLayout.gravity =
                    if (leftIcon == null && leftImage == null) Gravity.TOP else Gravity.CENTER_VERTICAL
                itemLayout.minimumHeight = dimenToPx(R.dimen.sushi_spacing_loose, context)
                // Items with an image drop the outer padding at the top of the first and the bottom of the last row
                itemLayout.setPadding(
                    0,
                    if (isFirst && leftImage != null) 0 else itemLayout.resources.getDimensionPixelOffset(R.dimen.size_3),
                    0,
                    if (isLast && leftImage != null) 0 else itemLayout.resources.getDimensionPixelOffset(R.dimen.size_3)
                )
                val itemParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                itemParams.gravity = Gravity.CENTER_VERTICAL
                itemLayout.layoutParams = itemParams

                if (leftIcon != null) {
                    val iconView = ZIconFontTextView(context)
                    iconView.setIconData(leftIcon)
                    // leftIcon.size is applied through the textSize property, which TextView
                    // interprets in scaled pixels; without a size the icon keeps whatever size
                    // setIconData gave it.
                    leftIcon.size?.let {
                        iconView.textSize = it.toFloat()
                    }
                    itemLayout.addView(iconView)
                }

                if (leftImage != null) {
                    val imageView = ZRoundedImageView(context)
                    // The image is a fixed square, size_28 on both sides, resolved from this
                    // view's resources.
                    val imageParams = LinearLayout.LayoutParams(
                        resources.getDimensionPixelOffset(R.dimen.size_28),
                        resources.getDimensionPixelOffset(R.dimen.size_28)
                    )
                    imageParams.gravity = Gravity.CENTER_VERTICAL
                    imageView.layoutParams = imageParams
                    imageView.setImageData(leftImage)
                    itemLayout.addView(imageView)
                }

                if (itemTitle != null) {
                    val titleView = ZTextView(context)
                    titleView.setTextData(
                        ZTextData.create(
                            type = 21,
                            textData = itemTitle,
                            textColorRes = R.color.sushi_grey_900
                        )
                    )
                    val titleParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    titleParams.gravity = Gravity.CENTER
                    titleView.layoutParams = titleParams
                    // The title gets a start margin only when an icon or image sits before it. The
                    // margin is a dimension resource id from bottomItemTitleLayoutConfigData,
                    // defaulting to dimen_10.
                    val titleMarginStart = if (leftIcon == null && leftImage == null) {
                        0
                    } else {
                        titleView.resources.getDimensionPixelOffset(
                            data.bottomItemTitleLayoutConfigData?.marginStart ?: R.dimen.dimen_10
                        )
                    }
                    titleView.setMargins(titleMarginStart, 0)
                    itemLayout.addView(titleView)
                }

                if (buttonData != null) {
                    val button = ZButton(context)
                    button.setButtonData(buttonData)
                    // Padding is zero on every side except the bottom, which gets pico spacing
                    // when the button has underlineData.
                    button.setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                        if (buttonData.underlineData != null) {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                        } else {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                        }
                    )
                    val buttonParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    buttonParams.gravity = Gravity.CENTER
                    // Same rule as the title margin, but the resource id comes from
                    // bottomItemButtonLayoutConfigData, again defaulting to dimen_10.
                    buttonParams.marginStart = if (leftIcon == null && leftImage == null) {
                        0
                    } else {
                        ResourceUtils.getDimensionPixelOffset(
                            data.bottomItemButtonLayoutConfigData?.marginStart ?: R.dimen.dimen_10
                        )
                    }
                    button.layoutParams = buttonParams
                    val clickAction = buttonData.clickAction
                    // Without a clickAction the button is made non-clickable and any listener is
                    // cleared, so taps reach no interaction call.
                    if (clickAction != null) {
                        button.setOnClickListener {
                            interaction.onCartDeliveryInstructionButtonClicked(data, clickAction)
                        }
                    } else {
                        button.isClickable = false
                        button.setOnClickListener(null)
                    }
                    itemLayout.addView(button)
                }

                parent.addView(itemLayout)
            }
        } else {
            binding.bottomContainer.visibility = View.GONE
        }

        val bottomButton = data.bottomButton
        if (bottomButton != null) {
            binding.topContainer.visibility = View.VISIBLE
            binding.addButton.visibility = View.VISIBLE
            // Binding writes into the model: prefixIcon's size and the button type are set on the
            // bottomButton object itself. type is forced to "text" whatever it held before.
            bottomButton.prefixIcon?.apply {
                size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_500)
            }
            bottomButton.type = "text"
            binding.addButton.setButtonData(bottomButton)
            binding.addButton.compoundDrawablePadding =
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
            // The rounded background uses macro spacing as its radius. Fill and border colors come
            // from bottomButton, each falling back to the themeColor500 attribute when
            // resolveColor returns null; the last argument passes the photo_feedback_ripple color.
            RoundedBackgroundUtils.applyRoundedBackground(
                binding.topContainer,
                context.resolveColor(bottomButton.bgColor)
                    ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                context.resolveColor(bottomButton.borderColor)
                    ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context),
                ResourceUtils.getColor(R.color.photo_feedback_ripple)
            )
            binding.topContainer.setOnClickListener {
                interaction.onCartDeliveryInstructionButtonClicked(data, bottomButton.clickAction)
            }
            // A tap on addButton is forwarded to topContainer.performClick, so tapping either one
            // ends in the same single interaction call.
            binding.addButton.setOnClickListener {
                binding.topContainer.performClick()
            }
        } else {
            binding.topContainer.visibility = View.GONE
        }

        // This check must run after the top container and image steps above, because it reads
        // their final visibility. quantityContainer gets base bottom padding when neither is
        // shown, and femto padding otherwise.
        if (binding.topContainer.visibility == View.GONE && binding.image.visibility == View.GONE) {
            binding.quantityContainer.setPaddingRes(bottom = R.dimen.sushi_spacing_base)
        } else {
            binding.quantityContainer.setPaddingRes(bottom = R.dimen.sushi_spacing_femto)
        }

        val border = data.border
        if (border != null) {
            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
            val bgColor = ResourceUtils.getColor(R.color.sushi_white)
            // All eight entries hold the same radius, read as four corners with equal x and y
            // radius each.
            val radii = FloatArray(8) {
                radius
            }
            // Only the element at index 0 of border.colors is read, through getItemOrNull. When
            // resolveColor gives null, the border falls back to grey_200.
            val borderColor = context.resolveColor(border.colors?.let { getItemOrNull(0, it) })
                    ?: ResourceUtils.getColor(R.color.sushi_grey_200)
            // border.width is passed through dpToPx; without a width the stroke is pico spacing in
            // pixels.
            val strokeWidth = border.width?.let {
                dpToPx(it)
            } ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            binding.quantityContainer.setRoundedBackground(
                bgColor,
                radii,
                borderColor,
                strokeWidth
            )
        } else {
            // Without a border the quantity container uses the same background color rule as the
            // snippet view.
            binding.quantityContainer.setBackgroundColor(
                    context?.resolveColorData(data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
            )
        }
    }

    fun checkChildCount() {
        binding.bottomContainer?.childCount
    }

    /**
     * super is called first, as View requires when overriding onDetachedFromWindow, and
     * checkChildCount runs afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        checkChildCount()
    }

    companion object {
        /**
         * Passed as defStyleAttr when none is given; 0 means no default style attribute is looked
         * up from the theme.
         */
        const val DEFAULT_VALUE = 0
    }
}
