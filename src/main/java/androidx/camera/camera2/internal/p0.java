/*
 * Maps one input value to a derived value, and the kind fixed at construction picks which branch
 * of apply runs. Kinds 0 to 13 each have their own branch, and any other kind uses the default
 * branch. Many branches unwrap a Resource and read nested data only when its status is SUCCESS,
 * returning null otherwise. Others pass the input through with a cast, sort recent searches, or
 * pull text out of tabbed page data. The only state is the immutable kind, so one instance gives
 * the same result for the same input on every call.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.ImageCapture;

import com.application.zomato.R;
import com.application.zomato.tabbed.data.HeaderData;
import com.application.zomato.tabbed.data.HomeData;
import com.application.zomato.tabbed.data.SideBarItem;
import com.application.zomato.tabbed.data.SideBarContainer;
import com.application.zomato.tabbed.data.TabbedPageData;
import com.daldelia.quickdelivery.ui.screens.searchListing.models.RecentSearches;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData;
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel;
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetHeaderData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData;
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse;
import com.zomato.android.zcommons.tabbed.data.Subtab;
import com.zomato.android.zcommons.tabbed.data.Tab;
import com.zomato.commons.helpers.ListUtils2;
import com.zomato.commons.network.Resource;
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel;
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless function object; kind alone picks the behaviour of apply. (The library's h and invoke
 * branches are in src/main/library-copies.)
 */
public final class p0 implements androidx.arch.core.util.Function {
    /**
     * Selects the branch in apply. Values outside 0 to 13, including negatives, go to the default
     * trivia branch.
     */
    public final int kind;

    public p0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // The locals below start as null so that any branch whose nested lookup fails partway
        // returns null.
        int kind = this.kind;
        TextData subtitle = null;
        SideBarItem item = null;
        Object result = null;
        switch (kind) {
            case 0: {
                Void ignored = (Void) obj;
                return Boolean.TRUE;
            }
            case 1: {
                List list = (List) obj;
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                return null;
            }
            case 2: {
                Resource resource = (Resource) obj;
                // This is the only Resource branch that accepts a null resource. A null resource
                // yields null here instead of throwing.
                if ((resource != null ? resource.status : null) == Resource.Status.SUCCESS) {
                    MasterApiResponseData responseData = (MasterApiResponseData) resource.data;
                    if (responseData != null) {
                        result = responseData.getResMetadata();
                    }
                }
                return result;
            }
            case 3: {
                Resource resource = (Resource) obj;
                // A null resource throws NullPointerException here. The result is non-null only if
                // every level from the data down to the first subtab is present.
                if (resource.status == Resource.Status.SUCCESS) {
                    HomeData homeData = (HomeData) resource.data;
                    if (homeData != null) {
                        List<Tab> tabs = homeData.getTabs();
                        if (tabs != null) {
                            Tab tab = (Tab) ListUtils2.getItemAt(0, tabs);
                            if (tab != null) {
                                List<Subtab> subtabs = tab.getSubtabs();
                                if (subtabs != null) {
                                    result = (Subtab) ListUtils2.getItemAt(0, subtabs);
                                }
                            }
                        }
                    }
                }
                return result;
            }
            case 4:
                // There is no status check, so data is returned for any status, including
                // non-success ones that carry data.
                return (TabbedPageData) ((Resource) obj).data;
            case 5: {
                SideBarContainer container = ((TabbedPageData) obj).getSideBarContainer();
                if (container != null) {
                    List<SideBarItem> items = container.getItems();
                    if (items != null) {
                        // getOrNull with index 1 takes the second sidebar item and gives null when
                        // there are fewer than two items. For example, with one item the branch
                        // falls through to an empty string.
                        item = (SideBarItem) kotlin.collections.CollectionsKt.getOrNull(items, 1);
                        result = item;
                    }
                }
                // This branch never returns null: any missing item, title or text gives the empty
                // string.
                if (result != null) {
                    TextData title = item.getTitle();
                    if (title != null) {
                        String text = title.getText();
                        if (text != null) {
                            return text;
                        }
                    }
                }
                return "";
            }
            case 6: {
                HeaderData headerData = ((TabbedPageData) obj).getHeaderData();
                if (headerData != null) {
                    AccessibilityVoiceOverData contentDescription = headerData.getContentDescription();
                    if (contentDescription != null) {
                        // Returns null unless both the header and its content description are
                        // present.
                        result = contentDescription.getAccessibilityTextToRead();
                    }
                }
                return result;
            }
            case 7:
                // This cast and the ones in kinds 10 and 13 return the same object unchanged. An
                // input of another type throws ClassCastException.
                return (Integer) obj;
            case 8: {
                List list = (List) obj;
                if (list != null) {
                    // Sorts a copy newest first by comparing b's timestamp before a's. For
                    // example, timestamps 5, 9, 7 come out as 9, 7, 5. Because compareValues
                    // treats null as smallest, entries with null timestamps end up last.
                    Iterable sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable<RecentSearches>) list,
                            (RecentSearches a, RecentSearches b) -> kotlin.comparisons.ComparisonsKt.compareValues(b.getTimestamp(), a.getTimestamp()));
                    if (sorted != null) {
                        ArrayList names = new ArrayList<>();
                        // A non-null list, even an empty one, always yields a list, possibly
                        // empty. Only a null input list gives null.
                        result = names;
                        for (RecentSearches searches : (Iterable<RecentSearches>) sorted) {
                            String displayName = searches.getDisplayName();
                            if (displayName != null) {
                                // Entries without a display name are skipped, so the output can be
                                // shorter than the input.
                                names.add(displayName);
                            }
                        }
                    }
                }
                return result;
            }
            case 9: {
                Resource resource = (Resource) obj;
                int stable = FullScreenVideoPlayer0ViewModel.$stable;
                // Returns the page data only on SUCCESS. Every other status gives null.
                return resource.status == Resource.Status.SUCCESS ? (FullScreenVideoPageData) resource.data : result;
            }
            case 10: {
                Long value = (Long) obj;
                int stable = CartFragmentViewModel.$stable;
                return value;
            }
            case 11: {
                Resource resource = (Resource) obj;
                ZTextData textData;
                if (resource.status == Resource.Status.SUCCESS) {
                    ZTextData.Companion companion = ZTextData.Companion;
                    TvShowDetailPageData pageData = (TvShowDetailPageData) resource.data;
                    if (pageData != null) {
                        TvShowDetailBottomSheetData bottomSheetData = pageData.getBottomSheetData();
                        if (bottomSheetData != null) {
                            TvShowDetailBottomSheetHeaderData header = bottomSheetData.getHeader();
                            if (header != null) {
                                subtitle = header.getSubtitle3();
                                result = subtitle;
                            }
                        }
                    }
                    // On SUCCESS the subtitle may still be null if any level above it is missing.
                    // It is passed as is, together with the grey colour resource.
                    textData = companion.plainText(23, subtitle, null, Integer.MIN_VALUE, R.color.sushi_grey_700);
                } else {
                    // Any non-success status builds text data with no text.
                    textData = ZTextData.Companion.plainText(24, null, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
                }
                return textData;
            }
            case 12: {
                Resource resource = (Resource) obj;
                Resource.Status status = resource.status;
                // Only SUCCESS reads the bottom container, and every other status falls to default
                // and returns null.
                switch (status) {
                    case SUCCESS: {
                        HomeListGenericResponse response = (HomeListGenericResponse) resource.data;
                        if (response != null) {
                            result = response.getBottomContainer();
                        }
                        break;
                    }
                    default:
                        break;
                }
                return result;
            }
            case 13:
                return (ActionItemData) obj;
            default: {
                Resource resource = (Resource) obj;
                int stable = TriviaLobbyViewModel.$stable;
                // As in the other Resource branches, a null resource throws here, and null data or
                // a non-success status gives null.
                if (resource.status == Resource.Status.SUCCESS) {
                    TriviaLobbyResponseModel responseModel = (TriviaLobbyResponseModel) resource.data;
                    if (responseModel != null) {
                        result = responseModel.getBottomSectionData();
                    }
                }
                return result;
            }
        }
    }
}
