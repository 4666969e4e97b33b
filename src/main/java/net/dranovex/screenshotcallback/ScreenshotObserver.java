/*
 * Watches up to three external-storage screenshot folders and passes the path of each newly
 * created file to the subclass's onScreenshotTaken. One FileObserver is built for each folder that
 * exists, and none receives events until startWatching is called on it.
 */
package net.dranovex.screenshotcallback;

import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class ScreenshotObserver
{
	public abstract void onScreenshotTaken(String path);
	public ArrayList<FileObserver> observers;

	public ScreenshotObserver()
	{
		observers = new ArrayList<FileObserver>(3);
		// Bound to the constructing thread; onEvent runs on a FileObserver thread, so callbacks
		// are posted back here.
		final Handler handler = new Handler();
		final File[] possibleLocations = new File[]{
				new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"Screenshots"),
				new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Screenshots"),
				new File(Environment.getExternalStorageDirectory(),"ScreenCapture")};
		for(final File possibleLocation : possibleLocations)
		{
			if(possibleLocation.exists() && possibleLocation.isDirectory()) {
				observers.add(new FileObserver(possibleLocation.getPath(), FileObserver.CREATE) {
					public String lastFileName = "";
					@Override
					public final void onEvent(int event, final String fileName) {
						// A name equal to the last reported one, ignoring case, is skipped, so
						// repeated events report only once.
						if(!TextUtils.isEmpty(fileName) && event == FileObserver.CREATE && !lastFileName.equalsIgnoreCase(fileName)) {
							final File createdFile = new File(possibleLocation.getPath(), fileName);
							// Only existing regular files count.
							if(createdFile.exists() && !createdFile.isDirectory() && createdFile.isFile()) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										onScreenshotTaken(createdFile.getPath());
									}
								});
								lastFileName = fileName;
							}
						}
					}

				});
			}
		}
	}
}
