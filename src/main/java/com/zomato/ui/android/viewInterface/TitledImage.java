/*
 * Exposes an image URL with a title and description given as text.
 */
package com.zomato.ui.android.viewInterface;

public interface TitledImage {
    String getImageUrl();
    CharSequence getTitle();
    CharSequence getDescription();

}
