/*
 * Turns loaded page data into single values for the FAQ toolbar, tabbed page, search bar, TV show
 * header and trivia data. A caller builds one mapper per needed transform and passes it wherever a
 * Function is taken. Each call to apply reads mapperType and runs only that case. Most cases that
 * take a Resource return a value only when its status is SUCCESS; otherwise they return null or an
 * image built from null. Nested response fields are read through null checks, so a missing part
 * yields null rather than throwing.
 */
package com.application.zomato.faq.viewmodels;

import androidx.arch.core.util.Function;

import com.application.zomato.faq.models.GenericFaqResponse;
import com.application.zomato.faq.models.GenericFaqToolbarModel;
import com.application.zomato.faq.models.ZGenericFaqToolbarModel;
import com.application.zomato.tabbed.data.HeaderData;
import com.application.zomato.tabbed.data.SideBarContainer;
import com.application.zomato.tabbed.data.SideBarItem;
import com.application.zomato.tabbed.data.TabbedPageData;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.order.address.v2.models.SearchBarConfig;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailHeaderData;
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData;
import com.zomato.commons.network.Resource;
import com.zomato.gamification.trivia.models.TriviaLivePeopleData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.image.ZImageData;
import com.zomato.ui.atomiclib.data.text.ZColorData;
import com.zomato.ui.atomiclib.data.text.ZIconData;
import com.zomato.ui.atomiclib.data.text.ZTextData;

import java.util.List;


/**
 * One Function whose mapping is chosen by mapperType. Each case casts input to its own type, so
 * passing the wrong input type for the chosen case fails the cast.
 */
public final class FaqStateMapper implements Function {
    /**
     * Fixed at construction and used to pick the case in apply. Any value outside 0 to 7 falls to
     * the default trivia case.
     */
    public final int mapperType;

    public FaqStateMapper(int type) {
        this.mapperType = type;
    }

    @Override
    public final Object apply(Object input) {
        int i = this.mapperType;
        Object result = null;
        switch (i) {
            // Builds the toolbar model on SUCCESS. Every toolbar part is read through a null
            // check, so a missing response or toolbar still yields a model whose parts were
            // created from null.
            case 0:
                Resource resource = (Resource) input;
                if (resource.status == Resource.Status.SUCCESS) {
                    ZGenericFaqToolbarModel.Companion toolbarCompanion = ZGenericFaqToolbarModel.Companion;
                    GenericFaqResponse genericFaqResponse = (GenericFaqResponse) resource.data;
                    GenericFaqToolbarModel toolbar = genericFaqResponse != null ? genericFaqResponse.getToolbar() : null;
                    toolbarCompanion.getClass();
                    return new ZGenericFaqToolbarModel(ZIconData.create(toolbar != null ? toolbar.getLeftIcon() : null), ZTextData.Companion.create(35, toolbar != null ? toolbar.getTitleData() : null), ZTextData.Companion.create(24, toolbar != null ? toolbar.getSubtitleData() : null), toolbar != null ? toolbar.getRightButtonList() : null, ZColorData.create(toolbar != null ? toolbar.getBgColor() : null));
                }
                return null;
            // Unlike case 0, this case accepts a null Resource and returns null for it. It also
            // returns null for a non-SUCCESS status or missing data.
            case 1:
                Resource resource2 = (Resource) input;
                if ((resource2 != null ? resource2.status : null) == Resource.Status.SUCCESS) {
                    MasterApiResponseData masterApiResponseData = (MasterApiResponseData) resource2.data;
                    if (masterApiResponseData != null) {
                        result = masterApiResponseData.getPageHeaderData();
                    }
                }
                return result;
            // Returns the icon code of the second sidebar item.
            case 2:
                SideBarContainer sideBar = ((TabbedPageData) input).getSideBar();
                List<SideBarItem> items;
                SideBarItem sideBarItem;
                if (sideBar != null && (items = sideBar.getItems()) != null) {
                    // getOrNull keeps an out-of-range index from throwing: a sidebar with one item
                    // gives null here, and the case then returns null.
                    sideBarItem = (SideBarItem) kotlin.collections.CollectionsKt.getOrNull(items, 1);
                } else {
                    sideBarItem = null;
                }
                if (sideBarItem != null) {
                    IconData iconData = sideBarItem.getIconData();
                    if (iconData != null) {
                        return iconData.getCode();
                    }
                }
                return null;
            case 3:
                HeaderData headerData = ((TabbedPageData) input).getHeaderData();
                // Hidden (GONE) when there is no header image
                return (headerData != null ? headerData.getImage() : null) == null ? 8 : 0;
            // Returns true whatever the input is.
            case 4:
                return Boolean.TRUE;
            // Replaces a null config with a default-constructed one, so observers never receive
            // null.
            case 5:
                SearchBarConfig searchBarConfig = (SearchBarConfig) input;
                return searchBarConfig == null ? new SearchBarConfig() : searchBarConfig;
            // Passes the input through unchanged; the cast only accepts null.
            case 6:
                Void nothing = (Void) input;
                return nothing;
            // On SUCCESS the header image is created together with the theme's window background
            // attribute. On any other status the image is created from null.
            case 7:
                Resource resource4 = (Resource) input;
                ZImageData headerImage;
                if (resource4.status == Resource.Status.SUCCESS) {
                    ZImageData.Companion imageCompanion = ZImageData.Companion;
                    ImageData imageData = null;
                    TvShowDetailPageData tvShowDetailPageData = (TvShowDetailPageData) resource4.data;
                    if (tvShowDetailPageData != null) {
                        TvShowDetailHeaderData headerData2 = tvShowDetailPageData.getHeaderData();
                        if (headerData2 != null) {
                            imageData = headerData2.getHeaderImageData();
                        }
                    }
                    headerImage = ZImageData.create(imageData, android.R.attr.windowBackground);
                } else {
                    headerImage = ZImageData.create((ImageData) null);
                }
                return headerImage;
            // Any unmatched mapperType lands here and yields the trivia live-people data only on
            // SUCCESS.
            default:
                Resource resource5 = (Resource) input;
                return resource5.status == Resource.Status.SUCCESS ? (TriviaLivePeopleData) resource5.data : null;
        }
    }
}
