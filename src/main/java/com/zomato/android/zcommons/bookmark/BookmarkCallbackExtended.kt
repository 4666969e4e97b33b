/*
 * Adds no members and is a second type name for BookmarkCallback.
 */
package com.zomato.android.zcommons.bookmark

interface BookmarkCallbackExtended : BookmarkCallback
