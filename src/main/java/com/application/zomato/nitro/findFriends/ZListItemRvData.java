/*
 * Wraps ZListItemData as a list row with a type and a deeplink that defaults to empty.
 */
package com.application.zomato.nitro.findFriends;

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class ZListItemRvData extends CustomRecyclerViewData implements CustomRestaurantData {

        private ZListItemData zListItemData;
        private String deeplink = "";

        /**
         * The type decides the adapter's view type; the search row uses 0.
         */
        public  ZListItemRvData(ZListItemData zListItemData, int type) {
            super();
            setType(type);
            this.zListItemData = zListItemData;
        }

    public String getDeeplink() {
        return deeplink;
    }

    public ZListItemData getzListItemData() {
        return zListItemData;
    }

    public void setzListItemData(ZListItemData zListItemData) {
        this.zListItemData = zListItemData;
    }

    /**
     * Sets the deeplink but not the type, leaving the type as CustomRecyclerViewData set it.
     */
    public ZListItemRvData(ZListItemData zListItemData, String deeplink) {
        this.zListItemData = zListItemData;
        this.deeplink = deeplink;
    }
}
