/*
 * Holds the state of one checkable item for ZCheckLabel, exposing public fields through the
 * CheckableItem interface so the widget can read the title and active flag and flip the checked
 * state.
 */
package com.zomato.android.book.viewmodels;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CheckItemVM implements ZCheckLabel.CheckableItem {

    /**
     * Starts false, so isActive reports false until a caller sets this field.
     */
    public boolean enabled = false;
    public boolean dismissable;

    public CharSequence title;
    public Integer iconRes;

    public boolean checked;

    @Override
    public final boolean isActive() {
        return enabled;
    }

    @NonNull
    @Override
    public final CharSequence getDescription() {
        // TextUtils.isEmpty(null) is true, so this always returns an empty description.
        return TextUtils.isEmpty(null) ? "" : null;
    }

    @NonNull
    @Override
    public final CharSequence getTitle() {
        // A null or empty title becomes "", keeping the @NonNull contract.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void setChecked(boolean b) {
        checked = b;
    }
}
