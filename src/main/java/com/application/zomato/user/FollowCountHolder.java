package com.application.zomato.user;

/**
 * A follow list's model as FollowCallback and the fragment drive it: the first page is loaded by
 * loadPage(0) and the scroll listener asks for the next page while hasMorePages holds.
 */
public interface FollowCountHolder {
    void loadPage(int offset);

    boolean hasMorePages();

    void loadNextPage();
}
