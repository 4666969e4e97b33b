/*
 * A data-binding Observable that also reports item count, recyclability and selected index.
 */
package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

public interface StatefulObservable extends Observable {

    int getItemCount();
    boolean isRecyclable();
    int getSelectedIndex();
}
