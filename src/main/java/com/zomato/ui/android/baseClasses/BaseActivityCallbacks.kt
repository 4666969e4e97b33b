package com.zomato.ui.android.baseClasses

/**
 * Marks a screen or item that takes part in the base classes' callbacks; it declares no members
 * of its own.
 */
interface BaseActivityCallbacks
