/*
 * A settings listener that is told the edit-text item and its new text.
 */
package com.application.zomato.settings.generic.interfaces;

import com.application.zomato.settings.generic.data.EditTextItem;

public interface TextChangeListener extends SettingsListener {
    void onItemTextChanged(EditTextItem item, String text);
}
