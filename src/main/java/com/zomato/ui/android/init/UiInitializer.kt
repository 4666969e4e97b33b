/*
 * Declares an empty interface with no members.
 */
package com.zomato.ui.android.init

interface UiInitializer
