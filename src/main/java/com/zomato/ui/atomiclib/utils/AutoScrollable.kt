/*
 * Lets an item report whether it should auto scroll; the value may be null.
 */
package com.zomato.ui.atomiclib.utils

interface AutoScrollable {

    val shouldAutoScroll: Boolean?
}
