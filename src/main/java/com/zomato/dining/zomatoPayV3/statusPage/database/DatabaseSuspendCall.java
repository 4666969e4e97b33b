/*
 * Wraps one call to ActiveDiningBookingDaoImpl.addDiningBooking as a one-argument function. The
 * constructor captures the DAO and seven booking values. invoke supplies the continuation when the
 * function is run, so the booking call can be stored now and started later by coroutine code.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

// Lambda that hands the captured values and the continuation to the DAO's default suspend implementation.
public final class DatabaseSuspendCall implements Function1 {
    public final ActiveDiningBookingDaoImpl repository;
    public final String requestId;
    public final String cacheKey;
    public final String paymentId;
    public final String sessionToken;
    public final String source;
    public final long timestamp;
    public final String locale;

    /**
     * The single argument is cast to Continuation, so passing any other type fails with
     * ClassCastException. Whatever the DAO call returns is passed back unchanged.
     */
    @Override
    public final Object invoke(Object continuation) {
        return this.repository.addDiningBooking(this.requestId, this.cacheKey, this.paymentId, this.sessionToken, this.source, this.timestamp, this.locale, (Continuation) continuation);
    }

    public DatabaseSuspendCall(ActiveDiningBookingDaoImpl repository, String requestId, String cacheKey, String paymentId, String sessionToken, String source, long timestamp, String locale) {
        this.repository = repository;
        this.requestId = requestId;
        this.cacheKey = cacheKey;
        this.paymentId = paymentId;
        this.sessionToken = sessionToken;
        this.source = source;
        this.timestamp = timestamp;
        this.locale = locale;
    }
}
