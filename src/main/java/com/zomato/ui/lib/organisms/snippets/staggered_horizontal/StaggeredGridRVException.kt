/*
 * Plain runtime exception carrying a caller-supplied message for the staggered grid.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class StaggeredGridRVException(message: String) : RuntimeException(message)
