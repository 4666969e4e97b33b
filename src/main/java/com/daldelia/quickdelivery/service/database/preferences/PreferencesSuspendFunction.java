package com.daldelia.quickdelivery.service.database.preferences;

import com.zomato.android.zcommons.aerobar.database.ActiveOrderDao;
import com.zomato.android.zcommons.aerobar.database.ActiveOrderDaoImpl;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves two suspend calls chosen by kind. dao and argument must match the kind, or
 * the casts in invoke throw ClassCastException.
 */
public final class PreferencesSuspendFunction implements Function1 {
    public final int kind;
    public final Object dao;
    public final Serializable argument;

    public PreferencesSuspendFunction(int kind, Serializable argument, Object dao) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    // Kind 0 upserts a preferences item, any other kind looks up an active order by its id.
    @Override
    public final Object invoke(Object continuation) {
        switch (this.kind) {
            case 0:
                PreferencesDaoImpl preferencesDaoImpl = (PreferencesDaoImpl) this.dao;
                PreferencesItem item = (PreferencesItem) this.argument;
                // The argument must be the caller's Continuation. The DAO result is returned unchanged.
                return preferencesDaoImpl.upsertItem(item, (Continuation) continuation);
            default:
                ActiveOrderDaoImpl activeOrderDaoImpl = (ActiveOrderDaoImpl) this.dao;
                String orderId = (String) this.argument;
                return ActiveOrderDao.DefaultImpls.getOrderWithOrderId(activeOrderDaoImpl, orderId, (Continuation) continuation);
        }
    }
}
