/*
 * Turns the deletion response into the activity's dialog state and a tracking event. A response
 * counts as success only when the HTTP call succeeded, the body is non-null and its status equals
 * "success" ignoring case. Every other case, and a network failure, calls showFailureResult. On
 * success the dialog switches to its success view and a DelayedFinishTask is scheduled for 500 ms
 * later.
 */
package com.application.zomato.settings.account.accountDeletion.activities;

import android.view.View;

import com.application.zomato.settings.account.accountDeletion.network.DeleteAccountApiResponse;
import com.application.zomato.settings.generic.activities.DelayedFinishTask;
import com.application.zomato.settings.generic.dialog.DeleteAccountDialog;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.retrofit.APICallback;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteAccountCallback extends APICallback<DeleteAccountApiResponse> {

  public final DeleteAccountActivity activity;

  public DeleteAccountCallback(DeleteAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailureImpl(Call<DeleteAccountApiResponse> call, Throwable t) {
    activity.showFailureResult();
  }

  @Override
  public final void onResponseImpl(
      Call<DeleteAccountApiResponse> call, Response<DeleteAccountApiResponse> response) {
    String labelMessage = "Delete|Success";

    boolean success;
    if (response.isSuccessful()) {
      DeleteAccountApiResponse data = response.body();
      if (data == null) {
        success = false;
        activity.showFailureResult();
      } else if (!Strings.isEmpty(data.status)) {
        // Case is ignored, so a status of "SUCCESS" counts; an empty status falls through to the
        // failure branch below.
        if ("success".equalsIgnoreCase(data.status)) {
          success = true;
          if (activity.isDialogAvailable()) {
            DeleteAccountDialog dialog = activity.resultDialog;
            dialog.Success.setVisibility(View.VISIBLE);
            dialog.Loading.setVisibility(View.GONE);
            dialog.Failure.setVisibility(View.GONE);
            dialog.show();
            DelayedFinishTask finishTask = new DelayedFinishTask(activity);
            try {
              // A new single-thread scheduled executor runs the finish task after 500 ms, leaving
              // the success view up meanwhile; if scheduling is rejected, the error is logged and
              // the dialog dismissed.
              Executors.newSingleThreadScheduledExecutor().schedule(finishTask, 500, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
              ExceptionLogger.logException(e);
              if (activity.isDialogAvailable()) {
                activity.resultDialog.dismiss();
              }
            }
          }
        } else {
          success = false;
          if (!Strings.isEmpty(data.message)) {
            // A server message replaces the failure subtitle before the failure view is shown;
            // with no message, the subtitle is left as it was.
            activity.resultDialog.Failure_Subtitle.setText(data.message);
          }

          activity.showFailureResult();
        }
      } else {
        success = false;
        activity.showFailureResult();
      }
    } else {
      success = false;
      activity.showFailureResult();
    }

    if (!success) {
      labelMessage = "Delete|Failure";
    }

    // Logged for every response that reaches here, including a success when no dialog was
    // available; onFailureImpl logs nothing.
    DeleteAccountActivity.trackEvent(DeleteAccountActivity.ZERO_VALUE, "Delete_page_tap", "Delete_final_page", labelMessage);
  }
}
