package com.zomato.ui.android.mvvm.repository;

import android.os.Bundle;

import java.util.Map;

/**
 * The base abstract class for a repository. It holds an optional callback listener, a saved state
 * and a set of parameters.
 */
public abstract class Repository<T extends Repository.Callback> {

    /**
     * The callback listener
     */
    public T listener;

    /**
     * The saved state of the repository.
     */
    public Bundle savedState;

    /**
     * Null unless the params constructor is used. Likewise listener and savedState stay null
     * unless a constructor sets them.
     */
    public Map<String, String> params;

    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean loading = false;

    /**
     * Set once the owner is gone; results that arrive afterwards are dropped by subclasses.
     */
    public boolean isDisposed = false;

    /**
     * Extra arguments of a load, handed over by the screen after construction.
     */
    public Bundle payload;

    /**
     * The view that results are reported to, set by the repository's owner.
     */
    public T initModel;

    /**
     * Called with the loaded data; subclasses that load something override it.
     */
    public void onSuccess(Object data) {}

    /**
     * Called when a load fails; subclasses that load something override it.
     */
    public void onFailure(Throwable error) {}

    public Repository(String data) {}

    public Repository() {}

    public Repository(String data, T listener) {
        this.listener = listener;
    }

    /**
     * The callback interface of the repository.
     */
    public interface Callback {

        void onRetryClicked();

        /**
         * @param error The error that occurred.
         */
        void onError(String error);

        void onCleared();

        void onLoadMoreStarted();
    }

    /**
     * Listener for the loading state of a repository: loading started, data loaded, or an error.
     * The other Callback events do nothing unless an implementer overrides them.
     */
    public interface Listener extends Callback {

        default void onLoading() {}

        default void onDataLoaded() {}

        @Override
        default void onError(String error) {}

        @Override
        default void onRetryClicked() {}

        @Override
        default void onCleared() {}

        @Override
        default void onLoadMoreStarted() {}
    }

    /**
     * Create a repository with a saved state
     * @param savedState the saved state of the repository
     */
    public Repository(String data, Bundle savedState) {
        this.savedState = savedState;
    }

    public Repository(String data, T listener, Bundle savedState) {
        this.listener = listener;
        this.savedState = savedState;
    }

    public Repository(Bundle savedState) {
        this.savedState = savedState;
    }

    /**
     * Create a repository with a set of parameters
     * @param params a map of the parameters required by the repository.
     */
    public Repository(String json, Map<String, String> params) {
        this.params = params;
    }
}
