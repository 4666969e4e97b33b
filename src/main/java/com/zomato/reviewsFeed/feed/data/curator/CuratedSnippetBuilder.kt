/*
 * Turns server snippet responses for the reviews feed into flat lists of recycler rows. Each
 * response goes through convertSnippet, which emits an optional top separator, then one of three
 * things: a titled horizontal or grid list with an optional bottom button, the expanded children
 * of a feed post, or a single item prepared by applyLayoutConfig. It ends with an optional bottom
 * separator. applyLayoutConfig sets per-type spacing and flags in place, and pageType decides
 * which spacing, truncation and extra rows are used. Comment rows built locally get an edit/delete
 * action sheet from getAction.
 */
package com.zomato.reviewsFeed.feed.data.curator

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostData
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.action.ActionSheetButtonData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutModel
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ResultWrapper
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class CuratedSnippetBuilder(pageType: Int = 0) : FeedCurator {

    /**
     * Read by buildSnippets, applyLayoutConfig and convertSnippet. Only the value 1 adds the
     * view-more-comments button and the zero-comment empty state. Only the value 0 truncates text,
     * collapses tags and widens FeedSnippetType3Data spacing.
     */
    val pageType = pageType

    /**
     * Rows keep the order of the responses, each expanded in place by convertSnippet. A null list
     * gives an empty list and no button. For example, an initial normal fetch with pageType 1 and
     * two responses yields the first response's rows, then the second's, then one button at the
     * very end.
     */
    override fun buildSnippets(snippetList: List<SnippetResponseData>?, isInitialRequest: Boolean, isNormalFetch: Boolean) : ArrayList<Any> {
        val feedList = ArrayList<Any>()
        snippetList?.let {
            val tempItemList = ArrayList<Any>()
            for(item: SnippetResponseData in snippetList)
                tempItemList.addAll(convertSnippet(item, isNormalFetch))
            feedList.addAll(tempItemList)
            // All three conditions must hold, so later pages or non-normal fetches never append a
            // second button. The button's action id is the plain string "more_comments", with no
            // action data attached.
            if(isInitialRequest && isNormalFetch && pageType == 1){
                // -2 is WRAP_CONTENT for both width and height
                val zb = ZButtonItemRendererData(
                    zButtonItemData = ZButtonItemData(
                        widthType = -2,
                        heightType = -2,
                        buttonType = "text",
                        text = TextData(
                            text = ResourceUtils.getString(R.string.view_more_comments),
                        ),
                        action = ActionItemData("more_comments"),
                        buttonColor = ColorData("red", "400"),
                        layoutConfigData = LayoutConfigData(0, 0, R.dimen.dimen_0)
                    )
                )
                feedList.add(zb)
            }
        }
        return feedList
    }

    /**
     * Rows of a reviews page's page_sections: a section whose data is a snippet response is
     * converted like a feed snippet, a section that already holds a row is kept, other sections are
     * skipped. The cache flags ask for the rows' images and review images to be prefetched; rows
     * load their images when bound, so nothing is prefetched here.
     */
    @JvmName("buildPageSectionSnippets")
    fun buildSnippets(list: List<ResultWrapper>?, cacheImages: Boolean, cacheReviewImages: Boolean): List<UniversalRvData> {
        // Collected as Any because convertSnippet returns untyped rows, such as raw separator
        // types. The filter at the end drops every row that is not UniversalRvData.
        val rows = ArrayList<Any>()
        // A list-valued section is unwrapped only one level deep. Nested lists inside it and any
        // other data types add nothing. isNormalFetch is passed as true, so on pageType 1 a feed
        // post with zero comments also gets the empty-state overlay.
        list?.forEach { wrapper ->
            when (val data = wrapper.data) {
                is SnippetResponseData -> rows.addAll(convertSnippet(data, true))
                is UniversalRvData -> rows.add(data)
                is List<*> -> data.forEach { item ->
                    when (item) {
                        is SnippetResponseData -> rows.addAll(convertSnippet(item, true))
                        is UniversalRvData -> rows.add(item)
                    }
                }
            }
        }
        return rows.filterIsInstance<UniversalRvData>()
    }

    /**
     * Title and image come from the stored "username" and "thumbUrl" preferences, falling back to
     * empty strings when unset. The click action opens the edit/delete sheet built by getAction.
     */
    override fun createSnippetType11Data(comment: String, commentId: String, postId: String): FeedSnippetType11Data {
        val commentSnippet = FeedSnippetType11Data(
            titleData = TextData(BasePreferencesManager.getString("username", "")),
            subtitleData = TextData(comment),
            imageData = ImageData(BasePreferencesManager.getString("thumbUrl", "")),
            id = commentId,
            clickAction = ActionItemData(null, getAction()),
            postId = postId
        )

        // Passes 1, whereas applyLayoutConfig passes 3 for the same snippet type arriving inside a
        // response. A locally created comment and a received one can therefore end up with
        // different status and layout.
        FeedCurationUtil.applyStatusAndLayout(commentSnippet, 1)

        return commentSnippet
    }

    /**
     * Builds a new sheet on every call with exactly two entries, edit first and delete second.
     * Their action ids "edit_comment" and "delete_comment" are what a click on each entry carries.
     */
    private fun getAction() : NextPageActionSheetData{

        val listItem = ArrayList<ActionSheetButtonData>()

        listItem.add(
            ActionSheetButtonData(
                title = TextData(ResourceUtils.getString(R.string.edit_text)),
                clickAction = ActionItemData("edit_comment"),
                icon = IconData("e88b")
            )
        )

        listItem.add(
            ActionSheetButtonData(
                title = TextData(ResourceUtils.getString(R.string.delete_text)),
                clickAction = ActionItemData("delete_comment"),
                icon = IconData("e84c")
            )
        )

        val actionSheetData = NextPageActionSheetData()
        actionSheetData.items = listItem

        return actionSheetData
    }



    /**
     * Dispatches on the runtime type of item. Most branches mutate the item and return the same
     * instance; SectionHeaderData, TextSnippetType1Data and SnippetConfigSeparator are replaced by
     * new rows instead. The plain UniversalRvData branch is last, so every specific branch is
     * tried first. Anything that is not UniversalRvData returns null, and callers drop it.
     * layoutData is used only by the two view-pager branches, and convertSnippet passes null for
     * list children.
     */
    fun applyLayoutConfig(layoutData: LayoutData?,item:Any?): UniversalRvData? {

        if(item is ViewPagerSnippetType3Data) {
            // If the banner helper returns null or a different type, the cast yields null. The
            // else-if chain then exits to the final return null, so the view pager is dropped
            // rather than passed through unchanged.
            var welcomeItem = FeedCurationUtil.applyWelcomeBanner(item,layoutData ) as? ViewPagerSnippetType3Data
            welcomeItem?.let{
                return welcomeItem
            }
        } else if(item is ViewPagerSnippetType4Data) {
            var welcomeItem = FeedCurationUtil.applyWelcomeBanner(item,layoutData ) as? ViewPagerSnippetType4Data
            welcomeItem?.let{
                return welcomeItem
            }
        }
        else if(item is FeedSnippetType3Data){
            // Only the fifth dimension depends on the page: pageType 0 uses the page-side spacing,
            // any other page uses femto. The first four values are zero in every branch of this
            // method.
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                if (pageType == 0) R.dimen.sushi_spacing_page_side else R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        }  else if(item is FeedSnippetType4Data){
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        } else if(item is FeedSnippetType9Data){
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        }  else if(item is FeedSnippetType11Data){
            FeedCurationUtil.applyStatusAndLayout(item, 3)
            return item
        } else if(item is FeedSnippetType12Data){
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        } 
        else if(item is FeedSnippetType13Data){
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        }
        else if(item is HorizontalButtonsSnippetData){
            FeedCurationUtil.applyHorizontalButtonsLayout(item)
            return item
        }
        else if(item is SectionHeaderData){
            return FeedCurationUtil.toTitleRvData(item)
        } else if(item is TruncatedTextSnippetData){
            // Text is marked truncated only when pageType is 0. On every other page it is left
            // untruncated.
            item.truncated = pageType == 0
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
            )
            return item
        } else if(item is TextSnippetType1Data){
            // Only the title of the snippet survives. Any other fields of TextSnippetType1Data are
            // not carried into the returned row.
            return FeedCurationUtil.toTextRendererData(item.titleData)
        } else if(item is HorizontalTagsSnippetData){
            // Tags start collapsed only when pageType is 0.
            item.collapsed = pageType == 0
            return item
        } else if(item is ImageCollageSnippetData){
            item.layoutConfigData = LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
            )
            return item
        }  else if(item is SnippetConfigSeparator){
            return FeedCurationUtil.createSnippetConfigSeparatorData(item)
        } else if(item is V2ImageTextSnippetDataType37){
            // Adds four times the page-side spacing, in pixels. For example, if that dimension
            // resolves to 16 px, the padding is 64f.
            item.additionalTruncatePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side).toFloat() * 4
            return item
        }
        else if(item is UniversalRvData) {
            return item
        }

        return null
    }

    /**
     * Recursive for FeedPostData children. The output is always the top separator, then the body
     * rows, then the bottom separator. Either separator is added whenever configured, even when
     * the body adds nothing.
     */
    fun convertSnippet(snippet: SnippetResponseData, isNormalFetch:Boolean): ArrayList<Any> {
        val converted = ArrayList<Any>()
        val snippetData = snippet.snippetData
        val layoutData  = snippet.layoutData

        // The separator type is added as-is, without going through applyLayoutConfig.
        snippet.snippetConfig?.topSeparator?.snippetConfigSeparatorType?.let{
                converted.add(it)
        }

        if (snippetData is SnippetItemListResponse<*>) {
            val list = ArrayList<Any>()
            var bgLayout : BGLayoutModel? = null

            val layoutData = snippet.layoutData

            val bgColor = snippetData.bgColor

            // The first pass sets span config from the layout type and section count, and sets the
            // list's own background colour on each holder. A white background is passed down
            // unchanged here; it is only removed for the wrapper rows built below. Items that
            // applyLayoutConfig later drops are still mutated.
            snippetData.itemList?.forEach {
                item->
                layoutData?.let { local->
                    (item as? SpanLayoutProvider)?.spanLayoutConfig = SpanLayoutConfig.Companion.fromParentData(
                        SpanLayoutConfigData(
                            local.layoutType,
                            local.sectionCount
                        )
                    )
                }

                bgColor?.let{
                    (item as? BackgroundColorHolder)?.let{
                        (it as BackgroundColorHolder).bgColor = bgColor
                    }
                }
            }

            val itemList = snippetData.itemList
            if(itemList != null) {
                // Created only when the list has a listAction. The same LiveData instance goes to
                // both the title row and that listAction, so both observe one visibility value.
                var visibleLD:MutableLiveData<Boolean>? =  null
                if(snippetData.listAction!=null){
                    visibleLD = MutableLiveData()
                }

                // A "white" colour type, compared case-insensitively, is treated as no colour for
                // the title, list wrapper and button rows.
                val trimmedBgColor = if("white".equals(snippetData.bgColor?.type,true)){
                    null
                }else{
                    snippetData.bgColor
                }

                // A title row is created only when title text or a title image URL is non-empty. A
                // subtitle or right button alone produces no title row.
                var titleData : TitleRvData? =
                    if(!TextUtils.isEmpty( snippetData.titleData?.text) || !TextUtils.isEmpty( snippetData.titleImage?.url)  ) TitleRvData(
                                titleData =  snippetData.titleData,
                                subtitleData =  snippetData.subtitleData,
                                bgColor =  trimmedBgColor,
                                rightButtonData = snippetData.rightButton,
                                titleImageData =  snippetData.titleImage,
                                topPadding = 0f,
                                visibleLD = visibleLD,
                                verticalSubtitles =   snippetData.verticalSubtitles
                            )
                    else null

                if(titleData!=null){ list.add(titleData) }

                // In grid layout, items are marked as grid items and added directly as separate
                // rows. listAction and bgLayout are not used in this branch.
                if(snippet.layoutData?.layoutType == "grid"){
                    itemList.forEach {item->
                        (item as? GridItemHolder)?.isGridItem = true
                        applyLayoutConfig(null,item)?.let{trimmedItem->
                            trimmedItem?.let{ list.add(trimmedItem) }
                        }
                    }
                } else {
                    // In any other layout, the prepared items become a single horizontal row, with
                    // listAction appended as its last item.
                    val newItemList = ArrayList<UniversalRvData>()
                    itemList.forEach {item->
                        applyLayoutConfig(null,item)?.let{
                            newItemList.add(it)
                        }
                    }

                    snippetData.listAction?.let {
                        snippetData.listAction?.visibleLD = visibleLD
                        newItemList.add(it)
                    }

                    // A background layout selects the overlay variant of the horizontal row.
                    // Otherwise a plain horizontal row is used.
                    if(snippetData.bgLayout!=null){
                        bgLayout = snippetData.bgLayout
                        list.add(
                            HorizontalOverlayRvData(
                                bgLayoutModel = bgLayout,
                                horizontalListItems = newItemList,
                                bgColor =  trimmedBgColor,
                            )
                        )
                    } else {
                        list.add(
                            HorizontalRvData(
                                    horizontalListItems = newItemList,
                                    bgColor = trimmedBgColor,
                                )
                        )
                    }
                }

                // The button is added only when its text is non-empty. Type and size default to
                // "solid" and "large". The colour is always the resource red 400, whatever the
                // server sends.
                snippetData.bottomButton?.let { bottomButton ->
                    if (!TextUtils.isEmpty(bottomButton?.text)) {
                        var type = bottomButton.type ?: "solid"
                        var size = bottomButton.size ?: "large"
                        var title = bottomButton.text ?: ""
                        val actionId = bottomButton.clickAction
                        val color = ResourceUtils.getColor(R.color.sushi_red_400)
                        val prefixIcon = bottomButton.prefixIcon
                        val suffixIcon = bottomButton.suffixIcon
                        // -1 is MATCH_PARENT, -2 is WRAP_CONTENT
                        list.add(
                            ZButtonItemRendererData(
                                zButtonItemData = ZButtonItemData(
                                    widthType = -1,
                                    heightType = -2,
                                    buttonType = type,
                                    buttonSize = size,
                                    text = TextData(text = title),
                                    prefixIcon = prefixIcon,
                                    suffixIcon = suffixIcon,
                                    action = actionId,
                                    staticColor = color
                                ),
                                bgColor = trimmedBgColor
                            )
                        )
                    }
                }
            }

            converted.addAll(list)
        } else if (snippetData is FeedPostData) {
            snippetData.items?.let{
                for(item: SnippetResponseData in it) {
                    (item.snippetData as? FeedPostComparable)?.let { comp ->
                        comp.postId = snippetData.postId
                        comp.reviewId = snippetData.reviewId
                        comp.feedPostTrackingDataList = snippetData.trackingDataList
                        comp.resId = snippetData.resId
                        comp.experienceId = snippetData.experienceId
                    }
                    (item.snippetData as? BaseTrackingData)?.extractAndSaveBaseTrackingData(snippetData as BaseTrackingData)
                    converted.addAll(convertSnippet(item,isNormalFetch))
                }
            }

            // The empty-state overlay is added after the post's rows, only on a normal fetch with
            // pageType 1 and a comment count of exactly 0.
            if(isNormalFetch && pageType == 1 && snippetData.commentCount==0){
                val ncvData =  NoContentViewData().apply {
                    imageResId = R.drawable.empty_review_state
                    titleRes = R.string.review_detail_empty_state_text
                }
                UniversalOverlayData().apply {
                    sizeType = 2
                    overlayType = 1
                    ncvType = 2
                    noContentViewData = ncvData
                }.let{
                    converted.add(it)
                }
            }

        } else{
            // Any other snippet becomes at most one row, prepared with the response's layoutData.
            // A null result adds nothing, but the separators are still added.
            var toAdd = applyLayoutConfig(layoutData,snippetData)
            toAdd?.let {
                converted.add(toAdd)
            }
        }

        snippet.snippetConfig?.bottomSeparator?.snippetConfigSeparatorType?.let{
            converted.add(it)
        }
        return converted
    }


}
