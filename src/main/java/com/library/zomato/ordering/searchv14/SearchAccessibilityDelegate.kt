package com.library.zomato.ordering.searchv14

import android.view.View

/**
 * The accessibility delegate the suggestion list gets when fresh results are laid out; it keeps
 * the platform's default handling.
 */
class SearchAccessibilityDelegate : View.AccessibilityDelegate()
