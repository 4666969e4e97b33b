/*
 * A settings listener that is told which nitro list item was clicked.
 */
package com.application.zomato.settings.generic.interfaces;

import com.application.zomato.settings.generic.data.NitroListItemData;

public interface NitroItemListener extends SettingsListener {
    void onItemClicked(NitroListItemData data);
}
