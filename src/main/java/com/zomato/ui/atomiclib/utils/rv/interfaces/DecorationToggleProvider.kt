/*
 * Lets an item report a nullable flag for whether decoration applies.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface DecorationToggleProvider {
    fun getShouldUseDecoration(): Boolean?
}
