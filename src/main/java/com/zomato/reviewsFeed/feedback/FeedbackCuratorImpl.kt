/*
 * Turns feedback page items into flat lists of recycler-view snippet data, and then adjusts their
 * spacing, visibility and corner radii. FeedbackItem.toRvDataList maps each item type to one or
 * more snippets, recursing into nested child items. applySpacing flattens a whole page through it
 * and then tunes margins based on neighbouring snippet types. mergeUpdatedItems reuses the same
 * mapping to produce (position, data) pairs for rows already on screen. The only shared state is
 * bgColor, so setBgColor must run before mapping for separators to pick up that color.
 */
package com.zomato.reviewsFeed.feedback

import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.data.FeedbackItem
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.FeedbackPOItem
import com.zomato.reviewsFeed.feedback.data.FeedbackPOReviewTags
import com.zomato.reviewsFeed.feedback.data.FeedbackPOSection
import com.zomato.reviewsFeed.feedback.data.FeedbackPOSubSection
import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.reviewsFeed.feedback.data.FeedbackReviewInputItem
import com.zomato.reviewsFeed.feedback.data.FeedbackReviewInputV2Item
import com.zomato.reviewsFeed.feedback.data.ReviewSectionEmptyData
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.reviewsFeed.feedback.snippets.FeedBackSpacingCurator
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTag
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionSeparatorData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedbackCuratorImpl : FeedbackCurator {
    private val spacingCurator = FeedBackSpacingCurator()
    /**
     * Page background color, or null until setBgColor is called. Rating-item separators and
     * SEPARATOR_SECTION separators read it while mapping.
     */
    private var bgColor: ColorData? = null

    /**
     * Takes arguments as left, top, right, bottom but passes them to FeedbackSpacingConfiguration,
     * whose order is left, right, top, bottom. Named arguments at the call sites keep each side
     * correct, and any side left out stays at dimen_0.
     */
    private fun getSpacingConfiguration(
        left: Int = R.dimen.dimen_0,
        top: Int = R.dimen.dimen_0,
        right: Int = R.dimen.dimen_0,
        bottom: Int = R.dimen.dimen_0
    ): SpacingConfiguration =
        FeedbackSpacingConfiguration(left, right, top, bottom)

    /**
     * Returns a new list, but the margin changes below modify the snippet objects themselves.
     * Those same objects may already sit in an adapter list.
     */
    override fun applySpacing(pageItems: List<FeedbackItem>): ArrayList<UniversalRvData> {
        val newList = ArrayList<UniversalRvData>()

        // Each page item can expand to several snippets, for example three for a rating item, so
        // the loop works on the flattened list and not on pageItems.
        pageItems.forEach { feedbackItem ->
            newList.addAll(feedbackItem.toRvDataList())
        }

        // Tracks the snippet just before the current one, so that margins can depend on what sits
        // above. It stays null for the first element.
        var prev: UniversalRvData? = null
        newList.forEachIndexed { index, item ->
            val next = ListUtils2.getItemOrNull(index + 1, newList)

            // Only three snippet types are adjusted, and every other snippet keeps the margins it
            // got from toRvDataList.
            when (item) {
                is FeedbackItemRateSnippetData -> {
                    if (prev is FeedbackMediaSnippetData) {
                        item.layoutConfigData.marginTop =
                            R.dimen.size_40
                    }
                }
                is FeedbackMediaSnippetData -> {

                    // A media snippet placed directly under a section header and directly above a
                    // review input gets side and top margins. With no review input after it, it
                    // gets top and bottom margins instead.
                    if (prev is FeedbackPOSectionSnippetData && next is FeedbackReviewInputSnippetData) {
                        item.layoutConfigData.marginStart =
                            R.dimen.sushi_spacing_mini
                        item.layoutConfigData.marginTop =
                            R.dimen.sushi_spacing_extra
                        item.layoutConfigData.marginEnd =
                            R.dimen.sushi_spacing_macro
                    } else if (prev is FeedbackPOSectionSnippetData) {
                        // A media snippet under a section header that is not followed by a review
                        // input gets extra space above and below.
                        item.layoutConfigData.marginTop =
                            R.dimen.sushi_spacing_extra
                        item.layoutConfigData.marginBottom =
                            R.dimen.sushi_spacing_extra
                    }
                }
                is FeedbackReviewInputSnippetData -> {
                    // A review input that follows a media snippet is pulled close to it with small
                    // top and side margins.
                    if (prev is FeedbackMediaSnippetData) {
                        item.layoutConfigData.marginTop =
                            R.dimen.sushi_spacing_mini
                        item.layoutConfigData.marginStart = R.dimen.sushi_spacing_mini
                        item.layoutConfigData.marginEnd = R.dimen.sushi_spacing_femto
                    }
                }
            }
            // Set after the when, so the next iteration compares against this item even when no
            // rule matched it.
            prev = item
        }

        return newList
    }

    /**
     * Highlighted rows return null, and callers skip assigning a color on null, so the row keeps
     * its existing color. All other rows get white.
     */
    override fun colorForState(isHighlighted: Boolean): ColorData? =
        if (isHighlighted) null else ColorData("white")

    /**
     * Builds the spacing for a rate snippet from what it holds. Star-rating rows get extra top and
     * bottom spacing only when isTop. Vote-rating rows get extra top when isTop, and extra bottom
     * only when both isTop and isBottom. All other rows get extra top and bottom when isTop. The
     * sides are always extra.
     */
    override fun getSpacingConfiguration(
        feedbackItemRateSnippetData: FeedbackItemRateSnippetData,
        isTop: Boolean,
        isBottom: Boolean
    ) = when {
        // The same value fills both the top and bottom slots of the constructor, so a hidden star
        // row (isTop false) collapses to zero vertical spacing.
        feedbackItemRateSnippetData.starRatingData != null -> {
            val bottom = if (isTop) R.dimen.sushi_spacing_extra else R.dimen.dimen_0
            FeedbackSpacingConfiguration(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                bottom,
                bottom
            )
        }
        // Example: a visible vote row that is last in its sub-section (isTop and isBottom true)
        // gets extra on all four sides. A visible vote row that is not last gets extra top and
        // zero bottom.
        feedbackItemRateSnippetData.voteRatingData != null -> {
            val top = if (isTop) R.dimen.sushi_spacing_extra else R.dimen.dimen_0
            val bottom = if (isTop && isBottom) R.dimen.sushi_spacing_extra else R.dimen.dimen_0
            FeedbackSpacingConfiguration(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                top,
                bottom
            )
        }
        else -> {
            // The fallback case uses the same rule as star rows. Top and bottom are both extra
            // only when the row is visible.
            val top = if (isTop) R.dimen.sushi_spacing_extra else R.dimen.dimen_0
            FeedbackSpacingConfiguration(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                top,
                top
            )
        }
    }

    /**
     * For each updated page item, finds the row in currentList that shows the same postId and
     * returns (position, new data) pairs that start at that row. Only rating items, section
     * headers and review-tag items are matched. Any other type, a null currentList or a postId
     * with no match adds nothing.
     */
    override fun mergeUpdatedItems(
        currentList: List<UniversalRvData>?,
        pageItems: List<FeedbackItem>
    ): ArrayList<Pair<Int, UniversalRvData>> {
        val pairList = ArrayList<Pair<Int, UniversalRvData>>()
        pageItems.forEach { newRatingItem ->
            val newItemData = newRatingItem.data
            when (newItemData) {
                is FeedbackRatingItem -> {
                    // Matches on both snippet type and postId from extraData, so a different
                    // snippet type with the same postId is never chosen.
                    val index =
                        currentList?.indexOfFirst { it is FeedbackRatingSnippetData && (it.extraData as? FeedbackRatingItem)?.postId == newItemData.postId }
                            ?: -1
                    // Positions are index + i, so the new snippet list is assumed to line up with
                    // the existing rows. Example: a rating found at 4 produces rating, separator
                    // and checkbox, which give pairs at 4, 5 and 6.
                    if (index != -1 && currentList?.size != null && index < currentList.size) {
                        newRatingItem.toRvDataList().forEachIndexed { i, rvData ->
                            if (rvData is FeedbackRatingSnippetData) {
                                // The existing rating snippet at the matched index is updated in
                                // place with modify and returned itself, not replaced. This works
                                // because the rating snippet is the first element (i = 0) of
                                // toRvDataList's output. If the cast fails, no pair is added for
                                // it.
                                val currentItem =
                                    ListUtils2.getItemOrNull(index, currentList) as? FeedbackRatingSnippetData
                                currentItem?.modify(rvData)
                                currentItem?.let { pairList.add(Pair(index + i, it)) }
                            } else if (rvData is FeedbackCheckboxSnippetData) {
                                pairList.add(Pair(index + i, rvData))
                            } else {
                                pairList.add(Pair(index + i, rvData))
                            }
                        }

                    }
                }
                is FeedbackPOSection -> {
                    // Section headers are matched through the header snippet. The pairs cover the
                    // header and every snippet its children expand into, counted from the header's
                    // position.
                    val index =
                        currentList?.indexOfFirst { it is FeedbackPOSectionSnippetData && (it.extraData as? FeedbackPOSection)?.postId == newItemData.postId }
                            ?: -1
                    if (index != -1 && currentList?.size != null && index < currentList.size) {
                        newRatingItem.toRvDataList().forEachIndexed { i, updatedRvData ->
                            pairList.add(Pair(index + i, updatedRvData))
                        }
                    }
                }
                is FeedbackPOReviewTags -> {
                    // Review-tag items expand to a single snippet, so this adds at most one pair,
                    // at the matched index.
                    val index =
                        currentList?.indexOfFirst { it is FeedbackReviewTagsSnippetData && (it.extraData as? FeedbackPOReviewTags)?.postId == newItemData.postId }
                            ?: -1
                    if (index != -1 && currentList?.size != null && index < currentList.size) {
                        newRatingItem.toRvDataList().forEachIndexed { i, updatedRvData ->
                            pairList.add(Pair(index + i, updatedRvData))
                        }
                    }
                }
            }
        }
        return pairList
    }

    /**
     * Declared inside the class so that it can use bgColor and the private spacing helper. It
     * returns an empty list when data is null, unless the item's type adds a section separator.
     */
    fun FeedbackItem.toRvDataList(): ArrayList<UniversalRvData> {
        val rvDataList = ArrayList<UniversalRvData>()
        // Nested items, such as section children and sub-section children, are mapped by calling
        // this same extension again, so the output is depth-first in child order.
        this.data?.let { itemData ->
            when (itemData) {
                is FeedbackRatingItem -> {
                    // Without a bottom container the rating card ends here. It then takes full
                    // bottom spacing and rounded bottom corners, and the separator takes the page
                    // background color. With a container, the checkbox row carries the bottom
                    // rounding.
                    val isBottomMissing = itemData.bottomContainer == null
                    rvDataList.add(
                        FeedbackRatingSnippetData(
                            image = ZImageData.create(imageData = itemData.rightImage),
                            headerTitleData = ZTextData.create(
                                type = 25,
                                text = itemData.headerTitle
                            ),
                            backgroundColor = ViewUtils2.getColor(
                                context = ResourceUtils.getContext(),
                                colorData = itemData.bgColor
                            ) ?: ResourceUtils.getColor(R.color.sushi_black),
                            originalRating = itemData.originalRating ?: 0,
                            feedbackRatingItem = itemData,
                            extraData = itemData,
                            spacingConfiguration = FeedbackSpacingConfiguration(
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_extra,
                                if (isBottomMissing) R.dimen.sushi_spacing_extra else R.dimen.dimen_13
                            ),
                            topRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(),
                            bottomRadius = if (isBottomMissing) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat() else null
                        )
                    )

                    // adding a line as a separator
                    rvDataList.add(
                        SnippetConfigSeparatorType(
                            type = "line_end_to_end",
                            colorData = if (isBottomMissing) bgColor else null
                        )
                    )

                    // Null when there is no bottom container. The checkbox snippet is still added,
                    // but hidden, with zero spacing and radius, so a rating item always maps to
                    // exactly three snippets.
                    val checkBoxData = itemData.bottomContainer?.let {

                        // ZCheckbox data

                        val zcheckboxData = CheckBoxData(
                            isChecked = it.checkBoxData?.isChecked,
                            text = it.title,
                            subtitle = it.subTitle
                        )
                        zcheckboxData.trackingDataList = it.checkBoxData?.trackingDataList
                        zcheckboxData
                    }

                    // The right-side animation comes from the checkbox text's suffix icon, so it
                    // is null whenever checkBoxData is null.
                    val checkedBoxSnippetData = FeedbackCheckboxSnippetData(
                        checkedBoxData = checkBoxData,
                        rightSideAnimationData = checkBoxData?.text?.suffixIcon,
                        spacingConfigurationData = getSpacingConfiguration(
                            left = if (checkBoxData != null) R.dimen.sushi_spacing_extra else R.dimen.dimen_0,
                            right = if (checkBoxData != null) R.dimen.sushi_spacing_extra else R.dimen.dimen_0,
                            bottom = if (checkBoxData != null) R.dimen.sushi_spacing_extra else R.dimen.dimen_0

                        ),
                        bottomRadius = ResourceUtils.getDimensionPixelOffset(
                            if (checkBoxData != null) R.dimen.sushi_spacing_extra else R.dimen.dimen_0
                        ).toFloat()
                        ,
                        isVisible = checkBoxData != null
                    )
                    rvDataList.add(checkedBoxSnippetData)
                }

                is FeedbackPOSection -> {
                    // The section header's expanded state decides whether the first snippet of
                    // each child starts visible. A missing isExpanded counts as collapsed, and
                    // shouldHide hides only the header.
                    val section = FeedbackPOSectionSnippetData(
                        title = ZTextData.create(
                            type = 25,
                            text = itemData.title
                        ),
                        subTitle = ZTextData.create(
                            type = 11,
                            text = itemData.subtitle
                        ),
                        isExpanded = itemData.isExpanded ?: false,
                        isVisible = itemData.shouldHide != true,
                        layoutConfigData = LayoutConfigData(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side
                        ),
                        extraData = itemData
                    )
                    rvDataList.add(section)
                    // A null items list adds nothing. Only the first snippet produced by each
                    // child has its visibility set here, and any later snippets keep the
                    // visibility their own mapping gave them.
                    itemData.items?.forEach { rateItem ->
                        val rateItemRvData = rateItem.toRvDataList()
                        rateItemRvData.forEachIndexed { index, rvData ->
                            if (index == 0 && rvData is VisibilityAware) {
                                rvData.isVisible = itemData.isExpanded ?: false
                            }

                            rvDataList.add(rvData)
                        }
                    }
                }

                is FeedbackPOSubSection -> {
                    // A sub-section maps to a header rate snippet with rounded top corners, then
                    // its children's snippets, then, when hasCTA is true, an expand/collapse
                    // button that closes the card.
                    val sectionHeaderTitle = ZTextData.create(
                        type = 14,
                        text = itemData.title
                    )
                    val sectionHeaderSubTitle = ZTextData.create(
                        type = 12,
                        textColor = R.color.sushi_grey_700,
                        text = itemData.subtitle
                    )
                    val topRightText = ZTextData.create(
                        type = 12,
                        textColor = R.color.sushi_grey_500,
                        text = itemData.topRightText
                    )
                    rvDataList.add(
                        FeedbackItemRateSnippetData(
                            title = sectionHeaderTitle,
                            subtitle = sectionHeaderSubTitle,
                            topRightInfo = topRightText,
                            leftConfigIcon = itemData.leftIcon,
                            journeyConfig = itemData.journeyConfig,
                            rateItems = itemData.rateItems,
                            rateItemsPosition = itemData.rateItemsPosition,
                            isExpanded = itemData.isExpanded ?: false,
                            isExpandable = itemData.items.isNullOrEmpty().not(),
                            type = FeedbackItemRateSnippetData.ItemType.HEADER,
                            shouldDisableTap = itemData.shouldDisableTap ?: false,
                            starRatingData = itemData.starRatingData,
                            clickAction = itemData.clickAction,
                            extraData = itemData,
                            spacingConfiguration = getSpacingConfiguration(
                                left = R.dimen.sushi_spacing_extra,
                                right = R.dimen.sushi_spacing_extra,
                                top = R.dimen.sushi_spacing_extra
                            ),
                            topRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                        )
                    )

                    // The button needs all three values, a default visible count plus both expand
                    // and collapse button data. If any one is missing, every child stays visible
                    // up to Int.MAX_VALUE and the last row gets the bottom rounding.
                    val hasCTA = itemData.defaultVisibleItemCount != null
                            && itemData.expandButtonData != null && itemData.collapseButtonData != null

                    // Counts rate snippets across all children of this sub-section, and it decides
                    // which rows are visible in the collapsed state.
                    var visibleItemCount = 0

                    itemData.items?.forEachIndexed { index, item ->
                        val itemRvDataList = item.toRvDataList()

                        // Example: defaultVisibleItemCount 2 and three child rows give counts 1, 2
                        // and 3. So rows one and two are visible and row three is hidden, and that
                        // hidden row also gets collapsed spacing through isTop = false.
                        itemRvDataList.forEachIndexed { index1, universalRvData ->
                            (universalRvData as? FeedbackItemRateSnippetData)?.let {

                                ++visibleItemCount
                                // True only for the final snippet of the final child. It is used
                                // both for bottom spacing and for the bottom radius.
                                val isLast =
                                    index1 == itemRvDataList.lastIndex && index == itemData.items?.lastIndex

                                // A null default count compares against Int.MAX_VALUE, so every
                                // row stays visible.
                                it.isVisible = visibleItemCount <= (itemData.defaultVisibleItemCount
                                    ?: Int.MAX_VALUE)
                                it.spacingConfiguration = getSpacingConfiguration(
                                    feedbackItemRateSnippetData = it,
                                    isTop = it.isVisible,
                                    isBottom = isLast
                                )

                                // With a button, the button snippet carries the bottom corners
                                // instead, so the last row stays square.
                                it.bottomRadius = if (isLast && hasCTA.not()) {
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                                } else {
                                    null
                                }
                            }

                            (universalRvData as? SnippetConfigSeparatorType)?.let {
                                // Separators compare against the default count minus one. With a
                                // default of 2, a separator after row one gives count 1 ≤ 1, so
                                // colorForState returns null and the color is left unchanged.
                                // After row two, 2 ≤ 1 is false, so it turns white.
                                colorForState(visibleItemCount <= ((itemData.defaultVisibleItemCount
                                    ?: Int.MAX_VALUE) - 1))?.let { color ->
                                    it.colorData = color
                                }
                            }

                        }

                        rvDataList.addAll(itemRvDataList)
                    }

                    // showExpandSection starts true, which presents the expand action first. The
                    // collapsed count falls back to Int.MAX_VALUE only for type reasons, because
                    // hasCTA already guarantees that the count is non-null.
                    if (hasCTA) {
                        val expandButtonData = itemData.expandButtonData
                        val collapseButtonData = itemData.collapseButtonData
                        rvDataList.add(
                            FeedbackSectionButtonSnippetData(
                                expandButtonData = expandButtonData,
                                collapseButtonData = collapseButtonData,
                                showExpandSection = true,
                                itemVisibleCountInCollapsedState = itemData.defaultVisibleItemCount ?: Int.MAX_VALUE,
                                spacingConfiguration = getSpacingConfiguration(
                                    left = R.dimen.sushi_spacing_extra,
                                    right = R.dimen.sushi_spacing_extra,
                                    bottom = R.dimen.sushi_spacing_extra
                                ),
                                bottomRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                            )
                        )
                    }
                }

                is FeedbackPOItem -> {

                    // No spacing, radius or visibility is set here. When the item is a sub-section
                    // child, the sub-section branch above assigns those after this returns.
                    rvDataList.add(
                        FeedbackItemRateSnippetData(
                            title = ZTextData.create(
                                type = 14,
                                text = itemData.title
                            ),
                            subtitle = ZTextData.create(
                                type = 14,
                                textColor = R.color.sushi_grey_700,
                                text = itemData.subtitle
                            ),
                            topRightInfo = ZTextData.create(
                                type = 12,
                                textColor = R.color.sushi_grey_500,
                                text = itemData.topRightText
                            ),
                            leftConfigIcon = itemData.leftIcon,
                            journeyConfig = itemData.journeyConfig,
                            rateItems = itemData.rateItems,
                            rateItemsPosition = itemData.rateItemsPosition,
                            type = FeedbackItemRateSnippetData.ItemType.RATE_ITEM,
                            starRatingData = itemData.starRatingData,
                            voteRatingData = itemData.voteRatingData,
                            trackingDataProvider = itemData,
                            extraData = itemData
                        )
                    )
                }

                is FeedbackPOReviewTags -> {

                    val titleData = ZTextData.create(
                        type = 35,
                        text = itemData.title
                    )

                    // A null tag list becomes an empty list, so the snippet is still added with no
                    // tags.
                    val tagsList = itemData.items?.map {

                        FeedbackReviewTag(
                            activeBgColor = ZColorData.create(
                                it.activeBgColor,
                                colorRes = R.color.sushi_red_050
                            ),
                            activeTextColor = ZColorData.create(
                                it.activeTextColor,
                                colorRes = R.color.sushi_grey_900
                            ),
                            activeBorderColor = ZColorData.create(
                                it.activeBorderColor,
                                colorRes = R.color.sushi_red_500
                            ),
                            title = ZTextData.create(
                                type = 14,
                                text = it.title
                            ),
                            isSelected = it.isSelected ?: false,
                            data = it,
                            extraData = it
                        )
                    } ?: emptyList()


                    // Both corner radii are passed as extra spacing, which makes the tag card
                    // rounded at the top and bottom on its own.
                    val reviewTagsSnippetData = FeedbackReviewTagsSnippetData(
                        titleData,
                        tagsList,
                        itemData,
                        FeedbackSpacingConfiguration(
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                    )

                    rvDataList.add(reviewTagsSnippetData)
                }

                is FeedbackReviewInputItem -> {
                    val titleData = ZTextData.create(
                        type = 35,
                        text = itemData.title
                    )
                    val hint = ZTextData.create(
                        type = 12,
                        text = itemData.placeholder
                    )

                    rvDataList.add(
                        FeedbackReviewInputSnippetData(
                            titleData = titleData,
                            hintData = hint,
                            isVisible = true,
                            journeyConfigData = itemData.journeyConfig,
                            extraData = itemData,
                            spacingConfiguration = getSpacingConfiguration(
                                left = R.dimen.sushi_spacing_extra,
                                right = R.dimen.sushi_spacing_extra,
                                top = R.dimen.sushi_spacing_extra
                            ),
                            text = itemData.text,
                            minCharLimit = itemData.minCharLimit ?: Int.MIN_VALUE,
                            clickAction = itemData,
                            textType = 12,
                            topRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                        )
                    )
                }

                is FeedbackReviewInputV2Item -> {
                    val hint = ZTextData.create(
                        type = 14,
                        text = itemData.placeholder
                    )

                    rvDataList.add(
                        FeedbackReviewInputV2SnippetData(
                            hintData = hint,
                            maxLines = itemData.maxLines ?: 1,
                            isVisible = true,
                            journeyConfigData = itemData.journeyConfig,
                            extraData = itemData,
                            spacingConfiguration = getSpacingConfiguration(
                                left = R.dimen.sushi_spacing_page_side,
                                right = R.dimen.sushi_spacing_page_side
                            ),
                            layoutConfigData = LayoutConfigData(
                                paddingEnd = R.dimen.sushi_spacing_page_side
                            )
                        )
                    )
                }

                is FeedbackMediaItem -> {
                    val title = ZTextData.create(
                        heading = itemData.heading,
                        type = 12,
                        textColor = R.color.sushi_grey_400,
                        text = itemData.title
                    )
                    // Null URLs become empty strings instead of being dropped, so there is one
                    // Photo per entry in the source list.
                    val photos = itemData.photos?.map { Photo(it.url ?: "") } ?: emptyList()

                    rvDataList.add(
                        FeedbackMediaSnippetData(
                            heading = title,
                            isVisible = true,
                            journeyConfigData = itemData.journeyConfig,
                            extraData = itemData,
                            spacingConfiguration = getSpacingConfiguration(
                                left = R.dimen.sushi_spacing_extra,
                                right = R.dimen.sushi_spacing_extra,
                                bottom = R.dimen.sushi_spacing_extra
                            ),
                            topRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat(),
                            addPhotosBtnData = itemData.addPhotosBtnData,
                            photos = ArrayList(photos)
                        )
                    )
                }

                is ReviewSectionEmptyData -> {
                    // The overlay field values are fixed constants, and only the title comes from
                    // the item. A null title gives empty text.
                    rvDataList.add(
                        UniversalOverlayData().apply {
                            sizeType = 2
                            overlayType = 1
                            ncvType = 2
                            noContentViewData = NoContentViewData().apply {
                                imageResId =
                                    R.drawable.image_blank_rating_prompt
                                title = itemData.title?.text.orEmpty()
                            }
                        }
                    )
                }

                is SnippetConfigSeparator -> itemData.snippetConfigSeparatorType?.let { rvDataList.add(it) }
            }
        }
        // Checked on the item's type even when data is null, so such items still add a separator
        // in the page background color. That color is null if setBgColor was never called.
        if (type == "SEPARATOR_SECTION") {
            rvDataList.add(
                FeedbackSectionSeparatorData(
                    spacingConfiguration = getSpacingConfiguration(
                        top = R.dimen.sushi_spacing_base
                    ),
                    bgColor = bgColor
                ),
            )
        }
        return rvDataList
    }

    /**
     * Must run before applySpacing or mergeUpdatedItems for the color to reach the separators
     * those methods create. Later calls do not recolor snippets that were already built.
     */
    override fun setBgColor(bgColor: ColorData) {
        this.bgColor = bgColor
    }
}
