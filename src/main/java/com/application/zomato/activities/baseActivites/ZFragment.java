/*
 * Base fragment that seals onResume, keeping only the default fragment resume behaviour.
 */
package com.application.zomato.activities.baseActivites;

import androidx.fragment.app.Fragment;

public abstract class ZFragment extends Fragment {

    @Override
    public final void onResume(){
        super.onResume();

    }
}
