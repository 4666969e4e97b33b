/*
 * Callbacks through which a view validates the name and the mobile number.
 */
package com.zomato.ui.android.activities.personaldetails;

public interface PersonalDetailsView {
    void validateName();

    void validateMobile();
}
