/*
 * Declares a class with no members, so it holds no constants.
 */
package com.application.zomato.activities.searchplace;

public class SearchPlaceConstants {
}
