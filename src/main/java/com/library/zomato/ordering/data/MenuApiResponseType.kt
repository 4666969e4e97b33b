package com.library.zomato.ordering.data

/**
 * Which shape of the menu API response is used; compared by its lowercased name.
 */
enum class MenuApiResponseType {
    V1,
    V2
}
