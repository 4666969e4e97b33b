package com.library.zomato.ordering.menucart.viewmodels

/**
 * Helper the menu view model holds (MenuFragmentViewModelImpl.menuViewModelHelper); nothing in the
 * tree reads a member of it.
 */
class MenuViewModelHelper
