package com.library.zomato.ordering.utils

/**
 * Has no members yet.
 */
class NotificationBadgeManager {
    companion object {
        
    }
}
