package com.example.delete.ui.status;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import app.model.RecentStatusItem;
import app.status.video.RecentStatusDetailsFragment;
import app.ui.statusdetails.SaveStatusTask;
import app.util.StatusCallback;
import app.util.StatusFileUtils;

import java.util.ArrayList;

/**
 * Pages through the recent statuses from the tapped one; the current one can be saved or shared.
 */
public final class RecentStatusDetailsActivity extends AppCompatActivity {
    public ArrayList<RecentStatusItem> v;
    public ViewPager2 w;
    public int shownPage = -1;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_status_details);
        v = (ArrayList<RecentStatusItem>) getIntent().getSerializableExtra("model_status");
        w = findViewById(R.id.details_pager);
        w.setAdapter(new DetailsPagerAdapter());
        // Registered first, so the page opened below is also played when it is a video.
        w.registerOnPageChangeCallback(new PageChangeCallback());
        w.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recent_status, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        RecentStatusItem statusItem = v.get(w.getCurrentItem());
        if (item.getItemId() == R.id.action_save_status) {
            new SaveStatusTask(this, statusItem).execute();
            return true;
        } else if (item.getItemId() == R.id.action_share_status) {
            StatusFileUtils.shareStatus(this, statusItem.path);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final class DetailsPagerAdapter extends FragmentStateAdapter {

        public DetailsPagerAdapter() {
            super(RecentStatusDetailsActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return RecentStatusDetailsFragment.newInstance(v.get(position));
        }

        @Override
        public int getItemCount() {
            return v.size();
        }
    }

    /**
     * The page shown plays (onFailure) and the page left pauses (onSuccess). The calls wait for the
     * pager's next layout, since a page's fragment is only added when the page is laid out.
     */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(final int position) {
            final int left = shownPage;
            shownPage = position;
            w.post(new Runnable() {
                @Override
                public void run() {
                    // FragmentStateAdapter tags each page's fragment "f" + its item id, the position.
                    Fragment leftPage = getSupportFragmentManager().findFragmentByTag("f" + left);
                    if (leftPage != null) {
                        ((StatusCallback) leftPage).onSuccess();
                    }
                    Fragment shown = getSupportFragmentManager().findFragmentByTag("f" + position);
                    if (shown != null) {
                        ((StatusCallback) shown).onFailure();
                    }
                }
            });
        }
    }
}
