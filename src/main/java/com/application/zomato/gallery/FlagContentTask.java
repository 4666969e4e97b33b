/*
 * Background task that posts a form flagging one photo by its content id. doInBackground builds
 * the URL and body, sends them, and turns every failure into false. onPostExecute then runs on the
 * UI thread and shows a short success toast only when the first result entry equals "success".
 */
package com.application.zomato.gallery;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.app.PostWrapper;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public final class FlagContentTask extends AsyncTask<Void, Void, Boolean> {
	public Context context;
	public String contentId;
	
	public FlagContentTask(Context context, String contentId) {
		this.context = context;
		this.contentId = contentId;
	}
	@Override
	public final Boolean doInBackground(Void... params) {
		try {
			// Shared request parameters go in the query string, while the flag data goes in the
			// form body.
			String url = CommonsKitHelper.getBaseUrl() + "flag_content.json?" + NetworkUtils.getRequestParams();
			FormBody.Builder builder = new FormBody.Builder();
			builder.add("content_id", contentId);
			builder.add("content_type", "photo");
			FormBody body = builder.build();
			Object[] result = PostWrapper.performAction(url, "flag content", body);
			if (result != null) {
				try {
					// An empty result array counts as failure; a null first entry throws here, is
					// logged, and the method falls through to false.
					return result.length > 0 && result[0].equals("success");
				} catch (Exception e) {
					ExceptionLogger.logException(e);
				}
			}
		} catch (Exception e) {
			ExceptionLogger.logException(e);
		}
		return false;
	}
	
	@Override
	public final void onPostExecute(Boolean result) {
		if (result) {
			try {
				Toast toast = Toast.makeText(context, ResourceUtils.getString(R.string.flag_content_sucess_text), Toast.LENGTH_SHORT);
				toast.show();
			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}
		super.onPostExecute(result);
	}
}
