package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload asking a menu item row to play its social button animation.
 */
class MenuItemSocialAnimationPayload
