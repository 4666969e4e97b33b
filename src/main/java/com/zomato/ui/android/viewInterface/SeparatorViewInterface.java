package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

/**
 * Bindable state of a feed separator, as read by its binding: getItemCount is the separator's
 * View visibility, getSelectedIndex its ZSeparator type and isRecyclable whether it is indented on
 * both sides.
 */
public interface SeparatorViewInterface extends Observable {
    int getItemCount();

    int getSelectedIndex();

    boolean isRecyclable();
}
