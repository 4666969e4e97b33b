/*
 * Immutable pair of boolean flags, exposed to Java as plain fields.
 */
package com.zomato.android.zcommons.search.data

class FlagPair(@JvmField val firstFlag: Boolean, @JvmField val secondFlag: Boolean, triggerSearch: Boolean)
