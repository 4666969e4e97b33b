/*
 * Holds a nullable label and an integer count as one value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69

class NameCountPair(val label: String?, val count: Int)
