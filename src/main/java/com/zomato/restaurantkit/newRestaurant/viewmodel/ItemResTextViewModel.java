package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * Holds one text row. Expanding it lifts the line limit; it is never collapsed again.
 */
public class ItemResTextViewModel extends ItemViewModel {

    public ItemResTextData textData;
    public CharSequence text;
    public int maxLines;
    public final Expandable expandable = new Expandable();

    @Override
    public void setItem(Object rawItem) {
        ItemResTextData item = (ItemResTextData) rawItem;
        textData = item;
        text = item != null ? item.getText() : null;
        expandable.setExpanded(item != null && item.getExpanded());
        notifyChange();
    }

    /**
     * The expanded state of the row; setting it recomputes the line limit.
     */
    public final class Expandable {
        private boolean expanded;

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
            maxLines = expanded || textData == null ? Integer.MAX_VALUE : textData.getMaxLines();
        }
    }
}
