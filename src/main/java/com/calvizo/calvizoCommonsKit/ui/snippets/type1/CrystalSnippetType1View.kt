/*
 * Binds a CrystalSnippetDataType1 onto one inflated layout: a left image inside a bordered
 * container, text rows, tags, buttons, a footer, a rating row and the outer background and
 * margins. Construction inflates the layout, looks up every required child and throws if any is
 * missing, then wraps them in a binding and reads the image size. setData uses that binding and
 * size. It walks each section in turn, hiding views whose data is null and resetting listeners,
 * backgrounds and padding, so one view can be rebound with different data. The title's
 * layout-change listener is the only state carried from one bind to the next.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutCrystalSnippetV2Type1Binding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.getImageCornerRadius
import com.zomato.ui.lib.utils.TagViewBinder

/**
 * The interaction parameter is accepted by the constructor but is not kept in any field.
 */
class CrystalSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    interaction: SnippetInteraction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<CrystalSnippetDataType1> {

    /**
     * Stays 0 until the constructor sets it from size_50; setData subtracts the doubled border
     * width from it to get the inner image size.
     */
    private var imageSize = DEFAULT_VALUE
    /**
     * Kept so the next bind can remove the ellipsis listener added by the previous bind before it
     * may add a new one.
     */
    private var layoutChangeListener: TagViewBinder? = null

    val binding: QdLayoutCrystalSnippetV2Type1Binding

    /**
     * Read once at construction; setData uses these three spacings for the outer padding and the
     * text column margins.
     */
    private val spacingBase = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingMicro = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val spacingMacro = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    fun getInteraction(): SnippetInteraction? {
        return null
    }

    init {
        // Inflated without attaching so the root takes layout params from this FrameLayout, then
        // added as the single child.
        val layout: View = LayoutInflater.from(context).inflate(R.layout.qd_layout_crystal_snippet_v2_type_1, this, false)
        addView(layout)
        // Only checks that the barrier exists; the lookup result is dropped because nothing else
        // uses it.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.barrier) as Barrier? ?: throw missingView(layout, R.id.barrier)
        val bottomButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.bottom_button) as ZButton?
            ?: throw missingView(layout, R.id.bottom_button)
        val containerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.containerView) as ConstraintLayout?
            ?: throw missingView(layout, R.id.containerView)
        val footerData = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.footer_data) as ZTextView?
            ?: throw missingView(layout, R.id.footer_data)
        val image = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, com.appsflyer.R.id.image) as ZRoundedImageView?
            ?: throw missingView(layout, com.appsflyer.R.id.image)
        val imageGradient = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.image_gradient) as View?
            ?: throw missingView(layout, R.id.image_gradient)
        val imageTextTag = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.image_text_tag) as ImageTextTag?
            ?: throw missingView(layout, R.id.image_text_tag)
        val llContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.ll_container) as LinearLayout?
            ?: throw missingView(layout, R.id.ll_container)
        val overlayIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.overlay_icon) as ZIconFontTextView?
            ?: throw missingView(layout, R.id.overlay_icon)
        val overlayText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.overlay_text) as ZTextView?
            ?: throw missingView(layout, R.id.overlay_text)
        val ratingSnippet = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.ratingSnippet) as RatingSnippetItem?
            ?: throw missingView(layout, R.id.ratingSnippet)
        val rightButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.right_button) as ZButton?
            ?: throw missingView(layout, R.id.right_button)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootLayout = layout as ConstraintLayout
        val subtitle1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.subtitle1) as ZTextView?
            ?: throw missingView(layout, R.id.subtitle1)
        val subtitle1Container = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.subtitle1_container) as ConstraintLayout?
            ?: throw missingView(layout, R.id.subtitle1_container)
        val subtitle1Tag = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.subtitle1_tag) as ZTag?
            ?: throw missingView(layout, R.id.subtitle1_tag)
        val subtitle2 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.subtitle2) as ZTextView?
            ?: throw missingView(layout, R.id.subtitle2)
        val subtitle3 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, R.id.subtitle3) as ZTextView?
            ?: throw missingView(layout, R.id.subtitle3)
        val title = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(layout, com.appsflyer.R.id.title) as ZTextView?
            ?: throw missingView(layout, com.appsflyer.R.id.title)

        // rootLayout fills both the binding's root slot and its rootLayout field.
        binding = QdLayoutCrystalSnippetV2Type1Binding(rootLayout, bottomButton, containerView, footerData, image, imageGradient, imageTextTag, llContainer, overlayIcon, overlayText, ratingSnippet, rightButton, rootLayout, subtitle1, subtitle1Container, subtitle1Tag, subtitle2, subtitle3, title)

        imageSize = resources.getDimensionPixelSize(R.dimen.size_50)
    }

    /**
     * A null snippet returns early and leaves every view as the previous bind set it.
     */
    override fun setData(snippetData: CrystalSnippetDataType1?) {
        snippetData ?: return

        val image = snippetData.leftImage
        val width = image?.border?.width

        // Both sides of the border eat into the image. For example, if dpToPx turns a 2 dp width
        // into 6 px and imageSize is 150 px, the image is bound at 150 − 12 = 138 px.
        val borderDoubled = if(width != null) ViewUtils2.dpToPx(width) * 2 else 0
        val size = imageSize - borderDoubled

        TimelineViewHelper.bindRoundedImage(size, binding.image, snippetData.leftImage)
        TimelineViewHelper.bindOverlayIcon(binding.overlayIcon, snippetData.leftImage, binding.imageGradient)

        when(snippetData.leftImage) {
            null -> binding.containerView.visibility = View.GONE
            else -> {
                binding.containerView.visibility = View.VISIBLE
                // Images with a click action get a listener; all others have theirs cleared, so a
                // recycled view keeps no old handler.
                if (snippetData.leftImage?.clickAction != null) {
                    binding.image.setOnClickListener {
                    }
                } else {
                    binding.image.setOnClickListener(null)
                }

                // Half the inner size gives a circle. getImageCornerRadius may replace this value
                // depending on the image type, and the result also rounds the container background
                // and the overlay.
                val baseRadius = size / 2f
                val actualRadius = getImageCornerRadius(binding.image, snippetData.leftImage?.type, baseRadius)

                binding.image.setCornerRadius(actualRadius)

                when(val imageBorder = snippetData.leftImage?.border) {
                    null -> {
                        // With no border, the container draws a white ring of sushi_spacing_femto
                        // padding behind the image.
                        ViewUtils2.setRoundedBackground(actualRadius, ResourceUtils.getColor(R.color.sushi_white), binding.containerView)
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto).run {
                            binding.containerView.setPadding(this, this, this, this)
                        }
                    }
                    else -> {
                        // The first border colour is used if it resolves; otherwise the ring falls
                        // back to white.
                        ViewUtils2.setRoundedBackground(actualRadius,
                            ViewUtils2.getColorFromData(context, imageBorder.colors?.let { ListUtils2.getOrNull(0, it) })
                                ?: ResourceUtils.getColor(R.color.sushi_white)
                            , binding.containerView
                        )

                        // The border width is truncated to whole dp before scaling to pixels
                        val px = imageBorder.width?.let {
                            // For example, a width of 2.7 becomes 2, and at density 3.0 that gives
                            // 6 px of padding on every side. A null width uses sushi_spacing_pico.
                            it.toInt() * Resources.getSystem().displayMetrics.density
                        }?.toInt() ?: ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

                        binding.containerView.setPadding(px, px, px, px)
                    }
                }

                when(val overlayText = snippetData.leftImage?.overlayText) {
                    null -> binding.overlayText.visibility = View.GONE
                    else -> {
                        binding.overlayText.visibility = View.VISIBLE
                        ViewUtils2.setTextData(binding.overlayText, ZTextData.create(21,
                            overlayText,
                            textColor = R.color.sushi_white))

                        // The first four radii are 0 and the last four are actualRadius, so the
                        // dark overlay is rounded on only one side, using the same radius as the
                        // image.
                        ViewUtils2.setCornerRadiiBackground(resources.getColor(R.color.color_black_alpha_forty_four), binding.overlayText,
                            floatArrayOf(0f, 0f, 0f, 0f, actualRadius, actualRadius, actualRadius, actualRadius))
                    }
                }

                // If bgColor does not resolve, the background is cleared so a colour from an
                // earlier bind does not remain.
                ViewUtils2.getColorFromData(context, snippetData.leftImage?.bgColor)?.let {
                    binding.image.setBackgroundColor(it)
                } ?: run { binding.image.background = null }
            }
        }

        when(val titleData = snippetData.title) {
            null -> binding.title.visibility = View.GONE
            else -> {
                // Removing first stops listeners from piling up across binds. If the condition
                // below is false, the field still points to the old, now removed, listener.
                binding.title.removeOnLayoutChangeListener(layoutChangeListener)

                // The ellipsis-suffix listener is added only for non-markdown titles whose
                // maxLines is null or 1. It uses the suffix text, or "" when none is given, and a
                // size_20 offset.
                if (titleData.isMarkdown != 1 && (titleData.maxLines == null || titleData.maxLines == 1)) {
                    layoutChangeListener = binding.title?.let { UiViewUtils.addEllipsisSuffixListener(it, titleData.maxLines ?: 1, titleData.suffixText ?: "",
                        context.resources.getDimensionPixelOffset(R.dimen.size_20)) }
                }

                ViewUtils2.setTextDataWithOptions(binding.title, ZTextData.create(
                    24, titleData, colorAttr = android.R.attr.textColorPrimary, maxLines = 2))
            }
        }

        // A null subtitle1 hides both the text and its container. Note that the container is made
        // visible again in the other branch, but subtitle1 itself is not.
        when(val itemSnippet = snippetData.subtitle1) {
            null -> {
                binding.subtitle1.visibility = View.GONE
                binding.subtitle1Container.visibility = View.GONE
            }
            else -> {
                binding.subtitle1Container.visibility = View.VISIBLE
                // The tag is set from subtitle1Tag even when that is null; ZTagData.create and
                // setZTagDataWithVisibility decide what is shown.
                binding.subtitle1Tag.setZTagDataWithVisibility(ZTagData.create(snippetData.subtitle1Tag))

                val subtitle1Data = ZTextData.create(21, itemSnippet,
                    prefixText = itemSnippet.prefixText,
                    suffixText = itemSnippet.suffixText,
                    textColor = R.color.sushi_grey_500,
                    maxLines = 1)

                ViewUtils2.setTextData(binding.subtitle1, subtitle1Data)
            }
        }

        // subtitle2 and subtitle3 have no null branch here; they are passed straight through to
        // setTextData every time.
        ViewUtils2.setTextData(binding.subtitle2, ZTextData.create(21,
            snippetData.subtitle2,
            textColor = R.color.sushi_grey_500
        ))

        ViewUtils2.setTextData(binding.subtitle3, ZTextData.create(12,
            snippetData.subtitle3
        ))

        // The rendered data is snippetData.bottomButton, the same object that the when branch
        // tested for null.
        when(val bottomButtonData = snippetData.bottomButton) {
            null -> binding.bottomButton.visibility = View.GONE
            else -> {
                binding.bottomButton.visibility = View.VISIBLE
                binding.bottomButton.setButtonData(snippetData.bottomButton, R.dimen.sushi_spacing_micro)
                binding.bottomButton.setOnClickListener {
                }
            }
        }

        when(val rightButtonData = snippetData.rightButton) {
            null -> binding.rightButton.visibility = View.GONE
            else -> {
                binding.rightButton.visibility = View.VISIBLE
                binding.rightButton.setButtonData(snippetData.rightButton, R.dimen.sushi_spacing_micro)
                binding.rightButton.setOnClickListener {
                }

                // Applied after setButtonData so these paddings win: macro above and below, base
                // at the sides. The values are reapplied on every bind.
                val verticalPadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_macro, context)
                val horizontalPadding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_base, context)
                binding.rightButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
        }

        // The root gets a listener only when the snippet has a clickAction; otherwise any earlier
        // one is cleared.
        when(snippetData.clickAction) {
            null -> binding.rootLayout.setOnClickListener(null)
            else -> binding.rootLayout.setOnClickListener {
            }
        }

        when(val tagData = snippetData.tagData) {
            null -> binding.imageTextTag.visibility = View.GONE
            else -> {
                binding.imageTextTag.visibility = View.VISIBLE
                binding.imageTextTag.setData(tagData)
            }
        }

        // The footer appears only when footerData has titleData; a footer with only a background
        // colour stays hidden.
        when(val titleData = snippetData.footerData?.titleData) {
            null -> binding.footerData.visibility = View.GONE
            else -> {
                binding.footerData.visibility = View.VISIBLE
                ViewUtils2.setTextData(binding.footerData, ZTextData.create(1, titleData, textColor = R.color.sushi_black))

                // If the footer colour does not resolve, the background is reset to
                // sushi_brown_050 rather than left from a previous bind.
                ViewUtils2.getColorFromData(context, snippetData.footerData?.bgColor)?.let {
                    binding.footerData?.setBackgroundColor(it)
                } ?: run {
                    binding.footerData?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_brown_050))
                }
            }
        }

        // An alpha of exactly 0.0 gives a transparent background with no padding. Any other alpha
        // uses the resolved colour with spacingMicro padding above and below. If the colour does
        // not resolve, the background falls back to transparent but the micro padding is still
        // applied.
        when(val bgColorData = snippetData.bgColor) {
            null -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
                setPadding(0, 0, 0, 0)
            }
            else -> {
                val color =
                    when(bgColorData.alpha) {
                        0.0 -> ContextCompat.getColor(context, R.color.color_transparent)
                        else -> ViewUtils2.getColorFromData(context, bgColorData)
                    }

                val padding =
                    when(bgColorData.alpha) {
                        0.0 -> 0
                        else -> spacingMicro
                    }

                setBackgroundColor(color ?: ContextCompat.getColor(context, R.color.color_transparent))
                setPadding(0, padding, 0, padding)
            }
        }

        val leftImage = snippetData.leftImage
        val rightButton = snippetData.rightButton

        // The order of the branches matters. Both-null must be tested before the single-null
        // cases, or it would fall into the leftImage branch and get a macro end margin.
        when {
            leftImage == null && rightButton == null -> {
                // With no left image, the text column needs its own start margin of spacingBase.
                ViewUtils2.setMargins(binding.llContainer, spacingBase, 0, spacingBase, 0)
            }
            // The right button sits at the end, so the column keeps only a macro end margin.
            leftImage == null -> {
                ViewUtils2.setMargins(binding.llContainer, spacingBase, 0, spacingMacro, 0)
            }
            // With no right button, the column's end margin widens to spacingBase, and the image
            // beside it means no start margin is needed.
            rightButton == null -> {
                ViewUtils2.setMargins(binding.llContainer, 0, 0, spacingBase, 0)
            }
            else -> {
                ViewUtils2.setMargins(binding.llContainer, 0, 0, spacingMacro, 0)
            }
        }

        // The rating is passed even when null; the item's own method handles that case.
        binding.ratingSnippet.setRatingSnippetItemWithVisibility(snippetData.ratingSnippet)
    }

    /**
     * getResourceName throws Resources.NotFoundException if the id is unknown, which would replace
     * the intended exception.
     */
    private fun missingView(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Used both as the default defStyleAttr and as imageSize before the constructor sets it.
         */
        const val DEFAULT_VALUE = 0

        /** Consumes a tap on a view that has no action of its own. */
        fun onDummyClick(view: View) = Unit
    }
}
