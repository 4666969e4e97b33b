package com.zomato.ui.atomiclib.data.interfaces

/**
 * A child item of a menu category.
 */
interface CategoryChildItemInterface
