package com.library.zomato.ordering.menucart.models

/**
 * The menu's state as the menu view model holds it (null until one is set).
 */
class MenuStateModel
