package com.zomato.android.zcommons.utils.ui

import java.io.Serializable

/**
 * Review text snippet data handed to onReviewTextInteraction; the callbacks read no field of it.
 */
class ZTextDataType131 : Serializable
