/*
 * Renders one ImageTextSnippetDataType29 item as a rounded, elevated card. The card has a media
 * area with a main image, corner icons, one tag and a strip of image tags; a top title and rating
 * row; a middle block with the dish title, subtitles, an info header and info items; and a bottom
 * block with texts and a cart button. setData stores the item in currentData, binds each block
 * from top to bottom, and ends with applyInactiveState, which reads currentData again to choose
 * elevation, image filter and border. The click listeners set in init also read currentData when
 * clicked, so they report the last bound item and do nothing before the first bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.UiViewUtils

import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2

class ImageTextSnippetType29View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: Type29Listener? = null,
) : CardView(ctx, set, defStyleAttr), DataHolder<ImageTextSnippetDataType29>, Marker2 {

    /**
     * onType29ButtonClicked receives the snippet's own clickAction, not the end button's action,
     * and is skipped when that action is null. onType29ItemClicked receives the whole bound item.
     */
    interface Type29Listener {
        fun onType29ButtonClicked(data: ActionItemData?)
        fun onType29ItemClicked(data: ImageTextSnippetDataType29?)
    }

    /**
     * Written only by setData. Read by both click listeners and by applyInactiveState, so all
     * three follow whichever item was bound last.
     */
    var currentData : ImageTextSnippetDataType29? = null
    /**
     * Passed unchanged as the amount of the grayscale ImageFilter in the inactive branch of
     * applyInactiveState.
     */
    val grayscaleAmount = "0f"
    /**
     * Used as the card elevation at construction and restored in the fully clickable branch of
     * applyInactiveState; the other two branches set elevation to 0.
     */
    private val elevatedElevation = 4f
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // the layout has to be inflated before the views below are looked up
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_29, this)
    }

    private val addToCart: ZButton = findViewById(R.id.addToCart)
    private val bottomContainerLayout: LinearLayout = findViewById(R.id.bottomContainer)
    private val dataContainer: LinearLayout = findViewById(R.id.dataContainer)
    private val imageBottomContainer1 = findViewById<ImageBottomContainerView>(R.id.bottomContainer1)
    private val imageBottomContainer2 = findViewById<ImageBottomContainerView>(R.id.bottomContainer2)
    private val dishNutrients: LinearLayout = findViewById(R.id.dishNutrients)
    private val dishSubtitle: ZTextView = findViewById(R.id.dishSubtitle)
    private val bottomSubtitle: ZTextView = findViewById(R.id.bottom_subtitle)
    private val dishTitle: ZTextView = findViewById(R.id.dishTitle)
    private val imageContainer: ZRoundedImageView = findViewById(R.id.imageContainer)
    private val imageIcon: ZRoundedImageView = findViewById(R.id.imageIcon)
    private val imageBottomLeftItemContainer: LinearLayout = findViewById(R.id.image_bottom_left_item_container)
    private val infoList: LinearLayout = findViewById(R.id.infoList)
    private val infoHeader: ZTextView = findViewById(R.id.info_header)
    private val infoHeaderContainer: LinearLayout = findViewById(R.id.info_header_container)
    private val ratingBar: RatingSnippetItem = findViewById(R.id.ratingBar)
    private val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    private val subtitle4: ZTextView = findViewById(R.id.subtitle4)
    private val bottomSubtitle3: ZTextView = findViewById(R.id.bottom_subtitle3)
    private val timerTag: ZImageTagView = findViewById(R.id.timerTag)
    private val title: ZTextView = findViewById(R.id.title)
    private val topEndImageIcon: ZRoundedImageView = findViewById(R.id.topEndImageIcon)
    private val topStartImage: LinearLayout = findViewById(R.id.bottom_start_container)
    val topTrailingTag: ZTag = findViewById(R.id.top_trailing_tag)
    val gradientView: View = findViewById(R.id.gradient_view)

    init {
        // Card look set once: white background, corner radius taken from size_20 in pixels, and
        // the raised elevation.
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        val dimen = ViewUtils2.getDimensionPixelSize(R.dimen.size_20, context)
        radius = dimen.toFloat()
        elevation = elevatedElevation

        // Turning off clipping on both the card and its outline lets child views draw outside
        // their own bounds and outside the card's rounded outline.
        clipChildren = false
        clipToPadding = false
        setClipToOutline(false)

        ViewUtils2.getCornerRadii(CornerRadiusData(true, true, true, true, true), radius)

        // Clips the main image with the card's radius, so the image corners follow the card's
        // rounded shape.
        ViewUtils2.setRoundedCornerClip(radius, 0, imageContainer)

        // The item is looked up when clicked, not when the listener is set. A click before any
        // setData finds currentData null and is ignored.
        setOnClickListener {
            currentData?.let { data ->
                listener?.onType29ItemClicked(data)
            }
        }
        // return@setOnClickListener leaves the lambda when the item has no clickAction, so the
        // listener is never called with null.
        addToCart.setOnClickListener {
            currentData?.let { data ->
                listener?.onType29ButtonClicked(data.clickAction ?: return@setOnClickListener)
            }
        }
        imageContainer.apply {
            // Fixed value that does not depend on the bound data, so every card's image area keeps
            // the same aspect ratio.
            aspectRatio = 1.52f
        }
        // Outlined box behind the nutrients block: transparent fill, grey 200 stroke with pico
        // width, and macro spacing as corner size. It is set once here; setData only toggles its
        // visibility.
        ViewUtils2.setStrokedBackground(
            dishNutrients,
            context.resources.getColor(R.color.color_transparent),
            ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_macro, context).toFloat(),
            context.resources.getColor(R.color.sushi_grey_200),
            ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context),
        )
    }

    /**
     * Picks one of three looks from currentData. Inactive item: flat card, smaller button text,
     * grayscale image and an outlined dataContainer. Item clickAction or end button clickAction
     * missing: flat card with the filter and border cleared. Both present: raised card. For
     * example, an active item with a clickAction but a null endButtonData.clickAction takes the
     * middle branch, elevation 0. The last two branches clear the filter and background because
     * setData can be called again on the same view with a different item.
     */
    fun applyInactiveState() {
        if (currentData?.inActive == true) {
            elevation = 0f
            addToCart.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_050))
            ViewUtils2.setImageFilter(imageContainer, ImageFilter(type = "grayscale", amount = grayscaleAmount))
            ViewUtils2.setStrokedBackground(
                dataContainer,
                context.resources.getColor(R.color.color_transparent),
                ViewUtils2.getDimensionPixelSize(R.dimen.sushi_large_capsule_tag_corner_radius, context).toFloat(),
                context.resources.getColor(R.color.sushi_grey_200),
                ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context),
            )
        } else if (currentData?.clickAction == null || currentData?.bottomContainer?.endButtonData?.clickAction == null) {
            elevation = 0f
            ViewUtils2.setImageFilter(imageContainer, null)
            dataContainer.background = null
            addToCart.setButtonData(currentData?.bottomContainer?.endButtonData)
        } else {
            elevation = elevatedElevation
            ViewUtils2.setImageFilter(imageContainer, null)
            dataContainer.background = null
            addToCart.setButtonData(currentData?.bottomContainer?.endButtonData)
        }
    }

    override fun setData(data: ImageTextSnippetDataType29?) {
        // A null item is ignored, so currentData and every view keep the previous bind.
        data ?: return
        currentData = data

        if (data.mediaContainer?.shouldHideGradient == true) {
            gradientView.visibility = View.GONE
        } else {
            gradientView.visibility = View.VISIBLE
        }
        // set first the image container
        ViewUtils2.setImageData(
            imageContainer,
            ZImageData.create(data.mediaContainer?.imageData),
            null
        )
        // The icon is sized with page-side spacing first, then loadImageOrHide either loads
        // bottomLeftImage or hides the icon when it is absent. The top-end icon below follows the
        // same two steps with extra spacing.
        UiViewUtils.setupWithImageData(
            imageIcon,
            data.mediaContainer?.bottomLeftImage,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_page_side
        )
        ViewUtils2.loadImageOrHide(imageIcon, data.mediaContainer?.bottomLeftImage, null)

        UiViewUtils.setupWithImageData(
            topEndImageIcon,
            data.mediaContainer?.topTrailingImage,
            R.dimen.sushi_spacing_extra,
            R.dimen.sushi_spacing_extra
        )
        ViewUtils2.loadImageOrHide(topEndImageIcon, data.mediaContainer?.topTrailingImage, null)


        // These fallbacks write into the tag objects of the bound data itself: background grey
        // 100, text grey 900, and a border copied from the background. Binding the same object
        // again finds the colors already filled in.
        var bottomEndTag = data.mediaContainer?.bottomTrailingTag
        bottomEndTag?.tagColorData =
            bottomEndTag?.tagColorData ?: ColorData("grey", "100")

        bottomEndTag?.tagText?.color =
            bottomEndTag?.tagText?.color ?: ColorData("grey", "900")
        bottomEndTag?.borderColor = bottomEndTag?.borderColor ?: bottomEndTag?.tagColorData

        var bottomStartTag = data.mediaContainer?.bottomTag
        bottomStartTag?.tagColorData =
            bottomStartTag?.tagColorData ?: ColorData("grey", "100")

        bottomStartTag?.tagText?.color =
            bottomStartTag?.tagText?.color ?: ColorData("grey", "900")
        bottomStartTag?.borderColor = bottomStartTag?.borderColor ?: bottomStartTag?.tagColorData

        // The trailing tag wins. If bottomTrailingTag exists, timerTag shows it with a dimen_12
        // image and text type 32. Otherwise bottomTag is shown with a dimen_11 image and text type
        // 21. If neither exists, timerTag is hidden. The stroked, partly rounded background below
        // is applied only on the bottomTag path.
        bottomEndTag?.let {
            timerTag.bindTag(it)
            ViewUtils2.setImageDataWithSize(timerTag.image, it.image, 1f, R.dimen.dimen_12)
            timerTag.setTagTextType(32)
            timerTag.visibility = View.VISIBLE
        } ?: run {
            bottomStartTag?.let {
                timerTag.bindTag(it)
                ViewUtils2.setImageDataWithSize(timerTag.image, it.image, 1f, R.dimen.dimen_11)
                timerTag.setTagTextType(21)
                timerTag.visibility = View.VISIBLE
            } ?: run {
                timerTag.visibility = View.GONE
            }

            val zeroRadius = resources.getDimension(R.dimen.dimen_0)
            val cornerRadius = resources.getDimension(R.dimen.dimen_4)
            // Eight values, one x/y pair per corner. Only the first and last pairs get the dimen_4
            // radius; the middle two pairs are zero, so two corners are rounded and two are
            // square.
            val cornerRadiusTimerTag = floatArrayOf(
                cornerRadius, cornerRadius,
                zeroRadius, zeroRadius,
                zeroRadius, zeroRadius,
                cornerRadius, cornerRadius
            )
            bottomStartTag?.let {
                val bottomTagbgColorInt = if (it.tagColorData != null) {
                    ViewUtils2.getColorFromData(context, it.tagColorData)
                } else {
                    ContextCompat.getColor(context, R.color.sushi_grey_500)
                }
                val bottomTagbgColorBorderInt = if (it.borderColor != null) {
                    ViewUtils2.getColorFromData(context, it.borderColor)
                } else {
                    ContextCompat.getColor(context, R.color.sushi_grey_500)
                }
                // Sets the third margin argument to zero and leaves the other margins as null
                // arguments.
                ViewUtils2.updateMargins(timerTag, null, null, resources.getDimensionPixelOffset(R.dimen.dimen_0), null)

                if (bottomTagbgColorInt != null && bottomTagbgColorBorderInt != null) {
                    ViewUtils2.setStrokedBackground(
                        timerTag,
                        bottomTagbgColorInt,
                        cornerRadiusTimerTag,
                        bottomTagbgColorBorderInt,
                        resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                    )
                } else {
                    timerTag.background = null
                }
            } ?: run {
                timerTag.visibility = View.GONE
            }
        }



        // The bottom image tags have two layouts. With at most 2 items and a null or VERTICAL
        // orientation, item 0 goes to bottomContainer1 and item 1, if present, to
        // bottomContainer2. With 1 item, container 2 is hidden. With 3 items, or with any
        // horizontal orientation, both containers are hidden and the items are added to the
        // bottom-left container instead. A null or empty item list hides all three.
        if (!data.mediaContainer?.imageTagBottomContainer?.items.isNullOrEmpty()) {
            data.mediaContainer?.imageTagBottomContainer?.let { container ->
                if ((container.items?.size ?: 0) <= 2 && (container.orientation == null || container.orientation?.name == "VERTICAL")) {
                    imageBottomContainer1.visibility = View.VISIBLE
                    imageBottomLeftItemContainer.visibility = View.GONE
                    imageBottomContainer1.setData(ListUtils.getSafely(0, container.items))
                    ListUtils.getSafely(1, container.items)?.let {
                        imageBottomContainer2.visibility = View.VISIBLE
                        imageBottomContainer2.setData(ListUtils.getSafely(1, container.items))
                    } ?: run {
                        imageBottomContainer2.visibility = View.GONE
                    }
                } else {
                    // more items or a horizontal orientation go into the bottom left container at half the usable width
                    imageBottomContainer2.visibility = View.GONE
                    imageBottomContainer1.visibility = View.GONE
                    // Half the device width after removing base spacing on both sides. For
                    // example, a 1080 px device with 16 px base spacing gives (1080 − 32) / 2 =
                    // 524 px. The same width is set on the container and passed to addItems.
                    val width = (ViewUtils2.getDeviceWidth(context) -
                            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2) / 2
                    val param = imageBottomLeftItemContainer.layoutParams
                    param.width = width
                    imageBottomLeftItemContainer.layoutParams = param
                    ImageBottomContainerView.addItems(
                        imageBottomLeftItemContainer,
                        data.mediaContainer?.imageTagBottomContainer,
                        width
                    )
                }
            }
        } else {
            imageBottomContainer1.visibility = View.GONE
            imageBottomContainer2.visibility = View.GONE
            imageBottomLeftItemContainer.visibility = View.GONE
        }
        // Built before the null check so that both the highlight path and the plain path use the
        // same text, type and grey 600 color.
        val topTitleZTextData = ZTextData.create(type = 31, textData = data.topContainer?.titleData, color = R.color.sushi_grey_600)
        data.topContainer?.titleData?.let {
            // With a searched query, the matching part of the title is highlighted in black. A
            // null or empty spannable falls back to plain setTextData. On the highlight path the
            // type is set to 21 and then replaced by the data's own textViewType when one is
            // given.
            data.searchedQuery?.let { query ->
                val spannable = UiViewUtils.highlightTextFromActualString(
                    resources.getColor(R.color.sushi_black),
                    topTitleZTextData.text.toString(),
                    query
                )
                if (spannable != null && spannable.isNotEmpty()) {
                    title.setTextViewType(21)
                    topTitleZTextData.textViewType?.toInt()?.let { textType ->
                        title.setTextViewType(textType) }
                    title.setText(spannable, TextView.BufferType.SPANNABLE)
                    title.visibility = View.VISIBLE
                    title.setTextColor(topTitleZTextData.getTextColor(context))
                } else {
                    ViewUtils2.setTextData(title, topTitleZTextData)
                }
            } ?: ViewUtils2.setTextData(title, topTitleZTextData)
        } ?: run {
            title.visibility = View.GONE
        }
        // An empty rating list is treated like null: the rating bar is hidden.
        data.topContainer?.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.let {
            ratingBar.visibility = View.VISIBLE
            ratingBar.setRatingData(null, it)
        } ?: run {
            ratingBar.visibility = View.GONE
        }
        // title
        data.middleContainer?.titleData?.let { titleData ->
            val zTextData = ZTextData.create(type = 44, textData = titleData, color = R.color.sushi_black)
            // Same highlight flow as the top title, but with type 44, a color taken from the data
            // with black as fallback, and maxLines from titleData, defaulting to 1.
            data.searchedQuery?.let { query ->
                val spannable = UiViewUtils.highlightTextFromActualString(
                    zTextData.getTextColor(context, resources.getColor(R.color.sushi_black)),
                    zTextData.text.toString(),
                    query
                )
                if (spannable != null && spannable.isNotEmpty()) {
                    dishTitle.setTextViewType(44)
                    zTextData.textViewType?.toInt()?.let { textType ->
                        dishTitle.setTextViewType(textType) }
                    dishTitle.setText(spannable, TextView.BufferType.SPANNABLE)
                    dishTitle.visibility = View.VISIBLE
                    ViewUtils2.setMaxLines(dishTitle, titleData.maxLines ?: 1, TextUtils.TruncateAt.END)
                } else {
                    ViewUtils2.setTextData(dishTitle, zTextData)
                }
            } ?: ViewUtils2.setTextData(dishTitle, zTextData)
        } ?: run {
            dishTitle.visibility = View.GONE
        }
        // Line count is fixed before the null check, so even a hidden subtitle keeps the line
        // count of this bind. When the subtitle is absent, subtitleExists selects INVISIBLE, which
        // keeps the subtitle's space in the layout, or GONE, which removes it.
        val maxLinesofSubtitle1 = data.middleContainer?.subtitleData?.maxLines ?: 1
        dishSubtitle.setLines(maxLinesofSubtitle1)
        data.middleContainer?.subtitleData?.apply {
            val zTextData = ZTextData.create(type = 21, textData = this, color = R.color.sushi_grey_500, maxLines = maxLinesofSubtitle1)
            ViewUtils2.setTextData(dishSubtitle, zTextData)
        } ?: run {
            dishSubtitle.visibility = if (data.middleContainer?.subtitleExists == true) View.INVISIBLE else View.GONE
        }


        // Same line handling as the first subtitle. There is no exists flag here, so a missing
        // subtitle2 is always GONE.
        val maxLinesSubtitle2 = data.middleContainer?.subtitle2Data?.maxLines ?: 1
        bottomSubtitle.setLines(maxLinesSubtitle2)
        data.middleContainer?.subtitle2Data?.apply {
            val zTextData = ZTextData.create(type = 21, textData = this, color = R.color.sushi_grey_500, maxLines = maxLinesSubtitle2)
            ViewUtils2.setTextData(bottomSubtitle, zTextData)
            bottomSubtitle.compoundDrawablePadding = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_micro, context)
        } ?: run {
            bottomSubtitle.visibility = View.GONE
        }
        // info header
        data.middleContainer?.infoContainer?.let {
            ViewUtils2.bindTextData(
                infoHeader,
                ZTextData.create(type = 31, textData = it.tagText, color = R.color.sushi_grey_900)
            )
            ViewUtils2.setRoundedBackground(
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat(),
                ViewUtils2.getColorFromData(context, it.tagColorData) ?: context.resources.getColor(R.color.color_transparent),
                infoHeaderContainer
            )
            infoHeaderContainer.visibility = View.VISIBLE
        } ?: run {
            infoHeaderContainer.visibility =
                if (data.middleContainer?.infoContainerExists == true) View.INVISIBLE else View.GONE
        }
        //info items
        data.middleContainer?.infoItems?.let { infoItems ->
            for (i in 0 until infoList.childCount) {
                val child = infoList.getChildAt(i)
                ListUtils.getSafely(i, infoItems)?.let {
                    val title = ZTextData.create(type = 32, textData = it.titleData, color = R.color.sushi_grey_900)
                    val subtitle = ZTextData.create(type = 21, textData = it.subtitle1Data, color = R.color.sushi_grey_500)
                    ViewUtils2.setTextData(child?.findViewById<ZTextView>(R.id.title), title)
                    ViewUtils2.setTextData(child?.findViewById<ZTextView>(R.id.subtitle), subtitle)
                    child?.visibility = View.VISIBLE
                } ?: run {
                    child?.visibility = View.GONE
                }
            }
            // Weight is based on the item count, not on the child count.
            ViewUtils2.setViewWeightRelativeToParentViewWidth(infoList, infoItems.size.toFloat())
            infoList.visibility = View.VISIBLE
        } ?: run {
            infoList.visibility = if (data.middleContainer?.infoItemsExists == true) View.INVISIBLE else View.GONE
        }
        // Only VISIBLE counts here. If both header and list are INVISIBLE, the whole nutrients box
        // becomes GONE, so the space their INVISIBLE state kept is lost.
        dishNutrients.visibility =
            if (infoHeaderContainer.visibility == View.VISIBLE || infoList.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // bottom container
        ViewUtils2.setTextData(
            subtitle2,
            ZTextData.create(type = 34, textData = data.bottomContainer?.titleData, color = R.color.sushi_black)
        )
        ViewUtils2.setTextData(
            subtitle3,
            ZTextData.create(type = 13, textData = data.bottomContainer?.subtitle1Data, color = R.color.sushi_grey_500)
        )
        ViewUtils2.setTextData(
            subtitle4,
            ZTextData.create(type = 21, textData = data.bottomContainer?.subtitle2Data, color = R.color.sushi_blue_500)
        )
        // Missing subtitle3 is INVISIBLE when subtitle3Exists is true, else GONE.
        data.bottomContainer?.subtitle3Data?.apply {
            val zTextData = ZTextData.create(type = 20, textData = this, color = R.color.sushi_grey_500)
            ViewUtils2.setTextData(bottomSubtitle3, zTextData)
        } ?: run {
            bottomSubtitle3.visibility =
                if (data.bottomContainer?.subtitle3Exists == true) View.INVISIBLE else View.GONE
        }
        // Bound here so the inactive branch of applyInactiveState, which does not rebind the
        // button, only changes the text size of this data.
        addToCart.setButtonData(data.bottomContainer?.endButtonData)

        topTrailingTag.setZTagDataWithVisibility(ZTagData.create(data.mediaContainer?.topTrailingTag))
        // Must run last: it reads the currentData set above and overrides the elevation, the image
        // filter and the button state set earlier in this method.
        applyInactiveState()
    }
}
