package com.zomato.sushilib.atoms.views

/**
 * Marks a view of the kit that draws itself with rounded corners.
 */
interface CornerRadiusView
