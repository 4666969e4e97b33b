package com.zomato.ui.android.snippets.network.observable;

/**
 * Where a user action reported to the observables came from; FAILURE marks an action that did
 * not go through.
 */
public enum ObservableSourceType {
    WRITE_REVIEW,
    REVIEW_DETAILS,
    ZGALLERY,
    OTHER,
    FAILURE
}
