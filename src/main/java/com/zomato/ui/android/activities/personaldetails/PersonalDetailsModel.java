/*
 * Mutable holder of user details: name, email, phone, birth date as separate year, month and day
 * ints, country id and ISD code, opt-in and verification flags. It has no logic.
 */
package com.zomato.ui.android.activities.personaldetails;

public class PersonalDetailsModel {
    public String email;
    public boolean isEmailOptIn;
    public boolean isSmsOptIn;
    public String name;
    public int dobYear;
    public int dobMonth;
    public int dobDay;
    public String phone;
    public int countryId;
    public int countryIsdCode;
    public int resId;
    public String deliveryAlias;
    public boolean ivrVerificationFlag;
    public boolean isPhoneVerified;
}
