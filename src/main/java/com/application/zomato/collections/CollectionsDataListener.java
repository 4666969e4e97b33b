/*
 * Implements the collections data source listener interface and only stores the collections view
 * model it is given.
 */
package com.application.zomato.collections;

public final class CollectionsDataListener implements CollectionsDataSource.DataSourceListener {
    public final CollectionsViewModel viewModel;

    public CollectionsDataListener(CollectionsViewModel collectionsViewModel) {
        this.viewModel = collectionsViewModel;
    }
}
