/*
 * Seven named values distinguishing customisation contexts; entries carry no extra data.
 */
package com.library.zomato.ordering.menucart.models

enum class CustomizationType {
    Menu, HealthyMeal, CDMenu, Cart, Repeat, Change, DiningPackages
}
