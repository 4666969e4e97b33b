/*
 * Callback that SingleRadioGroup and ZRadioGroup notify with a label's item whenever that label
 * becomes checked or unchecked.
 */
package com.zomato.ui.android.buttonSet;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.viewInterface.TitledImage;

public interface ItemSelectionListener<T extends TitledImage> {
    void onItemChecked(ZCheckLabel.CheckableItem t);
    void onItemUnchecked(ZCheckLabel.CheckableItem t);
}
