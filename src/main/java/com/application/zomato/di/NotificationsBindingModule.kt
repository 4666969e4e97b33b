package com.application.zomato.di

/**
 * A bindings Module for Notifications related classes.
 */
abstract class NotificationsBindingModule
