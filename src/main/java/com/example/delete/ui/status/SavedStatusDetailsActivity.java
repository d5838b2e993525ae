/*
 * Same pager as the recent-status screen, filled with SavedStatus items from the "model_saved"
 * extra and shown by StatusDetailsFragment; its menu deletes or shares the item on the page in
 * view, using pager.getCurrentItem() as the list index.
 */
package com.example.delete.ui.status;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.codepundit.whatsdeletedmessages.R;

import app.model.SavedStatus;
import app.status.video.StatusDetailsFragment;
import app.ui.statusdetails.DeleteStatusTask;
import app.util.StatusFileUtils;

/**
 * Pages through the saved statuses from the tapped one; the current one can be deleted or shared.
 */
public final class SavedStatusDetailsActivity extends StatusPagerActivity<SavedStatus> {

    @Override
    public String listExtra() {
        return "model_saved";
    }

    @Override
    public Fragment newPage(SavedStatus item) {
        return StatusDetailsFragment.newInstance(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SavedStatus statusItem = statuses.get(pager.getCurrentItem());
        if (item.getItemId() == R.id.action_delete_status) {
            // DeleteStatusTask gets this activity and the item; the statuses list itself is not
            // changed here, so the pager still holds that entry after the task is started.
            new DeleteStatusTask(this, statusItem).execute();
            return true;
        } else if (item.getItemId() == R.id.action_share_status) {
            StatusFileUtils.shareStatus(this, statusItem.path);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
