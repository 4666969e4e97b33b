package com.library.zomato.ordering.views.genericbottomsheet

/**
 * Abstract and empty, so it can't be created directly.
 */
abstract class GenericBottomSheetApiCallHelper
