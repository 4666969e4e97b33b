/*
 * Marker type that lets CountryViewHolder hold its adapter; it declares no methods.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

public interface CountryAdapterContract {
}
