package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.menucart.repo.MenuCartViewModel

/**
 * Held by the menu view model for the repository whose cart it follows.
 */
class MenuCartObserver(val repo: MenuCartViewModel)
