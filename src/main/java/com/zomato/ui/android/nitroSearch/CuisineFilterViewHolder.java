/*
 * Renders the results header row from CuisineFilterVHData: a restaurant count, the sort label with
 * a down-arrow icon, and an indicator shown when filters are applied. The constructor caches the
 * views it needs. bind does nothing for items of any other type, so those views then keep whatever
 * the previous bind set.
 */
package com.zomato.ui.android.nitroSearch;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.SexyViewRenderer;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class CuisineFilterViewHolder extends SexyViewRenderer {
    public LinearLayout filterContainer;
    public IconFont filterAppliedIcon;
    public ZTextButton sortButton;
    public NitroTextView resultCountText;
    public NitroZSeparator separator;
    public IconFont sortIcon;

    public CuisineFilterViewHolder(View view) {
        super(view);

        this.resultCountText = view.findViewById(R.id.tv_no_of_res);
        this.filterContainer = view.findViewById(R.id.ll_container_filter);
        LinearLayout sortContainer = view.findViewById(R.id.ll_container_sort);
        ZTextButton filterButton = view.findViewById(R.id.text_button_filters);
        this.sortButton = view.findViewById(R.id.text_button_sort);
        this.filterAppliedIcon = view.findViewById(R.id.icon_font_filter_applied);
        this.separator = view.findViewById(R.id.separator);
        this.sortIcon = view.findViewById(R.id.sort_icon);
    }

    @Override
    public final void bind(Object item) {
        CustomRecyclerViewData it = null;
        if (item instanceof CustomRecyclerViewData) {
            it = (CustomRecyclerViewData) item;
        }

        if (it != null && it instanceof CuisineFilterVHData) {
            CuisineFilterVHData cuisineFilterVHData = (CuisineFilterVHData) it;
            int resultCount = ((CuisineFilterVHData) it).resultCount;
            // Negative counts hide the text with INVISIBLE, which keeps its space in the layout.
            // Zero is still shown and uses the plural string.
            if (resultCount < 0) {
                this.resultCountText.setVisibility(View.INVISIBLE);
            } else {
                // Only exactly 1 picks the singular string. For example, 1 formats
                // order_one_restaurant with 1, while 0 or 12 format order_many_restaurant with
                // that count.
                this.resultCountText.setText(ResourceUtils.getFormattedString(resultCount == 1 ? R.string.order_one_restaurant : R.string.order_many_restaurant,
                        resultCount));
                this.resultCountText.setVisibility(View.VISIBLE);
            }
            this.sortButton.setText(cuisineFilterVHData.sortLabel);
            // GONE rather than INVISIBLE, so no space is reserved when no filter is applied.
            this.filterAppliedIcon.setVisibility(cuisineFilterVHData.filtersApplied ? View.VISIBLE : View.GONE);
            // The separator and the sort arrow are reset on every bind, whatever the data holds.
            this.separator.setVisibility(View.GONE);
            this.sortIcon.setText(R.string.iconfont_thin_down_arrow);
        }
    }

}
