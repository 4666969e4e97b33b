package com.zomato.reviewsFeed

import com.zomato.commons.helpers.BasePreferencesManager

/**
 * Adds the banner id to the stored set of dismissed banners ("dismissed_banners", the key the feed
 * curation reads); the stored set is copied, changed and written back whole.
 */
fun ReviewsPreferencesManager.Companion.addDismissedBanners(id: String) {
    val dismissedBanners = HashSet(BasePreferencesManager.getStringSet("dismissed_banners", HashSet<String>()))
    dismissedBanners.add(id)
    BasePreferencesManager.putStringSet("dismissed_banners", dismissedBanners)
}
