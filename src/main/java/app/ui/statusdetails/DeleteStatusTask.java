/*
 * Deletes a saved status file off the main thread. Back on the main thread, it shows a toast with
 * the outcome and leaves the details screen through onBackPressed.
 */
package app.ui.statusdetails;

import android.os.AsyncTask;

import app.model.SavedStatus;
import app.util.StatusFileUtils;

import com.example.delete.ui.status.SavedStatusDetailsActivity;

import java.io.File;

public class DeleteStatusTask extends AsyncTask<Void, Void, Boolean> {

    public final SavedStatus statusItem;
    public final SavedStatusDetailsActivity activity;

    public DeleteStatusTask(SavedStatusDetailsActivity activity, SavedStatus statusItem) {
        this.activity = activity;
        this.statusItem = statusItem;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        String filePath = statusItem.path;
        try {
            File file = new File(filePath);
            // A file that is already gone counts as deleted, so the toast reports success.
            return file.exists() ? file.delete() : true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean status) {
        super.onPostExecute(status);
        if (status) {
            StatusFileUtils.showToast(activity, "Status deleted");
        } else {
            StatusFileUtils.showToast(activity, "Failed to delete");
        }
        // This runs after success and after failure alike.
        activity.onBackPressed();
    }
}
