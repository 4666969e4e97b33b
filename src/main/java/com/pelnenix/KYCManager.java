/*
 * Holds the settings that KYCManagerBuilder copies in, and launches the SelfieValidationView
 * screen through an ActivityResultLauncher, passing those settings and the user identifiers as
 * Intent extras.
 */
package com.pelnenix;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.pelnenix.pineperks.screens.activities.SelfieValidationView;

import java.util.concurrent.atomic.AtomicReference;

public class KYCManager {
    /**
     * Created lazily by KYCManagerBuilder.build and reused by every later build.
     */
    public static AtomicReference<KYCManager> INSTANCE;
    public Context context;
    public String baseUrl;
    public int timeout;

    public final void startSelfieValidation(ActivityResultLauncher<Intent> activityResultLauncher, @NonNull String userName, @NonNull String ckycUniqueId) {
        // Returns silently, launching nothing, if any check fails. Strings made only of whitespace
        // count as empty, so a userName of "  " stops the launch. The context must already have
        // been set by build.
        if (this.baseUrl == null || this.baseUrl.trim().isEmpty() || userName.trim().isEmpty() || activityResultLauncher == null || ckycUniqueId.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this.context, SelfieValidationView.class);
        intent.putExtra("baseUrl", this.baseUrl);
        intent.putExtra("username", userName);
        intent.putExtra("ckycUniqueId", ckycUniqueId);
        intent.putExtra("timeout", this.timeout);
        activityResultLauncher.launch(intent);
    }
}
