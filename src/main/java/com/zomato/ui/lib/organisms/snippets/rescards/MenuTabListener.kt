package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Marks restaurant card data shown in menu tabs.
 */
interface MenuTabListener
