/*
 * Declares a class built from a tag string and an integer index.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

class SnippetPlaceholder(tag: String, index: Int)
