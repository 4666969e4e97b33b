/*
 * Builds a section-header row whose title depends on its position; type 0 marks it as a header,
 * against type 1 for photo rows.
 */
package com.zomato.library.mediakit.photos.photo.recyclerview.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class HeaderRvData extends CustomRecyclerViewData {

    public String title;

    public HeaderRvData(int position) {
        if (position == 0) {
            title = ResourceUtils.getString(R.string.order_photo_categories_header_0);
        } else if (position == 1) {
            title = ResourceUtils.getString(R.string.order_photo_categories_header_1);
        } else {
            // Positions 2 and up, and any negative position, use the numbered header string, e.g.
            // position 3 formats header_2 with 3.
            title = ResourceUtils.getStringWithNumber(R.string.order_photo_categories_header_2, position);
        }
        setType(0);
    }

}
