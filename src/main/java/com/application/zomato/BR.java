package com.application.zomato;

/**
 * Ids of the bindable properties: _all is 0, and each other id is the field id that the bindings
 * observing the property listen for (the literals in their onChange switches). A property that no
 * binding observes keeps a small id that none of those bindings listens for.
 */
public class BR {
    public static final int _all = 0;
    public static final int draft = 502;
    public static final int fetchingReview = 469;
    public static final int hasEmptyReviewsSection = 3;
    public static final int hasError = 161;
    public static final int hasMediaSection = 5;
    public static final int hasReviewTextSection = 525;
    public static final int hasTapToRate = 530;
    public static final int initialized = 8;
    public static final int isPositive = 9;
    public static final int items = 10;
    public static final int loading = 523;
    public static final int maxReviewLength = 97;
    public static final int mediaSubtitle = 111;
    public static final int mediaTitle = 109;
    public static final int mediaVisibility = 112;
    public static final int nameAddress = 458;
    public static final int pageTitle = 652;
    public static final int photoSnippet = 473;
    public static final int photoSnippetVisibility = 474;
    public static final int photoUploading = 20;
    public static final int rating = 133;
    public static final int ratingItem = 24;
    public static final int reviewHint = 110;
    public static final int reviewSnippet = 387;
    public static final int reviewSnippetVisibility = 388;
    public static final int reviewText = 306;
    public static final int reviewTextSubtitle = 307;
    public static final int reviewTextVisibility = 308;
    public static final int selected = 635;
    public static final int showReviewsSection = 604;
    public static final int submitBtnColor = 31;
    public static final int submitButtonText = 603;
    public static final int submitEnabled = 609;
    public static final int tagColor = 420;
    public static final int tagText = 426;
    public static final int title = 484;
    public static final int userTag = 507;
}
