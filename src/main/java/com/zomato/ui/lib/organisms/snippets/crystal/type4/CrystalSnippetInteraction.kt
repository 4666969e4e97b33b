/*
 * Callback that a type-4 snippet uses to report a click.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

interface CrystalSnippetInteraction {
    fun onSnippetClick(data: CrystalSnippetDataType4)
}
