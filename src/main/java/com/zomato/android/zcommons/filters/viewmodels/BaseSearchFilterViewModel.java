package com.zomato.android.zcommons.filters.viewmodels;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.zomato.android.zcommons.filters.data.FilterObject;
import com.zomato.android.zcommons.filters.data.SearchData;
import com.zomato.android.zcommons.filters.data.SearchFilterBaseData;
import com.zomato.android.zcommons.utils.MapUtils;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filter and paging state shared by the search-like list view models: the applied filter keys,
 * the filter info of the last response, the postback/previous-search params, the custom query
 * params and the cache key, and the post body built from them. Subclasses reload their list in
 * refreshWithAppliedFilters whenever the applied filters change.
 */
public abstract class BaseSearchFilterViewModel extends ViewModel {

    public static final String TABS_BODY_AKAMAI_CACHE_KEY = "tabs_body_akamai_cache_key";

    private final HashMap<String, Object> postFilterMap = new HashMap<>();
    private final LinkedHashSet<String> currentlyAppliedFilters = new LinkedHashSet<>();
    private Set<String> appliedCommonFilters;
    private SearchData.FilterInfo currentFilterInfo;
    private String currentFilterListKey;
    private HashMap<String, String> customQueryParams;
    private final HashMap<String, Object> deeplinkQueryParamsMap = new HashMap<>();
    private String cacheKey;
    private String postBodyParams;
    private String postBackParams;
    private String postBackParamsV2;
    private String previousSearchParams;
    private String previousSearchParamsV2;
    private boolean hasMore;

    /** Reloads the list with the currently applied filters; a subclass that shows a list does it. */
    public void refreshWithAppliedFilters() {
    }

    /** The context the filter dialog opens in; none unless a subclass has a host to ask. */
    public Context injectDialogContext() {
        return null;
    }

    public void trackFilterPillClick(FilterObject.FilterItem filterItem) {
    }

    public void openFilterDialog(String source) {
    }

    /** A pill that carries its own click action; a subclass that can run the action does it. */
    public void onPillClickListener(ActionItemData actionItemData, FilterObject.FilterItem filterItem) {
    }

    public String getTABS_BODY_AKAMAI_CACHE_KEY() {
        return TABS_BODY_AKAMAI_CACHE_KEY;
    }

    public HashMap<String, Object> getPostFilterMap() {
        return postFilterMap;
    }

    public Set<String> getCurrentlyAppliedFilters() {
        return currentlyAppliedFilters;
    }

    public SearchData.FilterInfo getCurrentFilterInfo() {
        return currentFilterInfo;
    }

    /** The key the applied filters are posted under; the last filter info names it. */
    public String getCurrentFilterListKet() {
        return currentFilterListKey != null ? currentFilterListKey : "";
    }

    public Set<String> getAppliedCommonFilters() {
        return appliedCommonFilters != null ? appliedCommonFilters : currentlyAppliedFilters;
    }

    public HashMap<String, Object> getExtraQueryParams() {
        HashMap<String, Object> params = new HashMap<>();
        MapUtils.addAll(params, customQueryParams);
        return params;
    }

    public HashMap<String, Object> getExtraQueryParamsMap() {
        return getExtraQueryParams();
    }

    public HashMap<String, Object> getDeeplinkQueryParamsMap() {
        return deeplinkQueryParamsMap;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPostBodyParams() {
        return postBodyParams;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public String getPostBackParamsV2() {
        return postBackParamsV2;
    }

    public String getPreviousSearchParams() {
        return previousSearchParams;
    }

    public String getPreviousSearchParamsV2() {
        return previousSearchParamsV2;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * The post body of a filter request: the applied filters under the filter list key, the
     * extra and deeplink query params, and the cache key when there is one. The same map is
     * returned each time, cleared first.
     */
    public HashMap<String, Object> getPostBodyMap() {
        postFilterMap.clear();
        postFilterMap.put(getCurrentFilterListKet(), getAppliedCommonFilters());
        MapUtils.addAll(postFilterMap, getExtraQueryParamsMap());
        MapUtils.addAll(postFilterMap, getDeeplinkQueryParamsMap());
        if (cacheKey != null && !cacheKey.isEmpty()) {
            postFilterMap.put(TABS_BODY_AKAMAI_CACHE_KEY, cacheKey);
        }
        return postFilterMap;
    }

    public void setCustomQueryParams(HashMap<String, String> customQueryParams) {
        this.customQueryParams = customQueryParams;
    }

    public void setCachingKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setDeeplinkQueryParams(Map<String, ?> params) {
        deeplinkQueryParamsMap.clear();
        MapUtils.addAll(deeplinkQueryParamsMap, params);
    }

    /** Takes the filter info of a response: its list key and the rail filters that come applied. */
    public void setFilterInfo(SearchData.FilterInfo filterInfo) {
        currentFilterInfo = filterInfo;
        if (filterInfo == null) {
            return;
        }
        if (filterInfo.getFilterListKey() != null) {
            currentFilterListKey = filterInfo.getFilterListKey();
        }
        List<FilterObject.FilterItem> railFilters = filterInfo.getRailFilters();
        if (railFilters != null) {
            for (FilterObject.FilterItem item : railFilters) {
                if (item != null && item.isApplied() && item.getKey() != null) {
                    currentlyAppliedFilters.add(item.getKey());
                }
            }
        }
    }

    public void updateFilterInfo(SearchData.FilterInfo filterInfo) {
        setFilterInfo(filterInfo);
    }

    /** A filter response keeps the applied keys chosen here and only takes the new filter info. */
    public void updateSearchResponseFilterData(SearchData.FilterInfo filterInfo) {
        currentFilterInfo = filterInfo;
        if (filterInfo != null && filterInfo.getFilterListKey() != null) {
            currentFilterListKey = filterInfo.getFilterListKey();
        }
    }

    public void updateAppliedCommonFilters(Set<String> appliedCommonFilters) {
        this.appliedCommonFilters = appliedCommonFilters;
    }

    /** Replaces the applied keys with the given set, under its filter key. */
    public void setStrippedFilterInfo(SearchData.StrippedFilterInfo strippedFilterInfo) {
        if (strippedFilterInfo == null) {
            return;
        }
        if (!strippedFilterInfo.getFilterKey().isEmpty()) {
            currentFilterListKey = strippedFilterInfo.getFilterKey();
        }
        appliedCommonFilters = null;
        currentlyAppliedFilters.clear();
        currentlyAppliedFilters.addAll(strippedFilterInfo.getFilterSet());
    }

    public void updateBaseData(SearchFilterBaseData baseData) {
        if (baseData == null) {
            return;
        }
        postBackParams = baseData.getPostBackParams();
        postBackParamsV2 = baseData.getPostBackParamsV2();
        previousSearchParams = baseData.getPreviousSearchParams();
        previousSearchParamsV2 = baseData.getPreviousSearchParamsV2();
        hasMore = baseData.getHasMore();
        if (baseData.getFilterInfo() != null) {
            setFilterInfo(baseData.getFilterInfo());
        }
    }

    public void updatePostBodyParams(String postBodyParams) {
        this.postBodyParams = postBodyParams;
    }

    public void updatePostBackParams(String postBackParams) {
        this.postBackParams = postBackParams;
    }

    /** A load-more page keeps the V2 params of the first page when it brings none. */
    public void updatePostBackParams(String postBackParams, String postBackParamsV2, boolean isLoadMore) {
        this.postBackParams = postBackParams;
        if (!isLoadMore || postBackParamsV2 != null) {
            this.postBackParamsV2 = postBackParamsV2;
        }
    }

    public void updatePostBackParamsV2(String postBackParamsV2) {
        this.postBackParamsV2 = postBackParamsV2;
    }

    public void resetPostBackParams() {
        postBackParams = null;
        postBackParamsV2 = null;
    }

    public void resetPreviousSearchParams() {
        previousSearchParams = null;
        previousSearchParamsV2 = null;
    }

    public void updateHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void addAllFilters(Set<String> filters) {
        if (filters != null) {
            currentlyAppliedFilters.addAll(filters);
        }
    }

    /** Clears every applied key and un-applies the given items. */
    public void clearAllFilters(List<FilterObject.FilterItem> items) {
        if (items != null) {
            for (FilterObject.FilterItem item : items) {
                if (item != null) {
                    item.setApplied(false);
                }
            }
        }
        clearAllFilters();
    }

    public void clearAllFilters() {
        currentlyAppliedFilters.clear();
        appliedCommonFilters = null;
    }

    /** Clears the applied keys of the local tab filters; the common filters stay. */
    public void clearAppliedLocalTabFilters() {
        currentlyAppliedFilters.clear();
    }

    public void removeFilterKey(String key, boolean removeFromApi) {
        currentlyAppliedFilters.remove(key);
        if (appliedCommonFilters != null && appliedCommonFilters.contains(key)) {
            LinkedHashSet<String> remaining = new LinkedHashSet<>(appliedCommonFilters);
            remaining.remove(key);
            appliedCommonFilters = remaining;
        }
        if (removeFromApi) {
            postFilterMap.remove(key);
        }
    }

    public void onFilterAdded(Set<String> appliedKeys) {
        for (String key : appliedKeys) {
            if (key != null) {
                currentlyAppliedFilters.add(key);
            }
        }
        appliedCommonFilters = null;
        resetPostBackParams();
        refreshWithAppliedFilters();
    }

    public void onFilterRemoved(Set<String> removedKeys) {
        for (String key : removedKeys) {
            if (key != null) {
                currentlyAppliedFilters.remove(key);
            }
        }
        appliedCommonFilters = null;
        resetPostBackParams();
        refreshWithAppliedFilters();
    }

    /** A suggested pill applies its key. */
    public void onSuggestedPillClicked(FilterObject.FilterItem filterItem) {
        trackFilterPillClick(filterItem);
        if (filterItem.getKey() != null) {
            onFilterAdded(Collections.singleton(filterItem.getKey()));
        }
    }

    /** An applied pill removes its key. */
    public void onAppliedPillClicked(FilterObject.FilterItem filterItem) {
        trackFilterPillClick(filterItem);
        if (filterItem.getKey() != null) {
            onFilterRemoved(Collections.singleton(filterItem.getKey()));
        }
    }

    public void onFilterDialogClearAllClicked(List<FilterObject.FilterItem> filterItems) {
        clearAllFilters(filterItems);
        resetPostBackParams();
        refreshWithAppliedFilters();
    }

    /** The filter dialog's result: the keys it applied and removed. */
    public void onFiltersAppliedFromDialog(Set<String> appliedKeys, Set<String> removedKeys,
                                           HashMap<String, ArrayList<FilterObject.FilterItem>> selectedItems) {
        currentlyAppliedFilters.removeAll(removedKeys);
        currentlyAppliedFilters.addAll(appliedKeys);
        appliedCommonFilters = null;
        resetPostBackParams();
        refreshWithAppliedFilters();
    }
}
