package com.library.zomato.ordering.menucart.viewmodels

/**
 * Helper the menu view model holds (MenuFragmentViewModelImpl.menuViewModelHelper); nothing in the
 * app reads a member of it.
 */
class MenuViewModelHelper
