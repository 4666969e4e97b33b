/*
 * Contract for data that carries a mutable, nullable CardUIData.
 */
package com.zomato.ui.lib.data.interfaces

interface CardUIProvider {
    var cardUIData: CardUIData?
}
