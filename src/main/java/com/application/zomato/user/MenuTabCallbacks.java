package com.application.zomato.user;

/**
 * Follow list model contract of BaseFollowViewModel. Models that page by offset (MutualFollowPresenter)
 * override loadPage; models that fetch by list type (FoodiesFollowViewModel) override fetchPage, to
 * which loadPage then goes. A list without paging reports no more pages.
 */
public interface MenuTabCallbacks extends FollowCountHolder {
    @Override
    default void loadPage(int offset) {
        fetchPage(offset);
    }

    default void fetchPage(int offset) {
    }

    @Override
    default boolean hasMorePages() {
        return false;
    }

    @Override
    default void loadNextPage() {
    }

    /**
     * Only like lists know whether the user liked the post.
     */
    default boolean isLiked() {
        return false;
    }

    /**
     * Asks again for the page that failed: the offset only moves on a response, so the next page is
     * still the failed one.
     */
    default void retry() {
        loadNextPage();
    }
}
