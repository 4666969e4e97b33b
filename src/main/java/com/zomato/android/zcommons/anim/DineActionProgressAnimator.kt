package com.zomato.android.zcommons.anim

/**
 * The progress animator of a cart's action button is the animation helper itself: the helper hands
 * itself on as the animator to its cancel click.
 */
typealias DineActionProgressAnimator = DineActionAnimationHelper
