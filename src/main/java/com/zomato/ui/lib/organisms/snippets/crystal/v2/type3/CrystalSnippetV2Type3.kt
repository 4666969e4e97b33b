package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

/**
 * CrystalSnippetV2Type3View under the name its callers use.
 */
typealias CrystalSnippetV2Type3 = CrystalSnippetV2Type3View
