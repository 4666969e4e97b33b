package com.zomato.ui.atomiclib.snippets

/**
 * A Class holding ratings view on-page dimen "type" tags
 * For e.g. 'SMALL', 'MEDIUM' & 'LARGE'
 */

class RATING_DIMEN_TYPES {
    /**
     * String values are matched against the "type" tags received in data.
     */
    companion object {
        const val SMALL = "small"
        const val MEDIUM = "medium"
        const val LARGE = "large"
        const val CUSTOM = "custom"
        /**
         * Numeric sizes are kept as zero-padded strings, so "050" is not "50".
         */
        const val SIZE_050 = "050"
        const val SIZE_100 = "100"
        const val SIZE_200 = "200"
        const val SIZE_300 = "300"
        const val SIZE_400 = "400"
        const val SIZE_500 = "500"
        const val SIZE_600 = "600"
        const val SIZE_700 = "700"
        const val TYPE_050 = SIZE_050
        const val TYPE_100 = SIZE_100
        const val TYPE_200 = SIZE_200
        const val TYPE_300 = SIZE_300
        const val TYPE_400 = SIZE_400
        const val TYPE_500 = SIZE_500
        const val TYPE_600 = SIZE_600
        const val TYPE_700 = SIZE_700
        const val RATING_SIZE = SIZE_400
        /**
         * The size of a small rating tag, such as the one on a review draft card.
         */
        const val TAG_DIMEN = SIZE_200
    }
}
