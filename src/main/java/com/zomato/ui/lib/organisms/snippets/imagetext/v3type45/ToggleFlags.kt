/*
 * Holds read-only enabled and visible flags; visible is nullable and defaults to true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

class ToggleFlags(tag: String, val enabled: Boolean, val visible: Boolean? = true)
