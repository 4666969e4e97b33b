/*
 * A FrameLayout that inflates the type-57 layout and binds a V2ImageTextSnippetDataType57 into it.
 * At construction it builds a V2ImageTextType57ViewHolder over the image, media stub and action
 * container, and passes it the interaction listener. setData first stores the item on that helper
 * and binds the card through resCardHelper. It then shows either a media carousel or a single
 * image, and afterwards binds the gradient, footer, caption, rating and top-left tag. The helper's
 * data must be set before the carousel or image branch, because the image branch reads it back
 * from the helper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.bindMarkdownText
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.getAppScreenWidth
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.CarouselGalleryBaseBinding
import com.zomato.ui.lib.databinding.RatingSnippetBinding
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDefaultConfigData
import com.zomato.ui.lib.utils.UiViewUtils

class V2Type57SnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interactionListener: RestaurantInteraction?
) : FrameLayout(context, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType57> {

    /**
     * Inflation attaches the layout to this view (attachToRoot is true), so the binding's views
     * are children of this FrameLayout.
     */
    private val binding: RatingSnippetBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_v2_image_text_snippet_type_57,
        this,
        true
    )
    /**
     * The helper shares this view's image, media stub and action container. It is created once per
     * view and reused on every setData.
     */
    private val snippetHelper = V2ImageTextType57ViewHolder(
        this,
        binding.image,
        binding.mediaStub,
        binding.outerRightActionContainer)

    private var snippetData: V2ImageTextSnippetDataType57? = null

    init {
        // Turning off clipping lets children draw outside this view's bounds and into its padding.
        clipToPadding = false
        clipChildren = false
        val cornerRadius = dimenToPixels(R.dimen.v2_type1_corner_radius, context).toFloat()

        // Read in GradientDrawable's corner order, these radii leave the left corners square and
        // round the right ones. This is the default heading background; a tag gradient in setData
        // replaces it.
        setRoundedBackgroundWithStroke(
            binding.heading,
            ContextCompat.getColor(context, R.color.tag_background_transparency),
            floatArrayOf(
                0f,
                0f,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f
            ),
            ContextCompat.getColor(context, R.color.tag_background_transparency),
            dimenToPixels(R.dimen.sushi_spacing_femto, context))
        // The listener goes to both resCardHelper and the helper's interaction.
        // CarouselInteraction casts the latter to BaseInteraction when forwarding item clicks.
        snippetHelper.resCardHelper.setInteraction(interactionListener)
        snippetHelper.interaction = interactionListener
    }

    fun getAnimationPauserListener() : AnimationPauserListener {
        return snippetHelper.resCardHelper.viewSwitcherVH.getAnimationController()
    }

    fun getWindowAwareVHImpl() = snippetHelper.resCardHelper.viewSwitcherVH.getViewRenderer()

    /**
     * A null item only clears snippetData. The views keep whatever an earlier bind put in them.
     */
    override fun setData(item: V2ImageTextSnippetDataType57?) {
        snippetData = item

        snippetData?.let { data ->
            snippetHelper.data = data

            // Image width is the screen width minus twice the page-side spacing, and height is
            // that width divided by the aspect ratio, defaulting to 1.65. For example, a 1080 px
            // screen with 48 px spacing gives width 984 and height 984 / 1.65 ≈ 596.
            snippetHelper.resCardHelper.bindData(
                item = data,
                defaultData = ResCardDefaultConfigData(
                    defaultTitleData = ZTextData.create(36, textData = data.title, maxLines = 1),
                    defaultSubtitleData = ZTextData.create(23, textData = data.subtitle, color = R.color.sushi_grey_800, maxLines = 2),
                    defaultSubtitle2Data = ZTextData.create(23, textData = data.subtitle, color = R.color.sushi_grey_800),
                    simpleImageDimension = SimpleImageDimension(
                        width = (getAppScreenWidth() - (
                                dimenToPixels(
                                    R.dimen.sushi_spacing_page_side,
                                    context
                                ) * 2
                            )).toInt(),
                        height = ((getAppScreenWidth().toFloat() - (
                                dimenToPixels(R.dimen.sushi_spacing_page_side, context) * 2
                            )
                        )/(data.imageData?.aspectRatio ?: 1.65f)).toInt()
                    )
                ),
                clickAction = data.secondaryClickAction
            )

            // A carousel is shown only for more than one media item; otherwise the first image media is shown
            data.mediaCarousel?.takeIf { it.isNotEmpty() && it.size > 1 }?.let { mediaCarousel ->
                snippetHelper.image.visibility = View.GONE
                // On a first bind, the listener is registered before inflate() so the stub's
                // binding is read only once the carousel view exists. If viewStub is null, nothing
                // inflates and the carousel is not bound.
                if (snippetHelper.mediaStub.isInflated.not()) {
                    snippetHelper.mediaStub.setOnInflateListener { _, _ ->
                        snippetHelper.binding =
                            (
                                    snippetHelper.binding
                                        ?: snippetHelper.mediaStub.binding
                                    ) as? CarouselGalleryBaseBinding
                        snippetHelper.bindMediaCarousel(mediaCarousel)
                    }
                    snippetHelper.mediaStub.viewStub?.inflate()
                } else {
                    // On a rebind, the stub is already inflated, so the existing binding is
                    // reused, with the stub's binding as the fallback. The as? cast yields null
                    // for any other binding type.
                    snippetHelper.binding = (
                            snippetHelper.binding
                                ?: snippetHelper.mediaStub.binding
                            ) as? CarouselGalleryBaseBinding
                    snippetHelper.bindMediaCarousel(mediaCarousel)
                }
            } ?: run {
                // This branch covers a null list and lists of zero or one item. For example, one
                // item of type "image" is loaded into the image view, while one video item leaves
                // the image hidden.
                snippetHelper.image.visibility = View.GONE
                // This hides a carousel inflated by an earlier bind of this recycled view.
                if (snippetHelper.mediaStub.isInflated) {
                    snippetHelper.mediaStub.root?.visibility = View.GONE
                }
                ListUtils2.getSafely(0, snippetHelper.data?.mediaCarousel)?.also {
                    // Media that is not an image leaves the image GONE and skips
                    // updateTopContainer.
                    if (it.mediaContent?.type != "image") return@also
                    loadZImageOrHide(
                        snippetHelper.image,
                        ZImageData.create(
                            imageData = it.mediaContent?.mediaData as? com.zomato.ui.atomiclib.data.image.ImageData
                        ),
                        null
                    )
                    snippetHelper.updateTopContainer(false, 0)
                }
            }

            // The gradient colours run from black through the 80 and 60 alpha blacks to
            // transparent.
            binding.gradientView.setGradientBackground(
                intArrayOf(
                    R.color.sushi_black,
                    R.color.color_black_alpha_eighty,
                    R.color.color_black_alpha_sixty,
                    R.color.color_transparent
                )
            )

            // The title and subtitle are also passed to resCardHelper above. Here they are bound
            // again as white footer and caption text.
            binding.footer.bindMarkdownText(
                ZTextData.create(
                    size = 44,
                    textData = data.title,
                    color = R.color.sushi_white
                )
            )

            binding.caption.bindMarkdownText(ZTextData.create(
                size = 22,
                textData = data.subtitle,
                color = R.color.sushi_white
            ))

            binding.ratingItem.setRatingSnippetItemWithVisibility(data.ratingData)

            // Without a top-left tag, the whole tag container is hidden and the heading and
            // divider are left as they are.
            if (data.topLeftTag == null) {
                binding.container.visibility = View.GONE
            } else {
                binding.container.visibility = View.VISIBLE
                bindTextOrHide(
                    binding.heading,
                    ZTextData.create(
                        size = 23,
                        textData = snippetData?.topLeftTag?.tagText,
                        color = R.color.sushi_white
                    )
                )
                // Even when tag text exists, the heading is shown only if the tag has gradient
                // data. The block below forces it VISIBLE, and the fallback branch hides it.
                data.topLeftTag?.gradientColorData?.let {
                    val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_micro)
                    val cornerRadiusDimen = context.resources.getDimension(R.dimen.dimen_0)

                    binding.heading.visibility = View.VISIBLE

                    // The gradient replaces the background set in init. Zero-dimension radii sit
                    // on the left corners and micro spacing on the right.
                    UiViewUtils.setGradientCornerBackground(
                        binding.heading,
                        it,
                        floatArrayOf(
                            cornerRadiusDimen,
                            cornerRadiusDimen,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadiusDimen,
                            cornerRadiusDimen
                        ),
                        GradientDrawable.Orientation.LEFT_RIGHT)
                    // Only the first gradient colour tints the divider. If colours are missing or
                    // unresolved, the divider keeps its previous tint.
                    val color = getColorFromData(context, it.colors?.firstOrNull())

                    color?.let {
                        binding.divider.background?.setTint(it)
                    }
                } ?: run {
                    binding.heading.visibility = View.GONE
                }
            }
        }
    }
}
