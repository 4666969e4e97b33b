/*
 * Pairs an optional title, defaulting to null, with a required count.
 */
package com.zomato.ui.atomiclib.utils

class TitleCountPair(val title: String? = null, val count: Int)
