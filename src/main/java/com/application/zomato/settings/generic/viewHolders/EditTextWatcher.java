/*
 * Keeps an edit-text item in step with its field. Each text change is copied into the item's text
 * as a SpannableString and then passed to the listener, if one is set. The before and after hooks
 * do nothing.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;

import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.ListItem;
import com.application.zomato.settings.generic.interfaces.TextChangeListener;

public final class EditTextWatcher implements TextWatcher {
    public final EditTextItem item;
    public final TextChangeListener listener;

    public EditTextWatcher(EditTextItem item, TextChangeListener listener) {
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Store the updated text in the list item held within the adapter
        ListItem listItem = item;
        String text = s.toString();
        // The item keeps a SpannableString copy, while the listener below receives a plain String.
        listItem.text = new SpannableString(text == null ? "" : text);

        if(listener != null) {
            // Call the listener
            listener.onItemTextChanged(item, s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
