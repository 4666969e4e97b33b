/*
 * Kotlin function object that captures the DAO and the replacement values. When Room's
 * withTransaction invokes it with a continuation, it forwards them to
 * RecentSearchDao.DefaultImpls.replaceRecentSearch inside that transaction.
 */
package com.zomato.android.zcommons.search.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ReplaceRecentSearchTransaction implements Function1 {
    public final RecentSearchDaoImpl dao;
    public final String title;
    public final String deeplink;
    public final int cityId;
    public final int userId;
    public final String prefixIconCode;
    public final String trackingTableName;
    public final String trackingPayload;

    /**
     * Values are stored as given; null strings pass through to the replace call unchecked.
     */
    public ReplaceRecentSearchTransaction(RecentSearchDaoImpl dao, String title, String deeplink, int cityId, int userId, String prefixIconCode, String trackingTableName, String trackingPayload) {
        this.dao = dao;
        this.title = title;
        this.deeplink = deeplink;
        this.cityId = cityId;
        this.userId = userId;
        this.prefixIconCode = prefixIconCode;
        this.trackingTableName = trackingTableName;
        this.trackingPayload = trackingPayload;
    }

    /**
     * Receives the continuation as a plain Object because Function1 is untyped here and casts it
     * before the call; the result, which may be the coroutine suspension marker, is returned
     * unchanged.
     */
    @Override
    public final Object invoke(Object continuation) {
        RecentSearchDaoImpl dao = this.dao;
        String title = this.title;
        String deeplink = this.deeplink;
        int cityId = this.cityId;
        int userId = this.userId;
        String prefixIconCode = this.prefixIconCode;
        String trackingTableName = this.trackingTableName;
        String trackingPayload = this.trackingPayload;
        Continuation typedContinuation = (Continuation) continuation;
        return RecentSearchDao.DefaultImpls.replaceRecentSearch(dao, title, deeplink, cityId, userId, prefixIconCode, trackingTableName, trackingPayload, typedContinuation);
    }

}
