/*
 * Empty marker interface that the retry, snippet and base interaction contracts extend, so one
 * type can refer to any of them.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

interface RestaurantInteraction
