/*
 * Binds restaurant card data onto one card view whose child views are all optional. The helper
 * wraps the root in BaseViewHolder, which looks up every child view once by id. bindData resets
 * the grayscale filter and alpha, stores the item as currentData, then fills each view by checking
 * which card-data interfaces the item implements, hiding views whose data is missing. Click
 * handlers, the toggle binding and handleTogglePayload all read the holder's shared interaction
 * and currentData, so they act on whatever was bound or set last. Last, bindData hands the item to
 * the bottom container that viewSwitcherVH picks lazily.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSizeProvider
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.CommonUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularResBottomContainerImpl
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ResBottomContainerContract
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherResBottomContainerVHImpl
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZMultiTagView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.round

/**
 * Takes the card's root view. Because every child lookup is nullable, one helper can serve layouts
 * that contain only some of the ids.
 */
class ZResCardBaseHelper(
    view: View,
) {

    /**
     * Built eagerly in the constructor, so all findViewById lookups run once per helper rather
     * than on every bind.
     */
    val viewHolder = BaseViewHolder(view)

    /**
     * Picked on first access: the circular implementation when the layout contains
     * circular_views_switcher, the view-switcher implementation otherwise. bindData reaches it on
     * every call, so the first bind fixes the choice.
     */
    val viewSwitcherVH: ResBottomContainerContract<ResBottomContainer, ResCardContent> by lazy {
        if (view.findViewById<View>(R.id.circular_views_switcher) != null) {
            CircularResBottomContainerImpl(view)
        } else {
            ViewSwitcherResBottomContainerVHImpl(view)
        }
    }

    /**
     * Any of these references is null when the inflated layout lacks that id, so every use below
     * goes through a safe call or an explicit null check.
     */
    class BaseViewHolder(val root: View) {
        val infoTitle: ZTextView? = root.findViewById(R.id.info_title)
        val containerView: ConstraintLayout? = root.findViewById(R.id.container)
        val featureIconBottom: ZCircularImageView? = root.findViewById(R.id.featureIconBottom)
        val title: StaticTextView? = root.findViewById(com.appsflyer.R.id.title)
        val subtitle: ZTextView? = root.findViewById(R.id.subtitle)
        val subtitle2: ZTextView? = root.findViewById(R.id.subtitle2)
        val horizontalSubtitlesText: ZTextView? = root.findViewById(R.id.horizontal_subtitles)
        val horizontalSubtitleLayout: LinearLayout? = root.findViewById(R.id.horizontal_subtitle_layout)
        val verticalSubtitilesLL: LinearLayout? = root.findViewById(R.id.verticalSubtitlesLL)
        val verticalSubtitlesView: VerticalSubtitleView? = root.findViewById(R.id.verticalSubtitlesView)
        val verticalSubtitle: ZTextView? = root.findViewById(R.id.vertical_subtitle)
        val bottomSubtitle: ZTextView? = root.findViewById(R.id.bottom_subtitle)
        val rightInfoTitleView: ZTextView? = root.findViewById(R.id.right_info_title)
        val imageView: ImageView? = root.findViewById(com.appsflyer.R.id.image)
        val imageContainer: FrameLayout? = root.findViewById(R.id.imageContainer)
        val imageTagText: ZTextView? = root.findViewById(R.id.image_tag_text)
        val imageTag: View? = root.findViewById(R.id.image_tag)
        val actionButton1: ZButton? = root.findViewById(R.id.action_button_1)
        val actionButton2: ZButton? = root.findViewById(R.id.action_button_2)
        val adTag: ZTag? = root.findViewById(R.id.adTag)
        val rightAction: ZButton? = root.findViewById(R.id.rightAction)
        val rightActionContainer: View? = root.findViewById(R.id.rightActionContainer)
        val lottieAnimationView: ZLottieAnimationView? = root.findViewById(R.id.lottieAnimationView)
        val ratingSnippet: RatingSnippetItem? = root.findViewById(R.id.ratingSnippet)
        val topRightTag: ZTag? = root.findViewById(R.id.top_right_tag)
        val topLeftTag: ZTag? = root.findViewById(R.id.top_left_tag)
        val bottomRightTag: ZImageTagView? = root.findViewById(R.id.bottom_right_tag)
        val bottomTagsView: FlexboxLayout? = root.findViewById(R.id.bottom_tags_view)
        val topTagsView: FlexboxLayout? = root.findViewById(R.id.top_tags_view)
        val multiTagView: ZMultiTagView? = root.findViewById(R.id.multitag_view)
        val separator2: View? = root.findViewById(R.id.separator2)
        val separator1: View? = root.findViewById(R.id.separator1)
        val textStripLayout: View? = root.findViewById(R.id.textStripLayout)
        val textStrip: ZTextView? = root.findViewById(R.id.textStrip)
        val topTag1: ZTag? = root.findViewById(R.id.top_tag1)
        val topTag2: ZTag? = root.findViewById(R.id.top_tag2)

        /**
         * Set through setInteraction. The click paths only act when it is a BaseInteraction and do
         * nothing otherwise.
         */
        var interaction: RestaurantInteraction? = null

        /**
         * The item from the last bindData, null included. Clicks, the toggle binding, setTags and
         * handleTogglePayload read it, so they report whichever item was bound most recently.
         */
        var currentData: ZResCardBaseData? = null

        /**
         * Reused across binds. bindData clears it first so vertical subtitles from a recycled card
         * do not pile up.
         */
        val verticalSubtitleBuilder = SpannableStringBuilder()

        /**
         * Reports currentData together with the action given to setRootClick, not necessarily the
         * card's own clickAction.
         */
        private fun onRootClick(item: ActionItemData?) {
            (interaction as? BaseInteraction)?.onRestaurantClick(currentData, item, null)
        }

        /**
         * Reports the button's own clickAction, so each action button can lead somewhere other
         * than the card root.
         */
        private fun bindClick(item: ButtonData) {
            (interaction as? BaseInteraction)?.onRestaurantClick(currentData, item.clickAction, null)
        }

        /**
         * Runs last in bindData, so for SeparatorCardData it overrides the separator1 colour set
         * from SeparatorColorCardData. When getColorFromData returns null, each separator keeps
         * its current background.
         */
        fun setSeparatorColor(item: ZResCardBaseData?) {
            if (item is SeparatorCardData) {
                separator1?.apply {
                    context?.let {
                        ViewUtils.getColorFromData(it, item.separatorColor)?.let { color ->
                            separator1.setBackgroundColor(
                                color
                            )
                        }
                    }
                }
                separator2?.apply {
                    context?.let {
                        ViewUtils.getColorFromData(it, item.separatorColor)?.let { color ->
                            separator2.setBackgroundColor(
                                color
                            )
                        }
                    }
                }
            }
        }

        /**
         * Greedy packing of tags into tagShown rows. Each row gets a fresh budget, and each tag
         * costs its text width plus padding, one macro gap and currentWidth. A tag is kept only if
         * the budget stays positive afterwards. Index i carries across rows, so tags keep list
         * order and are never repeated, and a tag that overflows one row is retried first on the
         * next. If one tag alone is wider than a full row, it breaks every row and nothing after
         * it is added.
         */
        fun getTagsToShow(tagShown: Int, currentWidth: Int, list: List<TagData>): ArrayList<TagData> {

            var availableWidth: Int

            val tags = ArrayList<TagData>()

            var i = 0

            var j = 0

            while (j < tagShown) {
                // Recomputed for every row even though the inputs do not change. Without a context
                // every size falls back to 0, so the budget is 0, the inner loop never runs and an
                // empty list comes back.
                val screenWidth = containerView?.context?.let { ViewUtils.getScreenWidth(it) } ?: 0
                val vertPadding = containerView?.context?.run {
                    ViewUtils.dimenToPx(R.dimen.sushi_spacing_page_side, this)
                } ?: 0

                // Row budget is screen width minus three page-side paddings minus one macro gap.
                // For example, 1080 - 3*48 - 12 = 924 px.
                availableWidth = screenWidth -
                    (3 * vertPadding) -
                    (
                        containerView?.context?.run {
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_macro, this)
                        } ?: 0
                        )
                // Stops when the row is used up or the list is exhausted. Only the break below
                // ends a row early.
                while (availableWidth > 0 && i < list.size) {
                    // Measures the tag text with okra_medium at sushi_textsize_100 and adds micro
                    // spacing on both sides as horizontal padding.
                    val tagTextWidth = (
                        UiViewUtils.getTextBounds(
                            list[i].tagText?.text ?: "",
                            containerView?.context?.run {
                                ViewUtils.dimenToPx(R.dimen.sushi_textsize_100, this).toFloat()
                            } ?: 0f,
                            ResourcesCompat.getFont(root.context, R.font.okra_medium),
                        ).width() +
                            2 * (
                            containerView?.context?.run {
                                ViewUtils.dimenToPx(R.dimen.sushi_spacing_micro, this)
                            } ?: 0
                            )
                        )
                    // Worked row with a 300 px budget, tags costing 120 each and currentWidth 0:
                    // 300→180 keep, 180→60 keep, 60→-60 break, so the third tag opens the next
                    // row.
                    availableWidth -= tagTextWidth +
                        (
                        containerView?.context?.run {
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_macro, this)
                        } ?: 0
                        ) +
                        currentWidth

                    // The break comes before add, so the overflowing tag is not added and i stays
                    // on it for the next row.
                    if (availableWidth <= 0) {
                        break
                    }
                    // This tag can be accommodated
                    tags.add(list[i])
                    i += 1
                }
                // j counts rows. The outer loop ends after tagShown rows even when tags remain, so
                // any leftover tags are dropped.
                j += 1
            }
            return tags
        }

        /**
         * Affects only ZV2ResCardData3. It passes dimen_15 in the second margin slot when the
         * first rating item's ratingType equals the tag type's name, and sushi_spacing_base
         * otherwise. Other card types keep their current margins.
         */
        fun setRatingSnippetMargin(item: ZResCardBaseData?) {
            if (item is ZV2ResCardData3) {
                val ratingData = CommonUtils.getItemAt(0, item.ratingSnippetItemData)
                if (ratingData?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag.name) {
                    ViewUtils.setMarginsFromDimens(ratingSnippet, null, R.dimen.dimen_15, null, null)
                } else {
                    ViewUtils.setMarginsFromDimens(ratingSnippet, null, R.dimen.sushi_spacing_base, null, null)
                }
            }
        }

        /**
         * Returns at once for layouts with neither button, leaving separator2 untouched.
         */
        fun setActionButtons(item: ZResCardBaseData?) {
            if (actionButton1 == null && actionButton2 == null) {
                return
            }
            // An empty list counts as missing. In that case both buttons are hidden and separator2
            // becomes INVISIBLE, which keeps its layout space.
            val actionButtons = (item as? ActionButtonsCardData)?.actionButtons?.takeIf { it.isNotEmpty() }
            if (actionButtons == null) {
                actionButton1?.visibility = View.GONE
                actionButton2?.visibility = View.GONE
                separator2?.visibility = View.INVISIBLE
                return
            }
            // Indexing [0] cannot go out of range here because the list was required to be
            // non-empty. Without a resolvable bgColor, the theme colour themeColor400 is used.
            val buttonColor1 =
                actionButton1?.context?.let { ViewUtils.getColorFromData(it, actionButtons[0].bgColor) }
                    ?: ThemeUtils.getThemeColor(
                        R.attr.themeColor400,
                        root.context,
                    )
            actionButton1?.let { btn ->
                CommonUtils.getItemAt(0, actionButtons)?.let {
                    setupActionButton(btn, it, it.text, buttonColor1, it.type, it.size)
                    // The listener captures this ButtonData, so the click reports the button's
                    // action rather than the card's.
                    btn.setOnClickListener { _ -> bindClick(it) }
                }
            }
            // A second button needs at least two entries. Entries after the second are ignored.
            if (actionButtons.size > 1) {
                val buttonColor2 =
                    actionButton1?.context?.let { ViewUtils.getColorFromData(it, actionButtons[1].bgColor) }
                        ?: ThemeUtils.getThemeColor(
                            R.attr.themeColor400,
                            root.context,
                        )
                actionButton2?.let { btn ->
                    CommonUtils.getItemAt(1, actionButtons)?.let {
                        setupActionButton(btn, it, it.text, buttonColor2, it.type, it.size)
                        btn.setOnClickListener { _ -> bindClick(it) }
                    }
                }
            } else {
                actionButton2?.visibility = View.GONE
            }
            // Reached whenever at least one button was bound, so the separator shows between the
            // content and the buttons.
            separator2?.visibility = View.VISIBLE
        }

        /**
         * Rebuilds the bottom and top tag rows, binds topTag1 and topTag2, adjusts topTag1's
         * margin and binds the multi-tag view. Views are removed before adding so a recycled card
         * does not collect duplicate tags.
         */
        fun setTags(item: ZResCardBaseData?) {
            // Needs both a non-empty list and an existing bottomTagsView. Otherwise the row is
            // hidden.
            val bottomTags = (item as? BottomTagsCardData)?.bottomTags
                ?.takeIf { it.isNotEmpty() && bottomTagsView != null }
            if (bottomTags != null) {
                bottomTagsView?.visibility = View.VISIBLE
                bottomTagsView?.removeAllViews()
                val layoutInflater = LayoutInflater.from(bottomTagsView?.context)

                // Number of rows of tags to be shown.
                val tagsShownDefaultly = 3
                // Bottom tags reserve no extra width per tag in getTagsToShow.
                val currentWidth = 0

                // Up to three rows. For ZV2ResCardData3 only the first tag is drawn filled, and
                // the others get the outlined background.
                val defaultlyShownTags = getTagsToShow(tagsShownDefaultly, currentWidth, bottomTags)

                // The !! cannot throw because the takeIf above only passes when bottomTagsView, a
                // val, is non-null.
                defaultlyShownTags.forEachIndexed { index, it ->

                    val tag = createTagView(
                        it,
                        bottomTagsView!!,
                        layoutInflater,
                        R.dimen.sushi_spacing_macro,
                        item is ZV2ResCardData3 && index == 0,
                    )
                    // Margins are set after addView because a view added without params only gets
                    // its parent's default FlexboxLayout params at that point. Before that, the
                    // as? casts would find null and skip.
                    bottomTagsView.addView(tag)

                    (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                        marginEnd = bottomTagsView.context?.run {
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_macro, this)
                        } ?: 0
                    }
                    (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                        topMargin = bottomTagsView.context?.run {
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_macro, this)
                        } ?: 0
                    }
                    (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                        // No flex growth, so each tag keeps its measured width instead of
                        // stretching to fill the row.
                        flexGrow = 0f
                    }
                }
            } else {
                bottomTagsView?.visibility = View.GONE
            }

            // TopTagsCardData with a non-empty list. Both the flexbox row and the two fixed top
            // tags are fed from this list.
            val topTags = (item as? TopTagsCardData)?.topTags?.takeIf { it.isNotEmpty() }
            if (topTags != null) {
                topTagsView?.apply {
                    visibility = View.VISIBLE
                    removeAllViews()
                    val layoutInflater = LayoutInflater.from(context)

                    // Number of rows of tags to be shown.
                    val tagsShownDefaultly = 2

                    // Reads currentData rather than item. bindData has already stored item there,
                    // so within bindData both are the same object.
                    val imageTopTagText =
                        (currentData as? ImageTopTagCardData)?.imageTopTagText?.tagText?.text ?: ""

                    // This value is passed as the text size, sushi_tag_tiny_textsize, when
                    // measuring the image top tag text, and no font is given.
                    val defaultWidth = containerView?.context?.run {
                        ViewUtils.dimenToPx(R.dimen.sushi_tag_tiny_textsize, this)
                            .toFloat()
                    }
                        ?: 0f

                    val tagWidth = UiViewUtils.getTextBounds(
                        imageTopTagText,
                        defaultWidth,
                        null,
                    ).width()

                    // Two nano gaps around the image top tag label.
                    val separationWidth = 2 * (
                        containerView?.context?.run {
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_nano, this)
                        }
                            ?: 0
                        )
                    val labelImageSeparation = containerView?.context?.run {
                        ViewUtils.dimenToPx(R.dimen.sushi_spacing_nano, this)
                    } ?: 0
                    // Width charged to every top tag for the image top tag beside the row. For
                    // example, a 60 px label with a 4 px nano gives 60 + 8 + 4 = 72 px per tag.
                    val res = tagWidth + separationWidth + labelImageSeparation
                    // Up to two rows, with each tag's cost raised by res. Top tags always use the
                    // outlined style.
                    val defaultlyShownTags = getTagsToShow(tagsShownDefaultly, res, topTags)

                    defaultlyShownTags.forEach {
                        val tag = createTagView(
                            it,
                            this,
                            layoutInflater,
                            R.dimen.sushi_spacing_micro,
                            false,
                        )
                        this.addView(tag)

                        (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                            marginEnd = context?.run {
                                ViewUtils.dimenToPx(R.dimen.sushi_spacing_macro, this)
                            } ?: 0
                        }
                        (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                            topMargin = context?.run {
                                ViewUtils.dimenToPx(R.dimen.sushi_spacing_mini, this)
                            } ?: 0
                        }
                        (tag.layoutParams as? FlexboxLayout.LayoutParams)?.apply {
                            flexGrow = 0f
                        }
                    }
                }
                // The fixed tags take the first and second entries directly, without width checks.
                // A one-entry list passes null to the second tag.
                val firstTopTag = topTag1
                val secondTopTag = topTag2
                if (firstTopTag != null || secondTopTag != null) {
                    val tagData1 = CommonUtils.getItemAt(0, topTags)
                    firstTopTag?.apply {
                        bindTagData(tagData1)
                    }
                    val tagData2 = CommonUtils.getItemAt(1, topTags)
                    secondTopTag?.apply {
                        bindTagData(tagData2)
                    }
                }
            } else {
                // With no top tags, the flexbox row and both fixed top tags are hidden together.
                topTagsView?.visibility = View.GONE
                topTag1?.visibility = View.GONE
                topTag2?.visibility = View.GONE
            }

            // Reads the topLeftTag visibility that bindData set just before calling setTags.
            // Page-side margin is used when the left tag is gone, and micro otherwise. A layout
            // without topLeftTag compares null to GONE and so gets the micro margin.
            if (topLeftTag?.visibility == View.GONE) {
                topTag1?.apply {
                    ViewUtils.setMarginsFromDimens(this, null, R.dimen.sushi_spacing_page_side, null, null)
                }
            } else {
                topTag1?.apply {
                    ViewUtils.setMarginsFromDimens(this, null, R.dimen.sushi_spacing_micro, null, null)
                }
            }

            // Runs for every item. Types other than MultiTagCardData pass null.
            multiTagView?.setMultiTagDataWithVisibility((item as? MultiTagCardData)?.multiTagData)
        }

        /**
         * Only TextStripCardData items change the strip. The layout is shown when textStripData
         * exists and hidden when it is null.
         */
        fun setTextStrip(item: ZResCardBaseData?) {
            if (item is TextStripCardData) {
                textStripLayout?.let { layout ->
                    val textStripData = item.textStripData
                    if (textStripData != null) {
                        layout.visibility = View.VISIBLE
                        textStrip?.let { tv ->
                            ViewUtils.bindTextData(tv, textStripData.title)
                        }
                        // maxEms caps the TextView's width in ems. The limit value is truncated to
                        // Int.
                        textStripData.title?.maxCharLimit?.let { limit ->
                            textStrip?.maxEms = limit.toInt()
                        }
                    } else {
                        layout.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Skipped for NoRightToggleCardData, checked on currentData, so bindData must already have
         * stored the item. Without toggle data, the source id is an empty string. textSize is null
         * when rightAction is missing from the layout.
         */
        fun setRightToggleButton(toggleButtonData: ToggleButtonData?) {
            if (currentData !is NoRightToggleCardData) {
                SnippetHelper.bindToggleButton(
                    rightAction,
                    toggleButtonData,
                    interactionHandler = interaction as? SnippetInteraction2,
                    sourceId = toggleButtonData?.uniqueId ?: "",
                    lottieRightToggle = lottieAnimationView,
                    rightToggleButton = rightActionContainer,
                    textSize = rightAction?.context?.run {
                        ViewUtils.dimenToPx(R.dimen.sushi_textsize_100, this)
                    },
                )
            }
        }

        /**
         * Does nothing unless interaction is a BaseInteraction. So a bind made before
         * setInteraction attaches no root listener.
         */
        fun setRootClick(item: ActionItemData?) {
            if (interaction !is BaseInteraction) {
                return
            }
            root.setOnClickListener { onRootClick(item) }
            // Set after setOnClickListener, which itself makes a view clickable. This assignment
            // therefore decides: the root is clickable only when the bound item has a clickAction.
            root.isClickable =
                interaction != null && currentData?.clickAction != null
        }

        companion object {
            /**
             * Builds a one-line tag ZTextView with text type 21, white text and middle ellipsis.
             * Horizontal padding comes from the given dimen, and vertical padding is micro on both
             * sides.
             */
            @JvmStatic
            fun createTagView(
                tag: TagData,
                tagsLayout: FlexboxLayout,
                inflater: LayoutInflater,
                horizontalPadding: Int,
                isFilled: Boolean,
            ): ZTextView {
                val view = ZTextView(tagsLayout.context, null)
                view.setTextViewType(21)
                view.setTextColor(ContextCompat.getColor(tagsLayout.context, R.color.sushi_white))
                ViewUtils.bindTextData(view, tag.tagText)
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.MIDDLE
                view.setPadding(
                    ViewUtils.dimenToPx(horizontalPadding, tagsLayout.context),
                    ViewUtils.dimenToPx(R.dimen.sushi_spacing_micro, tagsLayout.context),
                    ViewUtils.dimenToPx(horizontalPadding, tagsLayout.context),
                    ViewUtils.dimenToPx(R.dimen.sushi_spacing_micro, tagsLayout.context),
                )
                // Filled tags get a solid tagColorData fill clipped to a nano-radius outline. The
                // theme colour themeColor400 is used when the colour cannot be resolved.
                if (isFilled) {
                    val tagColor = ViewUtils.getColorFromData(tagsLayout.context, tag.tagColorData) ?: ThemeUtils.getThemeColor(R.attr.themeColor400, tagsLayout.context)
                    view.setBackgroundColor(tagColor)
                    ViewUtils2.setRoundedOutline(
                        view,
                        ViewUtils.dimenToPx(R.dimen.sushi_spacing_nano, tagsLayout.context),
                    )
                } else {
                    // Outlined tags get a rounded-rect background with the same fill fallback and
                    // borderColor as the stroke colour.
                    val tagColor = ViewUtils.getColorFromData(tagsLayout.context, tag.tagColorData) ?: ThemeUtils.getThemeColor(R.attr.themeColor400, tagsLayout.context)
                    val radius = ViewUtils.dimenToPx(R.dimen.sushi_spacing_nano, tagsLayout.context).toFloat()
                    val strokeColor = ViewUtils.getColorFromData(tagsLayout.context, tag.borderColor) ?: ThemeUtils.getThemeColor(R.attr.themeColor400, tagsLayout.context)
                    ViewUtils.setRoundedRectBackground(view, tagColor, radius, strokeColor, 0, null)
                }
                return view
            }

            /**
             * Styles one action button: its dimension from the size name, its type index from
             * buttonType, its colour, and text with one icon. The button is made visible whatever
             * the inputs.
             */
            @JvmStatic
            fun setupActionButton(
                root: ZButton,
                button: ButtonData,
                buttonText: String?,
                colorInt: Int,
                buttonType: String?,
                size: String?,
            ) {
                // Maps the size name to the index that setButtonDimension expects.
                val dimension = ViewUtils2.sizeNameToIndex(size)

                val isPrefixIcon = button.prefixIcon != null
                // A prefix icon wins over a suffix icon. If neither has a code, the
                // icon_font_left_triangle_small string is used. A prefix icon whose code is null
                // still counts as a prefix, so the fallback code then goes in the prefix position.
                val iconCode = if (isPrefixIcon) {
                    button.prefixIcon?.code
                } else {
                    button.suffixIcon?.code
                }
                    ?: root.resources.getString(R.string.icon_font_left_triangle_small)
                // Exactly one of the two icon arguments is non-null: the fourth without a prefix
                // icon, the fifth with one. With null buttonText, the button's current text stays.
                if (buttonText != null) {
                    root.text = ViewUtils.addIconsToSpannable(
                        root.context,
                        buttonText,
                        colorInt,
                        iconCode.takeUnless { isPrefixIcon },
                        iconCode.takeIf { isPrefixIcon },
                        root.textSize,
                    )
                }
                root.setButtonColor(colorInt)
                root.visibility = View.VISIBLE
                root.setButtonType(ViewUtils2.getButtonTypeIndex(buttonType))
                root.setButtonDimension(dimension)
            }
        }
    }

    /**
     * Binds one item onto the card. A null item only resets the image filter and alpha, clears
     * currentData and passes null to the bottom container, and every other view keeps its previous
     * state. defaultData can replace the title, subtitle and subtitle2 text, the container corner
     * radius and the image load size.
     */
    fun bindData(
        item: ZResCardBaseData?,
        applyAlpha: Boolean = true,
        clickAction: ActionItemData? = null,
        @DimenRes cornerRadius: Int = R.dimen.corner_radius_base,
        defaultData: ResCardDefaultConfigData? = null,
    ) {
        with(viewHolder) {
            verticalSubtitleBuilder.clear()

            // PlainResCardData skips this reset, so such cards keep whatever filter and alpha the
            // recycled view last had.
            if (item !is PlainResCardData) {
                // Inactive cards get a desaturated image and root children dimmed to 0.7 alpha,
                // except infoTitle, the image and verticalSubtitle. Active cards get full
                // saturation and alpha 1, which undoes an earlier inactive bind.
                if (item?.isInActive == true) {
                    imageView?.apply {
                        val grayscaleMatrix = ColorMatrix().apply {
                            setSaturation(0f)
                        }
                        colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
                    }

                    ViewUtils2.setAlphaExcludingViews(root as? ViewGroup, 0.7f, infoTitle, imageView, verticalSubtitle)
                } else {
                    imageView?.apply {
                        val grayscaleMatrix = ColorMatrix().apply {
                            setSaturation(1f)
                        }
                        colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
                    }

                    ViewUtils2.setAlphaExcludingViews(root as? ViewGroup, 1f, infoTitle, imageView, verticalSubtitle)
                }
            }

            // Must come before setTags and setRightToggleButton, which read currentData instead of
            // the item argument.
            currentData = item

            if (item != null) {

                infoTitle?.let { tv ->
                    ViewUtils.setTextData(tv, ZTextData.create(21, item.infoTitle))
                }

                title?.apply {
                    // A defaultTitleData replaces the built text outright, so item.title is then
                    // ignored.
                    val titleTextData = defaultData?.defaultTitleData ?: ZTextData.create(
                        25,
                        item.title,
                        maxLines = 1,
                    )

                    StaticViewUtils.bindText(this, titleTextData)
                }

                // Null or empty text hides the subtitle, and so does a null subtitle.
                val subtitleData = item.subtitle?.takeIf { !it.text.isNullOrEmpty() }
                if (subtitleData != null) {
                    subtitle?.visibility = View.VISIBLE
                    subtitle?.let { tv ->
                        ViewUtils.setTextData(
                            tv,
                            defaultData?.defaultSubtitleData
                                ?: ZTextData.create(
                                    22,
                                    subtitleData,
                                    colorResId = R.color.sushi_grey_700,
                                    maxLines = 2,
                                ),
                        )
                    }

                    // Runs on every bind in which a subtitle is shown. The subtitle's compound
                    // drawable padding is set to sushi_spacing_between.
                    subtitle?.let { tv ->
                        tv.context?.let { context ->
                            tv.compoundDrawablePadding =
                                ViewUtils.dimenToPx(R.dimen.sushi_spacing_between, context)
                        }
                    }
                } else {
                    subtitle?.visibility = View.GONE
                }

                if (item.rightBottomFeatureImage != null) {
                    featureIconBottom?.visibility = View.VISIBLE
                    ZImageLoader.loadImage(
                        featureIconBottom,
                        item.rightBottomFeatureImage?.url,
                        ViewUtils.getPlaceholderDrawable(
                            item.rightBottomFeatureImage?.placeHolderColor,
                            featureIconBottom,
                        ),
                        item.rightBottomFeatureImage?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                    )
                } else {
                    featureIconBottom?.visibility = View.GONE
                }

                // Shown only for Subtitle2CardData with non-empty text. defaultSubtitle2Data
                // overrides the built text when given.
                val subtitle2Data = (item as? Subtitle2CardData)?.subtitle2?.takeIf { !it.text.isNullOrEmpty() }
                if (subtitle2Data != null) {
                    subtitle2?.visibility = View.VISIBLE
                    subtitle2?.let { tv ->
                        ViewUtils.setTextData(
                            tv,
                            defaultData?.defaultSubtitle2Data ?: ZTextData.create(
                                23,
                                subtitle2Data,
                                colorResId = R.color.sushi_grey_600,
                            ),
                        )
                    }
                } else {
                    subtitle2?.visibility = View.GONE
                }

                // When any entry has a prefix image or icon and the layout exists, the subtitles
                // are drawn as views. Otherwise they are joined into one text: for example, "North
                // Indian" and "Chinese" become "North Indian | Chinese", and null texts join as
                // empty strings.
                val zResCardData = item as? HorizontalSubtitlesResCardData
                val horizontalSubtitleList = zResCardData?.horizontalSubtitles?.takeIf { it.isNotEmpty() }
                if (horizontalSubtitleList != null) {
                    val subtitleLayout = horizontalSubtitleLayout
                    if (subtitleLayout != null &&
                        horizontalSubtitleList.any { it.prefixImage != null || it.prefixIcon != null }
                    ) {
                        subtitleLayout.visibility = View.VISIBLE
                        horizontalSubtitlesText?.visibility = View.GONE
                        ViewUtils.addHorizontalSubtitleViews(
                            root.context,
                            horizontalSubtitleList,
                            subtitleLayout,
                            root.context.resources.getDimensionPixelSize(R.dimen.dimen_16),
                        )
                    } else {
                        horizontalSubtitleLayout?.visibility = View.GONE
                        horizontalSubtitlesText?.visibility = View.VISIBLE
                        horizontalSubtitlesText?.text =
                            zResCardData?.horizontalSubtitles
                                ?.joinToString(" | ") { data -> CommonUtils.emptyIfNull(data.text) }
                    }
                } else {
                    horizontalSubtitlesText?.visibility = View.GONE
                    horizontalSubtitleLayout?.visibility = View.GONE
                }

                // Finds the first vertical subtitle whose nested horizontal subtitles include one
                // with a prefix image or icon. Only whether such an entry exists matters below.
                val verticalSubtitleList = (item as? VerticalSubtitleCardData)?.verticalSubtitles
                val verticalSubtileParent = verticalSubtitleList?.firstOrNull {
                    it?.horizontalSubtitles?.firstOrNull { sub ->
                        sub.prefixImage != null || sub.prefixIcon != null
                    } != null
                }
                val verticalNestedSubtitle = verticalSubtileParent?.horizontalSubtitles?.firstOrNull {
                    it.prefixImage != null || it.prefixIcon != null
                }

                val verticalSubtitleLayout = verticalSubtitilesLL
                // The rich renderer is used when that nested entry exists or any entry has
                // non-null horizontalTags, and only if the container and its context exist.
                // Otherwise the subtitles are appended as plain spannable text into
                // verticalSubtitle.
                if ((verticalNestedSubtitle != null || verticalSubtitleList?.firstOrNull { it?.horizontalTags != null } != null) &&
                    verticalSubtitleLayout != null && verticalSubtitleLayout.context != null
                ) {
                    verticalSubtitle?.visibility = View.GONE
                    UiViewUtils.renderVerticalSubtitles(
                        context = verticalSubtitleLayout.context,
                        subtitlesData = verticalSubtitleList,
                        subtitlesContainer = verticalSubtitleLayout,
                        textSizeType = 23,
                        textColorId = R.color.sushi_grey_800,
                        subtitleBottomMarginDimen = R.dimen.sushi_spacing_micro,
                        subtitleSpacingDimen = (item as? VerticalSubtitleSpacingCardData)?.verticalSubtitleSpacing,
                        verticalSubtitleView = verticalSubtitlesView,
                        horizontalSpacingPx = (item as? VerticalSubtitleSpacingCardData)?.defaultSubtitlePrefixImageSize?.let { size ->
                            ViewUtils.dimenToPx(
                                size,
                                verticalSubtitleLayout.context,
                            )
                        },
                    )
                } else {
                    verticalSubtitlesView?.visibility = View.GONE
                    verticalSubtitilesLL?.visibility = View.GONE
                    val verticalSubtitles = (item as? VerticalSubtitleCardData)?.verticalSubtitles
                        ?.takeIf { it.isNotEmpty() }
                    val verticalSubtitleView = verticalSubtitle
                    val context = verticalSubtitleView?.context
                    if (verticalSubtitles != null && verticalSubtitleView != null && context != null) {
                        verticalSubtitleView.visibility = View.VISIBLE
                        // Appends into the shared builder, which was cleared at the start of this
                        // bind, so only this item's subtitles appear.
                        UiViewUtils.appendSubtitles(
                            spannableStringBuilder = verticalSubtitleBuilder,
                            context = context,
                            subtitles = verticalSubtitles,
                        )
                        verticalSubtitleView.text = verticalSubtitleBuilder
                    } else {
                        verticalSubtitle?.visibility = View.GONE
                    }
                }

                val bottomSubtitleData = (item as? BottomSubtitleCardData)?.bottomSubtitle
                    ?.takeIf { !it.text.isNullOrEmpty() }
                if (bottomSubtitleData != null) {
                    bottomSubtitle?.visibility = View.VISIBLE
                    bottomSubtitle?.let { resTv ->
                        ViewUtils.setTextData(
                            resTv,
                            ZTextData.create(22, bottomSubtitleData),
                        )
                    }
                } else {
                    bottomSubtitle?.visibility = View.GONE
                }

                // Sets the scale type and backdrop before loading, so the loaded image follows
                // them.
                applyBackground(imageView, item.imageData)

                // Int.MIN_VALUE in either viewport dimension makes this null, and the loader then
                // gets no explicit size.
                val imageSize = defaultData?.simpleImageDimension?.takeIf { simpleImageDimension ->
                    simpleImageDimension.getViewportWidth() != Int.MIN_VALUE &&
                        simpleImageDimension.getViewportHeight() != Int.MIN_VALUE
                }?.let { simpleImageDimension ->
                    ZImageLoader.ImageSize(
                        simpleImageDimension.getViewportWidth(),
                        simpleImageDimension.getViewportHeight(),
                    )
                }
                ViewUtils.loadImage(
                    imageView,
                    item.imageData,
                    ViewUtils.getPlaceholderDrawable(item.imageData?.placeHolderColor, imageView),
                    imageSize,
                )

                // Draws a transparent fill with a pico-wide grey 200 border at cornerRadius around
                // the image container. When applyAlpha is false, the container background stays
                // untouched.
                if (applyAlpha) {
                    imageContainer?.let { resImageTransparentContainer ->
                        ViewUtils.setRoundedRectBackground(
                            resImageTransparentContainer,
                            ContextCompat.getColor(resImageTransparentContainer.context, R.color.color_transparent),
                            ViewUtils.dimenToPx(cornerRadius, resImageTransparentContainer.context).toFloat(),
                            ContextCompat.getColor(resImageTransparentContainer.context, R.color.sushi_grey_200),
                            ViewUtils.dimenToPx(R.dimen.sushi_spacing_pico, resImageTransparentContainer.context),
                            null,
                        )
                    }
                }

                // An empty rating list hides the snippet just like a null one does.
                val ratingData = item.ratingSnippetItemData?.takeIf { it.isNotEmpty() }
                if (ratingData != null) {
                    ratingSnippet?.visibility = View.VISIBLE
                    ratingSnippet?.setRatingData(
                        (item as? RatingSizeProvider)?.ratingSize,
                        ratingData,
                    )
                    // Margin is adjusted only after rating data is set. ZV2ResCardData3 is the
                    // only type it changes.
                    setRatingSnippetMargin(item)
                } else {
                    ratingSnippet?.visibility = View.GONE
                }

                // Any non-null rightInfoTitle shows the view, with text type 12.
                val rightTitle = (item as? RightInfoTitleCardData)?.rightInfoTitle
                if (rightTitle != null) {
                    rightInfoTitleView?.visibility = View.VISIBLE
                    rightInfoTitleView?.let { tv ->
                        ViewUtils.setTextData(
                            tv,
                            ZTextData.create(12, rightTitle),
                        )
                    }
                } else {
                    rightInfoTitleView?.visibility = View.GONE
                }

                val imageTopTag = (item as? ImageTopTagCardData)?.imageTopTagText
                    ?.takeIf { !it.tagText?.text.isNullOrEmpty() }
                // Stays hidden when the top right tag view is missing
                val imageTopTagShown = imageTopTag?.let { tagData ->
                    imageTag?.visibility = View.VISIBLE
                    imageTagText?.text = tagData.tagText?.text ?: ""
                    topRightTag?.visibility = View.VISIBLE
                    // Alpha is 1 minus transparency. For example, transparency 0.3 gives alpha
                    // 0.7, and a missing value gives full opacity.
                    topRightTag?.alpha = 1f - (tagData.transparency?.toFloat() ?: 0f)
                    topRightTag?.setZTagData(
                        ZTagData.fromTagData(
                            tagData,
                            tagColorRes = R.color.sushi_black,
                        ),
                    )
                }
                // Also reached when tag data exists but topRightTag is null, because the let
                // returns the safe call's value. The imageTag just shown above is then hidden
                // again.
                if (imageTopTagShown == null) {
                    imageTag?.visibility = View.GONE
                    topRightTag?.visibility = View.GONE
                }

                // Bound even when the item has no top-left tag, so bindTagData gets null data with
                // a black default background.
                val imageTopLeftTag = (item as? ImageTopLeftTagCardData)?.imageTopLeftTag
                topLeftTag?.let { it.bindTagData(imageTopLeftTag, defaultBackgroundColorer = R.color.sushi_black) }
                topLeftTag?.alpha = 1f - (imageTopLeftTag?.transparency?.toFloat() ?: 0f)
                // Micro horizontal padding and zero vertical padding. A missing view skips both
                // calls.
                val tagPadding = topLeftTag?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                topLeftTag?.setPadding(tagPadding ?: 0, 0, tagPadding ?: 0, 0)

                // apply writes defaults into the item's own tag data: white 500 background, grey
                // 900 text and a border equal to the background. These stay on the data object for
                // later binds.
                val bottomRightTagData = (item as? ImageBottomRightTagCardData)?.imageBottomRightTag?.apply {
                    tagColorData = tagColorData ?: ColorData("white", "500")
                    tagText?.apply {
                        color = color ?: ColorData("grey", "900")
                    }
                    // Uses the tagColorData just defaulted, so the border is never left null when
                    // the tag exists.
                    borderColor = borderColor ?: tagColorData
                }
                bottomRightTag?.let { it.bindTag(bottomRightTagData) }
                bottomRightTag?.image?.let { imageLoaderView ->
                    ViewUtils.setImageData(
                        imageLoaderView,
                        bottomRightTagData?.image,
                        1f,
                        R.dimen.dimen_12,
                    )
                }
                bottomRightTag?.alpha = 1f - (bottomRightTagData?.transparency?.toFloat() ?: 0f)
                bottomRightTag?.setTagTextType(32)

                // Card background uses bgColor or white, and the stroke uses borderColor or grey
                // 300. The corner radius comes from defaultData when given.
                containerView?.let { mainV ->
                    mainV.context?.let { context ->
                        val backgroundColor = ViewUtils.getColorFromData(context, item.bgColor)
                            ?: ContextCompat.getColor(context, R.color.sushi_white)
                        // defaultData.cornerRadius is used as-is in pixels, while the fallback is
                        // converted from res_card_corner_radius.
                        val radius = defaultData?.cornerRadius
                            ?: ViewUtils.dimenToPx(R.dimen.res_card_corner_radius, context).toFloat()
                        val strokeColor = ViewUtils.getColorFromData(context, item.borderColor)
                            ?: ContextCompat.getColor(context, R.color.sushi_grey_300)
                        // Stroke width is the dimen_point_five pixel value rounded to the nearest
                        // Int. For example, 1.4 px becomes 1 and 1.6 px becomes 2.
                        ViewUtils.setRoundedRectBackground(
                            mainV,
                            backgroundColor,
                            radius,
                            strokeColor,
                            round(context.resources.getDimension(R.dimen.dimen_point_five)).toInt(),
                            null,
                        )
                        // Sets separator1 from SeparatorColorCardData or grey 200.
                        // setSeparatorColor below may override it for SeparatorCardData.
                        separator1?.setBackgroundColor(
                            ViewUtils.getColorFromData(
                                context,
                                (item as? SeparatorColorCardData)?.separatorColor,
                            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
                        )
                    }
                }

                // A null isAd hides the ad tag.
                adTag?.visibility = if (item.isAd == true) View.VISIBLE else View.GONE

                // Order matters: setTags reads the topLeftTag visibility bound above, and
                // setRightToggleButton reads currentData.
                setActionButtons(item)
                setRootClick(clickAction)
                setRightToggleButton(item.rightToggleButton)
                setTags(item)
                setTextStrip(item)
                setSeparatorColor(item)
            }

            // Runs even for a null item. Items that are not ResCardContent pass null to the bottom
            // container.
            viewSwitcherVH.bindData(item as? ResCardContent)
        }
    }

    /**
     * Updates the toggle without a full rebind.
     */
    fun handleTogglePayload(payload: TogglePayload) {
        with(viewHolder) {
            // Writes the new state into the stored toggle data, so a later bind with the same item
            // shows the same state. Without a stored toggle, only the view is updated, with an
            // empty toggleType.
            currentData?.rightToggleButton?.isSelected = payload.state
            val state = payload.state
            SnippetHelper.updateToggleState(
                rightAction,
                state,
                currentData?.rightToggleButton?.toggleType ?: "",
            )
        }
    }

    /**
     * Any interaction that is not a BaseInteraction is stored as null, which turns off every click
     * path in the holder.
     */
    fun setInteraction(interaction: RestaurantInteraction?) {
        viewHolder.interaction = interaction as? BaseInteraction
        // Replaces any root listener from bindData with one that reports a null action. So calling
        // this after bindData drops the clickAction given to that bind.
        viewHolder.setRootClick(null)
    }

    companion object {
        /**
         * Applies background color for image within it's bounds
         */
        @JvmStatic
        fun applyBackground(resImageView: ImageView?, imageData: ImageData?) {
            // A null view makes this a no-op.
            if (resImageView == null) return

            // With a background hex, the image is fitted inside and the parsed colour is drawn
            // behind it, with transparent passed as the default. Without one, the image is
            // center-cropped over a transparent background.
            if (!imageData?.backgroundColorHex.isNullOrEmpty()) {
                resImageView.apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setBackgroundColor(
                        ViewUtils.parseColorOrDefault(
                            ContextCompat.getColor(context, R.color.color_transparent),
                            imageData?.backgroundColorHex,
                        ),
                    )
                }
            } else {
                resImageView.apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
                }
            }
        }
    }
}
