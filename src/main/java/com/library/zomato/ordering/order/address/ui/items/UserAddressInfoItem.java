/*
 * List row of view type 3 that holds an image-and-text snippet for display in the address list,
 * kept as given in the public imageData field.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;

public class UserAddressInfoItem extends CustomRecyclerViewData {

    public ImageTextSnippetDataType33 imageData;

    public UserAddressInfoItem(ImageTextSnippetDataType33 imageSnippetData, int position) {

        super();
        imageData = imageSnippetData;
        setType(3);

    }

}
