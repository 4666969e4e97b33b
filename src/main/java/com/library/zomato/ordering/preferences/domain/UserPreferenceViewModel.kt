package com.library.zomato.ordering.preferences.domain

/**
 * The preference sheet's view model as the player event handlers in [PlayerEventBridge] receive it.
 */
interface UserPreferenceViewModel
