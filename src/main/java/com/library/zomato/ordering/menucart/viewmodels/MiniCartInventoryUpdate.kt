package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.repo.MenuCartViewModel

/**
 * Held by the menu view model for the repository whose inventory it follows.
 */
class MiniCartInventoryUpdate(val repo: MenuCartViewModel)
