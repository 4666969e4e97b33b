package com.daldelia.quickdelivery.ui.screens.searchListing.utils

/**
 * The search listing spaces its list with the search spacing rules.
 */
typealias SearchListingSpacingHelper = SearchSpacingHelper
