package com.application.zomato.newRestaurant.viewmodel

import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.bookmark.BookmarkActionHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ImageTextSnippetMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.util.ArrayList
import java.util.HashMap

class ResMenuViewModelImpl(
    private val resMenuInitModel: ResMenuInitModel
) : ViewModel(),
    ResMenuViewModel,
    BaseSnippetInteractionProvider,
    BookmarkActionHandler {

    private fun processMenuResponse(
        viewModel: ResMenuViewModelImpl,
        resource: Resource<MasterApiResponseData>
    ): ArrayList<UniversalRvData> {
        // Only the first tab is read. menuInfo stays null when that tab's data is not a ZMenuInfo,
        // and then no promo data is built.
        val menuInfo = resource.data?.tabsMetadata?.tabs?.get(0)?.tabData as? ZMenuInfo
        val snippets = resource.data?.topSnippets
        // The promo map is built before curation so that curateSnippets can fill in top snippets
        // that arrive with no snippet data.
        val superOfferHashMap: HashMap<String, UniversalRvData?> = viewModel.getSuperOffersHashMap(menuInfo, snippets)
        val processedSnippets: ArrayList<UniversalRvData> = CurationHelper.curateSnippets(resource.data?.topSnippets, superOffersHashMap = superOfferHashMap).toMutableList() as ArrayList<UniversalRvData>


        val resId = viewModel.resMenuInitModel.resId


        // Decides whether ZV2ResCardData12 gets extra left padding. The padding is applied only
        // when the page header carries top video data.
        val topVideoDataExists =
            resource.data?.pageHeaderData?.topVideoData != null

        // Every branch below changes the curated snippets in place, so the same objects are what
        // this method returns.
        processedSnippets.forEachIndexed { index, universalRvData ->
            when {

                universalRvData is ZV2ResCardData12 -> {
                    if (topVideoDataExists) {
                        (universalRvData as? ZV2ResCardData12)?.layoutConfigData =
                            LayoutConfigData(
                                paddingLeft = R.dimen.sushi_spacing_mini
                            )
                    }
                }

                universalRvData is V2ImageTextSnippetType79Data -> {
                    (universalRvData as? V2ImageTextSnippetType79Data)?.apply {
                        layoutConfigData = LayoutConfigData(
                            paddingLeft = R.dimen.sushi_spacing_base,
                            paddingRight = R.dimen.sushi_spacing_base,
                            paddingTop = R.dimen.sushi_spacing_base,
                            paddingBottom = R.dimen.sushi_spacing_base
                        )
                        // The right button shows a loader only when its click action is an API
                        // call, since only that kind of action waits on a response.
                        shouldShowRightButtonLoader = rightContainer?.button?.clickAction?.actionData is ApiCallActionData
                    }
                }

                universalRvData is HorizontalListContainer-> {
                    if (universalRvData is HorizontalListContainer) {
                        // The first item's type decides how the whole horizontal list is handled.
                        // A list that starts with type 30 gets curation tracking on every type 30
                        // item. A list that starts with MenuPromoData fires one super offer
                        // impression for all of its items.
                        if (ListUtils2.getItemAtIndex(
                                0,
                                universalRvData.horizontalListItems
                            ) is ZV2ImageTextSnippetDataType30
                        ) {
                            universalRvData.horizontalListItems?.forEach {
                                (it as? ZV2ImageTextSnippetDataType30)?.let { type30Data ->
                                    ZUtilKT.addCurationTracking(type30Data)
                                }
                            }
                        } else if (ListUtils2.getItemAtIndex(
                                0,
                                universalRvData.horizontalListItems
                            ) is MenuPromoData
                        ) {
                            MenuTrackingImpl.trackSuperOfferImpression(
                                null,
                                universalRvData.horizontalListItems,
                                resId
                            )
                        }
                    }
                }

                universalRvData is V2ImageTextSnippetDataType32 -> {
                    (universalRvData as? V2ImageTextSnippetDataType32)?.apply {
                        // The top corner radius comes from the shared menu cart extra spacing, so
                        // this snippet lines up with the menu cards.
                        topRadius = MenuCartUIHelper.extraSpacing.toFloat()
                        layoutConfigData = LayoutConfigData(
                            marginLeft = R.dimen.sushi_spacing_pico,
                            marginTop = R.dimen.sushi_spacing_pico,
                            marginBottom = R.dimen.sushi_spacing_pico,
                            paddingLeft = R.dimen.sushi_spacing_base,
                            paddingRight = R.dimen.sushi_spacing_base,
                            paddingTop = R.dimen.sushi_spacing_base,
                            paddingBottom = R.dimen.sushi_spacing_base
                        )                }
                }

                universalRvData is ZV2ImageTextSnippetDataType30 ->{
                  ZUtilKT.addCurationTracking(universalRvData)
                }

                universalRvData is V2ImageTextSnippetType63Data -> {
                    // Margins are added only when the snippet asks for them. A null value counts
                    // as no.
                    if (universalRvData.shouldAddPadding == true) {
                        (universalRvData as? V2ImageTextSnippetType63Data)?.apply {
                            layoutConfigData = LayoutConfigData(
                                marginTop = R.dimen.sushi_spacing_base,
                                marginBottom = R.dimen.sushi_spacing_base
                            )
                        }
                    }

                }

                universalRvData is ZTextSnippetType5Data -> {
                    (universalRvData as? ZTextSnippetType5Data)?.apply {
                        layoutConfigData = LayoutConfigData(
                            paddingLeft = R.dimen.dimen_10,
                            paddingRight = R.dimen.dimen_10,
                            paddingTop = R.dimen.sushi_spacing_loose,
                            paddingBottom = R.dimen.sushi_spacing_loose
                        )
                    }

                }

                universalRvData is V2ImageTextSnippetDataType9 -> {
                    (universalRvData as? V2ImageTextSnippetDataType9)?.apply {
                        layoutConfig = LayoutConfigData(
                            paddingRight = R.dimen.sushi_spacing_base,
                            paddingTop = R.dimen.sushi_spacing_loose,
                            paddingBottom = R.dimen.sushi_spacing_loose
                        )
                    }
                }

                universalRvData is V2RestaurantCardDataType4 -> {
                    (universalRvData as? V2RestaurantCardDataType4)?.apply {
                        // While the stored "initial_res_story_loader" count is below 5, story
                        // cards start in a loading state. With no stored value the default is 0,
                        // so they load. From 5 on, the cards show a static clicked or unclicked
                        // state instead.
                        if (BasePreferencesManager.getInt(
                                "initial_res_story_loader",
                                0
                            ) < 5
                        ) {
                            // A story the user has already seen gets the clicked variant of either
                            // state, so its ring looks different from unseen stories.
                            progressiveImageData?.loadingState = (if (progressiveImageData?.hasSeen == true)
                                ProgressiveImageView.Status.LOADING_CLICKED
                            else
                                ProgressiveImageView.Status.LOADING)
                        } else progressiveImageData?.loadingState =
                            if (progressiveImageData?.hasSeen == true) {
                                ProgressiveImageView.Status.CLICKED
                            } else {
                                ProgressiveImageView.Status.UNCLICKED
                            }

                        // Title spacing is set the same way whatever the loading state is.
                        titleLayoutConfigData =
                            LayoutConfigData(
                                marginLeft = R.dimen.sushi_spacing_base,
                                marginTop = R.dimen.sushi_spacing_base,
                                marginBottom = R.dimen.sushi_spacing_base,
                                paddingBottom = R.dimen.sushi_spacing_macro
                            )
                    }
                }

            }

        }


        val resource = resource.status
            // Snippets are processed for any status, but the tab's snippets are updated and the
            // list returned only on SUCCESS. Any other status yields an empty list.
            if (resource == Resource.Status.SUCCESS) {
                ZUtilKT.updateSnippetsForTab(
                    viewModel.getSelectedTabId(),
                    processedSnippets
                )
                return processedSnippets
            } else {
                return arrayListOf()
            }
    }

    // Builds promo snippet data for top snippets that arrive without snippet data, keyed by snippet type.
    private fun getSuperOffersHashMap(
        menuInfo: ZMenuInfo?,
        snippets: List<SnippetResponseData>?
    ): HashMap<String, UniversalRvData?> {
        val superOffersHashMap = HashMap<String, UniversalRvData?>()
        if (menuInfo != null && snippets != null) {
            // Only snippets without their own snippet data get generated promo data.
            snippets.forEachIndexed { index, snippetResponseData ->
                if (snippetResponseData.snippetData == null) {
                    // Only these four promo types are built. If two snippets share a type, the
                    // later one replaces the earlier entry, because the map is keyed by type.
                    when (val snippetType = snippetResponseData.layoutData?.snippetType) {
                        "promo_snippet_type_1",
                        "promo_snippet_type_3",
                        "promo_snippet_type_4",
                        "promo_snippet_type_6" -> {
                            ZUtilKT.getPromoSnippetData(
                                menuInfo,
                                snippetType,
                                index == snippets.size - 1,
                                null
                            )?.let {
                                // A null result leaves no entry, so curation has nothing to
                                // substitute for that type.
                                superOffersHashMap[snippetType] = it
                            }
                        }
                    }
                }
            }
        }
        return superOffersHashMap
    }

    private fun buildMediaCarousel(
        viewModel: ResMenuViewModelImpl,
        resource: Resource<MasterApiResponseData>?
    ): RestaurantCarouselViewData? {
        // A carousel is built only on SUCCESS with media carousel data present. Every other case
        // returns null.
        if (resource?.status == Resource.Status.SUCCESS
            && resource.data?.mediaCarouselData != null
        ) {
            resource.data?.mediaCarouselData?.run {
                val carouselViewEntities: ArrayList<CarouselViewEntity?> = arrayListOf()
                // The placeholder is the first "clickable_photo" item with its photo details. If
                // there is no such item, it is a bare "clickable_photo" entity.
                val placeHolderEntity = items?.firstOrNull {
                    it?.type == "clickable_photo"
                }?.let {
                    CarouselViewEntity(
                        it.type ?: "",
                        null,
                        (it.data as ZPhotoDetails?)
                    )
                } ?: CarouselViewEntity("clickable_photo")
                // Every item adds exactly one entity, and unknown types add the placeholder. So
                // the entity list always has the same size as items; for example, 4 items give 4
                // entities. Null items also fall to the placeholder.
                items?.forEach {
                    when (it?.type) {
                        "clickable_photo" ->
                            carouselViewEntities.add(
                                CarouselViewEntity(
                                    "clickable_photo",
                                    null,
                                    (it?.data as? ZPhotoDetails)
                                )
                            )
                        "media" ->
                            carouselViewEntities.add(
                                CarouselViewEntity(
                                    "media",
                                    (it?.data as? NetworkVideoData),
                                    null
                                )
                            )
                        else ->
                            carouselViewEntities.add(placeHolderEntity)
                    }
                }
                val resid =
                    viewModel.resMenuInitModel.resId
                return RestaurantCarouselViewData(
                    resid,
                    "",
                    resource.data?.resMetadata?.photosMetaData?.all?.totalPhotoCount
                        ?: carouselViewEntities.size,
                    resource.data?.resMetadata?.photosMetaData?.all?.categoryId
                        ?: "",
                    carouselViewEntities,
                    "restaurant_page",
                    ResourceUtils.getDimension(R.dimen.header_image_height).toInt(),
                    true,
                    0,
                    true,
                    false,
                    0,
                    true,
                    "",
                    false,
                    null,
                    false,
                    null,
                    bottomLeftButtonData = bottomLeftButton,
                    bottomRightButtonData = bottomRightButton
                )
            }
        }
        return null
    }

    /**
     * A failure action sent with the API call takes priority. Otherwise the recovery depends on
     * the snippet type.
     */
    private fun handleAPICallActionFailure(
        universalRvData: UniversalRvData?,
        apiCallActionData: ApiCallActionData?
    ) {
        if (apiCallActionData?.failureAction != null) {
            handleClickActionEvent(apiCallActionData?.failureAction)
        } else if (universalRvData is V2ImageTextSnippetDataType32) {
            // A type 32 snippet is updated with null data.
            updateUiSnippet(universalRvData, null)
            universalRvData.trackingDataList
        } else if (universalRvData is ImageTextSnippetMarker) {
            // Marker snippets get their button loader data updated with true.
            updateButtonLoaderData(true)
        }
    }

}
