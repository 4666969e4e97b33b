package com.zomato.ui.lib.organisms.snippets.crystal.type6

/**
 * CrystalSnippetType6View under the name its callers use.
 */
typealias CrystalSnippetType6 = CrystalSnippetType6View
