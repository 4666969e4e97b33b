package com.zomato.android.book.init;

/**
 * What the host app hands to the booking kit at start.
 */
public class BookKitInitializer {
    public BookKitHandler.ColorProvider colorProvider;

    public BookKitHandler.ImageLoaderInterface imageLoader;

    public BookKitHandler.ToastInterface toast;
}
