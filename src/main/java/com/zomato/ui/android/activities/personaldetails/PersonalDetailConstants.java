/*
 * Declares no members; the class body is empty.
 */
package com.zomato.ui.android.activities.personaldetails;

public class PersonalDetailConstants {
}
