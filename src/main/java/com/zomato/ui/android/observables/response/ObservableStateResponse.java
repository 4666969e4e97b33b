/*
 * Same shape as ObservableIndexedResponse: position, total, active flag and source type in public
 * fields. The constructor arguments run position, active, total, sourceType, which differs from
 * the field order.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public final class ObservableStateResponse {
    public int position;
    public int total;
    public boolean active;
    public ObservableSourceType sourceType;

    public ObservableStateResponse(int position, boolean active, int total, ObservableSourceType sourceType) {
        this.position = position;
        this.active = active;
        this.sourceType = sourceType;
        this.total = total;
    }
}
