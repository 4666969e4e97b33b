package com.application.zomato.di

/**
 * A Module for Notifications related classes.
 */
class NotificationsModule
