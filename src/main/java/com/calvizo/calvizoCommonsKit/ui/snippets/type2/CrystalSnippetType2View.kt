/*
 * Binds a CrystalSnippetDataType2 into an inflated layout. The layout has a bordered left image, a
 * title and subtitle, a right-side subtitle and rating area, a background image, a right image and
 * one of two button layouts. setData is the only entry point: it stores the item, then works
 * through each section in turn, setting visibility, sizes, padding and click listeners. Button
 * views are looked up once in init and reused on later calls, so most sections write both their
 * shown and hidden states. Several sections write the same container's visibility, and the last
 * write wins.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.application.zomato.tabbed.fragment.ButtonClickDispatcher
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutCrystalSnippetV2Type2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetType1View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.getImageCornerRadius

class CrystalSnippetType2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: CrystalSnippetType2Listener
) : ConstraintLayout(context, attributeSet, defStyle), DataHolder<CrystalSnippetDataType2> {

    /**
     * Fallback size in pixels for the left image when its height is null. It is used for the image
     * size, the border background radius and the corner radius.
     */
    private val defaultImageSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_50)

    /**
     * Inflating with attachToRoot true adds the children to this view at once. This initializer
     * runs before the init block, which is what lets the findViewById lookups there succeed.
     */
    val binding: QdLayoutCrystalSnippetV2Type2Binding = QdLayoutCrystalSnippetV2Type2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written only by setData, and only for a non-null item, so it keeps the last bound item.
     */
    var data: CrystalSnippetDataType2? = null
        private set

    /**
     * These are assigned in init, which runs during construction, so they are set before any
     * setData call.
     */
    lateinit var onlyButton: ZButton
    lateinit var verticalSeparator: View
    lateinit var middleButton: ZButton
    lateinit var verticalSeparator2: View
    lateinit var secondButton: ZButton
    lateinit var secondButtonContainer: FrameLayout
    lateinit var spaceView: Space
    lateinit var firstButton: ZButton
    companion object {
        /**
         * Border width in pixels used when the left image has no border width.
         */
        const val DEFAULT_VALUE = 0

    }

    init {
        // Before the view is attached, rootView resolves to this view, so these lookups search the
        // freshly inflated children.
        onlyButton = rootView.findViewById(R.id.only_button)
        spaceView = rootView.findViewById(R.id.space_view)
        firstButton = rootView.findViewById(R.id.first_button)
        middleButton = rootView.findViewById(R.id.middle_button)
        secondButton = rootView.findViewById(R.id.second_button)
        secondButtonContainer = rootView.findViewById(R.id.second_button_container)
        verticalSeparator = rootView.findViewById(R.id.vertical_separator)
        verticalSeparator2 = rootView.findViewById(R.id.vertical_separator_2)

        // click
        setOnClickListener(ClickActionDispatcher(this, 16))
    }

    /**
     * A null type leaves the padding unchanged. "text" removes all padding, and any other type
     * gets micro horizontal and macro vertical spacing.
     */
    fun setButtonPadding(button: ZButton, componentType: String?) {
        if (componentType == null) {
            return
        }
        if (componentType == "text") {
            button.setPadding(0, 0, 0, 0)
        } else {
            val verticalSpacing = ViewUtils2.getDimenInPx(R.dimen.sushi_spacing_macro, context)
            val horizontalSpacing = ViewUtils2.getDimenInPx(R.dimen.sushi_spacing_micro, context)
            button.setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
        }
    }

    override fun setData(item: CrystalSnippetDataType2?) {

        // A null item returns before anything is written, so the previous binding and data stay as
        // they were.
        if (item == null) return
        this.data = item

        // left image
        TimelineViewHelper.bindRoundedImage(binding.image.resources.getDimensionPixelSize(R.dimen.size_32), binding.image, item.leftImage)
        // The fallback radius passed in is half the image height in pixels, taken from
        // leftImage.height or defaultImageSize.
        binding.image.cornerRadius = getImageCornerRadius(binding.image, item.leftImage?.type, (item.leftImage?.height?.let { ViewUtils2.dpToPx(it) } ?: defaultImageSize) / 2.toFloat())

        // button separator
        item.showButtonSeparator?.let { showSeparator ->
            if (showSeparator) binding.buttonSeparator.visibility = View.VISIBLE else binding.buttonSeparator.visibility = View.GONE
        }

        if (item.leftImage != null) {
            // The inner image is the outer size minus the border on both sides. For example, with
            // height 50dp, border 2dp and density 1: 50 - 2*2 = 46 px for a square image.
            val leftImageSize = item.leftImage?.height?.let { ViewUtils2.dpToPx(it) } ?: defaultImageSize
            val borderWidth = item.leftImage?.border?.width?.let { (ViewUtils2.floatDpToPx(it.toFloat()) * 2).toInt() } ?: DEFAULT_VALUE
            val viewWidth = leftImageSize - borderWidth
            binding.leftImageContainer.visibility = View.VISIBLE

            (binding.image.layoutParams as? FrameLayout.LayoutParams)?.apply {
                height = viewWidth
                width = viewWidth
            }
            (binding.imageGradient.layoutParams as? FrameLayout.LayoutParams)?.apply {
                height = viewWidth
                width = viewWidth
            }

            // The padding equals the border width on every side. Without a border width it falls
            // back to pico spacing, while borderWidth above stays 0 in that case.
            val borderConstW = item.leftImage?.border?.width?.let { ViewUtils2.dpToPx(it.toInt()) } ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            binding.leftImageContainer.setPadding(borderConstW, borderConstW, borderConstW, borderConstW)

            // The radius is half the container's outer size, including padding on both sides. With
            // border 2 and height 50 at density 1 that is (4 + 50) / 2 = 27. The colour is the
            // first border colour, or white if none resolves.
            ViewUtils2.setRoundedBackground(
                ((borderConstW * 2.0f) + (item.leftImage?.height?.let { ViewUtils2.dpToPx(it) } ?: defaultImageSize)) / 2,
                ViewUtils2.getColorFromData(context, item.leftImage?.border?.colors?.let { ListUtils2.getItemAt(0, it) }) ?: ResourceUtils.getColor(R.color.sushi_white),
                binding.leftImageContainer
            )

            // With no resolvable bgColor the background is cleared, so a colour from an earlier
            // item does not remain.
            ViewUtils2.getColorFromData(context, item.leftImage?.bgColor)?.let {
                binding.image.setBackgroundColor(it)
            } ?: run {
                binding.image.background = null
            }

        } else {
            binding.leftImageContainer.visibility = View.GONE
        }

        // overlay icon
        TimelineViewHelper.bindOverlayIcon(binding.overlayIcon, item.leftImage, binding.imageGradient)

        if (item.leftImage != null) {
            spaceView.visibility = View.VISIBLE
            val clickAction = item.leftImage
            // The image is clickable only when leftImage has a clickAction. Otherwise passing null
            // removes any earlier listener.
            val clickLister = if (clickAction != null && clickAction.clickAction != null) ClickDispatcher(5, this, item) else null
            binding.image.setOnClickListener(clickLister)
        } else {
            spaceView.visibility = View.GONE
        }

        // The title uses default text size 24 with the theme's primary text colour attribute as
        // fallback. A null title hides the view.
        item.title?.let {
            ViewUtils2.setTextData(
                binding.title,
                ZTextData.Companion.create(
                    data = it,
                    defaultTextSize = 24,
                    colorFallbackId = android.R.attr.textColorPrimary
                )
            )
        } ?: run {
            binding.title.visibility = View.GONE
        }

        item.subtitle?.let {
            ViewUtils2.setTextData(
                binding.subtitle,
                ZTextData.Companion.create(
                    data = it,
                    defaultTextSize = 21,
                    colorFallbackId = R.color.sushi_grey_700
                )
            )
        } ?: run {
            binding.subtitle.visibility = View.GONE
        }

        // Choosing the layout: if a middle or right button exists, the three-slot buttonLayout2 is
        // used. Otherwise buttonLayout1 shows only the left button, as onlyButton. For example,
        // with only leftButton set, layout 1 is chosen.
        if (item.middleButton != null || item.rightButton != null) {
            // show buttons
            binding.buttonLayout1.visibility = View.GONE
            binding.buttonLayout2.visibility = View.VISIBLE

            item.leftButton?.let {
                // Each slot sets its data, padding and listener when present, and clears the
                // listener and hides the view when absent.
                firstButton.visibility = View.VISIBLE
                firstButton.setButtonData(it)
                setButtonPadding(firstButton, it.type)
                firstButton.setOnClickListener(SnippetClickListener(this, 0, item, it))
            } ?: run {
                firstButton.visibility = View.GONE
                firstButton.setOnClickListener(null)
            }

            item.middleButton?.let {
                middleButton.visibility = View.VISIBLE

                // A separator sitting next to a missing neighbour is hidden. The right-button
                // block below recomputes both separators when a right button exists.
                if (item.leftButton == null) {
                    verticalSeparator.visibility = View.GONE
                }

                if (item.rightButton == null) {
                    verticalSeparator2.visibility = View.GONE
                }
                middleButton.setButtonData(it)
                setButtonPadding(middleButton, it.type)
                middleButton.setOnClickListener(DispatchingClickListener(this, 1, item, it))
            } ?: run {
                middleButton.visibility = View.GONE
                middleButton.setOnClickListener(null)
            }

            item.rightButton?.let {

                secondButton.visibility = View.VISIBLE
                secondButtonContainer.visibility = View.VISIBLE

                // These writes run after the middle-button block and override it. Left plus right
                // shows the first separator, and middle plus right shows the second.
                verticalSeparator.visibility = if (item.leftButton != null) View.VISIBLE else View.GONE
                verticalSeparator2.visibility = if (item.middleButton != null) View.VISIBLE else View.GONE
                secondButton.setButtonData(it)
                setButtonPadding(secondButton, it.type)
                secondButton.setOnClickListener(DispatchClickListener(5, this, item))
            } ?: run {
                // The whole container is hidden, and the button inside it keeps its own
                // visibility.
                secondButtonContainer.visibility = View.GONE
                secondButton.setOnClickListener(null)
            }

            item.rightButton?.let {
                // Only a value of 1 disables the button. Any other value enables it again, so a
                // disabled state does not stay on a reused view.
                if (it.isActionDisabled == 1) {
                    secondButton.isEnabled = false
                } else {
                    secondButton.isEnabled = true
                }
            }
        } else {
            // show single button
            binding.buttonLayout1.visibility = View.VISIBLE
            binding.buttonLayout2.visibility = View.GONE
            item.leftButton?.let {
                onlyButton.visibility = View.VISIBLE
                onlyButton.setButtonData(it)
                setButtonPadding(onlyButton, it.type)
                if (item.leftImage != null) {
                    // The spacer takes the left image's width in dp converted to pixels, or
                    // defaultImageSize. It is shown only when a left image exists.
                    val space = item.leftImage?.width?.let { space ->
                        ViewUtils2.dpToPx(space)
                    } ?: defaultImageSize
                    spaceView.layoutParams.width = space
                    spaceView.visibility = View.VISIBLE

                } else spaceView.visibility = View.GONE

                onlyButton.setOnClickListener(ButtonClickDispatcher(it, 2, this, item))
            } ?: run {
                onlyButton.visibility = View.GONE
                onlyButton.setOnClickListener(null)
            }

        }

        item.bgImage?.let {
            // A null bgImage hides the view, so an earlier image does not stay visible.
            binding.bgImage.visibility = View.VISIBLE
            ViewUtils2.loadImage(binding.bgImage, it)
        } ?: run {
            binding.bgImage.visibility = View.GONE
        }

        // right image
        TimelineViewHelper.bindRoundedImage(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra), binding.rightImage, item.rightImage)

        // right view
        item.subtitle2?.let {
            // llContainer visibility set here can be overwritten by the rating block and by the
            // title/subtitle block further down.
            binding.llContainer.visibility = View.VISIBLE
            binding.subtitle2.apply {
                visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    binding.subtitle2,
                    ZTextData.Companion.create(
                        data = it,
                        defaultTextSize = 13,
                        colorFallbackId = R.color.sushi_grey_800
                    )
                )
            }
        } ?: run {
            binding.llContainer.visibility = View.GONE
            binding.subtitle2.visibility = View.GONE
        }

        item.ratingSnippet?.let {
            binding.llContainer.visibility = View.VISIBLE
            binding.ratingView.visibility = View.VISIBLE
            binding.ratingView.setRatingData(RATING_DIMEN_TYPES.SIZE_200, arrayListOf(it))
        } ?: run {
            // With no rating snippet this hides llContainer even if subtitle2 just showed it. The
            // final value is decided below.
            binding.llContainer.visibility = View.GONE
            binding.ratingView.visibility = View.GONE
        }

        // The subtitle/rating container is shown when either of its two parts exists.
        if (item.subtitle2 != null || item.ratingSnippet != null) {
            binding.subtitleRatingContainer.visibility = View.VISIBLE
        } else {
            binding.subtitleRatingContainer.visibility = View.GONE
        }

        // This is the last write to llContainer visibility, so it depends only on title and
        // subtitle. For example, with only a rating and no title or subtitle, llContainer ends up
        // GONE.
        if (item.subtitle != null || item.title != null) {
            binding.llContainer.visibility = View.VISIBLE
            binding.textLayout.visibility = View.VISIBLE
        } else {
            binding.llContainer.visibility = View.GONE
            binding.textLayout.visibility= View.GONE
        }

        // Bottom padding of base spacing applies exactly when buttonLayout2 was chosen above,
        // using the same middle/right test. Otherwise the padding is reset to 0 for reused views.
        if (item.rightButton != null || item.middleButton != null) {
            ViewUtils2.updatePadding(binding.llContainer, null, null, null, ResourceUtils.getDimension(R.dimen.sushi_spacing_base).toInt())
        } else {
            ViewUtils2.updatePadding(binding.llContainer, null, null, null, 0)
        }

    }
}
