/*
 * A Kotlin Function1 whose behaviour is chosen by kind. Kind 0 receives the loaded draft list for
 * a DraftRepository; any other kind runs an audio permission check for a Fragment. target must
 * suit the kind, or the cast in invoke throws.
 */
package com.application.zomato.review.drafts.repository;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zomato.android.zcommons.permissions.PermissionChecks;
import com.zomato.library.mediakit.model.Draft;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DraftRepositoryCallback implements Function1 {

    public final int kind;
    public final Object target;

    public DraftRepositoryCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        switch (kind) {
            case 0:
                DraftRepository drafts = (DraftRepository) target;

                List<Draft> list = (List<Draft>) p;
                // Once loading is set, as DraftsViewModel.onDestroy does, a late database result
                // is dropped and no listener is told.
                if (!drafts.loading) {
                    // addAll appends, so loaded drafts follow any that upload events added first.
                    // onCleared then rebuilds the whole screen list.
                    if (list != null)
                        drafts.drafts.addAll(list);

                    if (drafts.listener != null) {
                        ((DraftRepositoryListener) drafts.listener).onCleared();
                    }
                }
                return null;

            default:
                boolean[] result = (boolean[]) target;
                Fragment fragment = (Fragment) p;
                // The answer goes back through result[0], because the function itself returns only
                // Unit.
                result[0] = PermissionChecks.checkFragmentAudioPermission(fragment, (ViewGroup) ((ViewGroup) fragment.getActivity().findViewById(android.R.id.content)).getChildAt(0));
                return Unit.INSTANCE;
        }
    }
}
