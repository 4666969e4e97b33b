/*
 * Two placement values in lowercase, so by default Gson reads them from "above" or "below".
 */
package com.library.zomato.ordering.data

enum class POSITION_TYPE {
    above, below
}
