package com.library.zomato.ordering.menucart.views

/**
 * Marks a host activity that closes the cart fragment itself; the cart fragments keep it when they
 * are attached to such a host.
 */
interface CloseCartFragmentActions
