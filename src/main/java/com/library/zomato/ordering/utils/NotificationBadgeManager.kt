package com.library.zomato.ordering.utils

import com.zomato.android.zcommons.tabbed.data.NotificationBadgeData
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * Has no members yet.
 */
class NotificationBadgeManager {
    companion object {
        /**
         * A badge animates until its version is stored as seen (ActionBarItemClickListener stores
         * it on tap under "_NOTIFICATION_BADGE_VERSION" + key).
         */
        @JvmStatic
        fun isBadgeAnimationRequired(badge: NotificationBadgeData?): Boolean =
            badge != null && BasePreferencesManager.getString(
                "_NOTIFICATION_BADGE_VERSION" + badge.badgeKey, null
            ) != badge.badgeVersion
    }
}
