/*
 * A card view that inflates a fixed layout, styles itself as a rounded, elevated and shadowed
 * card, and binds ZV2ImageTextSnippetType65Data into four regions: a media image with tags and an
 * overlay of bottom items, a top title with rating, a list of info rows, and a bottom text and
 * button area. setData stores the data in currentData before binding anything. The two click
 * listeners set in init read currentData when the click happens, so each click reports whatever
 * was bound last. Info row views are reused across setData calls: rows are inflated only when more
 * are needed, and surplus rows are hidden rather than removed.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView

class ImageTextSnippetType65View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: V2ImageTextSnippetType65Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<ZV2ImageTextSnippetType65Data> {

    /**
     * Used only when the image overlay has at most two items and a vertical or missing
     * orientation; each one shows a single item.
     */
    private val firstBottomContainer: ImageBottomContainerView
    private val secondBottomContainer: ImageBottomContainerView

    val mediaImage: ZRoundedImageView
    private val topEndTag: ZTag
    private val bottomRightTag: ZImageTagView
    private val topTitle: ZTextView
    private val ratingItem: RatingSnippetItem
    private val bottomTitle: ZTextView
    private val bottomSubtitle1: ZTextView
    private val bottomSubtitle2: ZTextView
    val bottomButton: ZButton
    /**
     * Used for every other non-empty overlay; its width is set in setData to half the usable
     * screen width.
     */
    private val imageBottomLeftItemContainer: LinearLayout
    /**
     * Holds one inflated row per info item; rows persist between binds and are hidden when not
     * needed.
     */
    private val infoItemsContainer: LinearLayout

    /**
     * Written at the start of setData and read by the click listeners, so it must be set before
     * any click can report data.
     */
    var currentData: ZV2ImageTextSnippetType65Data? = null

    init {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below resolve against this card.
        val rootView = View.inflate(context, R.layout.layout_v2_image_text_snippet_type_65, this)
        firstBottomContainer = rootView.findViewById(R.id.bottomContainer1)
        secondBottomContainer = rootView.findViewById(R.id.bottomContainer2)
        bottomButton = rootView.findViewById(R.id.bottom_container_button)
        bottomSubtitle1 = rootView.findViewById(R.id.bottom_container_subtitle1)
        bottomSubtitle2 = rootView.findViewById(R.id.bottom_container_subtitle2)
        bottomTitle = rootView.findViewById(R.id.bottom_container_title1)
        bottomRightTag = rootView.findViewById(R.id.bottom_right_tag)
        imageBottomLeftItemContainer = rootView.findViewById(R.id.image_bottom_left_item_container)
        val rl_image_container: ConstraintLayout = rootView.findViewById(R.id.image_container)
        infoItemsContainer = rootView.findViewById(R.id.info_items_container)
        mediaImage = rootView.findViewById(R.id.media_container_image)
        val rl_text_container: LinearLayout = rootView.findViewById(R.id.text_container)
        ratingItem = rootView.findViewById(R.id.top_container_rating)
        topTitle = rootView.findViewById(R.id.top_container_title)
        topEndTag = rootView.findViewById(R.id.top_end_tag)

        // Root View Configs
        orientation = VERTICAL
        // The animator resource is applied by view state, so its effect follows the card's pressed
        // or other states.
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        ViewUtils2.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        ViewUtils2.setCornerRadius(
            ViewUtils2.getDimenValue(R.dimen.res_card_corner_radius, context),
            0,
            mediaImage
        )
        ViewUtils2.setViewCornerRadius(
            rl_text_container, ViewUtils2.getDimenValue(R.dimen.res_card_corner_radius, context), null
        )
        // The same corner radius dimension is used here and for the image and the text container,
        // so the card's corners stay consistent.
        ViewUtils2.setRoundedBackground(
            ViewUtils2.getDimenValue(R.dimen.res_card_corner_radius, context),
            ContextCompat.getColor(context, R.color.sushi_white),
            this
        )

        // Lets children such as tags draw outside their parent's bounds instead of being clipped.
        clipChildren = false

        setOnClickListener {
            interaction?.onV2ImageTextSnippetType65Clicked(
                currentData?.clickAction,
                currentData
            )
        }
        // The button reports its own action from bottomContainer.endButtonData, separate from the
        // card-wide clickAction above.
        bottomButton.setOnClickListener {
            interaction?.onV2ImageTextSnippetType65ButtonClicked(
                currentData?.bottomContainer?.endButtonData?.clickAction,
                currentData
            )
        }
    }

    /**
     * A null data clears or hides each region: images and texts get null, the overlay and info
     * rows go GONE, and the rating is hidden.
     */
    override fun setData(data: ZV2ImageTextSnippetType65Data?) {
        currentData = data

        // Handle MediaContainer
        ViewUtils2.setImageData(
            mediaImage,
            ZImageData.fromImageData(
                data?.mediaContainer?.imageData
            ),
            null,
            null
        )
        // The ratio is fixed, whatever the image data, so the media height always follows from its
        // width.
        mediaImage.setAspectRatio(1.83f)
        // Defaults are written into the data object itself, so they persist in currentData and in
        // the caller's instance: a white 500 tag color, grey 900 text, and a border that falls
        // back to the tag color (supplied or defaulted).
        if (data?.mediaContainer?.bottomTrailingTag != null) {
            data.mediaContainer?.bottomTrailingTag?.apply {
                tagColorData =
                    tagColorData ?: ColorData(
                        "white",
                        "500"
                    )
                tagText?.apply {
                    color = color ?: ColorData(
                        "grey",
                        "900"
                    )
                }
                borderColor = borderColor ?: tagColorData
            }
        }

        bottomRightTag.bindTag(data?.mediaContainer?.bottomTrailingTag)
        bottomRightTag.image?.let {
            ViewUtils2.setImageData(
                it,
                data?.mediaContainer?.bottomTrailingTag?.image,
                1f,
                R.dimen.dimen_12
            )
        }
        // Transparency is subtracted from full opacity: for example, 0.3 gives alpha 0.7, and a
        // missing tag or value gives alpha 1.
        bottomRightTag.setAlpha(1f - (data?.mediaContainer?.bottomTrailingTag?.transparency ?: 0).toFloat())
        bottomRightTag.setImageDimensions(32)

        topEndTag.setTagData(data?.mediaContainer?.topTrailingTag)

        val bcData = data?.mediaContainer?.imageTagBottomContainer
        // Null or empty items hide both single containers and the left item container, so nothing
        // from an earlier bind remains.
        if (data?.mediaContainer?.imageTagBottomContainer?.items.isNullOrEmpty()) {
            firstBottomContainer.visibility = GONE
            secondBottomContainer.visibility = GONE
            imageBottomLeftItemContainer.visibility = GONE
        } else if (bcData?.items?.size ?: 0 <= 2 && (bcData?.orientation == null || bcData?.orientation?.name == "VERTICAL")) {
            imageBottomLeftItemContainer.visibility = GONE
            firstBottomContainer.visibility = VISIBLE
            firstBottomContainer.setData(bcData?.items?.let { ListUtils2.getOrNullAt(0, it) })

            // The second container is shown only when a second item exists; otherwise it is hidden
            // so an earlier bind's item does not linger.
            bcData?.items?.let { ListUtils2.getOrNullAt(1, it) }.let {
                if (it != null) {
                    secondBottomContainer.visibility = VISIBLE
                    secondBottomContainer.setData(bcData?.items?.let { items -> ListUtils2.getOrNullAt(1, items) })
                } else {
                    secondBottomContainer.visibility = GONE
                }
            }
        } else {
            secondBottomContainer.visibility = GONE
            firstBottomContainer.visibility = GONE

            // Integer division of the screen width minus base spacing on both sides: a 1080 px
            // screen with 16 px spacing gives (1080 - 32) / 2 = 524.
            val width =
                (ViewUtils2.getScreenWidth(context) - resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2) / 2

            val imageBottomLeftItemContainerLayoutParams =
                imageBottomLeftItemContainer.layoutParams
            // The params are reassigned so the new width is applied through setLayoutParams.
            imageBottomLeftItemContainerLayoutParams.width = width
            imageBottomLeftItemContainer.layoutParams = imageBottomLeftItemContainerLayoutParams

            // The whole overlay data and the computed width go to the shared helper, which fills
            // the container.
            ImageBottomContainerView.addItems(
                imageBottomLeftItemContainer,
                data?.mediaContainer?.imageTagBottomContainer,
                width
            )
        }

        // Handle TopContainer
        ViewUtils2.setTextData(
            topTitle,
            data?.topContainer?.titleData,
            0,
            false
        )
        // The rating is shown only for a non-empty list; the first argument is passed as null.
        if (!data?.topContainer?.ratingSnippetItemData.isNullOrEmpty()) {
            ratingItem.visibility = VISIBLE
            ratingItem.setRatingData(null, data?.topContainer?.ratingSnippetItemData)
        } else {
            ratingItem.visibility = GONE
        }

        // Handle Middle Container
        if (data?.middleContainer?.infoItems.isNullOrEmpty()) {
            // With no info items the whole container is hidden, and its existing rows are left
            // untouched.
            infoItemsContainer.visibility = GONE
        } else {
            infoItemsContainer.visibility = VISIBLE
            // Grows the pool only by the shortfall: with 2 existing rows and 5 items, 3 rows are
            // inflated.
            if ((data?.middleContainer?.infoItems?.size ?: 0) > infoItemsContainer.childCount) {
                val diff =
                    (data?.middleContainer?.infoItems?.size ?: 0) - infoItemsContainer.childCount
                for (i in 0 until diff) {
                    // Inflated with no parent, so the row layout's own root layout attributes are
                    // not applied; addView gives it the container's default params.
                    val inflatedLayout = LayoutInflater.from(context)
                        .inflate(R.layout.layout_v2_image_text_snippet_type_65_info_items, null, false)
                    infoItemsContainer.addView(inflatedLayout)
                }
            } else if ((data?.middleContainer?.infoItems?.size ?: 0) < infoItemsContainer.childCount) {
                // Surplus rows are hidden from the end down to the item count: with 5 rows and 2
                // items, indices 4, 3 and 2 go GONE.
                val itemCount =
                    data?.middleContainer?.infoItems?.size ?: 0
                for (i in infoItemsContainer.childCount - 1 downTo itemCount) {
                    infoItemsContainer.getChildAt(i).visibility = GONE
                }
            }
            data?.middleContainer?.infoItems?.forEachIndexed { index, infoItemData ->
                val inflatedView = infoItemsContainer.getChildAt(index)
                // After the resizing above there are at least as many children as items, so the
                // child at each index exists and is rebound in place.
                val infoItemImage = inflatedView.findViewById<ImageView>(R.id.info_item_image)
                val infoItemTitle = inflatedView.findViewById<ZTextView>(R.id.info_item_title)
                val infoItemSubtitle1 =
                    inflatedView.findViewById<ZTextView>(R.id.info_item_subtitle1)
                val infoItemSubtitle2 =
                    inflatedView.findViewById<ZTextView>(R.id.info_item_subtitle2)
                val infoItemSubtitle3 =
                    inflatedView.findViewById<ZTextView>(R.id.info_item_subtitle3)
                ViewUtils2.setImageData(
                    infoItemImage,
                    infoItemData.leadingImage,
                    null,
                    null
                )
                ViewUtils2.setTextData(
                    infoItemTitle,
                    infoItemData.titleData,
                    0,
                    false
                )
                ViewUtils2.setTextData(
                    infoItemSubtitle1,
                    infoItemData.subtitle1Data,
                    0,
                    false
                )
                ViewUtils2.setTextData(
                    infoItemSubtitle2,
                    infoItemData.subtitle2Data,
                    0,
                    false
                )
                ViewUtils2.setTextData(
                    infoItemSubtitle3,
                    infoItemData.subtitle3Data,
                    0,
                    false
                )
                // The row may have been hidden by an earlier, shorter bind, so it is made visible
                // again.
                inflatedView.visibility = VISIBLE
            }

            val layoutParams = infoItemsContainer.layoutParams
            // A given maxContainerHeight is applied directly as the container's pixel height;
            // without it, the container wraps its rows.
            layoutParams.height = if (data?.middleContainer?.maxContainerHeight != null)
                data.middleContainer?.maxContainerHeight ?: 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            infoItemsContainer.layoutParams = layoutParams
        }

        ViewUtils2.setTextData(
            bottomTitle,
            data?.bottomContainer?.titleData,
            0,
            false
        )
        ViewUtils2.setTextData(
            bottomSubtitle1,
            data?.bottomContainer?.subtitle1Data,
            0,
            false
        )
        ViewUtils2.setTextData(
            bottomSubtitle2,
            data?.bottomContainer?.subtitle2Data,
            0,
            false
        )
        // The button's content comes from the same endButtonData whose clickAction the button
        // listener reports.
        ZButton.setButtonData(bottomButton, data?.bottomContainer?.endButtonData)
    }

    companion object {
        const val DefaultValue = 0
    }

    /**
     * Both callbacks receive the relevant action and the full bound data, so handlers can read
     * more than the action alone.
     */
    interface V2ImageTextSnippetType65Interaction {
        fun onV2ImageTextSnippetType65Clicked(
            clickAction: ActionItemData?,
            data: ZV2ImageTextSnippetType65Data?
        )

        fun onV2ImageTextSnippetType65ButtonClicked(
            clickAction: ActionItemData?,
            data: ZV2ImageTextSnippetType65Data?
        )
    }
}
