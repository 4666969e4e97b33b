/*
 * Declares an empty marker interface that tab data classes can implement.
 */
package com.zomato.android.zcommons.tabbed.data

interface TabDataTag
