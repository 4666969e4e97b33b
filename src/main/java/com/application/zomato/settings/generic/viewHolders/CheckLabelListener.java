/*
 * Adapts a check label's change callbacks to a ToggleActionListener. It forwards each check and
 * uncheck but passes on no details about the label.
 */
package com.application.zomato.settings.generic.viewHolders;

import com.application.zomato.settings.generic.interfaces.ToggleActionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public final class CheckLabelListener implements ZCheckLabel.CheckChangeListener {
    public final ToggleActionListener listener;

    public CheckLabelListener(ToggleActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLabelUnchecked(ZCheckLabel checkLabel) {
        if(listener != null) {
            listener.onUnchecked();
        }
    }

    @Override
    public void onLabelChecked(ZCheckLabel checkLabel) {
        if(listener != null) {
            listener.onChecked();
        }
    }

    /**
     * Returning true lets every tap toggle the label, even when no listener is set.
     */
    @Override
    public boolean canToggle(ZCheckLabel checkLabel) {
        return true;
    }
}
