/*
 * Marker type that the presenter and adapter hold for the screen; it declares no methods.
 */
package com.zomato.ui.android.countrychooser;

public interface CountryChooserView {
}
