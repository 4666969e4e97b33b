/*
 * Value holder that pairs a count and a boolean flag with the ObservableSourceType they came from.
 * All fields are public and assigned by the constructor.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public final class ObservableCountResponse {
    public int count;
    public boolean flag;
    public ObservableSourceType sourceType;

    public ObservableCountResponse(int count, boolean flag, ObservableSourceType sourceType) {
        this.count = count;
        this.flag = flag;
        this.sourceType = sourceType;
    }
}
