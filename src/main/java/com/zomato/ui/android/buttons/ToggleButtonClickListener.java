package com.zomato.ui.android.buttons;

/**
 * Told when a toggle button is tapped, with its new checked state.
 */
public interface ToggleButtonClickListener {
    void onToggleButtonClicked(boolean isChecked);
}
