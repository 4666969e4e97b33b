/*
 * Shows a card-like row: a title and subtitle, a left image, animation or icon, up to two right
 * icons, a right tag, a top-right button, a top-left image, a footer image and an optional message
 * bubble with two triangle views. setData runs the bind steps in a fixed order, each reading the
 * same data object and showing, styling or hiding its views. Whenever the bound data carries a
 * click action, clicks on the card, the button and the right icons go to the injected listener. A
 * scale pulse on the second right icon's highlight is shared across binds, restarted or cancelled
 * on each bind, and reset on detach.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CrystalSnippetType6Binding
import com.zomato.ui.lib.utils.getImageCornerRadius
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.StringUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import kotlin.math.sqrt

class CrystalSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetType6Listener
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    DataHolder<CrystalSnippetDataType6> {

    /**
     * Assigned only at the end of setData and read by the root click listener, so clicks before
     * the first non-null bind do nothing.
     */
    var snippetData: CrystalSnippetDataType6? = null
    /**
     * A single set kept for the view's lifetime, so each bind can cancel or restart the pulse left
     * by the previous one.
     */
    private val pulseAnimatorSet = AnimatorSet()
    private val defaultScale = 1f
    /**
     * Used when the highlight config gives no repeat count; ObjectAnimator repeats after the first
     * run, so 3 means four pulses in all.
     */
    private val defaultRepeatCount = 3
    private val binding: CrystalSnippetType6Binding

    private val defaultWidth: Int

    private val defaultHeight: Int
    /**
     * Both animators target the highlight view and go 1 → 0.5 → 1, so scaleX and scaleY stay equal
     * while the pulse runs.
     */
    private val scaleXAnimator: ObjectAnimator
    private val scaleYAnimator: ObjectAnimator

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.qd_layout_crystal_snippet_type_6, this, false)
        addView(root)

        val animationView = findRequiredView<ZLottieAnimationView>(root, R.id.animation_view)
        // Barriers and the right container are looked up only so that inflation fails early if
        // they are absent; the binding below does not take them.
        findRequiredView<Barrier>(root, R.id.bottom_barrier)
        val bottomContainer = findRequiredView<FrameLayout>(root, R.id.bottom_container)
        val bottomContainerText = findRequiredView<ZTextView>(root, R.id.bottom_container_text)
        val leftContainer = findRequiredView<FrameLayout>(root, R.id.left_container)
        val leftFooterImage = findRequiredView<ZRoundedImageView>(root, R.id.left_footer_image)
        val leftIcon = findRequiredView<ZIconFontTextView>(root, R.id.left_icon)
        val leftImage = findRequiredView<ZRoundedImageView>(root, R.id.left_image)
        findRequiredView<Barrier>(root, R.id.right_barrier)
        findRequiredView<FrameLayout>(root, R.id.right_container)
        val rightIcon = findRequiredView<ZIconFontTextView>(root, R.id.right_icon)
        val rightIcon1 = findRequiredView<ZIconFontTextView>(root, R.id.right_icon_1)
        val rightIcon1Container = findRequiredView<FrameLayout>(root, R.id.right_icon_1_container)
        val rightIcon1Highlight = findRequiredView<View>(root, R.id.right_icon_1_highlight)
        val rightTag = findRequiredView<ZTextView>(root, R.id.right_tag)
        val subtitle = findRequiredView<ZTextView>(root, R.id.subtitle)
        val title = findRequiredView<ZTextView>(root, R.id.title)
        val titleSubtitleContainer = findRequiredView<ConstraintLayout>(root, R.id.title_subtitle_container)
        findRequiredView<Barrier>(root, R.id.top_barrier)
        val topLeftImage = findRequiredView<ZRoundedImageView>(root, R.id.top_left_image)
        val topRightButton = findRequiredView<ZButton>(root, R.id.top_right_button)
        val triangleViewAbove = findRequiredView<ImageView>(root, R.id.triangle_view_above)
        val triangleViewBelow = findRequiredView<ImageView>(root, R.id.triangle_view_below)

        // The binding is built by hand from the views found above, so the order of arguments must
        // match the binding's constructor.
        binding = CrystalSnippetType6Binding(
            root as ConstraintLayout,
            animationView,
            bottomContainer,
            bottomContainerText,
            leftContainer,
            leftFooterImage,
            leftIcon,
            leftImage,
            rightIcon,
            rightIcon1,
            rightIcon1Container,
            rightIcon1Highlight,
            rightTag,
            subtitle,
            title,
            titleSubtitleContainer,
            topLeftImage,
            topRightButton,
            triangleViewAbove,
            triangleViewBelow
        )

        // Both defaults come from the same dimension, so an image without a size falls back to a
        // square.
        defaultWidth = resources.getDimensionPixelSize(R.dimen.size_50)
        defaultHeight = resources.getDimensionPixelSize(R.dimen.size_50)
        scaleXAnimator = ObjectAnimator.ofFloat(binding.rightIcon1Highlight, View.SCALE_X, defaultScale, 0.5f, defaultScale)
        scaleYAnimator = ObjectAnimator.ofFloat(binding.rightIcon1Highlight, View.SCALE_Y, defaultScale, 0.5f, defaultScale)
        // A duration set on an AnimatorSet is applied to every child animation, so each 1 → 0.5 →
        // 1 pulse lasts 1250 ms.
        pulseAnimatorSet.duration = 1250
        // Reads snippetData at click time rather than capturing it, so the listener always uses
        // the most recent bind.
        setOnClickListener {
            snippetData?.clickAction?.let {
                interaction.onCrystalSnippetType6RightItemClicked(it, snippetData)
            }
        }
    }

    // Looks up a child of the inflated layout and fails with its resource name when it is absent.
    private fun <T : View> findRequiredView(root: View, id: Int): T {
        // The cast to T is unchecked, so asking for the wrong view type does not fail here but at
        // the first use of the result.
        @Suppress("UNCHECKED_CAST")
        return androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Binds the top-right button, overrides only its start padding and attaches a click handler
     * only when both the button data and its click action exist.
     */
    private fun setButtonsData(data: CrystalSnippetDataType6) {
        ZButton.setData(binding.topRightButton, data.topRightButton)
        binding.topRightButton.setPadding(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            binding.topRightButton.paddingTop,
            binding.topRightButton.paddingRight,
            binding.topRightButton.paddingBottom
        )
        data.topRightButton?.let { data.topRightButton?.clickAction?.let {
            clickAction ->
            binding.topRightButton.setOnClickListener {
                interaction.onCrystalSnippetType6RightItemClicked(clickAction, data)
            }
        } } ?: binding.topRightButton.setOnClickListener(null)
    }

    private fun setConfigData(data: CrystalSnippetDataType6) {
        // The title block's start padding depends on what sits on the left: a base gap for an
        // icon, a smaller macro gap for an image, none otherwise. An icon wins when both are set.
        val startPadding = if (data.leftIconData != null) {
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        } else if (data.leftImage != null) {
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        } else 0
        binding.titleSubtitleContainer.setPadding(startPadding, 0, 0, 0)
        val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // A background colour pads the whole card by base spacing and fills it. Without one,
        // padding and background are reset, so a reused view drops the previous item's frame.
        data.bgColor?.let {
            setPadding(padding, padding, padding, padding)
            val color = ViewUtils2.resolveColor(context, it) ?: ResourceUtils.getColor(R.color.sushi_green_100)
            setBackgroundColor(color)
        } ?: let {
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Binds the two right-side icons and the left icon, hiding each one whose data is absent.
     */
    private fun setIconsData(data: CrystalSnippetDataType6) {
        data.rightIconData?.let {
            binding.rightIcon.visibility = View.VISIBLE
            binding.rightIcon.text = it.code
            // If there is no context or the colour does not resolve, the text colour becomes 0,
            // which as a colour int is fully transparent.
            binding.rightIcon.setTextColor(binding.rightIcon.context?.let { ctx -> ViewUtils2.resolveColorOrNull(ctx, it.color) } ?: 0)
            binding.rightIcon.setOnClickListener { _ ->
                interaction.onCrystalSnippetType6RightItemClicked(it.clickAction, data)
            }
            val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            val cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
            // The border width is truncated to Int before conversion, so 1.5 becomes 1, and pico
            // spacing is used when no width is given.
            val borderWidth = it.border?.width?.toInt()?.let { dim -> ViewUtils2.dimenToPx(dim) } ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            // Only the first colour of the border list is used; grey is the fallback when the list
            // is missing, empty or unresolvable.
            val borderColor = ViewUtils2.resolveColor(context, it.border?.colors?.let { colors -> ListUtils2.getItemOrNull(0, colors) }) ?: ResourceUtils.getColor(R.color.sushi_grey_200)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.cornerRadius = cornerRadius
            drawable.setStroke(borderWidth, borderColor)
            drawable.setColor(backgroundColor)
            binding.rightIcon.background = drawable
            val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            binding.rightIcon.setPadding(padding, padding, padding, padding)
        } ?: let {
            binding.rightIcon.visibility = View.GONE
        }

        // The composite icon repeats the plain icon's circular white bordered background, then
        // adds the highlight, margins and pulse.
        data.rightCompositeIconData?.let {
            binding.rightIcon1Container.visibility = View.VISIBLE
            ViewUtils2.setIconData(binding.rightIcon1, it.iconData)
            binding.rightIcon1.setOnClickListener { _ ->
                interaction.onCrystalSnippetType6RightItemClicked(it.iconData?.clickAction, data)
            }
            val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            val cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
            val borderWidth = it.iconData?.border?.width?.toInt()?.let { dim -> ViewUtils2.dimenToPx(dim) } ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val borderColor = ViewUtils2.resolveColor(context, it.iconData?.border?.colors?.let { colors -> ListUtils2.getItemOrNull(0, colors) }) ?: ResourceUtils.getColor(R.color.sushi_grey_200)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.cornerRadius = cornerRadius
            drawable.setStroke(borderWidth, borderColor)
            drawable.setColor(backgroundColor)
            binding.rightIcon1.background = drawable
            val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            binding.rightIcon1.setPadding(padding, padding, padding, padding)
            // The highlight is shown only when shouldHide is explicitly false.
            val highlightMargin = it.highlightConfigData?.shouldHide?.let { isHidden ->
                if (!isHidden) {
                    // Mutating before tinting gives this view its own drawable state, so the tint
                    // does not reach other users of the same background resource.
                    binding.rightIcon1Highlight.visibility = View.VISIBLE
                    val background = binding.rightIcon1Highlight.background.mutate()
                    val colorData = ZColorData.create(it.highlightConfigData?.bgColor, R.attr.themeColor500)
                    DrawableCompat.setTint(background, colorData.getColor(context))
                    // The branch value becomes the icon's top and bottom margin: nano when the
                    // highlight shows, femto when it is hidden or the flag is absent.
                    R.dimen.sushi_spacing_nano
                } else {
                    binding.rightIcon1Highlight.visibility = View.GONE
                    R.dimen.sushi_spacing_femto
                }
            } ?: run {
                binding.rightIcon1Highlight.visibility = View.GONE
                R.dimen.sushi_spacing_femto
            }
            ViewUtils2.setMarginsDp(
                binding.rightIcon1,
                R.dimen.sushi_spacing_femto,
                highlightMargin,
                R.dimen.sushi_spacing_femto,
                highlightMargin
            )

            // The container's third margin widens to macro only when the plain right icon is also
            // shown, spacing the two icons apart.
            ViewUtils2.setMarginsDp(
                binding.rightIcon1Container,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_macro.takeIf {data.rightIconData != null} ?: R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )

            // The pulse needs both shouldAnimate true and a visible highlight, which above
            // requires shouldHide false. Any other case cancels a pulse left from the previous
            // bind.
            if(it.highlightConfigData?.shouldAnimate == true && binding.rightIcon1Highlight.visibility == View.VISIBLE) {
                // A null repeat count falls back to three repeats, for example four pulses of 1250
                // ms, about 5 seconds in all.
                scaleXAnimator.repeatCount = it.highlightConfigData?.animRepeatCount ?: defaultRepeatCount
                scaleYAnimator.repeatCount = it.highlightConfigData?.animRepeatCount ?: defaultRepeatCount

                pulseAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                pulseAnimatorSet.start()
            } else {
                pulseAnimatorSet.cancel()
            }


        } ?: let {
            binding.rightIcon1Container.visibility = View.GONE
            // Cancelling here also stops a pulse still running from a previous item once this view
            // is reused without a composite icon.
            pulseAnimatorSet.cancel()
        }

        data.leftIconData?.let {
            binding.leftIcon.visibility = View.VISIBLE
            ViewUtils2.setIconData(binding.leftIcon, it)
            // setData calls setImageData before this method, so an icon clears any container
            // background set there for an image.
            binding.leftContainer.background = null
        } ?: let {
            binding.leftIcon.visibility = View.GONE
        }

    }

    /**
     * Chooses the left visual: a Lottie animation when an animation URL is present, else a rounded
     * image when an image URL is present, else neither. It also binds the top-left and footer
     * images.
     */
    private fun setImageData(data: CrystalSnippetDataType6) {
        val context = context
        val leftImage = data.leftImage
        val lottie = binding.animationView
        val roundedImage = binding.leftImage
        val leftContainer = binding.leftContainer

        // The animation URL is checked first, so it wins over an image URL when both are set.
        if (!leftImage?.animationData?.url.isNullOrEmpty()) {
            val animationData = leftImage?.animationData
            lottie.setAnimationFromUrl(StringUtils.getNonNullString(animationData?.url))
            // repeat defaults to true. When it is not false, repeatCount is used, and a null value
            // becomes INFINITE, which loops indefinitely. An explicit false sets the count to 1.
            lottie.repeatCount = if (animationData?.repeat != false) {
                animationData?.repeatCount ?: LottieDrawable.INFINITE
            } else 1
            // Playback is posted 200 ms later on the view's message queue rather than started
            // right after the URL is set.
            lottie.postDelayed({ lottie.playAnimation() }, 200)
            roundedImage.visibility = View.GONE
            lottie.visibility = View.VISIBLE
            val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
            val cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.size_40).toFloat()
            val borderWidth = leftImage?.border?.width?.toInt()?.let { dim -> ViewUtils2.dimenToPx(dim) } ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            val borderColor = ViewUtils2.resolveColorOrNull(context, leftImage?.border?.colors?.let { colors -> ListUtils2.getItemOrNull(0, colors) }) ?: ResourceUtils.getColor(R.color.sushi_grey_200)
            ViewUtils2.setBorderedBackground(lottie, backgroundColor, cornerRadius, borderWidth, borderColor)
            (lottie.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.height = leftImage?.height?.let { ViewUtils2.dimenToPx(it) } ?: defaultHeight
                // Width falls back to defaultHeight, which is read from the same dimension as
                // defaultWidth, so the default is square either way.
                params.width = leftImage?.width?.let { ViewUtils2.dimenToPx(it) } ?: defaultHeight
            }
            val lottiePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            lottie.setPadding(lottiePadding, lottiePadding, lottiePadding, lottiePadding)
            val containerPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            leftContainer.setPadding(containerPadding, containerPadding, containerPadding, containerPadding)
            val containerColor = ResourceUtils.getColor(R.color.sushi_white)
            ViewUtils2.setRoundedBackground(ResourceUtils.getDimension(R.dimen.sushi_spacing_femto), containerColor, leftContainer)
        } else if (!leftImage?.url.isNullOrEmpty()) {
            ViewUtils2.setImageDataWithAspectRatio(roundedImage, leftImage, null)
            // The border is subtracted on both sides to size the inner image. For example a 50 px
            // width with a 2 px border gives 46 px, half of which (23f) is passed with the image
            // type to compute the image radius.
            val borderWidth: Int? = leftImage?.border?.width?.let { ViewUtils2.floatToPx(it).toInt() }
            val imageWidth = leftImage?.width?.let { ViewUtils2.dimenToPx(it) } ?: defaultWidth
            val imageSize = imageWidth - (borderWidth?.let { it * 2 } ?: 0)
            val imageCornerRadius = getImageCornerRadius(roundedImage, leftImage?.type, imageSize / 2f)
            // The container's radius is the image radius plus the border, so the outer curve stays
            // concentric with the inner one around the border ring.
            val containerCornerRadius = (borderWidth ?: 0) + imageCornerRadius
            roundedImage.setCornerRadius(imageCornerRadius)
            leftImage?.border?.let { border ->
                val borderColor = ViewUtils2.resolveColorOrNull(context, border.colors?.let { colors -> ListUtils2.getItemOrNull(0, colors) })
                ViewUtils2.setRoundedBackground(containerCornerRadius, borderColor ?: ResourceUtils.getColor(R.color.sushi_white), leftContainer)
                // The container padding is the border width, so the padded ring shows the
                // container's border colour around the image. Femto padding is used when the width
                // is absent.
                val padding = border.width?.let { ViewUtils2.dimenToPx(it.toInt()) } ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                leftContainer.setPadding(padding, padding, padding, padding)
            } ?: run {
                ViewUtils2.setRoundedBackground(containerCornerRadius, ResourceUtils.getColor(R.color.sushi_white), leftContainer)
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                leftContainer.setPadding(padding, padding, padding, padding)
            }
            // The image's own background shows behind transparent areas of the picture, white by
            // default.
            roundedImage.setBackgroundColor(ViewUtils2.resolveColorOrNull(context, leftImage?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white))
            (roundedImage.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.height = imageSize
                params.width = imageSize
            }
            lottie.visibility = View.GONE
        } else {
            roundedImage.visibility = View.GONE
            lottie.visibility = View.GONE
        }

        // Despite the local name, this binds the top-left image view. Its default size is base
        // spacing high and size_56 wide.
        val rightImage = data.topLeftImage
        rightImage?.let {
            binding.topLeftImage.visibility = View.VISIBLE
            ViewUtils2.setImageData(binding.topLeftImage, it)
            (binding.topLeftImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = it.height?.let{ ViewUtils2.dimenToPx(it) } ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                width = it.width?.let{ ViewUtils2.dimenToPx(it) } ?: resources.getDimensionPixelOffset(R.dimen.size_56)
            } ?: run {
                binding.topLeftImage.visibility = View.GONE
            }
        } ?: run {
            binding.topLeftImage.visibility = View.GONE
        }
        // A missing aspect ratio becomes 1f, giving a square footer image.
        ViewUtils2.setImageDataWithAspectRatio(binding.leftFooterImage,
            data.leftFooterImage, data.leftFooterImage?.aspectRatio ?: 1f
        )

    }

    /**
     * Draws the tag as a bordered rounded rectangle: white fill and green stroke unless the tag
     * gives colours.
     */
    private fun setRightTagData(data: CrystalSnippetDataType6) {
        data.rightTag?.let {
            binding.rightTag.visibility = View.VISIBLE

            val tagCornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
            val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            val backgroundColor = ViewUtils2.resolveColor(context, it.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_white)
            val borderColor = ViewUtils2.resolveColor(context, it.borderColor) ?: ResourceUtils.getColor(R.color.sushi_green_500)
            val borderWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(backgroundColor)
            // A zero radius from the dimension leaves the default square corners.
            if (tagCornerRadius > 0f) {
                drawable.cornerRadius = tagCornerRadius
            }
            drawable.setStroke(borderWidth, borderColor)
            binding.rightTag.background = drawable

            ViewUtils2.setTextData(
                binding.rightTag, ZTextData.create(35, data.rightTag?.tagText)
            )
            // The vertical padding reuses the corner radius value, so the text clears the rounded
            // corners top and bottom.
            binding.rightTag.setPadding(padding,
                tagCornerRadius.toInt(), padding,
                tagCornerRadius.toInt()
            )
        } ?: run {
            binding.rightTag.visibility = View.GONE
        }
    }

    /**
     * The title and subtitle share the same style code and grey text colour.
     */
    private fun setTextData(data: CrystalSnippetDataType6) {
        ViewUtils2.setTextData(
            binding.title,
            ZTextData.create(24, data.title, textColorRes = R.color.sushi_grey_800)
        )
        ViewUtils2.bindTextData(binding.subtitle,
            ZTextData.create(24, data.subtitle, textColorRes = R.color.sushi_grey_800)
        )
    }

    /**
     * Shows the message bubble and both triangle views when the container data exists, or hides
     * all three together otherwise.
     */
    private fun setupBottomContainer(bottomContainer: BottomMessageContainer?) {
        bottomContainer?.let {
            binding.bottomContainer.visibility = View.VISIBLE
            binding.triangleViewBelow.visibility = View.VISIBLE
            binding.triangleViewAbove.visibility = View.VISIBLE

            binding.triangleViewBelow.translationY = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
            // The above triangle sits further down by the border width times √2. For example, with
            // 4 px below and a 2 px border it moves 4 + 2 × 1.414 ≈ 6.83 px. Nano spacing stands
            // in when no width is given.
            binding.triangleViewAbove.translationY = binding.triangleViewBelow.translationY + (it.border?.width?.let{
                ViewUtils2.floatToPx(it).toFloat()
            } ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)) * sqrt(2.0).toFloat()

            // The lower triangle takes the border colour and the upper one the fill colour,
            // matching the bubble's stroke and fill set below. Each keeps its old colour when its
            // source is absent.
            bottomContainer.border?.colors?.firstOrNull()?.let {  color ->
                binding.triangleViewBelow.setBackgroundColor(ViewUtils2.resolveColor(context, color)
                        ?: ResourceUtils.getColor(R.color.sushi_green_400))
            }
            bottomContainer.bgColor?.let {  color ->
                binding.triangleViewAbove.setBackgroundColor(ViewUtils2.resolveColor(context, color)
                    ?: ResourceUtils.getColor(R.color.sushi_green_100))
            }

            ViewUtils2.bindTextData(binding.bottomContainerText,
                ZTextData.create(22, bottomContainer.title, textColorRes = R.color.sushi_green_400)
            )

            val backgroundColor = ViewUtils2.resolveColor(context, bottomContainer.bgColor) ?: ResourceUtils.getColor(R.color.sushi_green_100)
            val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
            val borderColor = ViewUtils2.resolveColor(context, bottomContainer.border?.colors?.firstOrNull()) ?: ResourceUtils.getColor(R.color.sushi_green_300)
            // Unlike the icon borders, this width goes through floatToPx without truncation first,
            // falling back to pico spacing.
            val borderWidth = bottomContainer.border?.width?.let{
                ViewUtils2.floatToPx(it).toInt()
            } ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(backgroundColor)
            if (cornerRadius > 0f) {
                drawable.cornerRadius = cornerRadius
            }
            drawable.setStroke(borderWidth, borderColor)
            binding.bottomContainer.background = drawable
        } ?: let {
            binding.bottomContainer.visibility = View.GONE
            binding.triangleViewBelow.visibility = View.GONE
            binding.triangleViewAbove.visibility = View.GONE
        }
    }

    /**
     * Resetting the scale before cancelling keeps the highlight from staying shrunk if it is
     * detached mid-pulse.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.rightIcon1Highlight.scaleX = defaultScale
        binding.rightIcon1Highlight.scaleY = defaultScale
        pulseAnimatorSet.cancel()
    }

    /**
     * A null bind returns early and leaves the previous content on screen. Otherwise each step
     * restyles its own views. setImageData must run before setIconsData so a left icon can clear
     * the container background, and snippetData is stored last for the click listener.
     */
    override fun setData(data: CrystalSnippetDataType6?) {
        if (data == null) {
            return
        }
        // The card is clickable only when the data has a click action; the root listener does
        // nothing without one anyway.
        isClickable = data.clickAction != null
        setTextData(data)
        setImageData(data)
        setIconsData(data)
        setButtonsData(data)
        setConfigData(data)
        setRightTagData(data)
        setupBottomContainer(data.bottomMessageContainer)
        snippetData = data
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
