/*
 * Row data for a recycler list shown when a search finds nothing, holding the message text plus
 * settings for text type and color.
 */
package com.application.zomato.selectCity.recyclerview.data;

import com.application.zomato.R;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ResourceUtils;

public class NoResultItemData implements RecyclerItemData {

    public String query;

    private boolean showSimpleText = false;

    public  int textColor = 4;

    public boolean isShowSimpleText() {
        return showSimpleText;
    }

    private int textType = 31;

    public void setShowSimpleText(boolean showSimpleText) {
        this.showSimpleText = showSimpleText;
    }

    public String getQuery() {
        return query;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setQuery(String query) {
        // Set showSimpleText before calling setQuery, because the flag is read only here and
        // changing it later does not reformat a stored query. When the flag is false, the raw
        // query is inserted into the no-results string resource.
        if (isShowSimpleText()) {
            this.query = query;
        } else {
            this.query = ResourceUtils.getFormattedString(R.string.app_sorry_no_search_results, query);
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getType() {
        return 4;
    }
}
