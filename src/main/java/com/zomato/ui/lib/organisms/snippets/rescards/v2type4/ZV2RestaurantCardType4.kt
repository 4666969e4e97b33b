/*
 * A restaurant card view that inflates one fixed layout, finds its child views once, and fills or
 * hides them from a V2RestaurantCardDataType4 on each setData call. setData stores the model in
 * cardData, which the whole-card click listener reads at tap time. It hands the right block to
 * setUpRightBlock and trailing-block clicks to bindTrailingBlockClick. Taps are forwarded to the
 * optional Interaction, and nothing happens while it is null. updateRatingTrailingBlock later
 * swaps the first trailing block's text with slide animations, so it needs setData to have run
 * first; it relies on trailingBlockData and animatingCount, which the companion listeners raise
 * and lower.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTrailingBlock
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.UiViewUtils
import kotlin.math.min

class ZV2RestaurantCardType4 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataHolder<V2RestaurantCardDataType4> {

    /**
     * Each callback receives the click action of the part that was tapped. The whole-card callback
     * instead receives the bound model, which is null until setData has run.
     */
    interface Interaction {
        fun onBottomContainerClicked(data: ActionItemData)

        fun onBottomButtonClicked(data: ActionItemData)

        fun onRightBlockClicked(data: ActionItemData)
        fun onResCardType4SnippetClicked(cardData: V2RestaurantCardDataType4?)
        fun onTrailingBlockClicked(data: ActionItemData)
    }

    private val titleView: ZTextView
    private val titleIconView: ZIconFontTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZImageWithTextView
    private val topSubtitleView1: ZTextView
    private val topSubtitleView2: ZTextView
    private val tagView: ZImageTagView
    private val topTextView: ZTextView
    private val topView: LinearLayout
    private val image: ZRoundedImageView
    /**
     * This view is held as nullable and only used through safe calls, so setData simply skips it
     * when the lookup returns null.
     */
    private var topImage: ZRoundedImageView? = null
    private val rightContainerView: LinearLayout
    private val bottomView: LinearLayout
    private val bottomButton: ZButton
    private val bottomContainer: LinearLayout
    private val trailingBlock1: ZTrailingBlock
    private val trailingBlock2: ZTrailingBlock
    private val scrollViewSubtitle: HorizontalScrollView

    /**
     * The layout must be inflated before the lookups below, because findViewById searches only the
     * children that inflation adds.
     */
    init {
        inflate(context, R.layout.v2_res_snippet_layout_type_4, this)
        bottomView = findViewById(R.id.bottomView)
        bottomButton = findViewById(R.id.bottom_button)
        bottomContainer = findViewById(R.id.bottom_container)
        image = findViewById(R.id.image)
        rightContainerView = findViewById(R.id.rightContainerView)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        titleView = findViewById(R.id.title)
        titleIconView = findViewById(R.id.titleIconView)
        topSubtitleView1 = findViewById(R.id.topSubtitleTextView1)
        topSubtitleView2 = findViewById(R.id.topSubtitleTextView2)
        topTextView = findViewById(R.id.topTextView)
        topView = findViewById(R.id.topView)
        trailingBlock1 = findViewById(R.id.trailing_block_1)
        trailingBlock2 = findViewById(R.id.trailing_block_2)
        tagView = findViewById(R.id.tagView)
        scrollViewSubtitle = findViewById(R.id.scrollview_subtitle)
        topImage = findViewById(R.id.top_image)

        // Each trailing block's bg_image gets its corner radius once here at construction, not on
        // every bind.
        ViewUtils2.setViewCornerRadius(
            trailingBlock2.findViewById<ZRoundedImageView>(
                R.id.bg_image,
            ),
            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro),
        )
        ViewUtils2.setViewCornerRadius(
            trailingBlock1.findViewById<ZRoundedImageView>(
                R.id.bg_image,
            ),
            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_macro),
        )

        // The lambda reads cardData when the tap happens, so it reports the most recently bound
        // model, not the one present when the listener was set.
        setOnClickListener {
            interaction?.onResCardType4SnippetClicked(cardData)
        }
    }

    /**
     * Written at the start of setData and read by the card-level click listener.
     */
    var cardData: V2RestaurantCardDataType4? = null

    /**
     * When rightBlock is null, the method hides the container and returns before touching any
     * child view. Otherwise it styles topView and bottomView as the two halves of one box: only
     * the top corners of the first are rounded and only the bottom corners of the second, so they
     * meet flush.
     */
    private fun setUpRightBlock(data: V2RestaurantCardDataType4?) {

        val rightBlock = data?.rightBlock

        if (rightBlock == null) {
            rightContainerView.visibility = View.GONE
            return
        } else {
            rightContainerView.visibility = View.VISIBLE
        }

        val rightTopContainer = rightBlock?.topContainer
        // Falls back to white when the top container has no bgColor or it cannot be resolved.
        val topBgColor = ViewUtils2.resolveColor(context, rightTopContainer?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val topCornerRadius = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_extra, context).toFloat()
        // Each corner takes two entries. Here the first four carry the radius and the last four
        // are zero, so only the upper edge is curved.
        val topCornerRadiiArray: FloatArray = floatArrayOf(
            topCornerRadius, // top left radius in pixels
            topCornerRadius, // top left radius in pixels
            topCornerRadius, // top right radius in pixels
            topCornerRadius, // top right radius in pixels
            0f, // bottom right radius in pixels
            0f, // bottom right radius in pixels
            0f, // bottom left radius in pixels
            0f, // bottom left radius in pixels
        )
        // With no borderColor the stroke takes the background color, so the border blends into the
        // fill.
        val topBorderColor = ViewUtils2.resolveColor(context, rightTopContainer?.borderColor) ?: topBgColor

        ViewUtils2.setRoundedBackgroundWithStroke(
            topView,
            topBgColor,
            topCornerRadiiArray,
            topBorderColor,
            ViewUtils2.getDimensionPixelSize(R.dimen.dimen_point_five, context),
        )
        val topTextData =
            ZTextData.create(35, rightTopContainer?.titleData, textColorId = R.color.sushi_white)
        ViewUtils2.setTextData(
            topTextView,
            topTextData,
        )
        topTextView.setTextDrawableEnd(null)
        // The suffix icon of the title goes into the separate titleIconView rather than onto
        // topTextView.
        ViewUtils2.setIconData(
            titleIconView,
            rightTopContainer?.titleData?.suffixIcon,
        )

        val rightBottomContainer = rightBlock.bottomContainer
        val rightBottomBgColor = ViewUtils2.resolveColor(context, rightBottomContainer?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        bottomView.setBackgroundColor(rightBottomBgColor)
        ViewUtils2.setTextData(
            topSubtitleView1,
            ZTextData.create(22, rightBottomContainer?.titleData, textColorId = R.color.sushi_grey_800),
        )

        ViewUtils2.setTextData(
            topSubtitleView2,
            ZTextData.create(21, rightBottomContainer?.subtitleData, textColorId = R.color.sushi_grey_600),
        )

        // These radii mirror the top ones: only the lower corners are rounded. The lower half uses
        // a fixed white fill and a grey_300 stroke of the same width as the top.
        val bottomCornerRadius = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_extra, context).toFloat()
        val backgroundColor = ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadiiArray: FloatArray = floatArrayOf(
            0f, // top left radius in pixels
            0f, // top left radius in pixels
            0f, // top right radius in pixels
            0f, // top right radius in pixels
            bottomCornerRadius, // bottom right radius in pixels
            bottomCornerRadius, // bottom right radius in pixels
            bottomCornerRadius, // bottom left radius in pixels
            bottomCornerRadius, // bottom left radius in pixels
        )
        val bottomBorderColor = ContextCompat.getColor(context, R.color.sushi_grey_300)

        ViewUtils2.setRoundedBackgroundWithStroke(
            bottomView,
            backgroundColor,
            cornerRadiiArray,
            bottomBorderColor,
            ViewUtils2.getDimensionPixelSize(R.dimen.dimen_point_five, context),
        )

        // With no click action any listener an earlier bind set on the container is cleared.
        val clickAction = rightBlock.clickAction ?: run {
            rightContainerView.setOnClickListener(null)
            rightContainerView.isClickable = false
            return
        }

        // clickAction was checked non-null above and is captured by the listener, so each tap
        // reports this bind's action.
        rightContainerView.setOnClickListener {
            interaction?.onRightBlockClicked(clickAction)
        }
    }

    /**
     * setData calls this for both blocks, and updateRatingTrailingBlock calls it for the first
     * block. The root frame and its bg_image both get the same listener, so a tap on either
     * reports the action. When trailingBlock is null, nothing is done.
     */
    fun bindTrailingBlockClick(
        trailingBlock: ZTrailingBlock?,
        data: ZTrailingBlockData?,
    ) {
        // Without a click action no listener is set, and an older listener from a previous bind
        // is cleared from the recycled view.
        if (data?.clickAction == null) {
            trailingBlock?.findViewById<FrameLayout?>(R.id.trailing_block_root)
                ?.apply { setOnClickListener(null); isClickable = false }
            trailingBlock?.findViewById<ZRoundedImageView?>(R.id.bg_image)
                ?.apply { setOnClickListener(null); isClickable = false }
            return
        }

        // The listener re-reads data.clickAction at tap time from the same object that was passed
        // in, so a later change to that object's action is seen.
        trailingBlock?.findViewById<FrameLayout?>(R.id.trailing_block_root)
            ?.setOnClickListener {
                data.clickAction?.let { interaction?.onTrailingBlockClicked(it) }
            }
        trailingBlock?.findViewById<ZRoundedImageView?>(R.id.bg_image)
            ?.setOnClickListener {
                data.clickAction?.let { interaction?.onTrailingBlockClicked(it) }
            }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Copies the second block's layout width onto the first block and onto its bg_image.
         * setData posts this call when the second title is longer, so it runs on a later pass of
         * the message queue rather than during the bind.
         */
        fun adjustTrailingBlockWidth(type: ZV2RestaurantCardType4) {
            val layoutParams = type.trailingBlock1.layoutParams
            layoutParams.width = type.trailingBlock2.layoutParams.width
            type.trailingBlock1.layoutParams = layoutParams
            type.trailingBlock1.findViewById<ZRoundedImageView>(R.id.bg_image).layoutParams.width =
                type.trailingBlock2.layoutParams.width
        }

        /**
         * Attached only to the slide-back animator. It lowers the card's count when that animator
         * ends, and an Android animator also reaches onAnimationEnd after a cancel.
         */
        class AnimationCounterListener(private val type: ZV2RestaurantCardType4) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                type.animatingCount--
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }

        /**
         * Attached to the slide-out animator. Its start raises the card's count, and its end runs
         * onEnd, which rebinds the block, before starting an 80 ms slide-back. Each slide-out
         * start (+1) is matched by one slide-back end (−1), so the count returns to zero once all
         * pairs finish.
         */
        class SlideAnimationListener(
            private val onEnd: () -> Unit,
            private val view: View,
            private val slideOutBlocks: Boolean,
            private val distance: Int,
            private val type: ZV2RestaurantCardType4,
        ) : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                type.animatingCount++
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()

                // Slide the view back in from the opposite side
                val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *if (slideOutBlocks)
                    floatArrayOf(view.translationX + distance + distance, view.translationX + distance)
                    else floatArrayOf(view.translationX - distance - distance, view.translationX - distance))
                animator.addListener(AnimationCounterListener(type))
                animator.setDuration(80).start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
    }

    /**
     * The trailing data that the first block shows, or will show once pending animations end.
     * updateRatingTrailingBlock compares the incoming text against it.
     */
    private var trailingBlockData: ZTrailingBlockData? = null

    // Number of slide animations currently running
    private var animatingCount: Int = 0

    /**
     * Moves the view by distance along X over 80 ms: to the left when slideOutBlocks is true, to
     * the right otherwise. SlideAnimationListener then runs onEnd and slides the view back to
     * where it began.
     */
    fun slideView(view: View, distance: Int, slideOutBlocks: Boolean, onEnd: () -> Unit = {}) {
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *if (slideOutBlocks)
            floatArrayOf(view.translationX, view.translationX - distance)
        else floatArrayOf(view.translationX, view.translationX + distance))

        val animationListener = SlideAnimationListener(onEnd, view, slideOutBlocks, distance, this)

        animator.setDuration(80).also {
            it.addListener(animationListener)
        }.start()
    }

    /**
     * Only the first visible entry of payload.trailingBlocks is used; a null list leaves
     * everything untouched. With no animation running, only the parts whose text changed are slid.
     * With an animation already running, the new data is bound at once without a second animation,
     * which keeps animatingCount from stacking up.
     */
    fun updateRatingTrailingBlock(payload: V2RestaurantCardDataType4) {
        payload.trailingBlocks?.let {
            val filteredTrailingBlocks = it.filter { it.isVisible }
            if (animatingCount == 0) {
                // The block's measured width is the slide distance, so the text leaves by the
                // block's full width. It is 0 before the first measure, in which case the views do
                // not move.
                val animationWidth = trailingBlock1.measuredWidth

                // This lambda runs up to three times, once per sliding view. It reads
                // trailingBlockData when it runs, not when it is created.
                val doAfterAnimEnd = {
                    trailingBlock1.setData(trailingBlockData)
                    bindTrailingBlockClick(
                        trailingBlock1,
                        trailingBlockData,
                    )
                    Unit
                }

                val slideOutBlocks = payload.slideOutBlocks
                // The new text is compared with the first visible entry. Two null texts count as
                // equal, so nothing slides.
                if (trailingBlockData?.title?.text != ListUtils2.safeGet(0, filteredTrailingBlocks)?.title?.text) {
                    var view = trailingBlock1.findViewById<View>(R.id.title)
                    slideView(view, animationWidth, slideOutBlocks, doAfterAnimEnd)
                    view = trailingBlock1.findViewById<View>(R.id.title_suffix)
                    slideView(view, animationWidth, slideOutBlocks, doAfterAnimEnd)
                }

                if (trailingBlockData?.subtitle1?.text != ListUtils2.safeGet(0, filteredTrailingBlocks)?.subtitle1?.text) {
                    val view = trailingBlock1.findViewById<View>(R.id.subTitle1)
                    slideView(view, animationWidth, slideOutBlocks, doAfterAnimEnd)
                }
            } else {
                // A pending doAfterAnimEnd from the running animation will rebind later, but it
                // reads trailingBlockData, which the next statement updates, so the block still
                // ends on this payload.
                trailingBlock1.setData(ListUtils2.safeGet(0, filteredTrailingBlocks))
                bindTrailingBlockClick(
                    trailingBlock1,
                    ListUtils2.safeGet(0, filteredTrailingBlocks),
                )
            }

            // This assignment must stay after the slideView calls and outside the branches. The
            // animations finish asynchronously, so doAfterAnimEnd sees this new value and binds
            // the new data, not the old.
            trailingBlockData = ListUtils2.safeGet(0, filteredTrailingBlocks)
        }
    }

    // Max number of images to be shown in bottom container until tail button
    private val maxBottomImages = 5

    /**
     * Each section binds its view or hides it, so a previous model's content does not linger when
     * the view is bound again.
     */
    override fun setData(data: V2RestaurantCardDataType4?) {
        cardData = data

        // top image
        if (!cardData?.topImage?.url.isNullOrEmpty()) {
            topImage?.visibility = View.VISIBLE
            topImage?.let { ViewUtils2.setImageDimensions(it, cardData?.topImage, 4.87f, R.dimen.size24) }
            topImage?.let { ViewUtils2.loadImage(it, cardData?.topImage) }
        } else {
            topImage?.visibility = View.GONE
        }

        // image
        cardData?.image?.let { imageData ->
            val topLeft = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_corner_radius, context).toFloat()
            val topRight = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_corner_radius, context).toFloat()
            val bottomLeft = image.layoutParams.height / 2f
            val bottomRight = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_femto, context).toFloat()
            com.zomato.ui.atomiclib.utils.ViewUtils.setCornerRadiusByType(imageData, image, topLeft, topRight, bottomLeft, bottomRight)
        }
        ViewUtils2.setImageData(image, cardData?.image, null)

        // right block
        setUpRightBlock(data)

        val titleTextData =
            ZTextData.create(
                58,
                cardData?.title,
                textColorId = R.color.sushi_black,
                maxLines = 4,
            )
        ViewUtils2.setTextData(titleView, titleTextData)

        // layout config data for title
        val titleLayoutConfigData =
            cardData?.titleLayoutConfigData
        if (titleLayoutConfigData != null) {
            ViewUtils2.applyLayoutConfigMargins(titleView, titleLayoutConfigData)
            ViewUtils2.applyLayoutConfigPadding(titleView, titleLayoutConfigData)
        } else {
            ViewUtils2.setPaddingDimens(
                titleView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto,
            )
            ViewUtils2.setMarginDimens(
                titleView,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto,
            )
        }

        if (subtitle1View != null) {
            val subtitle1TextData =
                ZTextData.create(
                    22,
                    cardData?.subtitle1,
                    textColorId = R.color.sushi_grey_800,
                )
            ViewUtils2.setTextData(subtitle1View, subtitle1TextData)
        }
        // The second subtitle sits inside a horizontal scroll view, and both are shown or hidden
        // together.
        cardData?.subtitle2?.let {
            scrollViewSubtitle.visibility = View.VISIBLE
            subtitle2View.visibility = View.VISIBLE
            val subtitle2TextData =
                ZTextData.create(
                    11,
                    it,
                    textColorId = R.color.sushi_grey_600,
                )
            subtitle2View.bindData(subtitle2TextData, it.prefixImage)
        } ?: run {
            subtitle2View.visibility = View.GONE
            scrollViewSubtitle.visibility = View.GONE
        }

        // The button is used only when its text is non-empty. With a suffix icon code, the text is
        // built as markdown plus an icon sequence in the resolved color, with grey_600 as the
        // fallback. Otherwise the button data is applied directly.
        cardData?.button?.takeIf { !it.text.isNullOrEmpty() }?.let { buttonData ->
            if (!buttonData.suffixIcon?.code.isNullOrEmpty()) {
                bottomButton.visibility = View.VISIBLE

                val grey600Color =
                    ViewUtils2.resolveColor(context, buttonData.color)
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_600)

                val startIconCode = buttonData.suffixIcon?.code.orEmpty()
                bottomButton.setButtonColor(grey600Color)
                bottomButton.text =
                    com.zomato.ui.atomiclib.utils.ViewUtils2.createIconSequence(
                        context, MarkdownParser.parseMarkdown(buttonData.text ?: "", false), grey600Color, null, startIconCode,
                        ViewUtils2.getDimensionPixelSize(R.dimen.sushi_textsize_200, context).toFloat(), false,
                        intArrayOf(ViewUtils2.resolveColor(context, buttonData.suffixIcon?.color)
                            ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)), floatArrayOf(),
                    )
            } else {
                // The default is written into the model itself, so the same data object keeps grey
                // 500 on later binds.
                buttonData.color = buttonData.color ?: ColorData("grey", "500")
                bottomButton.setButtonData(buttonData, R.dimen.dimen_0)
            }

            val clickAction = buttonData.clickAction
            if (clickAction != null) {
                bottomButton.isClickable = true
                bottomButton.setOnClickListener {
                    interaction?.onBottomButtonClicked(clickAction)
                }
            } else {
                bottomButton.isClickable = false
            }
        } ?: run {
            bottomButton.visibility = View.GONE
        }

        // The container is rebuilt from scratch on every bind, so repeated binds do not pile up
        // children.
        bottomContainer.removeAllViews()

        // trueEndIndex caps the count. Eight items give 5, three give 3, and null items skip the
        // loop entirely.
        val endIndex = cardData?.bottomContainer?.items?.size ?: 0
        val trueEndIndex = min(endIndex, maxBottomImages)

        cardData?.bottomContainer?.items?.subList(0, trueEndIndex)?.forEach { data ->
            val image = ZRoundedImageView(context)
            val height = ViewUtils2.getDimensionPixelSize(R.dimen.v2_res_card3_left_image_height, context)
            // The width follows the fixed height times the aspect ratio. For example, a height of
            // 40 px at ratio 1.5 gives 60 px. A missing ratio gives a square.
            val aspectRatio = data?.aspectRatio ?: 1f
            val width = (height * aspectRatio).toInt()
            val layoutHeight = ViewUtils2.getDimensionPixelSize(R.dimen.v2_res_card3_left_image_height, context)

            val layoutParams = LinearLayout.LayoutParams(width, layoutHeight)
            layoutParams.gravity = Gravity.CENTER_VERTICAL // Center vertically
            image.layoutParams = layoutParams
            ViewUtils2.setMarginDimens(
                image,
                R.dimen.dimen_0,
                R.dimen.dimen_0,
                R.dimen.sushi_spacing_macro,
                R.dimen.dimen_0,
            )

            ViewUtils2.setImageData(
                image,
                data,
                1f,
            )

            bottomContainer.addView(image)

            // Every image shares the container's single click action.
            cardData?.bottomContainer?.clickAction?.let { clickAction ->
                image.setOnClickListener {
                    interaction?.onBottomContainerClicked(clickAction)
                }
            }
        }

        // The tail button goes after the images. Its grey 600 default is written back into the
        // model when its color is missing.
        val tailButtonData = cardData?.bottomContainer?.tailButton
        if (tailButtonData != null) {
            val buttonView = ZButton(context)

            buttonView.setButtonType(2)

            if (tailButtonData.color == null) {
                tailButtonData.color = ColorData("grey", "600")
            }

            buttonView.setButtonData(tailButtonData)

            bottomContainer.addView(buttonView)

            cardData?.bottomContainer?.clickAction?.let { clickAction ->
                buttonView.setOnClickListener {
                    interaction?.onBottomContainerClicked(clickAction)
                }
            }
        }

        // The container is shown only if at least one image or the tail button was added.
        if (bottomContainer.childCount > 0) {
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }

        // The prefix icon size is written into the tag model before binding, so it overrides any
        // size the data carried.
        cardData?.tagData?.tagText?.prefixIcon?.size = (
            ViewUtils2.getDimensionPixelSize(
                R.dimen.size14,
                context,
            )
        )

        tagView.bindTag(cardData?.tagData)

        tagView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
        )

        // Only the first two visible entries are used, and each block is hidden when its entry is
        // missing. trailingBlockData is synced to the first block so that
        // updateRatingTrailingBlock compares against what is actually shown.
        cardData?.trailingBlocks?.run {
            val filteredTrailingBlocks = filter { it.isVisible }
            val trailingBlockData1 = ListUtils2.safeGet(0, filteredTrailingBlocks)
            val trailingBlockData2 = ListUtils2.safeGet(1, filteredTrailingBlocks)

            trailingBlock1.visibility = if (trailingBlockData1 == null) View.GONE else View.VISIBLE
            trailingBlock2.visibility = if (trailingBlockData2 == null) View.GONE else View.VISIBLE
            trailingBlockData = trailingBlockData1
            trailingBlock1.setData(trailingBlockData1)
            bindTrailingBlockClick(trailingBlock1, trailingBlockData1)
            trailingBlock2.setData(trailingBlockData2)
            bindTrailingBlockClick(trailingBlock2, trailingBlockData2)

            // Widths are matched by title length. For example, titles of lengths 3 and 11 take the
            // posted path, so the first block copies the second block's width. Otherwise the
            // second block takes the first block's width right away.
            if ((trailingBlockData2?.title?.text?.length ?: 0) > (trailingBlockData1?.title?.text?.length ?: 0)) {
                trailingBlock2.post {
                    adjustTrailingBlockWidth(this@ZV2RestaurantCardType4)
                }
            } else {
                val layoutParams = trailingBlock2.layoutParams
                layoutParams.width = trailingBlock1.layoutParams.width
                trailingBlock2.layoutParams = layoutParams
            }
        } ?: run {
            trailingBlock1.visibility = View.GONE
            trailingBlock2.visibility = View.GONE
        }

        // An absent accessibility text sets null, clearing any description left from a previous
        // bind.
        contentDescription = cardData?.contentDescription?.accessibilityTextToRead
        rightContainerView.contentDescription = cardData?.rightBlock?.contentDescription?.accessibilityTextToRead
        // The press scale animator is attached only when the model has a click action. Setting
        // null removes one left from an earlier bind. The card's click listener stays set either
        // way.
        stateListAnimator = if (data?.clickAction != null) {
            AnimatorInflater.loadStateListAnimator(
                context, R.animator.scale_animator
            )
        } else null
    }

}
