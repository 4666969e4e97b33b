/*
 * Turns a menu item and its modifier groups into the flat list of UniversalRvData rows that the
 * customisation screen renders. addSectionOptionData walks the item's groups in grouping order. It
 * may emit one header per grouping and filters groups by cart visibility and the selected tab.
 * Each group then becomes template rows, a section header with option rows, or both, and selected
 * child items are handled recursively. curateDataForMenuGroup picks choose-one, stepper or
 * choose-many rows from a group's min and max. The other overrides append linked dishes, add-on
 * recommendations, tabs, the header and the media carousel. Several steps change the groups they
 * read: they sort items, set tag fields and expand groups.
 */
package com.library.zomato.ordering.menucart.rv.data.curator

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.application.zomato.R
import com.library.zomato.ordering.data.ChooseModifierGroupMetadataViewType
import com.library.zomato.ordering.data.CustomizationChooseSelectionType
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ModifierGroupMetadata
import com.library.zomato.ordering.data.ModifierGroupingState
import com.library.zomato.ordering.data.ModifierGroupsGroupingMetadata
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.linkeddish.ChooseLinkedDishCustomisationData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateMessagePills
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithAccordianData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.android.restaurantCarousel.CarouselData
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zimageloader.ZImageLoader

/**
 * Implements CustomizationDataCurator. The constructor repo may be null and is read only for food
 * tags, resId, modifier item configs and the carousel flags; null falls back to empty tags, resId
 * -1, empty item-config maps and carousel flags off. Most public methods take their own
 * MenuCustomisationRepository argument and read screen state from that one instead.
 */
open class MenuCustomizationDataCuratorImpl(private val repo: MenuCartCustomisationContract?) : CustomizationDataCurator {
    /**
     * Delegates to the repository passed in, not to the constructor repo, so the result depends on
     * the caller's instance.
     */
    override fun getNutritionalData(
        repo: MenuCustomisationRepository,
        item: ZMenuItem
    ): NutritionalInfoViewData? = repo.getNutritionalInfoViewData(item)

    /**
     * Appends every row for item's modifier groups to rvItems in display order. rootItem supplies
     * the tab selection and saved messages, and item is the one whose groups are drawn; they
     * differ in recursive calls. previousGroupsCount is the index given to the first group added
     * and becomes each row's resId or grouping index. Groups that preselect or the tab hides take
     * no index.
     */
    override fun addSectionOptionData(
        rootItem: ZMenuItem,
        item: ZMenuItem,
        customizationType: CustomizationType,
        rvItems: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository,
        preselect: Boolean?,
        previousGroupsCount: Int
    ) {
        // TextUtils.isEmpty is true for a null or empty id, so such items, and items without
        // groups, add no rows.
        if (!TextUtils.isEmpty(item.id) && item.groups != null) {

            // groupingStateMap is filled only by single-selection groupings and is shared by all
            // groupings of this item. menuGroupsMap resolves grouping ids to groups; groups with a
            // null id are left out, and for a duplicate id the later group wins.
            val groupingStateMap = HashMap<String?, ModifierGroupingState>()
            val menuGroupsMap = HashMap<String?, ZMenuGroup>()
            item.groups?.forEach {
                if (it?.id != null) {
                    menuGroupsMap[it.id] = it
                }
            }

            // Without grouping metadata, fetchDefaultGroupCategory supplies one grouping, so every
            // item goes through the same per-grouping loop.
            val modifierGroupGroupings : List<ModifierGroupsGroupingMetadata> = item.modifierGroupsMetaDataInfo?.groupCategories ?: fetchDefaultGroupCategory(item)
            // Index of the next group added to the list, carried across groupings of this item
            var groupIndex = previousGroupsCount
            // Groupings are drawn in list order, and inside each grouping groups follow its
            // modifierGroupsIds order, not the order of item.groups.
            modifierGroupGroupings.forEach { modifierGroupGrouping ->

                val selectedTab = rootItem.customisationTabsConfig?.tabs?.find { el ->
                    el.id == rootItem.customisationTabsConfig?.selectedTabId
                }

                // groupIds is null when there is no tabs config or no tab matches selectedTabId,
                // and then isEligibleForTab lets every group through.
                val groupIds = selectedTab?.groupIds
                // Reset per grouping, so each grouping gets at most one header. The header goes in
                // before the preselect and tab checks, so it can appear even when that grouping's
                // first group is then skipped.
                var isHeaderAdded = false

                    // Ids with no matching group map to null and are dropped by filterNotNull. A
                    // grouping whose ids match nothing adds no rows and no header.
                    getMenuGroupsWithGroupingOrder(
                        item = item,
                        modifierGroupGrouping = modifierGroupGrouping,
                        groupingStateMap = groupingStateMap,
                        groupsMap = menuGroupsMap
                    )?.filterNotNull()?.forEach { zMenuGroup: ZMenuGroup ->
                            if (!isHeaderAdded && modifierGroupGrouping.uiConfig?.headerTitle.isNullOrBlank().not()) {
                                (repo.getTemplateConfigs())?.let { uiConfigData ->
                                    val headerTemplateType = modifierGroupGrouping.uiConfig?.headerTemplateType
                                    // When the grouping has no headerTemplateType, nothing matches
                                    // and no header is added for this group. Because isHeaderAdded
                                    // stays false, the next group of the grouping tries again.
                                    val headerSnippetData = uiConfigData.find {
                                        headerTemplateType != null && it.groupTemplateType == headerTemplateType
                                    }?.groupTemplateData as? SnippetHeaderResponseData

                                    // Only SnippetHeaderType4DataV2 header data is supported; any
                                    // other data type adds no header.
                                    val headerSnippetType4 = headerSnippetData?.data as? SnippetHeaderType4DataV2
                                    headerSnippetType4?.let { data ->
                                        val finalHeaderData = data.copy(
                                            title = TextData(
                                                text = modifierGroupGrouping.uiConfig?.headerTitle,
                                                color = data.title?.color,
                                                font = data.title?.font,
                                                letterSpacing = data.title?.letterSpacing
                                            )
                                        )

                                        headerSnippetType4.separatorColor = ColorData("grey", "200")

                                        rvItems.add(finalHeaderData)

                                        isHeaderAdded = true
                                    }
                                }
                            }

                            // Finds this group's entry in the item's listing config by
                            // modifierGroupId, or null when it has none. It feeds the collapsed
                            // flag in addGroupsDataToRv.
                            val groupItemConfig : ModifierGroupMetadata? = zMenuGroup.let {
                                modifierGroupGrouping.let {
                                    item.modifierGroupsMetaDataInfo?.groupItemListingConfig?.firstOrNull {
                                        it.modifierGroupId == zMenuGroup.id
                                    }
                                }
                            }

                            // Runs before any rows are built, so every item row of the group
                            // already carries resultantDietaryTagUrl.
                            addDietaryTagToGroupItems(zMenuGroup)

                            // Null unless this group belongs to a single-selection grouping.
                            val groupingState = groupingStateMap[zMenuGroup.id]
                            // -1 when no item is selected; used only to decide whether the
                            // clear-selection button is shown.
                            val zMenuGroupSelectedIndex: Int = zMenuGroup.items.indexOfFirst {
                                it.isSelected
                            }

                            // If preselect is true, we don't add any group data that is not set to be shown on the cart
                            if((preselect == true).not() || zMenuGroup.isShowOnCart){
                                // groupIndex advances only when a group passes both the preselect
                                // and the tab checks. Displayed groups therefore get consecutive
                                // indices, e.g. 0, 1, 2 even when a hidden group sits between
                                // them.
                                if (isEligibleForTab(zMenuGroup, groupIds)) {

                                    // The template type picks one of four layouts; see
                                    // addGroupDataAfterTemplates for the mapping.
                                    when (addGroupDataAfterTemplates(zMenuGroup.groupTemplateType)) {
                                        // Message-pill templates draw their section, pills and
                                        // text field first. The standard header and option rows
                                        // follow only when the template data is found, is
                                        // MenuCustomisationGroupTemplateMessagePills, and
                                        // isGroupHidden is false.
                                        TemplatePosition.BEFORE -> {
                                            addGroupTemplates(rootItem, item, zMenuGroup, rvItems, preselect, customizationType, repo.getTemplateConfigs(), groupIndex)
                                            val messagePills = repo.getTemplateConfigs()?.find {
                                                it.groupTemplateType == zMenuGroup.groupTemplateType
                                            }?.groupTemplateData as? MenuCustomisationGroupTemplateMessagePills
                                            if (messagePills?.isGroupHidden == false)
                                                addGroupsDataToRv(rootItem, item, zMenuGroup, repo, rvItems, groupIndex, groupItemConfig = groupItemConfig)
                                        }

                                        // The section header is built here, not in
                                        // addGroupsDataToRv, and the template rows stand in for
                                        // option rows. isCollapsed, parentItemId and groupingIndex
                                        // are not set on this header. curateDataForMenuGroup is
                                        // not called for this group.
                                        TemplatePosition.OVER -> {
                                            val menuCustomisationSectionData = getMenuCustomisationSectionData(zMenuGroup, item)
                                            menuCustomisationSectionData.groupingState = groupingState
                                            menuCustomisationSectionData.id = zMenuGroup.id
                                            menuCustomisationSectionData.menuGroup = zMenuGroup

                                            // Same rule as in addGroupsDataToRv: the button shows
                                            // only for optional groups (min 0 or less) with a
                                            // selection. With min 0 and one item selected it
                                            // shows; with min 1 it never shows.
                                            val shouldShowRemoveAll = zMenuGroupSelectedIndex != -1 && zMenuGroup.min <= 0
                                            val removeAllData =
                                                repo.menuInfo?.customisationConfig?.clearSelectionButton.takeIf { shouldShowRemoveAll }
                                            menuCustomisationSectionData.buttonData = removeAllData

                                            rvItems.add(menuCustomisationSectionData)

                                            addGroupTemplates(rootItem, item, zMenuGroup, rvItems, preselect, customizationType, repo.getTemplateConfigs(), groupIndex)
                                        }

                                        // Groups without a known template get the standard header,
                                        // with its grouping state and listing config, followed by
                                        // the option rows.
                                        TemplatePosition.NO_TEMPLATE -> {
                                            addGroupsDataToRv(rootItem, item, zMenuGroup, repo, rvItems, groupIndex, groupingState, groupItemConfig)
                                        }

                                        // Accordion templates draw their own header, so only
                                        // addGroupTemplates runs.
                                        TemplatePosition.NO_HEADER -> {
                                            addGroupTemplates(rootItem, item, zMenuGroup, rvItems, preselect, customizationType, repo.getTemplateConfigs(), groupIndex)

                                        }
                                    }
                                    // Advances only for groups that were drawn, whatever their
                                    // layout.
                                    groupIndex++
                                }
                            }

                            // Nested groups are walked only when item itself is selected. For each
                            // group, both selected and unselected children get their
                            // customisationTag refreshed.
                            val groupTemplateItem = zMenuGroup.takeIf { item.getIsSelected() && zMenuGroup.items != null }

                            if (groupTemplateItem != null) {

                                groupTemplateItem.items?.forEach {
                                    // Each child gets the first FoodTag mapped from its
                                    // customisationTagSlug, or null when the slug maps to nothing.
                                    it.customisationTag = getTags(listOf(it.customisationTagSlug)).firstOrNull()?.tagData
                                    if(it.getIsSelected()){
                                        // Selected children add their own groups right after this
                                        // group's rows. They start numbering at the current
                                        // groupIndex, and their increments stay in the recursive
                                        // call, so this loop's counter is not advanced by them.
                                        addSectionOptionData(rootItem, it, customizationType, rvItems, repo, preselect, groupIndex)
                                    }

                                }
                            }
                    }
            }
        }
    }

    /**
     * Sets resultantDietaryTagUrl on every item to the image URL of its first dietary tag, or null
     * when it has none. Food tags come from the constructor repo's curatorModel menuInfo, falling
     * back to repo.getFoodTags(); with no constructor repo both are null.
     */
    private fun addDietaryTagToGroupItems(group: ZMenuGroup) {
        group.items.forEach { singleItem ->
            val foodTags = repo?.curatorModel?.menuInfo?.foodTags ?: repo?.getFoodTags()
            val itemFoodTags = MenuCartUIHelper.getDietaryFoodTags(singleItem, foodTags, null)
            singleItem.resultantDietaryTagUrl = itemFoodTags?.firstOrNull()?.image?.url
        }
    }

    /**
     * Appends template rows for one group according to its groupTemplateType. Types with no branch
     * here add nothing, including group_template_modifier_group_colors and
     * group_template_nutritional_info. previousGroupsCount is passed to each item's data as the
     * group index. templates is the list of template configs from the repository.
     */
    private fun addGroupTemplates(
        rootItem: ZMenuItem,
        item: ZMenuItem,
        zMenuGroup: ZMenuGroup,
        rvItems: MutableList<UniversalRvData>,
        preselect: Boolean?,
        customizationType: CustomizationType,
        templates: ArrayList<TemplateConfig>?,
        previousGroupsCount: Int
    ) {
        // Sorting comes before mapping, so the horizontal list order and the scroll positions
        // found by findSelectedItemInGroup follow itemsOrdering.
        sortGroupIfRequired(zMenuGroup, item)
        val groupItemsConfig = getGroupItemsConfig(zMenuGroup, item)
        // Visible only when at least one item of the group has visible tags
        val forwardIconVisibility =
            if (groupItemsConfig.isNullOrEmpty()) {
                View.GONE
            } else {
                var visibility = View.GONE
                // The loop stops at the first item whose config has non-empty visibleTags, so a
                // single tagged item makes the icon visible for the whole group.
                for (menuItem in zMenuGroup.items) {
                    val itemConfigData = groupItemsConfig[menuItem.id]
                    if (ListUtils2.isNullOrEmpty(itemConfigData?.visibleTags).not()) {
                        visibility = View.VISIBLE
                        break
                    }
                }
                visibility
            }

        when (zMenuGroup.groupTemplateType) {
            "group_template_type_hl_with_image_1" -> {

                // Every card gets the tallest selected or unselected image height among all items'
                // template configs, so cards line up. For example, configs of 80/100 and 120/90
                // give 120; configs with no image count as 0.
                val itemListHeightPower = zMenuGroup.items.run {
                    var height = 0
                    this.forEach {
                        val itemHl1TemplateConfig = MenuItemImageBinder.findItemTemplateConfig(
                            templateType = zMenuGroup.groupTemplateType!!,
                            templateId = it.templateItemConfig?.templateItemId ?: "",
                            templates = templates
                        )
                        if (height < (itemHl1TemplateConfig?.unselectedImage?.height ?: 0)) {
                            height = itemHl1TemplateConfig?.unselectedImage?.height ?: 0
                        }
                        if (height < (itemHl1TemplateConfig?.selectedImage?.height ?: 0)) {
                            height = itemHl1TemplateConfig?.selectedImage?.height ?: 0
                        }
                    }
                    height
                }
                // Holds the position of the first selected item. The lookup runs for each item
                // until one is found, and it stays null when nothing is selected.
                var scrollData: Int? = null
                // Each item resolves its own template config by templateItemId. Values set on the
                // item's templateItemConfig override that config field by field.
                val list = zMenuGroup.items.map { zMenuItem ->

                    val itemHl1TemplateConfig = MenuItemImageBinder.findItemTemplateConfig(
                        templateType = zMenuGroup.groupTemplateType!!,
                        templateId = zMenuItem.templateItemConfig?.templateItemId ?: "",
                        templates = templates
                    )

                    if (scrollData == null) {
                        scrollData = findSelectedItemInGroup(
                            zMenuItem,
                            zMenuGroup
                        )
                    }

                    // Both images are prefetched while the data is built, so switching between the
                    // selected and unselected state does not wait on the network.
                    ZImageLoader.prefetchImage(
                        zMenuItem.templateItemConfig?.selectedImage?.url ?: itemHl1TemplateConfig?.selectedImage?.url,
                        7,
                        ImageView.ScaleType.FIT_CENTER,
                        null
                    )

                    ZImageLoader.prefetchImage(
                        zMenuItem.templateItemConfig?.unselectedImage?.url ?: itemHl1TemplateConfig?.unselectedImage?.url,
                        7,
                        ImageView.ScaleType.FIT_CENTER, null
                    )

                    val title = zMenuItem.templateItemConfig?.subtitle1 ?: itemHl1TemplateConfig?.subtitle1
                    val selectedImage = zMenuItem.templateItemConfig?.selectedImage  ?: itemHl1TemplateConfig?.selectedImage
                    val unselectedImage = zMenuItem.templateItemConfig?.unselectedImage ?: itemHl1TemplateConfig?.unselectedImage

                    // The group-level colour config for this template gives the selected,
                    // available and unavailable colours shared by every card.
                    val colorConfig = MenuItemImageBinder.findTemplateType("group_template_type_hl_with_image_1", templates)?.colorConfig


                    // resId is the constructor repo's resId, or -1 when there is no constructor
                    // repo. The last argument is this item's modifier config, which is null when
                    // the group has no config for it.
                    MenuCustomisationGroupTemplateWithImage1Data(
                        zMenuItem,
                        rootItem,
                        colorConfig?.selected,
                        colorConfig?.available,
                        colorConfig?.unavailable,
                        zMenuGroup,
                        previousGroupsCount,
                        repo?.resId ?: -1,
                        title,
                        selectedImage,
                        unselectedImage,
                        itemListHeightPower,
                        forwardIconVisibility,
                        groupItemsConfig?.get(zMenuItem.id)
                    )


                }.toMutableList()

                // Scrolls the row smoothly to the selected card; a null scrollToPos means nothing
                // is selected.
                val recyclerViewScrollData = RecyclerViewScrollData(
                    scrollToPos = scrollData,
                    shouldSmoothScroll = true
                )

                val horizontalRvData = HorizontalRvData(
                    horizontalListItems = list,
                    scrollData = recyclerViewScrollData
                )

                // A spacer of sushi_spacing_base height goes before the horizontal list.
                val emptySnippetDataType123 = EmptySnippetData(
                    height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )

                rvItems.add(emptySnippetDataType123)
                rvItems.add(horizontalRvData)
            }
            "group_template_type_cake_with_image" -> {

                var scrollData: Int? = null
                val list = zMenuGroup.items.map { zMenuItem ->

                    val itemHl1TemplateConfig = MenuItemImageBinder.findItemTemplateConfig(
                        templateType = zMenuGroup.groupTemplateType!!,
                        templateId = zMenuItem.templateItemConfig?.templateItemId ?: "",
                        templates = templates
                    )

                    if (scrollData == null) {
                        scrollData = findSelectedItemInGroup(
                            zMenuItem,
                            zMenuGroup
                        )
                    }

                    ZImageLoader.prefetchImage(
                        zMenuItem.templateItemConfig?.selectedImage?.url ?: itemHl1TemplateConfig?.selectedImage?.url,
                        7,
                        ImageView.ScaleType.FIT_CENTER,
                        null
                    )

                    ZImageLoader.prefetchImage(
                        zMenuItem.templateItemConfig?.unselectedImage?.url ?: itemHl1TemplateConfig?.unselectedImage?.url,
                        7,
                        ImageView.ScaleType.FIT_CENTER, null
                    )

                    val title = zMenuItem.templateItemConfig?.subtitle1 ?: itemHl1TemplateConfig?.subtitle1
                    val selectedImage = zMenuItem.templateItemConfig?.selectedImage  ?: itemHl1TemplateConfig?.selectedImage
                    val unselectedImage = zMenuItem.templateItemConfig?.unselectedImage ?: itemHl1TemplateConfig?.unselectedImage

                    val colorConfig = MenuItemImageBinder.findTemplateType("group_template_type_cake_with_image", templates)?.colorConfig


                    // The last argument is null when the constructor repo or its curatorModel is
                    // absent, or when no slug maps to a tag.
                    MenuCustomizationGroupTemplateWithImageV2Data(
                        zMenuItem,
                        rootItem,
                        colorConfig?.selected,
                        colorConfig?.available,
                        colorConfig?.unavailable,
                        zMenuGroup,
                        previousGroupsCount,
                        repo?.resId ?: -1,
                        title,
                        selectedImage,
                        unselectedImage,
                        repo?.curatorModel?.mapFoodTags(zMenuItem.primaryTagSlugs, null)?.firstOrNull()?.image
                    )
                }.toMutableList()

                val horizontalRvData = HorizontalRvData(
                    horizontalListItems = list,
                )

                val emptySnippetDataType123 = EmptySnippetData(
                    height = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )

                rvItems.add(emptySnippetDataType123)
                rvItems.add(horizontalRvData)
            }
            "group_template_type_hl_1" -> {
                val list = zMenuGroup.items.map {
                    return@map it.name
                }.toMutableList()
                // The theme must define fontFamilyMedium; a null typeface throws here through the
                // non-null assertion.
                val res = ResourceUtils.getContext()
                val size = ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
                val fontFamily = ThemeUtils.getThemeTypeface(
                    R.attr.fontFamilyMedium,
                    res
                )!!
                // Doubled to cover the chip's start and end padding.
                val horizontalPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_loose) * 2

                // The result is passed to every chip as its shared width.
                val maxTextLengthItem = UiViewUtils.measureMaxTextWidthSimple(
                    res,
                    list,
                    0.45f,
                    horizontalPadding,
                    fontFamily,
                    size
                )

                var scrollData: Int? = null
                val groupItems = zMenuGroup.items.map { zMenuItem ->

                    if (scrollData == null) {
                        // Same scroll rule as the image templates: the position of the first
                        // selected item, or null.
                        scrollData = findSelectedItemInGroup(zMenuItem, zMenuGroup)
                    }

                    val colorConfig = MenuItemImageBinder.findTemplateType("group_template_type_hl_1", templates)?.colorConfig

                    MenuCustomisationGroupTemplate1Data(
                        zMenuItem,
                        rootItem,
                        colorConfig?.selected,
                        colorConfig?.available,
                        colorConfig?.unavailable,
                        zMenuGroup,
                        previousGroupsCount,
                        repo?.resId ?: -1,
                        maxTextLengthItem,
                        forwardIconVisibility,
                        groupItemsConfig?.get(zMenuItem.id)
                    )

                }.toMutableList()

                val recyclerViewScrollData = RecyclerViewScrollData(
                    scrollToPos = scrollData,
                    shouldSmoothScroll = true
                )

                val horizontalRv = HorizontalRvData(
                    horizontalListItems = groupItems,
                    scrollData = recyclerViewScrollData
                )

                val emptySnippetDataType123 = EmptySnippetData(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base))
                rvItems.add(emptySnippetDataType123)
                rvItems.add(horizontalRv)
            }
            "group_template_type_cake_message_pills" -> {
                // The branch adds nothing unless the config for this template type holds
                // MenuCustomisationGroupTemplateMessagePills data.
                val data = templates?.find { it.groupTemplateType == zMenuGroup.groupTemplateType!! }?.groupTemplateData
                val finalData = (data as? MenuCustomisationGroupTemplateMessagePills)
                finalData?.let { pills ->
                    val textFieldData = pills.textFieldData?.let { data ->
                        TextFieldData(
                            title = data.title,
                            isInactive = data.isInactive,
                            placeholder = data.placeholder,
                            text = data.text?.text.takeIf { it.isNullOrBlank().not() }?.let {
                                data.text
                            } ?: rootItem.customisationMessageInfoList?.firstOrNull {
                                it.instructionIdentifier == rootItem.customisationMessageIdentifier
                            }?.message?.let { TextData(it) },
                            maxTextLength = data.maxTextLength,
                            id = data.id,
                            format = data.format,
                            shouldBeFocusedAtStart = data.shouldBeFocusedAtStart,
                            shouldHaveFocus = false,
                            isSingleLineMode = true
                        ).also {
                            // Guarantees a non-null TextData, so an absent template text and no
                            // saved message still give an empty editable field.
                            if (it.text == null) {
                                it.text = TextData("")
                            }
                        }
                    }

                    // The header title switches to the edit title only in the cart preselect case
                    // with a saved message.
                    val sectionTitleText: String = getCakeMessageSectionTitle(rootItem, pills, preselect, customizationType)
                    val sectionSubtitleText = pills.subtitle?.text
                    // The pill section header has no tag and no offer text.
                    val menuCustomisationSectionData = MenuCustomisationSectionData(
                        sectionTitleText,
                        TextData(sectionSubtitleText),
                        null,
                        null
                    )

                    rvItems.add(menuCustomisationSectionData)

                    val messagePills = pills.messagePills
                    // The pill row is added only for a non-empty pill list. Each pill is copied
                    // field by field into a FilterObject.FilterItem, and a null key is replaced by
                    // the literal "key".
                    if (messagePills.isNullOrEmpty().not()) {
                        val pillsData = messagePills?.map {
                            FilterObject.FilterItem(
                                textData = it.textData,
                                subtitleData = it.subtitleData,
                                infoTexts = it.infoTexts,
                                parentModelID = it.parentModelID,
                                selectedtextData = it.selectedtextData,
                                colorData = it.colorData,
                                colorConfig = it.colorConfig,
                                prefixImage = it.prefixImage,
                                key = it.key ?: "key",
                                alignment = it.alignment,
                                guidedTourData = it.guidedTourData,
                                clickAction = it.clickAction,
                                isDefaultApplied = it.isDefaultApplied,
                                isHidden = it.isHidden,
                                isApplied = it.isApplied,
                                trackingDataList = it.trackingDataList,
                                activeColorData = it.activeColorData,
                                isTracked = it.isTracked,
                                parentModalMapKey = it.parentModalMapKey,
                                bottomSheet = it.bottomSheet
                            )
                        }

                        pillsData?.let {
                            val pillRvData = HorizontalPillRvData(
                                pillsData.map{
                                    PillRenderer.PillData(
                                        filterItem = it
                                    )
                                },
                                null,
                                null
                            )
                            rvItems.add(pillRvData)
                        }
                    }


                    // Row order for this template is section header, then pills, then text field;
                    // the text field is left out when the template has none.
                    textFieldData?.let { rvItems.add(it) }
                }
            }

            "group_template_accordian" -> {

                // The accordion row holds the whole group; a 6-size spacer with an indigo 050
                // background follows it.
                val accordionData = MenuCustomizationGroupTemplateWithAccordianData(
                    rootItem,
                    zMenuGroup,
                    previousGroupsCount,
                    repo?.resId ?: -1
                )

                rvItems.add(accordionData)
                rvItems.add(EmptySnippetData(
                    height = ResourceUtils.getDimensionPixelSize(R.dimen.size_6),
                    bgColor = ColorData("indigo", "050")
                ))
            }
        }
    }

    /**
     * Returns editTitle only when preselect is true, the type is Cart, and item has a saved
     * message for the pills' instructionIdentifier. Otherwise it returns title. A missing title or
     * editTitle text gives an empty string.
     */
    private fun getCakeMessageSectionTitle(
        item: ZMenuItem,
        pills: MenuCustomisationGroupTemplateMessagePills,
        preselect: Boolean?,
        customizationType: CustomizationType
    ): String {
        return if (preselect == true && customizationType == CustomizationType.Cart) {
            val savedMessage = item.customisationMessageInfoList?.firstOrNull {
                it.instructionIdentifier == pills.instructionIdentifier
            }?.message
            if (savedMessage == null) {
                pills.title?.text ?: ""
            } else {
                pills.editTitle?.text ?: ""
            }
        } else {
            pills.title?.text ?: ""
        }
    }

    /**
     * Builds the grouping used when the item has no groupCategories: one grouping with no
     * uiConfig, so no header and no single-selection state. Its ids come from the listing config
     * entries with a non-null modifierGroupId. When there is no listing config, every group id is
     * used. A present but empty listing config gives an empty id list and no groups are drawn.
     */
    private fun fetchDefaultGroupCategory(rootItem: ZMenuItem): List<ModifierGroupsGroupingMetadata>{
        val modifierGroupIds : List<String>? = rootItem.modifierGroupsMetaDataInfo?.groupItemListingConfig.let {
            it?.filter {
                it.modifierGroupId != null
            }?.mapNotNull {
                it.modifierGroupId
            }
        } ?: rootItem.groups.mapNotNull { it.id }
        return listOf(
            ModifierGroupsGroupingMetadata(
                modifierGroupsIds = modifierGroupIds
            )
        )
    }

    /**
     * Maps a template type to its layout. The three sets do not overlap, so the order of the
     * checks does not matter, and null or unknown types give NO_TEMPLATE.
     */
    private fun addGroupDataAfterTemplates(templateTypeId: String?): TemplatePosition {
        return when (templateTypeId) {
            in groupTemplatesWithGroupDataConfig -> TemplatePosition.BEFORE
            in groupTemplatesWithGroupUIConfig -> TemplatePosition.OVER
            in groupTemplatesWithoutHeaderDataConfig -> TemplatePosition.NO_HEADER
            else -> TemplatePosition.NO_TEMPLATE
        }
    }

    /**
     * Types whose template rows stand in for option rows, drawn under a standard section header
     * (OVER).
     */
    private val groupTemplatesWithGroupUIConfig = hashSetOf(
        "group_template_type_hl_with_image_1",
        "group_template_type_hl_1",
        "group_template_modifier_group_colors",
        "group_template_nutritional_info",
        "group_template_type_cake_with_image"
    )

    /**
     * Types drawn before the standard group rows (BEFORE).
     */
    private val groupTemplatesWithGroupDataConfig = hashSetOf("group_template_type_cake_message_pills")

    /**
     * Types that draw their own header and content (NO_HEADER).
     */
    private val groupTemplatesWithoutHeaderDataConfig = hashSetOf(
        "group_template_accordian"
    )

    /**
     * Appends the add-on recommendation block after the customisation sections: a full-width
     * separator, a bold title, then the rows built by priceHelper. The groups count is read from
     * selectedItemLiveData, not from currentMenuItem.
     */
    override fun addAddOnRecommendations(
        needSeparator: Boolean,
        rvItems: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    ) {
        // We add Add-On recommendations only if there is some Customisations section in the Selected ZMenuItem
        val groupsCount = repo.selectedItemLiveData.value?.groups?.size ?: 0
        if (groupsCount == 0 || repo.getOpenedFrom() == MenuCustomisationOpenedFrom.CART) {
            return
        }

        // A null or empty recommendation list adds nothing, not even the separator or title.
        val recommendedAddOnItemIds = repo.customizationHelperData.addOnRecommendations?.takeIf { it.size > 0 }
        if (recommendedAddOnItemIds != null) {

            // Separator only if Customisations Section is present right before
            val separator = SeparatorItemData(R.color.sushi_grey_200).apply {
                separatorType = 5
                sidePadding = 0
            }
            rvItems.add(separator)

            val title = repo.customizationHelperData.addOnRecommendationTitle
            val titleData = TextData(
                title,
                ColorData("black", "500"),
                TextSizeData("bold", "500")
            )

            rvItems.add(
                TitleRvData(
                    titleData = titleData,
                    layoutConfig = LayoutConfigData(
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_micro
                    )
                )
            )

            // Add the Add-On recommendation items
            repo.priceHelper.buildRecommendationRvItems(recommendedAddOnItemIds, rvItems, false)
        }
    }

    /**
     * Returns the option rows for one group, chosen from its min and max. previousGroupsCount
     * becomes the rows' resId or index. zMenuItem supplies the listing config and rootItem goes
     * into the collapse row. Example: min 1 max 1 gives a single choose-one row; min 0 max 0 gives
     * one stepper per item; min 0 max 3 gives a choose-many row.
     */
    override fun curateDataForMenuGroup(
        group: ZMenuGroup,
        repo: MenuCustomisationRepository,
        previousGroupsCount: Int,
        zMenuItem: ZMenuItem,
        rootItem: ZMenuItem
    ): List<UniversalRvData> {
        val finalItems = ArrayList<UniversalRvData>()

        when {
            // 1. can select only one and must select one
            group.min == 1 && group.max == 1 -> {
                finalItems.add(chooseOneCustomisationTypeData(group, repo, previousGroupsCount, zMenuItem))
            }

            // 2. can select multiple or none at all
            group.min == 0 &&
                    group.max == 0 -> {
                // customise item

                val availableItem = group.items?.firstOrNull {
                    // With min 0 and max 0, steppers are used only if at least one item is not
                    // out_of_stock; if all are out of stock the group falls back to a choose-one
                    // row.
                    it.itemState != "out_of_stock"
                }

                if (availableItem == null) {
                    finalItems.add(chooseOneCustomisationTypeData(group, repo, previousGroupsCount, zMenuItem))
                } else {
                    group.items.forEach { item ->
                        finalItems.add(
                            StepperCustomisationData(
                                item,
                                group,
                                repo.currency,
                                repo.currencySuffix
                            )
                        )
                    }
                }
            }
            // 3. any other selection range
            else -> {
                // Counts items up to and including the last selected one: selections at positions
                // 1 and 4 give 5, and no selection gives 0. A count above collapseCount expands
                // the group so the selection is not hidden, e.g. 5 > 3. This step never collapses
                // a group.
                val indexOfLastSelected = group.items?.indexOfLast { it.isSelected } ?: -1
                val selectedCount = indexOfLastSelected + 1
                if (selectedCount > group.collapseData?.collapseCount ?: 0) {
                    group.isExpanded = true
                }

                // add collapsible view item
                val countItems = group.items?.size ?: 0
                val collapseVisibleItems = group.collapseData?.collapseCount ?: 0

                // The number of items hidden behind the collapse row. For example, 8 items with
                // collapseCount 3 leave 5.
                val diffItem = countItems - collapseVisibleItems

                finalItems.add(
                    if (repo.customizationHelperData.customisationConfig?.chooseSelectionType != null && group.max == 1) {
                        chooseOneCustomisationTypeData(group, repo, previousGroupsCount, zMenuItem)
                    } else {
                        getChooseManyCustomisationTypeData(
                            group, repo, previousGroupsCount, zMenuItem
                        )
                    }
                )

                // The collapse row is added only when collapseData exists and some items are
                // hidden. It carries the current isExpanded, which the step above may have set to
                // true.
                if (group.collapseData != null && diffItem > 0) {

                    finalItems.add(
                        AddOnsCollapsibleData(
                            groupId = group.id,
                            isExpanded = group.isExpanded,
                            collapseData = group.collapseData,
                            remainingItemsCount = diffItem,
                            zMenuItem = rootItem,
                            index = previousGroupsCount
                        )
                    )
                }
            }
        }

        return finalItems
    }

    /**
     * Uses the V2 row when the configured chooseSelectionType equals the V2 value or when this
     * group's listing view type is V3. Only the V2 row receives the V3 flag and the placeholder
     * image. Both variants take resId from previousGroupsCount and item configs from
     * getGroupItemsConfig.
     */
    private fun getChooseManyCustomisationTypeData(
        group: ZMenuGroup,
        repo: MenuCustomisationRepository,
        previousGroupsCount: Int,
        zMenuItem: ZMenuItem
    ): UniversalRvData {
        val isShowSkuComponentsV3 = checkMenuCustomisationGroupItemTypeV3(group, zMenuItem)
        return if(repo.customizationHelperData.customisationConfig?.chooseSelectionType == CustomizationChooseSelectionType.V2.value
            || isShowSkuComponentsV3) {
            ChooseManyCustomisationV2Data(
                group = group,
                currency = repo.currency,
                currencySuffix = repo.currencySuffix,
                resId = previousGroupsCount,
                groupItemsConfig = getGroupItemsConfig(group, zMenuItem),
                outOfStockConfig = repo.customizationHelperData.customisationConfig?.outOfStockConfig,
                isShowSkuComponentsV3 = isShowSkuComponentsV3,
                placeholderImage = repo.customizationHelperData.customisationConfig?.placeholderImage
            )
        } else {
            ChooseManyCustomisationData(
                group = group,
                currency = repo.currency,
                currencySuffix = repo.currencySuffix,
                resId = previousGroupsCount,
                groupItemsConfig = getGroupItemsConfig(group, zMenuItem),
                outOfStockConfig = repo.customizationHelperData.customisationConfig?.outOfStockConfig
            )
        }
    }

    /**
     * Same V2 or V3 rule as getChooseManyCustomisationTypeData, but for single-choice rows. Both
     * variants also receive repo.getSingleSelectionConfig().
     */
    private fun chooseOneCustomisationTypeData(
        group: ZMenuGroup,
        repo: MenuCustomisationRepository,
        previousGroupsCount: Int,
        zMenuItem: ZMenuItem
    ): UniversalRvData {

        val isShowSkuComponentsV3 = checkMenuCustomisationGroupItemTypeV3(group, zMenuItem)
        return if (repo.customizationHelperData.customisationConfig?.chooseSelectionType == CustomizationChooseSelectionType.V2.value ||
            isShowSkuComponentsV3) {
            ChooseOneCustomisationV2Data(
                group = group,
                currency = repo.currency,
                currencySuffix = repo.currencySuffix,
                repo.getSingleSelectionConfig(),
                resId = previousGroupsCount,
                groupItemsConfig = getGroupItemsConfig(group, zMenuItem),
                outOfStockConfig = repo.customizationHelperData.customisationConfig?.outOfStockConfig,
                isShowSkuComponentsV3 = isShowSkuComponentsV3,
                placeholderImage = repo.customizationHelperData.customisationConfig?.placeholderImage
            )
        } else {
            ChooseOneCustomisationData(
                group = group,
                currency = repo.currency,
                currencySuffix = repo.currencySuffix,
                repo.getSingleSelectionConfig(),
                resId = previousGroupsCount,
                groupItemsConfig = getGroupItemsConfig(group, zMenuItem),
                outOfStockConfig = repo.customizationHelperData.customisationConfig?.outOfStockConfig
            )
        }
    }

    /**
     * True only when zMenuItem's listing config has an entry for this group whose viewType equals
     * the V3 value; false when the metadata or the entry is missing.
     */
    private fun checkMenuCustomisationGroupItemTypeV3(
        group: ZMenuGroup,
        zMenuItem: ZMenuItem
    ): Boolean {
        return zMenuItem.modifierGroupsMetaDataInfo?.let {
            it.groupItemListingConfig?.find {
                it.modifierGroupId == group.id
            }.let { menuGroupMetaConfig ->
                menuGroupMetaConfig?.viewType == ChooseModifierGroupMetadataViewType.V3.value
            }
        } ?: false
    }

    /**
     * Appends the linked-dish section for repo.currentMenuItem; selectedItem only supplies the id
     * marked as selected in each model. Nothing is added without a current item or when
     * canProceedWithLinkedDishItemAddition refuses. The section needs a non-empty linked list and
     * a config matching the root item's customisationConfigId.
     */
    override fun addLinkedDishData(
        selectedItem: ZMenuItem,
        rvItems: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    ) {
        val rootItem = repo.currentMenuItem ?: return
        if(canProceedWithLinkedDishItemAddition(rootItem, repo).not())
            return

        val selectedItemInStringFormat = selectedItem.id
        val linkedDishHelper = repo.linkedDishHelper
        val linkedItemsList = ArrayList<Any?>().apply {
            // Linked items are collected only when the menu config has item card display config.
            // Each linked id must resolve in menuMap and pass the menu filter, and unresolved or
            // filtered ids are skipped.
            if (rootItem.linkedDishesInfo?.linkedDishItems.isNullOrEmpty().not()
                && linkedDishHelper.sharedModel.menuInfo?.menuConfig?.linkedDishConfig?.itemCardDisplayConfigData.isNullOrEmpty().not()) {
                rootItem.linkedDishesInfo?.linkedDishItems?.forEach { linkedDishItem ->
                    val item = linkedDishHelper.sharedModel.menuMap[linkedDishItem.itemId] as ZMenuItem?
                    item?.takeIf { linkedDishHelper.passesMenuFilter(it) }
                        ?.let {
                            add(
                                linkedDishHelper.buildCustomisationModel(
                                    it,
                                    selectedItemInStringFormat,
                                    repo,
                                    false,
                                    linkedDishItem.displayPriceEntitiesData
                                )
                            )
                        }
                }

            }
            // The root item's own model is put at position 0, and only when at least one linked
            // item survived; otherwise the list stays empty and no section is added.
            if (this.isNotEmpty()) {
                val rootLinkedDishItem = linkedDishHelper.buildCustomisationModel(
                    rootItem,
                    selectedItemInStringFormat,
                    repo,
                    true,
                    null
                )
                this.add(0, rootLinkedDishItem)
            }
        }

        val customisationConfigId = rootItem.linkedDishesInfo?.customisationConfigId
        val linkedDishConfigData = repo.linkedDishHelper.sharedModel.menuInfo?.menuConfig?.linkedDishConfig
            ?.linkedDishCustomisationConfigData?.find {
                // Config ids are matched case-insensitively, so "A1" matches "a1". A null
                // customisationConfigId finds no config.
                it.configId.equals(customisationConfigId, ignoreCase = true)
            }

        if (ListUtils2.isNullOrEmpty(linkedItemsList).not() && linkedDishConfigData != null) {
            val title = linkedDishConfigData.title ?: ""
            // Every linked-dish section carries a "required" tag in orange.
            val requiredTagData = TagData(
                TextData(
                    ResourceUtils.getString(R.string.required),
                    ColorData("orange", "400")
                ),
                startGradientData = ColorData("orange", "200"),
                topGradientData = ColorData("orange", "050"),
            )
            val subtitleData = TextData(linkedDishConfigData.subtitle)
            rvItems.add(
                MenuCustomisationSectionData(
                    title,
                    subtitleData,
                    requiredTagData
                )
            )

            // The linked-dish row takes its image settings from repo.menuConfig. Item images stay
            // off when shouldShowItemImages is not set.
            rvItems.add(
                ChooseLinkedDishCustomisationData(
                    currencySuffix = repo.currencySuffix,
                    currency = repo.currency,
                    linkedItems = linkedItemsList,
                    linkedToolTipData = linkedDishConfigData.infoToolTipData,
                    imageVisibilityFactor = repo.menuConfig?.linkedDishConfig?.linkedItemImageConfig?.imageVisibilityFactor,
                    aspectRatio = repo.menuConfig?.linkedDishConfig?.linkedItemImageConfig?.aspectRatio,
                    shouldShowItemImages = repo.menuConfig?.linkedDishConfig?.linkedItemImageConfig?.shouldShowItemImages ?: false
                )
            )
        }
    }

    /**
     * Linked dishes are shown only when the root item lists some, the screen was not opened from
     * the cart, and the helper data does not ask to ignore them.
     */
    private fun canProceedWithLinkedDishItemAddition(rootItem: ZMenuItem, customisationRepository: MenuCustomisationRepository): Boolean{

        val hasMutuallyLinkedItems = rootItem.linkedDishesInfo?.linkedDishItems.isNullOrEmpty().not()
        val isOpenedFromCart = MenuCustomisationOpenedFrom.CART == customisationRepository.customizationHelperData.openedFrom

        return hasMutuallyLinkedItems && !(isOpenedFromCart || customisationRepository.customizationHelperData.shouldIgnoreLinkedDishes)
    }

    /**
     * Adds one horizontal tab row when at least one tab has a non-empty id. Tabs with a null or
     * empty id are dropped before indexing, so selectedIndex counts positions in the filtered
     * list. When no tab matches selectedTabId, selectedIndex stays 0 and no tab is styled as
     * selected.
     */
    override fun addCustomisationTabs(
        rootItem: ZMenuItem,
        rvItems: MutableList<UniversalRvData>,
        repo: MenuCustomisationRepository
    ) {
        val tabId = rootItem.customisationTabsConfig?.selectedTabId
        val list = ArrayList<MenuCustomisationTabRvData>()
        var selectedIndex = 0
        rootItem.customisationTabsConfig?.tabs?.filter {
            !it.id.isNullOrEmpty()
        }?.forEachIndexed { index, customisationTab ->
            val isSelected: Boolean = customisationTab.id == tabId

            if (isSelected) {
                selectedIndex = index
            }
            list.add(
                MenuCustomisationTabRvData(
                    customisationTab.id!!,
                    ZTextData.create(
                        13,
                        text = customisationTab.title,
                        colorResId = if (isSelected) R.color.sushi_white else R.color.sushi_grey_700
                    ),
                    null,
                    if (isSelected) ColorData("red", "500") else ColorData("white", "100"),
                    if (isSelected) ColorData("red", "500") else ColorData("indigo", "100"),
                    false,
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_6),
                    ResourceUtils.getDimensionPixelSize(if (isSelected) R.dimen.sushi_spacing_pico else R.dimen.dimen_point_five),
                    LayoutConfigData(
                        bottomMargin = R.dimen.sushi_spacing_micro,
                        topMargin = R.dimen.sushi_spacing_micro,
                        startMargin = R.dimen.sushi_spacing_macro,
                        endMargin = R.dimen.sushi_spacing_macro
                    )
                )
            )
        }
        // The row scrolls to selectedIndex so the selected tab is in view.
        if (list.size > 0) {
            rvItems.add(
                HorizontalRvData(
                    list,
                    ColorData("indigo", "050"),
                    scrollData = RecyclerViewScrollData(
                        selectedIndex
                    )
                )
            )
        }
    }

    /**
     * Maps slugs through the constructor repo's curatorModel and returns an empty list when either
     * is null.
     */
    override fun getTags(slugs: List<String>): List<FoodTag> {
        return repo?.curatorModel?.mapFoodTags(slugs, null) ?: emptyList()
    }

    /**
     * Returns null when the item has no media. Otherwise it builds the carousel, pushes its height
     * (when known) and data into carouselModel, and wraps the data. The timer and auto-scroll
     * flags are false when there is no constructor repo.
     */
    override fun getMenuCustomisationsCarouselData(
        selectedCustomizationModel: ZMenuItem,
        screenWidth: Int,
        carouselModel: RestaurantCarouselViewModel
    ): MenuCustomisationsCarouselData? {

        val mediaList = selectedCustomizationModel.media?.takeIf { it.isNullOrEmpty().not() }
            ?: return null

        val horizontalPadding = getImageHorizontalPadding()
        // The height is null unless the first media is an image with an aspect ratio;
        // getCarouselData then falls back to its default and shows the autoplay switch.
        val height = getHeightFromItem(selectedCustomizationModel, horizontalPadding)
        val carouselData = getCarouselData(
            mediaList,
            screenWidth,
            height,
            horizontalPadding
        )

        height?.let { carouselModel.setCarouselHeight(it) }

        carouselModel.setItem(carouselData)

        return MenuCustomisationsCarouselData(
            carouselData,
            shouldShowTimer = repo != null && repo.menuItemCarouselEnabled,
            autoScrollCarousel = repo != null && repo.menuItemCarouselAutoScrollEnabled,
            shouldShowCarouselFullscreenBtn = true,
            fullscreenBtnLeftSpacing = 5
        )
    }

    /**
     * Height = (screen width - padding) / aspectRatio, truncated, so aspectRatio is width over
     * height. For example, 1080 px width, 96 px padding and ratio 1.5 give 984 / 1.5 = 656.
     */
    private fun getHeightFromItem(selectedCustomizationModel: ZMenuItem, horizontalPadding: Int): Int? {
        val firstMedia = selectedCustomizationModel.media?.firstOrNull()?.mediaData
        val firstImageMedia = firstMedia as? ImageData
        val aspectRatio = firstImageMedia?.aspectRatio?.let {
            (ViewUtils.getScreenWidth() - horizontalPadding) / it.toFloat()
        }?.toInt()

        return aspectRatio
    }


    /**
     * Secondary tags come from currentMenuItem's secondarySlugs. Food tags come from the passed
     * repo's curatorModel menuInfo, falling back to repo.getFoodTags().
     */
    override fun getCustomizationHeaderData(
        repo: MenuCustomisationRepository,
        customizationType: CustomizationType,
        itemImageConfig: String?
    ): MenuCustomisationHeaderData {
        val customizationModel = repo.currentMenuItem
        return MenuCustomisationHeaderData(
            repo,
            customizationType,
            MenuCartUIHelper.getSecondaryInfoTags("customisation", customizationModel?.secondarySlugs, repo.curatorModel?.menuInfo?.foodTags ?: repo.getFoodTags()),
            itemImageConfig
        )
    }

    /**
     * Padding on both sides of the carousel image: with 16 px page side and 8 px mini spacing this
     * gives (16 + 8) * 2 = 48.
     */
    private fun getImageHorizontalPadding(): Int {
        val spacingMini = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        val pageSidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        return (pageSidePadding + spacingMini) * 2
    }

    /**
     * Builds a map from item id to ModifierItemConfigData. Each item's modifier entry is looked up
     * in this group's listing config by itemId, which may be absent, and the constructor repo
     * turns it into config. The map is created on the first item, so only a group with no items
     * gives null. Items with no config are left out, and without a constructor repo the map is
     * empty.
     */
    private fun getGroupItemsConfig(
        group: ZMenuGroup,
        item: ZMenuItem
    ): HashMap<String, ModifierItemConfigData>? {

        val modifierGroupMetaConfig = item.modifierGroupsMetaDataInfo?.groupItemListingConfig?.find {
            it?.modifierGroupId == group.id
        }
        var groupItemConfigData: HashMap<String, ModifierItemConfigData>? = null

        group.items?.forEach {
            // Modifier Configs
            val modifierConfigItem = modifierGroupMetaConfig?.itemModifiers?.find { mod ->
                mod.itemId == it.id
            }
            if (groupItemConfigData == null) {
                groupItemConfigData = HashMap()
            }
            repo?.getModifierItemConfigData(it, modifierConfigItem)?.let { config ->
                groupItemConfigData?.put(it.id, config)
            }
        }
        return groupItemConfigData
    }

    /**
     * Builds the section header for a group. A subtitle1 template, with its total replaced by the
     * item count, wins over the built-in selection hints. Otherwise the hint follows min and max:
     * min 1 max 1 of 5 items reads as select one of 5; min 0 max 3 as up to 3 of 5; min 2 max 5 of
     * 5 as at least 2 of 5; min 1 max 3 of 5 as 1 to 3.
     */
    private fun getMenuCustomisationSectionData(
        group: ZMenuGroup,
        parentCustomizationModel: ZMenuItem? = null
    ): MenuCustomisationSectionData {
        val currentGroupItemsSize = group.items.size
        val updatedSubtitle =
            getSubtitleString(group.subtitle1?.text, currentGroupItemsSize)

        if (!updatedSubtitle.isNullOrEmpty()) {
            // Writes the replaced text back into the group's own subtitle1 object, so the group
            // keeps the resolved text after this call.
            val subtitleData = group.subtitle1?.also { it.text = updatedSubtitle }
            // Here and in most branches the selection tag is shown only when the group has no
            // plain subtitle; the min 0 max 0 branch always shows it.
            val tagData = group.selectionTagData.takeIf {
                group.subtitle.isNullOrBlank()
            }
            return MenuCustomisationSectionData(
                group.label,
                subtitleData,
                tagData,
                group.offerData?.displayOnlyTitle
            )
        } else {
            // The branches are checked in order, so a one-item group with min 1 max 1 takes this
            // branch, not the at-least branch.
            return if (group.min == 1 && group.max == 1) {
                // Pick one of 5
                MenuCustomisationSectionData(
                    group.label,
                    TextData(
                        if (!group.isHideSelectionHint) ResourceUtils.getFormattedString(
                            R.string.select_one_out_of_x_options,
                            currentGroupItemsSize
                        ) else null
                    ),
                    group.selectionTagData.takeIf {
                        group.subtitle.isNullOrBlank()
                    },
                    group.offerData?.displayOnlyTitle
                )
            } else if (group.min == 0 && group.max > 0) {
                // upto 3 out of 5
                MenuCustomisationSectionData(
                    group.label,
                    TextData(
                        if (!group.isHideSelectionHint) {
                            // When max equals the item count, the hint omits the total, e.g. up to
                            // 5 rather than up to 5 out of 5.
                            if (group.max == currentGroupItemsSize) {
                                ResourceUtils.getString(R.string.select_up_to_x_options).format(
                                    group.max
                                )
                            } else {
                                ResourceUtils.getString(R.string.select_up_to_y_out_of_x_options).format(
                                    group.max,
                                    currentGroupItemsSize
                                )
                            }
                        } else {
                            null
                        }
                    ),
                    group.selectionTagData.takeIf {
                        group.subtitle.isNullOrBlank()
                    },
                    group.offerData?.displayOnlyTitle
                )
            } else if (group.min > 0 && group.max == currentGroupItemsSize) {
                MenuCustomisationSectionData(
                    group.label,
                    TextData(
                        if (!group.isHideSelectionHint)
                            ResourceUtils.getString(R.string.select_at_least_y_out_of_x_options)
                                .format(group.min, currentGroupItemsSize) else null
                    ),
                    group.selectionTagData.takeIf {
                        group.subtitle.isNullOrBlank()
                    },
                    group.offerData?.displayOnlyTitle
                )
            } else if (group.min == 0 && group.max == 0) {
                MenuCustomisationSectionData(
                    group.label,
                    TextData(
                        group.subtitle ?: ""
                    ),
                    group.selectionTagData,
                    group.offerData?.displayOnlyTitle
                )
            } else {
                // The catch-all range hint formats min, max and the item count in that order.
                MenuCustomisationSectionData(
                    group.label,
                    TextData(
                        if (!group.isHideSelectionHint)
                            ResourceUtils.getString(R.string.select_y_to_z_out_of_x_options).format(
                            group.min,
                            group.max,
                            currentGroupItemsSize
                        ) else null
                    ),
                    group.selectionTagData.takeIf {
                        group.subtitle.isNullOrBlank()
                    },
                    group.offerData?.displayOnlyTitle
                )
            }
        }
    }

    /**
     * Returns null for a null subtitle. Otherwise it fills the total placeholder through
     * replacePlaceholders; when no count is given the subtitle comes back unchanged.
     */
    private fun getSubtitleString(subtitle: String?, totalCount: Int? = null): String? {
        subtitle ?: return null
        val variables = LinkedHashMap<String, String>()
            totalCount?.run {
                variables["total"] = this.toString()
            }
        if (variables.isEmpty()) {
            return subtitle
        }
        return com.zomato.ui.atomiclib.utils.ListUtils2.replacePlaceholders(subtitle, variables)
    }

    /**
     * A group passes only if the selected tab lists its id; a group with a null id fails unless
     * groupIds is null.
     */
    private fun isEligibleForTab(group: ZMenuGroup, groupIds: List<String>?): Boolean {
        if (groupIds == null) {
            // If groupIds is null, make all groups eligible.
            return true
        }
        return groupIds.contains(group.id)
    }

    /**
     * Resolves a grouping's ids to groups in the grouping's order, keeping nulls for ids with no
     * group. For single-selection groupings it also records each id's visual position: three ids
     * give TOP, MIDDLE, BOTTOM; two give TOP, BOTTOM; one gives TOP, because index 0 is checked
     * first.
     */
    private fun getMenuGroupsWithGroupingOrder(
        item: ZMenuItem,
        modifierGroupGrouping: ModifierGroupsGroupingMetadata,
        groupingStateMap: HashMap<String?, ModifierGroupingState>,
        groupsMap: HashMap<String?, ZMenuGroup>,
    ): List<ZMenuGroup?>? {
        val isCategoryConfigSingleSelectBehavior =
            (modifierGroupGrouping.uiConfig?.shouldShowAsSingleSelection == true)

        // check + add category config
        if (isCategoryConfigSingleSelectBehavior) {

            val bottomIndex = (modifierGroupGrouping.modifierGroupsIds?.size ?: 0) - 1

            modifierGroupGrouping.modifierGroupsIds?.forEachIndexed { index, groupId ->
                val configState =
                    if (index == 0) ModifierGroupingState.TOP else if (index == bottomIndex) ModifierGroupingState.BOTTOM else ModifierGroupingState.MIDDLE

                // The map is shared across the item's groupings, so an id listed in two
                // single-selection groupings keeps the state from the later grouping.
                groupingStateMap[groupId] = configState
            }
        }

        return modifierGroupGrouping.modifierGroupsIds?.map {
            groupsMap[it]
        }
    }

    /**
     * Reorders group.items in place to follow the listing config's itemsOrdering; groups with no
     * config or an empty ordering keep their order. sortBy is stable and puts items missing from
     * the ordering first, so ordering [b, a] on items [c, a, b] gives [c, b, a]. For duplicate ids
     * in the ordering, the later index wins.
     */
    private fun sortGroupIfRequired(
        group: ZMenuGroup,
        item: ZMenuItem
    ) {
        // find config using group id
        val groupItemConfig = item.modifierGroupsMetaDataInfo?.groupItemListingConfig?.find {
            it.modifierGroupId != null && it.modifierGroupId == group.id
        } ?: return

        // find order of items in config
        val orderMap = HashMap<String, Int>()
        groupItemConfig.itemsOrdering?.forEachIndexed { index, id ->
            orderMap[id] = index
        }
        if (orderMap.isEmpty()) {
            return
        }

        // sort the items in that order
        group.items?.sortBy {
            orderMap[it.id]
        }
    }

    /**
     * Appends the standard section header for a group, followed by its option rows from
     * curateDataForMenuGroup. previousGroupsCount becomes the header's groupingIndex and the rows'
     * resId. A category marked collapsed in its listing config shows only the header until the
     * group is expanded.
     */
    private fun addGroupsDataToRv(
        rootItem: ZMenuItem,
        item: ZMenuItem,
        zMenuGroup: ZMenuGroup,
        repo: MenuCustomisationRepository,
        rvItems: MutableList<UniversalRvData>,
        previousGroupsCount: Int,
        state: ModifierGroupingState? = null,
        groupItemConfig: ModifierGroupMetadata? = null,
    ) {

        val zMenuGroupSelectedIndex: Int = zMenuGroup.items.indexOfFirst {
            it.isSelected
        }

        val isCategoryCollapsed = groupItemConfig?.isCollapsed

        // Clear Selection
        val shouldShowRemoveAll = zMenuGroupSelectedIndex != -1 && zMenuGroup.min <= 0
        val removeAllData =
            repo.menuInfo?.customisationConfig?.clearSelectionButton.takeIf { shouldShowRemoveAll }

        // parentCustomizationModel is not passed here, unlike the OVER path, so the header depends
        // only on the group.
        val menuCustomisationSectionData = getMenuCustomisationSectionData(zMenuGroup)
        menuCustomisationSectionData.groupingState = state
        menuCustomisationSectionData.id = zMenuGroup.id
        menuCustomisationSectionData.menuGroup = zMenuGroup
        menuCustomisationSectionData.buttonData = removeAllData
        menuCustomisationSectionData.isCollapsed = isCategoryCollapsed
        // Records which item owns the group, since nested items add their sections to the same
        // list.
        menuCustomisationSectionData.parentItemId = item.id
        menuCustomisationSectionData.groupingIndex = previousGroupsCount

        rvItems.add(menuCustomisationSectionData)

        // Items
        sortGroupIfRequired(zMenuGroup, item)
        // isCollapsed is read from the listing config and isExpanded from the group, so expanding
        // the group draws its rows on the next build.
        if (isCategoryCollapsed == true && !zMenuGroup.isExpanded) {
            return
        }
        rvItems.addAll(
            curateDataForMenuGroup(zMenuGroup, repo, previousGroupsCount, item, rootItem)
        )
    }

    /**
     * Builds the carousel from media entries that have a type. Images become clickable photos
     * sized to the carousel and videos become media entries. When height is null the carousel is
     * 40% of the screen height, e.g. 800 px on a 2000 px screen, and the autoplay switch is shown.
     * horizontalPadding falls back to twice the page side padding.
     */
    override fun getCarouselData(
        arrayListMedia: ArrayList<Media>,
        screenWidth: Int,
        height: Int?,
        horizontalPadding: Int?
    ): CarouselData {
        val carouselViewHeight = height ?: (40 * ViewUtils.getScreenHeight() / 100)
        val carouselMediaImageViewWidth = ViewUtils.getScreenWidth() - (horizontalPadding ?: (2 * ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)))

        val showAutoplaySwitch = (height == null)
        var carouselData: CarouselData? = null
        val carouselPhotoItemsList: MutableList<CarouselViewEntity> = ArrayList<CarouselViewEntity>()
        // Counts every typed media entry, so photo ids are positions in the filtered list, not in
        // arrayListMedia.
        var i = 0

        // calc height and width for image
        var imageH: Int = ResourceUtils.getDimensionPixelSize(R.dimen.menu_grid_item_image_height_new)
        val imageWidth: Int = ResourceUtils.getDimensionPixelSize(R.dimen.menu_grid_item_image_width_new)
        val maxHeight = carouselViewHeight
        val listWidth = carouselMediaImageViewWidth
        arrayListMedia.filter {
            it.type != null
        }.forEach {
            when (it.type) {
                "image" -> {

                    val imageData : ImageData? = (it.mediaData as? ImageData)
                    val scaleType: ScaleType? = imageData?.scaleType

                    val zPhotoDetails = ZPhotoDetails()
                    zPhotoDetails.id = "" + i
                    zPhotoDetails.imageFilter = (it.mediaData as? ImageData)?.imageFilter
                    // CENTER_INSIDE images keep their original URL; all others are requested
                    // resized to the carousel height and width.
                    zPhotoDetails.url =
                        if (scaleType == ScaleType.CENTER_INSIDE) (it.mediaData as? ImageData)?.url
                        else
                        ZUtil.getResizedImageUrl(
                            maxHeight,
                            listWidth,
                            (it.mediaData as? ImageData)?.url
                        )
                    (it.mediaData as? ImageData)?.let{
                        it.aspectRatio?.let {
                            // Thumbnail height comes from the fixed grid image width and the
                            // aspect ratio, e.g. width 300 and ratio 1.5 give 200.
                            imageH = (imageWidth / it.toFloat()).toInt()
                        }
                    }

                    zPhotoDetails.thumbUrl =
                        ZUtil.getResizedImageUrl(
                            imageH, imageWidth,
                            (it.mediaData as? ImageData)?.url
                        )
                    zPhotoDetails.photoHeight = maxHeight
                    zPhotoDetails.photoWidth = listWidth
                    zPhotoDetails.scaleType = scaleType
                    carouselPhotoItemsList.add(
                        CarouselViewEntity(
                            "clickable_photo",
                            null,
                            zPhotoDetails
                        )
                    )

                }
                "video" -> {
                    // A video whose mediaData is not NetworkVideoData still adds an entry, with
                    // null video data.
                    val networkVideoData = it.mediaData as? NetworkVideoData
                    carouselPhotoItemsList.add(
                        CarouselViewEntity(
                            "media",
                            networkVideoData,
                            null
                        )
                    )
                }
            }

            i++
        }
        carouselData = CarouselData(
            screenWidth, "", carouselPhotoItemsList.size,
            "", carouselPhotoItemsList, "", ResourceUtils.getDimension(R.dimen.height170).toInt(),
            carouselPhotoItemsList.size > 1, 0,
            true, false, 0, true, "", false, null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            shouldZoomImages = true, showAutoplaySwitch = showAutoplaySwitch,
            true
        )
        return carouselData
    }

    /**
     * Returns zMenuItem's position in its group when it is selected and present, else null.
     * indexOf compares with equals, and the first equal item wins.
     */
    private fun findSelectedItemInGroup(
        zMenuItem: ZMenuItem,
        zMenuGroup: ZMenuGroup
    ): Int? {
        val selectedItemPosition: Int? = if (zMenuItem.isSelected) {
            zMenuGroup.items?.indexOf(zMenuItem)?.let {
                if (it != -1) it else null
            }
        } else
            null

        return selectedItemPosition
    }

    /**
     * The layout addSectionOptionData uses for a group: BEFORE draws template rows and then the
     * standard rows; OVER draws a header then template rows; NO_TEMPLATE draws the standard header
     * and option rows; NO_HEADER draws template rows only.
     */
    enum class TemplatePosition {
        BEFORE,
        NO_TEMPLATE,
        OVER,
        NO_HEADER
    }
}
