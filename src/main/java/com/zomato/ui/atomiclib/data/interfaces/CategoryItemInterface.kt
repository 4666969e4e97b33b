package com.zomato.ui.atomiclib.data.interfaces

/**
 * A category item of a menu list.
 */
interface CategoryItemInterface
