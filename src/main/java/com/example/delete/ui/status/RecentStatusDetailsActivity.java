/*
 * Recent-status details screen: it supplies StatusPagerActivity's two hooks, the intent key of the
 * RecentStatusItem list and the fragment for one page, and adds a menu whose save and share
 * actions act on the item of the page in view.
 */
package com.example.delete.ui.status;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.codepundit.whatsdeletedmessages.R;

import app.model.RecentStatusItem;
import app.status.video.RecentStatusDetailsFragment;
import app.ui.statusdetails.SaveStatusTask;
import app.util.StatusFileUtils;

/**
 * Pages through the recent statuses from the tapped one; the current one can be saved or shared.
 */
public final class RecentStatusDetailsActivity extends StatusPagerActivity<RecentStatusItem> {

    @Override
    public String listExtra() {
        // The launching intent must hold the list under this key; otherwise statuses stays null
        // and the pager adapter's size call throws.
        return "model_status";
    }

    @Override
    public Fragment newPage(RecentStatusItem item) {
        return RecentStatusDetailsFragment.newInstance(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recent_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This lookup happens before the id is checked, so it runs for every menu item, including
        // ones passed on to super.
        RecentStatusItem statusItem = statuses.get(pager.getCurrentItem());
        if (item.getItemId() == R.id.action_save_status) {
            new SaveStatusTask(this, statusItem).execute();
            return true;
        } else if (item.getItemId() == R.id.action_share_status) {
            StatusFileUtils.shareStatus(this, statusItem.path);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
