/*
 * A checkable option for a check-label selector. It has a fixed title, an integer state code that
 * selection listeners compare to tell options apart, and a mutable checked flag. It offers no
 * image or description.
 */
package com.application.zomato.activities.addplace;

import com.zomato.ui.android.buttonsNew.ZCheckLabel.CheckableItem;

public final class CheckLabelItem implements CheckableItem {

    public String title;

    /**
     * Listeners compare this against 0 and 1. It is built from the constructor's int argument, so
     * it is not null unless it is reassigned later.
     */
    public Integer state;

    public boolean checked;

    public CheckLabelItem(String title, int state) {
        this.title = title;
        this.state = state;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final boolean isActive() {
        // Never disabled.
        return true;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final CharSequence getDescription() {
        return null;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
