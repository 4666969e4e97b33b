package com.zomato.appupdate.utils

/**
 * Marks a screen that takes part in the in-app update flow.
 */
interface AppUpdateListener
