/*
 * Holds a read-only integer index given at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

class PositionHolder(tag: String, val index: Int)
