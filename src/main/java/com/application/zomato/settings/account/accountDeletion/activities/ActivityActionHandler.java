package com.application.zomato.settings.account.accountDeletion.activities;

import android.app.Activity;

import androidx.appcompat.widget.s;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Function1 whose action is chosen by kind. Kind 0 does nothing and returns null. Any other kind
 * calls s.g with the activity and the READ_CONTACTS permission.
 */
public final class ActivityActionHandler implements Function1 {
    public final int kind;

    public ActivityActionHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Result is ignored
                return null;
            default:
                s.g((Activity) obj, new String[]{"android.permission.READ_CONTACTS"});
                return Unit.INSTANCE;
        }
    }
}
