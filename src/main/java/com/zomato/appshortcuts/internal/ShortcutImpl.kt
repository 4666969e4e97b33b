/*
 * A concrete subclass with no members, so the abstract Shortcut base can be instantiated.
 */
package com.zomato.appshortcuts.internal

import android.content.Context

internal class ShortcutImpl(context : Context) : Shortcut(context)
