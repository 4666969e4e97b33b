package com.zomato.ui.android.baseClasses

/**
 * The screen that owns the status bar, as a page inside it finds it.
 */
interface StatusBarOwner : StatusBarListener
