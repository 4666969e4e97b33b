/*
 * View model for a two-choice item that holds a title and a left and a right click listener. The
 * constructor stores each value and notifies its binding id straight after, so bound views pick it
 * up. The two public text fields are neither set nor notified here.
 */
package com.zomato.ui.android.nitro.qabinary;

import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class QaBinaryViewModel extends ViewModel {
    public String primaryText;
    public String secondaryText;
    public String title;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    public QaBinaryViewModel(@NonNull String title, @NonNull View.OnClickListener leftClickListener, @NonNull View.OnClickListener rightClickListener) {
        this.title = title;
        notifyPropertyChanged(416);
        this.leftClickListener = leftClickListener;
        notifyPropertyChanged(335);
        this.rightClickListener = rightClickListener;
        notifyPropertyChanged(398);
    }
}
