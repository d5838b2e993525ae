/*
 * Copies a recent status file, under its own name, into the folder from
 * StatusFileUtils.getSavedDir off the main thread. It then reports the outcome with a toast on the
 * application context and, unlike DeleteStatusTask, leaves the screen open.
 */
package app.ui.statusdetails;

import android.os.AsyncTask;

import app.model.RecentStatusItem;
import app.util.StatusFileUtils;

import com.example.delete.ui.status.RecentStatusDetailsActivity;

import java.io.File;

public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {

    public final RecentStatusItem statusItem;
    public final RecentStatusDetailsActivity activity;

    public SaveStatusTask(RecentStatusDetailsActivity activity, RecentStatusItem statusItem) {
        this.activity = activity;
        this.statusItem = statusItem;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        String filePath = statusItem.path;
        try {
            File file = new File(filePath);
            // Any exception from the copy, including one for a missing source file, is caught
            // below and reported as a failed save.
            org.apache.commons.io.FileUtils.copyFileToDirectory(file, StatusFileUtils.getSavedDir());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        if (status) {
            StatusFileUtils.showToast(activity.getApplicationContext(), "Status saved");
        } else {
            StatusFileUtils.showToast(activity.getApplicationContext(), "Failed to save");
        }
    }
}
