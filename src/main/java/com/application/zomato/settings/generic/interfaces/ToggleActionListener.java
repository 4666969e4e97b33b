/*
 * A settings listener that is told when a toggle becomes checked or unchecked.
 */
package com.application.zomato.settings.generic.interfaces;

public interface ToggleActionListener extends SettingsListener {
    void onChecked();

    void onUnchecked();
}
