package com.zomato.library.mediakit;

/**
 * Binding property ids of this module; the ids match the literals its view models notify.
 */
public class BR {
    public static final int error = 538;
    public static final int layoutState = 515;
    public static final int loading = 523;
    public static final int maxLines = 528;
    public static final int searchQuery = 545;
    public static final int showEmptyState = 551;
    public static final int showHeading = 552;
    public static final int showHint = 553;
    public static final int suggestions = 500;
}
