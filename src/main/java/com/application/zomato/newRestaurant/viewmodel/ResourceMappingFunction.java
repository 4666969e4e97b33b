/*
 * Maps one input value to one output value, with one of eight branches picked by the mode passed
 * to the constructor. Most branches unwrap a Resource and return one field of its data when the
 * status is SUCCESS, and return null otherwise. Other branches read icon codes or images from
 * TabbedPageData, pick a location-confirmation string from an Integer, or collect TV show tab
 * titles. Each branch casts the input to a fixed type, so callers must pair each mode with
 * matching input.
 */
package com.application.zomato.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.application.zomato.tabbed.data.HeaderData;
import com.application.zomato.tabbed.data.SideBarContainer;
import com.application.zomato.tabbed.data.SideBarItem;
import com.application.zomato.tabbed.data.TabbedPageData;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailsBottomSheetTab;
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse;
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse;
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCurator;
import com.zomato.commons.common.Event2;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Resource observable mapper.
 */
public final class ResourceMappingFunction implements androidx.arch.core.util.Function {

    /**
     * Fixed at construction; 0 through 6 select explicit cases, and any other value falls to the
     * generic listing branch.
     */
    public final int mode;

    public ResourceMappingFunction(int mappingMode) {
        this.mode = mappingMode;
    }

    @Override
    public final Object apply(Object o) {
        // Branches that never assign result return null, e.g. any non-SUCCESS Resource in modes 0
        // and 5.
        Object result = null;
        switch (this.mode) {
            case 0:
                Resource resource = (Resource) o;
                // Unlike the other branches, mode 0 also accepts a null Resource and returns null
                // for it.
                if ((resource != null ? resource.status : null) == Resource.Status.SUCCESS) {
                    MasterApiResponseData masterApiResponseData = (MasterApiResponseData) resource.data;
                    if (masterApiResponseData != null) {
                        result = masterApiResponseData.getBlockerItems();
                    }
                }
                return result;
            case 1:
                // Mode 1 wraps the data whatever the status, so it needs a non-null Resource.
                return new Event2(((Resource) o).data);
            case 2:
                TabbedPageData tabbedPageData = (TabbedPageData) o;
                SideBarContainer sideBarContainer = tabbedPageData.getSideBarContainer();
                SideBarItem sideBarItem = null;
                List<SideBarItem> items = sideBarContainer != null ? sideBarContainer.getItems() : null;
                if (items != null) {
                    // Only the first side bar item is used; an empty list gives null from
                    // firstOrNull and so a null icon code.
                    sideBarItem = (SideBarItem) kotlin.collections.CollectionsKt.firstOrNull(items);
                }
                if (sideBarItem != null) {
                    IconData iconData = sideBarItem.getIconData();
                    result = iconData != null ? iconData.getCode() : null;
                }
                return result;
            case 3:
                HeaderData headerData = ((TabbedPageData) o).getHeaderData();
                // Mode 3 needs a non-null TabbedPageData and returns null when it has no header.
                return headerData != null ? headerData.getImage() : null;
            case 4:
                Integer num = (Integer) o;
                // Values 1 and 2 give confirm_location_proceed; null or any other value, such as
                // 0, gives ordersdk_confirm_location.
                return ((num != null && num.intValue() == 1) || (num != null && num.intValue() == 2)) ? ResourceUtils.getString(R.string.confirm_location_proceed) : ResourceUtils.getString(R.string.ordersdk_confirm_location);
            case 5:
                TvShowDetailPageData tvShowDetailPageData;
                resource = (Resource) o;
                // The data is assigned inside the condition, so the block runs only on SUCCESS
                // with non-null data.
                if (resource.status == Resource.Status.SUCCESS && (tvShowDetailPageData = (TvShowDetailPageData) resource.data) != null) {
                    TvShowDetailBottomSheetData bottomSheetData = tvShowDetailPageData.getBottomSheetData();
                    if (bottomSheetData != null) {
                        Iterable<TvShowDetailsBottomSheetTab> tabs = bottomSheetData.getTabs();
                        if (tabs != null) {
                            // Initial capacity is the tab count when tabs is a Collection, else
                            // 10.
                            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tabs, 10));
                            result = arrayList;

                            for (TvShowDetailsBottomSheetTab tvShowDetailsBottomSheetTab : tabs) {
                                String tabTitle;
                                TextData title = tvShowDetailsBottomSheetTab.getTitle();
                                // A missing title or text becomes "", keeping one entry per tab:
                                // tabs [A, untitled] give ["A", ""].
                                if (title == null || (tabTitle = title.getText()) == null) {
                                    tabTitle = "";
                                }

                                arrayList.add(tabTitle);
                            }
                        }
                    }
                }
                return result;
            case 6:
                resource = (Resource) o;
                // Only SUCCESS yields a page config; every other status returns null.
                switch (resource.status) {
                    case SUCCESS:
                        HomeListGenericResponse homeListGenericResponse = (HomeListGenericResponse) resource.data;
                        result = homeListGenericResponse != null ? homeListGenericResponse.getPageConfig() : null;
                        return result;
                    default:
                        return null;
                }
            default:
                Resource resource2 = (Resource) o;
                if (resource2.status == Resource.Status.SUCCESS) {
                    GenericListingCurator genericListingCurator = new GenericListingCurator();
                    // Returned when the status is SUCCESS but the data is null, so callers get an
                    // empty list there and null for non-SUCCESS.
                    EmptyList emptyList = EmptyList.INSTANCE;
                    GenericListingResponse genericListingResponse = (GenericListingResponse) resource2.data;
                    if (genericListingResponse != null) {
                        // The curator receives the listing response with null as its second
                        // argument.
                        result = genericListingCurator.curateUniversalData(genericListingResponse, null);
                    } else {
                        result = emptyList;
                    }
                }

                return result;
        }
    }
}
