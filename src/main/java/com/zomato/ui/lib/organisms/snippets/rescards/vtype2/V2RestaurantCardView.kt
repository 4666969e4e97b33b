/*
 * Renders a V2RestaurantCardDataType2 as a card with a sized top image, a title, up to two rows of
 * rating snippets and two subtitle lines. setData stores the item and then binds each part in
 * turn. Each binder reads only its own fields, and a null item hides the rating rows and the
 * vertical subtitle row. Clicks leave the view only through the optional interaction: a
 * CardClickInteraction receives whole-card taps and a RatingClickInteraction receives actions from
 * the rating snippets.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.vtype2

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BlockRatingItemData
import com.zomato.ui.atomiclib.snippets.BlockRatingView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.utils.UiViewUtils

class V2RestaurantCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: CardInteraction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<V2RestaurantCardDataType2>, BlockRatingView.Interaction {
    /**
     * The layout must be inflated here, before the findViewById property initializers below,
     * because Kotlin runs initializers and init blocks in source order. The card-click listener is
     * attached only if the constructor's interaction is a CardClickInteraction, so assigning
     * interaction later adds no listener. Pressed-state scaling comes from the state list
     * animator.
     */
    init {
        View.inflate(context, R.layout.v2_res_snippet_layout, this)
        interaction.takeIf {
            it is CardClickInteraction
        }?.let {
            (it as CardClickInteraction).apply { setOnClickListener { onCardClicked() } }
        }
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    companion object {
        /**
         * Index of the first rating item; the second is read at defaultIndex + 1.
         */
        const val defaultIndex = 0
    }

    private val ratingSnippet1: RatingSnippetItem = findViewById(R.id.ratingSnippet1)
    private val ratingSnippet2: RatingSnippetItem = findViewById(R.id.ratingSnippet2)
    private val ratingLayout: LinearLayout = findViewById(R.id.rating_ll)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val topImageView: ZRoundedImageView = findViewById(R.id.topImage)
    private val verticalSubtitlesView: ZTextView = findViewById(R.id.verticalSubtitles)

    /**
     * setSubtitles passes this builder to UiViewUtils.appendSubtitles and then sets it on
     * verticalSubtitlesView. It is a val, so the same instance lives as long as the view.
     */
    private val subtitleText = SpannableStringBuilder()
    /**
     * Last item passed to setData; it is readable from outside but set only through setData.
     */
    var data: V2RestaurantCardDataType2? = null
        private set

    /**
     * Chooses a layout from the first two rating items. With none, both rows are hidden. With one
     * item, or two items of the same ratingType, the whole list goes into ratingSnippet1 and
     * ratingSnippet2 is hidden. With two different types, each item gets its own row and the
     * second row gets a base-spacing margin. Only the first two items are compared: with three
     * items whose first two match, all three go in one row. The view registers itself on each row
     * it shows, so rating actions reach onActionClicked.
     */
    private fun setRatingSnippet(type: V2RestaurantCardDataType2?) {
        val ratingData1: RatingSnippetItemData? =
            type?.ratingSnippets?.let { getItemOrNull(defaultIndex, it) }
        val ratingData2: RatingSnippetItemData? =
            type?.ratingSnippets?.let { getItemOrNull(defaultIndex + 1, it) }
        if (ratingData1 != null) {
            if (ratingData2 == null) {
                type?.ratingSnippets?.let {
                    ratingSnippet1?.visibility = View.VISIBLE
                    ratingSnippet1?.setBlockRatingViewInteraction(this)
                    ratingSnippet1?.setRatingData(
                        null,
                        it
                    )
                    ratingSnippet2?.visibility = View.GONE
                }
            } else if (ratingData1.ratingType != ratingData2.ratingType) {
                // Different rating types are shown in separate rows
                type?.ratingSnippets?.let { getItemOrNull(defaultIndex, it) }?.let {
                    ratingSnippet1?.visibility = View.VISIBLE
                    ratingSnippet1?.setBlockRatingViewInteraction(this)
                    ratingSnippet1?.setRatingData(
                        null,
                        listOf(it)
                    )
                } ?: run {
                    ratingSnippet1?.visibility = View.GONE
                }

                type?.ratingSnippets?.let { getItemOrNull(defaultIndex + 1, it) }?.let {
                    ratingSnippet2?.visibility = View.VISIBLE
                    ratingSnippet2?.setBlockRatingViewInteraction(this)
                    ratingSnippet2?.setRatingData(
                        null,
                        listOf(it)
                    )
                    ratingSnippet2?.let { v -> v.setMarginsFromDimens(R.dimen.sushi_spacing_base) }
                } ?: run {
                    ratingSnippet2?.visibility = View.GONE
                }
            } else {
                type?.ratingSnippets?.let {
                    ratingSnippet1?.visibility = View.VISIBLE
                    ratingSnippet1?.setBlockRatingViewInteraction(this)
                    ratingSnippet1?.setRatingData(
                        null,
                        it
                    )
                    ratingSnippet2?.visibility = View.GONE
                }
            }
            // Row alignment follows only the first item, read from its TagData or
            // BlockRatingItemData. If it has neither, ratingLayout keeps its previous gravity.
            val alignment = (ratingData1.ratingData as? TagData)?.alignment
                ?: (ratingData1.ratingData as? BlockRatingItemData)?.alignment
            alignment?.let {
                ratingLayout?.apply {
                    gravity = getGravityFromAlignment(alignment)
                }
            }
        } else {
            ratingSnippet1?.visibility = View.GONE
            ratingSnippet2?.visibility = View.GONE
        }
    }

    /**
     * The subtitle is drawn in white and aligned by its own alignment, falling back to START.
     */
    private fun setSubtitles(type: V2RestaurantCardDataType2?) {
        subtitleView.setTextData(
            ZTextData.Companion.create(
                13,
                type?.subtitle,
                textColorResId = R.color.sushi_white
            )
        )
        val alignment = type?.subtitle?.alignment?.let {
            getGravityFromAlignment(it)
        } ?: Gravity.START
        subtitleView.gravity = alignment
        (type as? VerticalSubtitleCardData)?.verticalSubtitles?.takeIf {
            it.isNotEmpty()
        }?.let { verticals ->
            verticalSubtitlesView?.context?.let { context ->
                verticalSubtitlesView.visibility = View.VISIBLE
                // The vertical subtitle row is shown only for a non-empty list. The subtitleText
                // builder is passed in with the sushi_textsize_300 size and a white colour, and
                // the result is set on the view.
                UiViewUtils.appendSubtitles(
                    subtitleText,
                    context,
                    verticals,
                    getDimenPixelSize(R.dimen.sushi_textsize_300, context).toFloat(),
                    ContextCompat.getColor(context, R.color.sushi_white)
                )
                verticalSubtitlesView.setText(subtitleText)
            }
        } ?: kotlin.run {
            // A null or empty vertical subtitle list, or an item that is not a
            // VerticalSubtitleCardData, hides the row.
            verticalSubtitlesView?.visibility = View.GONE
        }
    }

    /**
     * Binds the title in white and aligns it the same way setSubtitles aligns the subtitle,
     * falling back to START.
     */
    private fun setTitle(type: V2RestaurantCardDataType2?) {
        titleView?.setTextData(
            ZTextData.Companion.create(
                38,
                type?.title,
                textColorResId = R.color.sushi_white
            )
        )
        val alignment = type?.title?.alignment?.let {
            getGravityFromAlignment(it)
        } ?: Gravity.START
        titleView.gravity = alignment
    }

    /**
     * Height is fixed at dimen_18, and width is that height times the image's aspectRatio, or 1
     * when it is absent. For example, with a 2.0 ratio and dimen_18 at 54 px, the image is 108 by
     * 54 px. The layout params are replaced on every bind, so the size follows each new item.
     */
    private fun setUpTopImage(type: V2RestaurantCardDataType2?) {
        val width: Int = (topImageView.context.resources.getDimensionPixelOffset(R.dimen.dimen_18) * (type?.image?.aspectRatio ?: 1F)).toInt()
        val height: Int = topImageView.context.resources.getDimensionPixelOffset(R.dimen.dimen_18)
        topImageView.layoutParams = LinearLayout.LayoutParams(width, height)
        topImageView?.let { viewImage ->
            setImageData(
                viewImage,
                type?.image,
                null
            )
        }
    }

    /**
     * Called by the rating rows. The action is forwarded only when interaction is a
     * RatingClickInteraction; otherwise it is dropped.
     */
    override fun onActionClicked(data: ActionItemData) {
        (interaction as? RatingClickInteraction)?.onRatingViewClicked(data)
    }

    /**
     * Stores the item before binding, so data matches what is shown. The parts are then bound as
     * image, title, ratings and subtitles.
     */
    override fun setData(data: V2RestaurantCardDataType2?) {
        this.data = data
        setUpTopImage(data)
        setTitle(data)
        setRatingSnippet(data)
        setSubtitles(data)
    }

    /**
     * Marker type for the constructor's interaction. One object may implement both sub-interfaces
     * to receive card taps and rating actions.
     */
    interface CardInteraction
    interface CardClickInteraction : CardInteraction {
        fun onCardClicked()
    }

    interface RatingClickInteraction : CardInteraction {
        fun onRatingViewClicked(data: ActionItemData)
    }
}
