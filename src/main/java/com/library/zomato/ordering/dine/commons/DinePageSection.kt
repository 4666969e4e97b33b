package com.library.zomato.ordering.dine.commons

/**
 * One section of a dine page as the server sends it; type names the kind of section.
 */
interface DinePageSection {
    val type: String?
}
