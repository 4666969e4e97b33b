package com.zomato.ui.android.nitro.confirmationitem;

import android.view.View;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * Binding state of a confirmation item (ItemConfirmationBinding): title, subtitle, description and
 * an action button. Writers announce each change by its property id: 652 title, 137 subtitle,
 * 345 description, 76 buttonTitle, 75 buttonClickListener, 74 enabled.
 */
public class ConfirmationItemVM extends ViewModel {

    public String title;
    public String subtitle;
    public String description;
    /**
     * An empty or null title hides the button.
     */
    public String buttonTitle;
    public View.OnClickListener buttonClickListener;
    public boolean enabled;

    public ConfirmationItemVM() {
    }
}
