/*
 * Subclasses BasePreferencesManager with an empty companion, adding no members of its own.
 */
package com.zomato.reviewsFeed

import com.zomato.commons.helpers.BasePreferencesManager

class ReviewsPreferencesManager : BasePreferencesManager() {
    companion object
}
