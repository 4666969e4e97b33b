/*
 * Three constants that tell apart initial, polling and refresh visits.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

enum class PageVisit {
    INITIAL,
    POLLING,
    REFRESH
}
