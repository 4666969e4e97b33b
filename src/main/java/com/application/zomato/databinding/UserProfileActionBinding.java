/*
 * Abstract binding base holding a UserProfileActionListener in mActionListener, set through the
 * abstract setActionListener, and reserving one observed-field slot through the super call.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.interfaces.UserProfileActionListener;

public abstract class UserProfileActionBinding extends ViewDataBinding {

    public UserProfileActionListener mActionListener;

    public UserProfileActionBinding(Object obj, View view) {
        super(obj, view, 1);
    }

    public abstract void setActionListener(UserProfileActionListener userProfileActionListener);
}
