package com.calvizo.calvizoCommonsKit.ui.snippets.type1

/**
 * The crystal type 1 snippet data of the shared crystal snippets.
 */
typealias CrystalSnippetDataType1 = com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
