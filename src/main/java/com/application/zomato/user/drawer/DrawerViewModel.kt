/*
 * Keeps the drawer's page data in drawerData and derives each header, nav-bar and side-bar display
 * value from it with LiveData map, so setting one TabbedPageData refreshes every bound view. The
 * overridden getters hand those same derived fields to callers that use the interfaces. Click
 * callbacks read the current drawerData value when the click happens and post Event2 wrappers on
 * actionEvent, listingEvent, tagEvent or messageEvent for an observer to act on; some also log the
 * click through DrawerTracker. handleDrawerData separately flattens DynamicDrawerData sections
 * into drawerItems, the row list for the drawer's adapter.
 */
package com.application.zomato.user.drawer

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.user.drawer.data.DrawerBottomSection
import com.application.zomato.user.drawer.data.DrawerImageData
import com.application.zomato.user.drawer.data.DrawerListingItem
import com.application.zomato.user.drawer.data.DrawerListingSectionData
import com.application.zomato.user.drawer.data.DrawerTagSection
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.zomato.android.zcommons.tabbed.data.ActionItemsBarData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.application.zomato.user.drawer.tracking.DrawerTracker
import com.library.zomato.ordering.views.actionBar.ActionBarItemViewHolder
import com.zomato.android.zcommons.tabbed.data.ActionBarItemData
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagViewRenderer
import com.zomato.zdatakit.userModals.UserCompact

class DrawerViewModel :
    ViewModel(),
    DrawerViewModel2,
    DrawerDataSource,
    TextListingViewRenderer.TextListingInteraction,
    TextTagViewRenderer.TextTagInteraction,
    ActionBarItemViewHolder.ActionItemClickListener {

    /**
     * Declared first because every property initializer below calls drawerData.map, and Kotlin
     * runs initializers and init blocks in textual order; declared lower, those calls would find
     * it still null.
     */
    val drawerData = MutableLiveData<TabbedPageData>()

    /**
     * Null when either navBarData or its button list is missing.
     */
    val rightButtons: LiveData<List<ZButtonFontWithBadgeCountData>?> =
        drawerData.map { it.navBarData?.rightButtons }

    @JvmField
    val rightButtonsVisibility: LiveData<Int> =
        drawerData.map {
            // isNullOrEmpty treats a missing nav bar, a null list and an empty list alike, and all
            // three give GONE.
            if (it.navBarData?.rightButtons.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    @JvmField
    val contentDescription: LiveData<String?> =
        drawerData.map { it.headerData?.accessibilityDataItem?.accessibilityTextToRead }

    @JvmField
    val headerImage: LiveData<ImageData?> =
        drawerData.map { it.headerData?.image }

    @JvmField
    val iconVisibility: LiveData<Int> =
        drawerData.map {
            // GONE when either the header or its image is missing.
            if (it.headerData?.image == null) View.GONE else View.VISIBLE
        }

    @JvmField
    val headerTitle: LiveData<TextData?> =
        drawerData.map { it.headerData?.title }

    @JvmField
    val headerSubtitle: LiveData<TextData?> =
        drawerData.map { it.headerData?.subtitle }

    @JvmField
    val buttonAlignment: LiveData<ButtonAlignment> =
        drawerData.map { it.headerData?.bottomButton?.buttonAlignment ?: ButtonAlignment.CENTER }

    init {
        // These mappings are built but their results are never kept.
        drawerData.map {
            if (it.headerData?.image != null) it.headerData?.image?.animationData else null
        }
        drawerData.map {
            if (it.headerData?.image == null) 0 else ResourceUtils.getDimensionPixelOffset(R.dimen.size_70)
        }
    }

    @JvmField
    val imageSize: LiveData<Int> =
        drawerData.map {
            // Zero pixels when there is no header image; otherwise the size_68 dimension, which
            // ResourceUtils resolves to a pixel offset.
            if (it.headerData?.image == null) 0 else ResourceUtils.getDimensionPixelOffset(R.dimen.size_68)
        }

    @JvmField
    val detailVisibility: LiveData<Int> =
        drawerData.map {
            // Only the subtitle decides this, so a header with a title but no subtitle hides the
            // detail row.
            if (it.headerData?.subtitle == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    @JvmField
    val bottomButton: LiveData<ButtonData?> =
        drawerData.map { it.headerData?.bottomButton }

    @JvmField
    val selectedTab: LiveData<LayoutConfigData?> =
        drawerData.map { it.headerData?.bottomButton?.layoutConfig }

    /** True when the bottom button has no alignment of its own, so it spans the header's width. */
    @JvmField
    val menuItems: LiveData<Boolean> =
        drawerData.map { it.headerData?.bottomButton?.buttonAlignment == null }

    @JvmField
    val titleText: LiveData<String> =
        drawerData.map {
            // getOrNull gives null for a missing or empty item list instead of throwing, and a
            // missing title falls back to "", so observers never get null here.
            val item = it.sideBarData?.items?.getOrNull(0)
            item?.title?.text ?: ""
        }

    @JvmField
    val secondaryTitleText: LiveData<String> =
        drawerData.map {
            // Reads index 1, so a side bar with one item gives "" here while titleText still shows
            // that item.
            val item = it.sideBarData?.items?.getOrNull(1)
            item?.title?.text ?: ""
        }

    @JvmField
    val iconCode: LiveData<String?> =
        drawerData.map {
            // Null when the first item or its iconData is missing; unlike the titles, this value
            // has no empty-string fallback.
            val item = it.sideBarData?.items?.getOrNull(0)
            item?.iconData?.code
        }

    @JvmField
    val leadingIconCode: LiveData<String?> =
        drawerData.map {
            val item = it.sideBarData?.items?.getOrNull(1)
            item?.iconData?.code
        }

    @JvmField
    val buttonVisibility: LiveData<Int> =
        drawerData.map {
            // Depends only on whether item 0 exists: an item with no title or icon still shows as
            // VISIBLE.
            val item = it.sideBarData?.items?.getOrNull(0)
            if (item == null) View.GONE else View.VISIBLE
        }

    @JvmField
    val actionVisibility: LiveData<Int> =
        drawerData.map {
            // With a single side-bar item this gives GONE, while buttonVisibility gives VISIBLE.
            val item = it.sideBarData?.items?.getOrNull(1)
            if (item == null) View.GONE else View.VISIBLE
        }

    @JvmField
    val iconColor: LiveData<ColorData?> =
        drawerData.map { it.sideBarData?.items?.getOrNull(0)?.iconData?.color }

    @JvmField
    val secondaryIconColor: LiveData<ColorData?> =
        drawerData.map { it.sideBarData?.items?.getOrNull(1)?.iconData?.color }

    val userEvent = MutableLiveData<Event2<UserCompact>>()
    val listingEvent = MutableLiveData<Event2<TextListingData>>()
    val tagEvent = MutableLiveData<Event2<TextTagItemData>>()
    /**
     * Can carry a null action, for example from a header, header-image or bottom-button click
     * whose clickAction is absent.
     */
    val actionEvent = MutableLiveData<Event2<ActionItemData?>>()
    val messageEvent = MutableLiveData<Event2<String?>>()

    override fun onActionItemClicked(data: ActionBarItemData) {
        // postValue allows calls from any thread, but if two posts arrive before the main thread
        // delivers them, observers get only the last one.
        actionEvent.postValue(Event2(data.clickAction))
        // Logged with "" when the item has no title text.
        DrawerTracker.trackItemClick(data.title?.text ?: "")
    }

    /**
     * Each getter returns the same LiveData instance on every call, so observers attached through
     * an interface share the stream that direct field users see.
     */
    override fun getIconColor(): LiveData<ColorData?> {
        return iconColor
    }

    override fun getHeaderTitle(): LiveData<TextData?> {
        return headerTitle
    }

    override fun onItemAction(data: ActionItemData?, message: String?) {
        // A non-null action takes priority; the message is posted only when data is null, and the
        // message itself may also be null.
        if (data != null) {
            actionEvent.postValue(Event2(data))
        } else {
            messageEvent.postValue(Event2(message))
        }
    }

    override fun onBottomButtonClicked() {
        // Reads drawerData at click time: before any data is set, this posts Event2(null) and logs
        // "" as the click.
        val clickAction = drawerData.value?.headerData?.bottomButton?.clickAction
        actionEvent.postValue(Event2(clickAction))
        DrawerTracker.trackItemClick(drawerData.value?.headerData?.bottomButton?.text ?: "")
    }

    override fun getImageSize(): LiveData<Int> {
        return imageSize
    }

    override fun getSecondaryIconColor(): LiveData<ColorData?> {
        return secondaryIconColor
    }

    override fun getDetailVisibility(): LiveData<Int> {
        return detailVisibility
    }

    override fun getSecondaryTitleText(): LiveData<String> {
        return secondaryTitleText
    }

    override fun getButtonAlignment(): LiveData<ButtonAlignment> {
        return buttonAlignment
    }

    override fun getLeadingIconCode(): LiveData<String?> {
        return leadingIconCode
    }

    override fun onBottomContainerClicked(clickAction: ActionItemData) {
        // Unlike most other click handlers, this one logs nothing through DrawerTracker.
        actionEvent.postValue(Event2(clickAction))
    }

    override fun getHeaderSubtitle(): LiveData<TextData?> {
        return headerSubtitle
    }

    override fun getContentDescription(): LiveData<String?> {
        return contentDescription
    }

    override fun onSecondSideBarItemClicked() {
        // Posts nothing when drawerData, the side bar, its item list, the second item or that
        // item's action is null; the header clicks post a null action in that case instead.
        drawerData.value?.sideBarData?.items?.let {
            ListUtils2.getItemAt(1, it)?.clickAction?.let { data ->
                actionEvent.postValue(Event2(data))
            }
        }
    }

    override fun getButtonVisibility(): LiveData<Int> {
        return buttonVisibility
    }

    override fun getBottomButton(): LiveData<ButtonData?> {
        return bottomButton
    }

    override fun getSelectedTab(): LiveData<LayoutConfigData?> {
        return selectedTab
    }

    override fun getMenuItems(): LiveData<Boolean> {
        return menuItems
    }

    override fun getActionVisibility(): LiveData<Int> {
        return actionVisibility
    }

    override fun getRightButtonsVisibility(): LiveData<Int> {
        return rightButtonsVisibility
    }

    override fun getHeaderImage(): LiveData<ImageData?> {
        return headerImage
    }

    override fun getIconVisibility(): LiveData<Int> {
        return iconVisibility
    }

    fun onHeaderImageClicked() {
        // Posts even when the image has no clickAction, which wraps null, and logs no tracking
        // event.
        val clickAction = drawerData.value?.headerData?.image?.clickAction
        actionEvent.postValue(Event2(clickAction))
    }

    override fun onFirstSideBarItemClicked() {
        drawerData.value?.sideBarData?.items?.let {
            // Reads item 0; otherwise it matches onSecondSideBarItemClicked, including posting
            // nothing when that action is null.
            ListUtils2.getItemAt(0, it)?.clickAction?.let { data ->
                actionEvent.postValue(Event2(data))
            }
        }
    }

    override fun onTextListingClick(data: TextListingData) {
        // Passes the whole row data rather than only its action, so the observer decides what the
        // click does.
        listingEvent.postValue(Event2(data))
        DrawerTracker.trackItemClick(data.title?.text ?: "")
    }

    override fun onTextTagClicked(data: TextTagItemData) {
        tagEvent.postValue(Event2(data))
        // Logged with "" when the tag row has no title text.
        DrawerTracker.trackItemClick(data.title?.text ?: "")
    }

    override fun onHeaderClicked() {
        val clickAction = drawerData.value?.headerData?.clickAction
        actionEvent.postValue(Event2(clickAction))
        // Logged as a named "header" event rather than as an item click with a title.
        DrawerTracker.trackEvent("header", null)
    }

    override fun getTitleText(): LiveData<String> {
        return titleText
    }

    override fun getIconCode(): LiveData<String?> {
        return iconCode
    }

    /** The drawer's list rows, built by handleDrawerData and shown by the fragment's adapter. */
    val drawerItems = MutableLiveData<List<UniversalRvData>>()

    /**
     * Turns the drawer sections into the rows the adapter's renderers take: action items as a
     * bar, tags as tag rows, listing sections as their title and one row per item, banners as
     * image snippets; a separator goes between sections.
     */
    fun handleDrawerData(drawerData: DynamicDrawerData) {
        // Rows are collected here first and published once at the end, so observers never see a
        // partly built list.
        val items = arrayListOf<UniversalRvData>()
        drawerData.sections.forEach { section ->
            if (items.isNotEmpty()) {
                // Checking items.isNotEmpty() puts a separator before every section except the
                // first one that adds a row. Example: sections tag, unknown, tag give tag,
                // separator, separator, tag, because the unknown section adds nothing and the next
                // section still adds its separator.
                items.add(ResSeperatorData())
            }
            // The when is a statement with no else branch, so a section whose data matches none of
            // these types adds no row.
            when (val data = section.data) {
                is ActionItemsBarData -> items.add(data)
                is DrawerTagSection -> items.add(
                    TextTagItemData(
                        title = data.title,
                        tag = data.tagData,
                        actionItemData = data.clickAction,
                        iconData = data.icon,
                        ratingSnippetData = data.ratingSnippetItemData,
                        bottomContainerData = data.bottomContainer?.let {
                            // A null bottomContainer gives a null BottomContainer; otherwise its
                            // fields are copied one to one.
                            TextTagItemData.BottomContainer(it.id, it.title, it.image, it.rightIcon, it.gradientColorData, it.clickAction)
                        }
                    ).apply {
                        // Tag rows take their tracking lists from the section, not from the tag
                        // data.
                        trackingDataList = section.trackingDataList
                        cleverTapTrackingDataList = section.cleverTapTrackingDataList
                    }
                )
                is DrawerListingSectionData -> {
                    // Without a title no header row is added, and the listing's items follow
                    // straight after the separator.
                    data.title?.let { items.add(ZTextRvData(ZTextData.create(24, it))) }
                    // mapTo appends to items in the section's order, one TextListingData per item.
                    data.items.mapTo(items) { toListingData(it) }
                }
                is DrawerBottomSection -> data.items.mapTo(items) { toListingData(it) }
                is DrawerImageData -> items.add(
                    ImageTextSnippetDataType12(image = data.image, clickAction = data.clickActionData).apply {
                        cornerRadius = data.cornerRadius
                        // Image rows also take their tracking lists from the section.
                        trackingDataList = section.trackingDataList
                        cleverTapTrackingDataList = section.cleverTapTrackingDataList
                    }
                )
            }
        }
        // Uses setValue, so handleDrawerData must run on the main thread; empty sections publish
        // an empty list instead of keeping the old rows.
        drawerItems.value = items
    }

    /**
     * Listing rows take their tracking lists from each item, unlike tag and image rows, which take
     * them from the section.
     */
    private fun toListingData(item: DrawerListingItem) =
        TextListingData(textData = item.title, iconData = item.icon, tagData = item.tag, clickAction = item.clickAction).apply {
            trackingDataList = item.trackingDataList
            cleverTapTrackingDataList = item.cleverTapTrackingDataList
        }
}
