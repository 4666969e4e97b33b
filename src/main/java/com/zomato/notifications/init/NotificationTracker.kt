/*
 * Empty marker interface; it declares no members to implement.
 */
package com.zomato.notifications.init

interface NotificationTracker
