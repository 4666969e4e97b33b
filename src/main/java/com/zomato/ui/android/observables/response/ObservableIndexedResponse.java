/*
 * Value holder for a position within a total, an active flag and a source type. The constructor
 * takes active before total, unlike the field order, so callers must follow the parameter list.
 */
package com.zomato.ui.android.observables.response;

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType;

public final class ObservableIndexedResponse {
    public int position;
    public int total;
    public boolean active;
    public ObservableSourceType sourceType;

    public ObservableIndexedResponse(int position, boolean active, int total, ObservableSourceType sourceType) {
        this.position = position;
        this.active = active;
        this.sourceType = sourceType;
        this.total = total;
    }
}
