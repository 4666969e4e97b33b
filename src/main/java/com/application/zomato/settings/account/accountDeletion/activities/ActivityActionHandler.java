package com.application.zomato.settings.account.accountDeletion.activities;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Function1 whose action is chosen by kind. Kind 0 does nothing and returns null. Any other kind
 * requests the READ_CONTACTS permission from the activity with request code 9.
 */
public final class ActivityActionHandler implements Function1 {
    public final int kind;

    public ActivityActionHandler(int handlerKind) {
        this.kind = handlerKind;
    }

    @Override
    public final Object invoke(Object target) {
        switch (this.kind) {
            case 0:
                // Result is ignored
                return null;
            default:
                ActivityCompat.requestPermissions((Activity) target, new String[]{"android.permission.READ_CONTACTS"}, 9);
                return Unit.INSTANCE;
        }
    }
}
