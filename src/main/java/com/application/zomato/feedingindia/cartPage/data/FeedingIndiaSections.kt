/*
 * Ties each of the four cart sections to the string key held in value.
 */
package com.application.zomato.feedingindia.cartPage.data

enum class FeedingIndiaSections(val value: String) {
    DONATION_OPTIONS("donation_options"),
    DONATION_DETAILS("donation_details"),
    CITIZENSHIP_CHECKBOX("citizenship_checkbox"),
    DONATION_INFORMATION("donation_information")
}
