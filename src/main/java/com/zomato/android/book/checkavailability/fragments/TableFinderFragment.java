package com.zomato.android.book.checkavailability.fragments;

/**
 * Availability screen of the table finder flow: no restaurant picked yet (id 0), searched through
 * the Dimmi provider with the finder's own date and party size from "table_finder_data".
 */
public class TableFinderFragment extends DimmiCheckAvailabilityFragment {
}
