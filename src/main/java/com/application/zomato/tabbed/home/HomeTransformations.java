/*
 * Maps one LiveData value to another; an int type fixed at construction picks one of thirteen
 * switch branches in apply. The inputs cover home and tabbed-page data, load states, video and
 * playlist text, a TV show play flag, trivia lobby data and a card tokenisation opt-in result.
 * Several branches unwrap a Resource and fall back to null or a default when its status is not
 * SUCCESS or its data is null. The casts are unchecked against the type, so pairing a type with
 * the wrong input throws ClassCastException.
 */
package com.application.zomato.tabbed.home;

import androidx.arch.core.util.Function;

import com.application.zomato.R;
import com.application.zomato.tabbed.data.HeaderData;
import com.application.zomato.tabbed.data.HomeData;
import com.application.zomato.tabbed.data.SideBarContainer;
import com.application.zomato.tabbed.data.SideBarItem;
import com.application.zomato.tabbed.data.TabbedPageData;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data;
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlaylistData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailHeaderData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.LoadState;
import com.zomato.commons.network.Resource;
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel;
import com.zomato.gamification.trivia.models.TriviaBaseResponseModel;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import payments.zomato.paymentkit.tokenisation.CardTokenisationViewModel;
import payments.zomato.paymentkit.tokenisation.FullPageOptInData;

public final class HomeTransformations implements Function {
    // Selects which of the merged transformation bodies runs.
    public final /* synthetic */ int type;

    public /* synthetic */ HomeTransformations(int transformationType) {
        this.type = transformationType;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        List<SideBarItem> sideBarItems;
        CardTokenisationViewModel.OptInResult optInResult;
        int type = this.type;
        // z starts true and the boolean branches clear it when their condition fails, so it holds
        // the value those branches return.
        boolean z = true;
        // Stays null unless a branch finds text, and the ZTextData builders still receive it when
        // it is null.
        TextData textData = null;
        switch (type) {
            case 0:
                // Reads the data whatever the Resource status is, and returns null only when no
                // home data is present.
                HomeData homeData = (HomeData) ((Resource) obj).data;
                if (homeData != null) {
                    return homeData.getShowPriorityTab();
                }
                return null;
            case 1:
                HeaderData headerData = ((TabbedPageData) obj).getHeaderData();
                ButtonData bottomButton = headerData != null ? headerData.getBottomButton() : null;
                // Both outcomes return the size_68 dimension, so whether the bottom button has
                // text does not change the result.
                if (!((bottomButton == null || bottomButton.getText() == null) ? false : true)) {
                    return Integer.valueOf(ResourceUtils.getDimensionPixelSize(R.dimen.size_68));
                }
                return Integer.valueOf(ResourceUtils.getDimensionPixelSize(R.dimen.size_68));
            case 2:
                SideBarContainer sideBarContainer = ((TabbedPageData) obj).getSideBarContainer();
                SideBarItem sideBarItem = null;
                if (sideBarContainer != null && (sideBarItems = sideBarContainer.getItems()) != null) {
                    // getOrNull returns null instead of throwing when the list has fewer than two
                    // items.
                    sideBarItem = (SideBarItem) kotlin.collections.CollectionsKt.getOrNull(sideBarItems, 1);
                }
                // For example, items [a, b] give 0, while items [a], an empty list or a null
                // container give 8.
                if (sideBarItem == null) {
                    return 8;
                }
                return 0;
            case 3:
                HeaderData headerData2 = ((TabbedPageData) obj).getHeaderData();
                if (headerData2 != null) {
                    return headerData2.getSubtitle();
                }
                return null;
            case 4:
                Resource cartResource = (Resource) obj;
                // Returns true for every cart Resource, without reading its status or data.
                return Boolean.TRUE;
            case 5:
                LoadState loadState = (LoadState) obj;
                // For example, FAILED or NO_CONTENT gives true, and any other state, including
                // null, gives false.
                if (!(loadState == LoadState.FAILED || loadState == LoadState.NO_CONTENT)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 6:
                LoadState loadState2 = (LoadState) obj;
                // True only for FAILED, so NO_CONTENT gives false here, unlike in the previous
                // branch.
                if (loadState2 != LoadState.FAILED) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 7:
                FullScreenVideoPlayer1Data fullScreenVideoPlayer1Data = (FullScreenVideoPlayer1Data) obj;
                ZTextData.Companion textCompanion = ZTextData.Companion;
                if (fullScreenVideoPlayer1Data != null) {
                    ImageTextSnippetDataType20 parentData = fullScreenVideoPlayer1Data.getParentData();
                    if (parentData != null) {
                        textData = parentData.getDescription();
                    }
                }
                // The description is null when the player data or its parent snippet is missing,
                // and that null is passed on as the text.
                return ZTextData.Companion.plainText(13, textData, null, Integer.MIN_VALUE, R.color.sushi_white, 8);
            case 8:
                Resource resource = (Resource) obj;
                // Any status other than SUCCESS yields null, and a SUCCESS with null playlist data
                // still builds text from a null title.
                if (resource.status != Resource.Status.SUCCESS) {
                    return null;
                }
                ZTextData.Companion textCompanion2 = ZTextData.Companion;
                PlaylistData playlistData = (PlaylistData) resource.data;
                if (playlistData != null) {
                    textData = playlistData.getTitle();
                }
                return ZTextData.Companion.fromTextData(25, textData, R.color.sushi_black);
            case 9:
                Resource resource2 = (Resource) obj;
                // A status other than SUCCESS returns true. A SUCCESS returns true only when the
                // header's show-play value is exactly 1, so 0, null, or a missing page or header
                // gives false.
                if (resource2.status != Resource.Status.SUCCESS) {
                    return Boolean.TRUE;
                }
                TvShowDetailPageData tvShowDetailPageData = (TvShowDetailPageData) resource2.data;
                TvShowDetailHeaderData tvShowHeaderData;
                Integer showPlay;
                if (tvShowDetailPageData == null || (tvShowHeaderData = tvShowDetailPageData.getHeaderData()) == null
                        || (showPlay = tvShowHeaderData.getShowPlay()) == null || showPlay.intValue() != 1) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 10:
                Resource resource3 = (Resource) obj;
                if (resource3.status != Resource.Status.SUCCESS) {
                    return null;
                }
                TriviaLobbyResponseModel triviaLobbyResponseModel = (TriviaLobbyResponseModel) resource3.data;
                if (triviaLobbyResponseModel != null) {
                    return triviaLobbyResponseModel.getOverlayAnimationData();
                }
                return null;
            case 11:
                Resource resource4 = (Resource) obj;
                // Returns the trivia model only on SUCCESS, and null data is passed through as
                // null.
                if (resource4.status != Resource.Status.SUCCESS) {
                    return null;
                }
                return (TriviaBaseResponseModel) resource4.data;
            // Types of 12 or more, and any negative type, run this branch, which reads the
            // payments Resource rather than the commons one.
            default:
                payments.zomato.network.Resource paymentResource = (payments.zomato.network.Resource) obj;
                // A null status throws NullPointerException at this enum switch.
                switch (paymentResource.status) {
                    case SUCCESS:
                        FullPageOptInData optInData = (FullPageOptInData) paymentResource.data;
                        // A SUCCESS with null data is reported as an OptInError that carries the
                        // resource message.
                        if (optInData != null) {
                            optInResult = new CardTokenisationViewModel.OptInResult.OptInSuccess(optInData);
                        } else {
                            optInResult = new CardTokenisationViewModel.OptInResult.OptInError(paymentResource.message);
                        }
                        return optInResult;
                    case ERROR:
                        return new CardTokenisationViewModel.OptInResult.OptInError(paymentResource.message);
                    case LOADING:
                        // LOADING maps to the shared OptInNone instance rather than to a new
                        // object.
                        return CardTokenisationViewModel.OptInResult.OptInNone.INSTANCE;
                    default:
                        // Reached only for a status other than SUCCESS, ERROR and LOADING.
                        throw new NoWhenBranchMatchedException();
                }
        }
    }
}
