/*
 * Recycler item holding response-item data plus a public count; getType always reports item type
 * 1.
 */
package com.zomato.android.book.checkavailability.diningpref.recyclerview.data;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.android.nitro.responseitem.ResponseItemData;

public class QuestionData extends ResponseItemData implements RecyclerItemData {
    public int count;

    @Override
    public final int getType() {
        return 1;
    }

}
