/*
 * Links a DiningPreferenceRepository to its fragment. Its fetch callbacks do nothing, and the
 * repository reaches the fragment through this field to build the dining preference view.
 */
package com.zomato.android.book.checkavailability.fragments;

public final class RepositoryListenerAdapter implements DiningPreferenceRepository.DiningPreferenceCallback {
        public final CheckAvailabilityFragment fragment;

        public RepositoryListenerAdapter(CheckAvailabilityFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFetchStarted() {
        }

        @Override
        public final void onFetchCompleted() {
        }

        @Override
        public final void onFetchFailed(String message) {
        }
    }
