package com.application.zomato;

/**
 * Ids of the bindable properties, as the data binding compiler numbers them: _all is 0 and the
 * rest follow in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int draft = 1;
    public static final int fetchingReview = 2;
    public static final int hasEmptyReviewsSection = 3;
    public static final int hasError = 4;
    public static final int hasMediaSection = 5;
    public static final int hasReviewTextSection = 6;
    public static final int hasTapToRate = 7;
    public static final int initialized = 8;
    public static final int isPositive = 9;
    public static final int items = 10;
    public static final int loading = 11;
    public static final int maxReviewLength = 12;
    public static final int mediaSubtitle = 13;
    public static final int mediaTitle = 14;
    public static final int mediaVisibility = 15;
    public static final int nameAddress = 16;
    public static final int pageTitle = 17;
    public static final int photoSnippet = 18;
    public static final int photoSnippetVisibility = 19;
    public static final int photoUploading = 20;
    public static final int rating = 21;
    public static final int ratingItem = 22;
    public static final int reviewHint = 23;
    public static final int reviewSnippet = 24;
    public static final int reviewSnippetVisibility = 25;
    public static final int reviewText = 26;
    public static final int reviewTextSubtitle = 27;
    public static final int reviewTextVisibility = 28;
    public static final int selected = 29;
    public static final int showReviewsSection = 30;
    public static final int submitBtnColor = 31;
    public static final int submitButtonText = 32;
    public static final int submitEnabled = 33;
    public static final int tagColor = 34;
    public static final int tagText = 35;
    public static final int title = 36;
    public static final int userTag = 37;
}
