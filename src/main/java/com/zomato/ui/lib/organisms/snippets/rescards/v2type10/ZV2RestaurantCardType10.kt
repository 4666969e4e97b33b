/*
 * A restaurant card view that inflates a fixed layout and binds one data object into a title, two
 * labels, a bottom banner, any extra labels, a rating row, an image, a nested list, a top tag and
 * a bottom button. The constructor resolves dimensions and colours, builds a spacing decoration,
 * inflates the layout, looks up the child views and creates the list adapter. setData then fills
 * each section, showing it when its data is present and hiding it otherwise. The last bound data
 * is kept in snippetData, which the spacing provider and the bottom-button click tracker read
 * lazily when they run, so both follow the most recent binding.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetType58ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView

class ZV2RestaurantCardType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    list: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ZV2RestaurantCardType10Data?> {
    /**
     * Callback contract for a click on the card's bottom button, which passes that button's action
     * data (possibly null) to the handler.
     */
    interface BottomButtonListener : BaseInteraction {
        fun onZV2RestaurantCardType10BottomButtonClicked(actionItemData: ActionItemData?)
    }

    /**
     * Fallback for the top tag's transparency. The tag's alpha is 1 minus this value, so when no
     * transparency is given the tag is drawn at 0.35 alpha.
     */
    val defaultTransparency: Float
    /**
     * Used as the image's aspect ratio when imageData has no aspect ratio of its own.
     */
    val defaultAspectRatio: Float = 1f

    private val microSpacing: Int

    private val baseSpacing: Int

    private val defaultCornerRadius: Int

    private val defaultBorderWidth: Int

    private val defaultBorderColor: Int

    private val defaultBgColor: Int

    /**
     * Holds the last non-null data passed to setData. The spacing provider, the bottom-button
     * tracker and setInteraction read it at the moment they run, not when they were created.
     */
    @JvmField
    var snippetData: ZV2RestaurantCardType10Data? = null

    /**
     * Renderer list used to build the adapter. Assigning it through setList does not rebuild the
     * adapter; only setRvAdapter does.
     */
    @JvmField
    var rvList: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?

    var spacingDecoration: SpacingItemDecoration? = null

    private val topTagContainer: FrameLayout?
    private val titleText: ZTextView?
    private val labelView1: ZImageWithTextView?
    private val labelView2: ZImageWithTextView?

    private val bottomContainerLabel: ZImageWithTextView?
    private val bottomContainerFrame: FrameLayout?

    private val recyclerView: ZTouchInterceptRecyclerView?

    @JvmField
    var bottomButton: ZButton?

    private val image: ZRoundedImageView?

    private val topTag: ZTag?
    private val ratingSnippet: RatingSnippetItem?
    private val textContainer: LinearLayout?
    private val prefixImageSize = 12
    /**
     * prefixImageSize (12) is written into both the height and width of every label prefix image
     * this class binds.
     */
    private val leftImage: ZRoundedImageView?

    private val verticalSubtitleView: VerticalSubtitleView?
    private val verticalSubtitlesContainer: LinearLayout?

    @JvmField
    var adapter: UniversalAdapter? = null

    @JvmField
    var interactionListener: RestaurantInteraction? = null

    /**
     * The order matters here: the spacing values are read before the provider that captures
     * baseSpacing is built, and the layout is inflated before any findViewById call, so that the
     * lookups find the child views.
     */
    init {
        rvList = list

        defaultTransparency = 0.65f

        microSpacing = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_micro, context)
        baseSpacing = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_base, context)
        val defaultElevation = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_mini, context)
        defaultCornerRadius = ViewUtils2.getDimenPixelSize(R.dimen.dimen_18, context)
        val defaultTopCornerRadius =
            ViewUtils2.getDimenPixelSize(R.dimen.res_card_corner_radius, context)
        defaultBorderWidth = ViewUtils2.getDimenPixelSize(R.dimen.dimen_point_five, context)
        val defaultBackgroundColor =
            ContextCompat.getColor(context, R.color.color_transparent)
        val defaultDividerColor = ContextCompat.getColor(context, R.color.sushi_grey_600)
        defaultBorderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
        defaultBgColor = ContextCompat.getColor(context, R.color.sushi_white)

        // Spacing for items of a nested horizontal row. The top gap is always baseSpacing. The
        // bottom gap falls back to Int.MIN_VALUE when the current data has a bottom button, so the
        // button's own padding sets the gap below the row.
        val internalSpacingProvider = object : SpacingItemDecoration.SpacingProvider {
            override fun getSpacingConfiguration(
                position: Int,
                view: View,
                parent: RecyclerView
            ): SpacingConfiguration {
                return object : SpacingConfiguration {
                    override val leftSpacing: Int get() {
                        return Int.MIN_VALUE
                    }

                    override val topSpacing: Int get() {
                        return baseSpacing
                    }

                    override val rightSpacing: Int get() {
                        return Int.MIN_VALUE
                    }

                    override val bottomSpacing: Int get() {
                        // This reads snippetData each time the decoration measures an item, so a
                        // later setData call with or without a bottom button changes the gap
                        // without rebuilding the decoration.
                        return if (snippetData?.bottomButton != null) Int.MIN_VALUE else baseSpacing
                    }
                }
            }
        }
        // This decoration is not attached to this view's RecyclerView. setData hands it to the
        // first item when that item is a HorizontalRvData.
        spacingDecoration = SpacingItemDecoration(internalSpacingProvider)

        inflate(context, R.layout.v2_res_snippet_layout_type_10, this)

        topTagContainer = findViewById(R.id.top_tag_container)
        titleText = findViewById(R.id.zTextView1)
        labelView1 = findViewById(R.id.zTextView2)
        labelView2 = findViewById(R.id.zTextView3)
        bottomContainerLabel = findViewById(R.id.zTextView4)
        bottomContainerFrame = findViewById(R.id.zTextView4Frame)

        val titleContainer: ZTextView? = findViewById(R.id.top_container_title)
        val imageContainer: FrameLayout? = findViewById(R.id.image_container)

        recyclerView = findViewById(R.id.recycler_view)
        bottomButton = findViewById(R.id.bottom_button)
        image = findViewById(R.id.image)
        topTag = findViewById(R.id.top_tag)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        textContainer = findViewById(R.id.text_container)
        leftImage = findViewById(R.id.left_image)
        verticalSubtitleView = findViewById(R.id.verticalSubtitleView)
        verticalSubtitlesContainer = findViewById(R.id.verticalSubtitlesLL)

        // The adapter is built from the constructor list. If that list is null the adapter stays
        // null, and the adapter calls in setData then do nothing.
        setRvAdapter(rvList)

        elevation = defaultElevation.toFloat()
        // This is only the initial background. setData replaces it with the resolved background
        // colour, corner radius and border.
        ViewUtils2.setBackgroundWithStroke(this, defaultBackgroundColor, defaultDividerColor, resources.getDimensionPixelSize(R.dimen.dimen_point_five))

        orientation = VERTICAL

        setOnClickListener(ClickDispatchListener(this, 10))

        // Click tracking gets a lambda rather than a value, so the click reports the bottom button
        // of the data bound at click time; at construction snippetData is still null.
        bottomButton?.let {
            ViewUtils2.setClickTracking(
                it,
                { snippetData?.bottomButton },
                V2ImageTextSnippetType58ClickListener(this, V2ImageTextSnippetType58ClickListener.CLICK_RES_CARD_TYPE_10_BOTTOM_BUTTON)
            )
        }

        ViewUtils2.setCornerRadius(defaultTopCornerRadius, 0, topTagContainer)
        val leftImageRadius: Float = resources.getDimension(R.dimen.size_8)
        ViewUtils2.setRoundedCorners(
            leftImageRadius,
            ViewUtils2.getDimenPixelSize(R.dimen.dimen_0, context),
            leftImage
        )
    }

    /**
     * Shows vertical subtitles only when the data also implements VerticalSubtitleCardData and has
     * a non-null verticalSubtitles. Otherwise it clears the container and hides both the container
     * and the subtitle view. Rendering itself is left to UiViewUtils, with text size type 11, grey
     * text and at most two lines per subtitle.
     */
    private fun setVerticalSubtitles(data: ZV2RestaurantCardType10Data) {
        val verticalSubtitleCardData = data as? VerticalSubtitleCardData
        val subtitlesData = verticalSubtitleCardData?.verticalSubtitles
        // verticalSubtitlesContainer is a val, so after this null check it is smart-cast to
        // non-null in the render call below.
        if (subtitlesData == null || verticalSubtitlesContainer == null) {
            verticalSubtitlesContainer?.removeAllViews()
            verticalSubtitlesContainer?.visibility = View.GONE
            verticalSubtitleView?.visibility = View.GONE
            return
        }
        val baseSpacingPx = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        UiViewUtils.renderVerticalSubtitles(
            context = verticalSubtitlesContainer.context,
            subtitlesData = subtitlesData,
            subtitlesContainer = verticalSubtitlesContainer,
            textSizeType = 11,
            textColorId = R.color.sushi_grey_800,
            subtitleBottomMarginDimen = R.dimen.sushi_spacing_micro,
            subtitleSpacingDimen = null,
            maxLines = 2,
            verticalSubtitleView = verticalSubtitleView,
            null,
            null,
            baseSpacingPx,
            null,
            false
        )
    }

    fun getList(): List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? {
        return rvList
    }

    /**
     * The content description comes from the data already bound, so calling this before setData
     * leaves it null.
     */
    fun setInteraction(interactionListener: RestaurantInteraction?) {
        contentDescription = snippetData?.contentDescription?.accessibilityTextToRead
        this.interactionListener = interactionListener
    }

    fun setList(list: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?) {
        rvList = list
    }

    /**
     * This rebuilds the adapter and layout manager from the given list. Every call adds one more
     * SpacingItemDecoration on top of any decorations already attached to the RecyclerView.
     */
    fun setRvAdapter(
        list: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>?
    ) {
        rvList = list
        adapter =
            if (list != null) UniversalAdapter(list) else null
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                V2ResCardType10SpacingConfiguration(adapter, context)
            )
        )
    }

    /**
     * A null argument is ignored, so the views keep showing the previous binding.
     */
    override fun setData(data: ZV2RestaurantCardType10Data?) {
        if (data == null) return
        snippetData = data

        // Vertical Subtitles
        setVerticalSubtitles(data)

        // Title Content
        val labelDataArray = data.labelsArray
        // labelsArray is read by position: index 0 feeds the title, indexes 1 and 2 the two fixed
        // labels, and index 3 onward the dynamically added labels.
        val titleData = labelDataArray?.let { ListUtils2.getItemAt(0, it) }
        titleText?.let {
            if (titleData != null) {
                it.visibility = View.VISIBLE
                ViewUtils2.bindTextData(
                    text = it,
                    textData = ZTextData.create(
                        sizeType = 22,
                        textData = titleData,
                        colorId = R.color.sushi_grey_900,
                        maxLines = titleData.maxLines ?: 1
                    )
                )
            } else {
                it.visibility = View.GONE
            }
        }

        // Labels
        val labelData1 = labelDataArray?.let { ListUtils2.getItemAt(1, it) }
        // The elvis branch hides the label whenever labelData1 is null, including when labelsArray
        // is missing.
        labelData1?.let {
            labelView1?.visibility = View.VISIBLE
            labelView1?.bindData(
                textData = ZTextData.create(
                    sizeType = 22,
                    textData = it,
                    colorId = R.color.sushi_grey_900,
                    maxLines = it.maxLines ?: 1
                ),
                data = if (it.prefixImage?.url?.isEmpty() == true) null else it.prefixImage?.also { imageData ->
                    imageData.height = prefixImageSize
                    imageData.width = prefixImageSize
                },
                compoundDrawablePadding = microSpacing
            )
        } ?: labelView1?.run {
            visibility = View.GONE
        }

        val labelData2 = labelDataArray?.let { ListUtils2.getItemAt(2, it) }
        labelData2?.let {
            labelView2?.visibility = View.VISIBLE
            labelView2?.bindData(
                textData = ZTextData.create(
                    sizeType = 22,
                    textData = it,
                    colorId = R.color.sushi_grey_900,
                    maxLines = it.maxLines ?: 1
                ),
                data = if (it.prefixImage?.url?.isEmpty() == true) null else it.prefixImage?.also { imageData ->
                    imageData.height = prefixImageSize
                    imageData.width = prefixImageSize
                },
                compoundDrawablePadding = microSpacing
            )
        } ?: labelView2?.run {
            visibility = View.GONE
        }

        // The bottom banner is driven only by bottomContainer.title. When it is present, the label
        // gets yellow text and a left-to-right gradient from bgGradient, and its frame is rounded
        // by baseSpacing. When it is absent, both the label and the frame are hidden.
        val labelData3 = data.bottomContainer?.title
        labelData3?.let {
            bottomContainerLabel?.visibility = View.VISIBLE
            bottomContainerFrame?.visibility = View.VISIBLE
            bottomContainerLabel?.bindData(
                textData = ZTextData.create(
                    sizeType = 22,
                    textData = it,
                    colorId = R.color.sushi_yellow_800,
                    maxLines = it.maxLines ?: 1
                ),
                data = if (it.prefixImage?.url?.isEmpty() == true) null else it.prefixImage?.also { imageData ->
                    imageData.height = prefixImageSize
                    imageData.width = prefixImageSize
                },
                compoundDrawablePadding = microSpacing
            )
            bottomContainerLabel?.let { label ->
                ViewUtils2.setGradientBackground(
                    label,
                    data.bottomContainer?.bgGradient,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            ViewUtils2.setRoundedCorners(baseSpacing.toFloat(), 0, bottomContainerFrame)
        } ?: run {
            bottomContainerLabel?.visibility = View.GONE
            bottomContainerFrame?.visibility = View.GONE
        }

        // dynamic labels implementation start

        if (textContainer != null && textContainer.childCount > 3) {
            textContainer.removeViews(3, textContainer.childCount - 3)
        }
        // One view is appended for each label after the third. For example, a labelsArray of size
        // 5 adds views for positions 3 and 4.
        if (labelDataArray != null && labelDataArray.size > 3) {
            (3 until labelDataArray.size).forEach { position ->
                val labelDataAt = labelDataArray.let { ListUtils2.getItemAt(position, it) }
                val dynamicLabel = labelDataAt?.maxLines ?: 1
                val zTextData = ZTextData.create(
                    sizeType = 22,
                    textData = labelDataAt,
                    colorId = R.color.sushi_grey_900,
                    maxLines = dynamicLabel
                )
                val prefixImage = labelDataAt?.prefixImage?.url
                // Unlike the fixed labels, any non-null prefix URL, even an empty one, selects the
                // image-with-text view here. A null URL selects a plain ZTextView.
                val renderer = if (prefixImage != null) {
                    ZImageWithTextView(context).apply {
                        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        ViewUtils2.setMargins(
                            view = this,
                            endMargin = microSpacing
                        )
                        visibility = View.VISIBLE
                        bindData(
                            textData = zTextData,
                            data = ImageData(prefixImage).apply {
                                this.height = this@ZV2RestaurantCardType10.prefixImageSize
                                this.width = this@ZV2RestaurantCardType10.prefixImageSize
                            }
                        )
                    }
                } else {
                    ZTextView(context).apply {
                        this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        ViewUtils2.setMargins(
                            view = this,
                            endMargin = microSpacing
                        )
                        ellipsize = TextUtils.TruncateAt.END
                        compoundDrawablePadding = ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_micro, context)
                        ViewUtils2.bindTextData(
                            text = this,
                            textData = zTextData
                        )
                    }
                }
                textContainer?.addView(renderer)
            }
        }

        // dynamic labels implementation end

        // rating implementation start

        val ratingData = data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }

        if (ratingData != null) {
            ratingSnippet?.apply {
                visibility = View.VISIBLE
                setRatingData(data.ratingSize, ratingData)
            }
        } else {
            ratingSnippet?.visibility = View.GONE
        }

        // rating implementation end

        // bg color & corner radius & border color, width
        val backgroundColor = ViewUtils2.resolveColor(
            context,
            data.bgColor
        ) ?: defaultBgColor
        val cornerRadius =
            data.cornerRadius?.run { ViewUtils2.dpToPx(this) }?.toFloat()
                ?: defaultCornerRadius.toFloat()
        val borderColor = ViewUtils2.resolveColor(
            context,
            data.border?.colors?.lastOrNull()
        ) ?: defaultBorderColor
        val borderWidth =
            data.border?.width?.run { ViewUtils2.dpToPx(this) } ?: defaultBorderWidth
        ViewUtils2.setBackgroundWithStroke(
            this,
            backgroundColor,
            cornerRadius,
            borderColor,
            borderWidth
        )

        topTag?.run {
            setTagData(
                data.topContainer,
                R.color.sushi_black,
                R.color.sushi_white
            )
        }
        topTag?.run {
            // For example, a transparency of 0.2 gives an alpha of 0.8. A missing topContainer or
            // transparency gives an alpha of 1 − 0.65 = 0.35.
            alpha = 1.0f - (data.topContainer?.transparency?.toFloat() ?: defaultTransparency)
        }
        ViewUtils2.setMarginRes(
            topTag,
            end = R.dimen.sushi_spacing_nano,
            bottom = R.dimen.sushi_spacing_nano
        )

        UiViewUtils.setImageDimensions(
            image,
            data.imageData,
            data.imageData?.aspectRatio ?: defaultAspectRatio,
            R.dimen.res_card_image_height
        )
        ViewUtils2.setImageData(image, data.imageData, null)
        // isInActive set to true makes the image fully transparent. A false or null value restores
        // full opacity, so a reused view does not keep a previous inactive state.
        image?.let { if (data.isInActive == true) ViewUtils2.setViewAlpha(it, 0.0f) else ViewUtils2.setViewAlpha(it, 1.0f) }

        // A null or empty snippets list hides the nested list. Otherwise, the first item, if it is
        // a HorizontalRvData, is given this card's spacing decoration, and isDecorationAdded is
        // set to false. The adapter contents are then replaced.
        val recyclerViewData = data.snippets?.takeIf { it.isNotEmpty() }
        recyclerViewData?.let { snippets ->
            snippets.first().run {
                if (this is HorizontalRvData) {
                    internalSpacingDecoration = spacingDecoration
                    isDecorationAdded = false
                }
            }
            recyclerView?.visibility = View.VISIBLE
            adapter?.clearItems()
            adapter?.replaceItems(snippets)
        } ?: run {
            adapter?.clearItems()
            recyclerView?.visibility = View.GONE
        }

        bottomButton?.setButtonData(
            data.bottomButton,
            bottomPadding = R.dimen.sushi_spacing_mini
        )

        // The left image is bound last. It was given 8-dimension rounded corners once in the
        // constructor, and those corners are not reapplied here.
        ViewUtils2.setImageData(leftImage, data.leftImage, null)
    }

    companion object {
        const val ZERO_INT: Int = 0
    }
}
