/*
 * Renders a V2RestaurantCardDataType7 as an inflated card. The constructor finds every child view
 * once. setData then sizes and loads the top image, loads the background image and title, shows or
 * hides the vertical subtitles, and binds the first bottom tile. While binding that tile, it
 * writes zImageData, zTitleData and the gradient's corner radius onto the model objects
 * themselves. A click on the tile is passed to the BottomItemInteraction held at the moment of the
 * click.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.utils.VerticalSubtitleView

class V2RestaurantCardView : FrameLayout, DataHolder<V2RestaurantCardDataType7> {
    private val verticalSubtitleView: VerticalSubtitleView
    private var cardData: V2RestaurantCardDataType7? = null
    private val topImageView: ZRoundedImageView
    private val titleView: ZTextView
    private val bgImageView: ZRoundedImageView
    private val bottomItemView: ZLottieImageTextView?
    private val columnCount: Int = 2
    /**
     * The click listener reads this property when a click happens, not when it is installed, so
     * assigning it after setData still takes effect.
     */
    var interaction: BottomItemInteraction? = null

    /**
     * The radius comes from the sushi_spacing_macro dimension and is computed once per view. It is
     * copied onto each bound bottom tile's gradient.
     */
    private val cornerRadius : Float =
        ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_macro, context).toFloat()

    interface BottomItemInteraction {
        fun onResV2Type7BottomItemClicked(actionItem: ActionItemData?)
    }

    /**
     * The generated overloads let the view be built from code with only a Context, or with a
     * Context and AttributeSet, the form used for XML inflation.
     */
    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, interaction: BottomItemInteraction? = null) : super(ctx, attrs, defStyleAttr) {
        View.inflate(context, R.layout.v2_res_snippet_layout_type_7, this)
        topImageView = findViewById(R.id.top_image)
        titleView = findViewById(R.id.title)
        bgImageView = findViewById(R.id.bg_image)
        verticalSubtitleView = findViewById(R.id.vertical_subtitle_view)

        // The field is nullable, so every later use goes through a safe call.
        bottomItemView = findViewById(R.id.bottom_item)
        this.interaction = interaction
    }

    // Only the first bottom item is shown.
    private fun setBottomItems(data: V2RestaurantCardDataType7?) {
        // A null list hides the tile and removes its click listener, so a recycled view keeps no
        // stale action. An empty but non-null list passes this check.
        if(data?.bottomItems == null) {
            bottomItemView?.visibility = GONE
            bottomItemView?.setOnClickListener(null)
            return
        }
        bottomItemView?.visibility = VISIBLE
        // apply mutates the model tile in place, building zImageData from imageData and zTitleData
        // from titleData. Rebinding the same data therefore rebuilds them, and
        // getZImageData/getZTitleData return these fresh values.
        bottomItemView?.setData(ListUtils2.getItemOrNull(0, data?.bottomItems)?.apply {

            zImageData = ZImageData.create(
                imageData = imageData,
            )
            zTitleData = ZTextData.create(
                12,
                titleData
            )
        })

        // A non-blank static image URL chooses the image branch. Otherwise the animation URL is
        // checked.
        val hasImage = !(ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.url.isNullOrBlank())

        if (hasImage) {
            // Width and height fall back to sushi_spacing_extra independently. For example, an
            // image with width 20 and no height gets getPixelSize(20) wide and the dimension value
            // high.
            bottomItemView?.setChildLayout(
                ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.width?.let {
                    ViewUtils2.getPixelSize(
                        it
                    )
                } ?: run {
                    ViewUtils2.getDimenPixelSize(
                        R.dimen.sushi_spacing_extra,
                        context
                    )
                },
                ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.height?.let {
                    ViewUtils2.getPixelSize(
                        it
                    )
                } ?: run {
                    ViewUtils2.getDimenPixelSize(
                        R.dimen.sushi_spacing_extra,
                        context
                    )
                },
                null,
                null,
                false
            )
        }

        else {
            // This runs only when there is no static URL but there is a non-blank animation URL.
            // If neither is present, setChildLayout is not called, and any layout from an earlier
            // bind stays in place.
            if (ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.animationData?.url.isNullOrBlank().not()) {
                bottomItemView?.setChildLayout(
                    ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.animationData?.width?.let {
                        // toInt() drops any fractional part of the animation size before it is
                        // converted to pixels.
                        ViewUtils2.getPixelSize(
                            it.toInt()
                        )
                    } ?: run {
                        ViewUtils2.getDimenPixelSize(
                            R.dimen.sushi_spacing_extra,
                            context
                        )
                    },
                    ListUtils2.getItemOrNull(0, data?.bottomItems)?.imageData?.animationData?.height?.let {
                        ViewUtils2.getPixelSize(
                            it.toInt()
                        )
                    } ?: run {
                        ViewUtils2.getDimenPixelSize(
                            R.dimen.sushi_spacing_extra,
                            context
                        )
                    },
                    null,
                    null,
                    true
                )
            }
        }

        // If the first tile has no clickAction, the lambda returns early and the interaction is
        // never called.
        bottomItemView?.setOnClickListener {
            interaction?.onResV2Type7BottomItemClicked(ListUtils2.getItemOrNull(0, data?.bottomItems)?.clickAction ?: return@setOnClickListener)
        }

        bottomItemView?.let {
            val gradientColorData = ListUtils2.getItemOrNull(0, data?.bottomItems)?.gradientColorData

            // This writes onto the model's own GradientColorData, so the radius stays on the data
            // after binding.
            gradientColorData?.cornerRadius = cornerRadius

            ViewUtils2.setGradientBackground(
                it,
                gradientColorData
            )
        }

    }

    private fun setVerticalSubtitles(data: V2RestaurantCardDataType7?)  {

        // The data class implements VerticalSubtitleCardData, so this cast succeeds for any
        // non-null data. Only null data yields null here.
        val verticalSubtitles = (data as? VerticalSubtitleCardData)?.verticalSubtitles
        if (verticalSubtitles == null) {
            verticalSubtitleView.visibility = GONE
        }
        else {
            verticalSubtitleView.visibility = VISIBLE
            // Null entries are dropped before binding, and the subtitles are laid out in
            // columnCount (2) columns.
            verticalSubtitleView.bindSubtitles(
                verticalSubtitles.filterNotNull(),
                23,
                R.color.sushi_grey_800,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
                columnCount,
                null,
                null,
                false
            )
        }
    }

    /**
     * Order matters: the top image is sized before it is loaded, and the title is set before the
     * subtitles and bottom tile are bound.
     */
    override fun setData(data: V2RestaurantCardDataType7?) {
        cardData = data

        // If the image has no layout params yet, both size steps are skipped. A missing width
        // becomes WRAP_CONTENT, and a width of 40 becomes getPixelSize(40).
        topImageView.layoutParams?.apply {
            width = cardData?.topImage?.width?.let { width ->
                ViewUtils2.getPixelSize(
                    width
                )
            }
                ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

        topImageView.layoutParams?.apply {
            // This uses the same null rule as the width, written as an explicit check: no height
            // gives WRAP_CONTENT.
            height = cardData?.topImage?.height.let {
                if (it == null) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewUtils2.getPixelSize(it)
                }
            }
        }

        ViewUtils2.setImage(topImageView, cardData?.topImage)

        ViewUtils2.setImage(bgImageView, cardData?.bgImageData, null)

        // The title text is wrapped with the grey 900 colour resource before it is applied.
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                37,
                cardData?.title,
                colorRes = R.color.sushi_grey_900
            )
        )
        setVerticalSubtitles(data)
        setBottomItems(data)
    }

}
