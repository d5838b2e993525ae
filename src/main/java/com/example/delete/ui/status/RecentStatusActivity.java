/*
 * Three-tab status screen in which one array, TAB_TITLES, sets both the ViewPager2 page count and
 * the tab labels that TabLayoutMediator writes, while createFragment maps each position to its
 * fragment. The theme kept in MainActivity.themeConfig is applied before the layout is inflated.
 */
package com.example.delete.ui.status;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.status.video.RecentStatusFragment;
import app.status.video.SavedStatusFragment;
import app.status.video.VideoStatusFragment;

/**
 * Status screen: tabs for the recent images, the recent videos (type 5) and every saved status.
 */
public final class RecentStatusActivity extends AppCompatActivity {

    /**
     * Positions 0 and 1 have their own branch in createFragment and every other position gets a
     * saved-status page, so a fourth title here would add a second saved tab.
     */
    public static final String[] TAB_TITLES = {"Images", "Videos", "Saved"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must come before setContentView, or the views are inflated with the previous
        // theme.
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_recent_status);
        ViewPager2 pager = findViewById(R.id.status_pager);
        pager.setAdapter(new StatusPagerAdapter(this));
        // attach() creates one tab per adapter item, asks TabTitles for its text, and keeps the
        // selected tab and the page in step.
        new TabLayoutMediator((TabLayout) findViewById(R.id.status_tabs), pager, new TabTitles()).attach();
    }

    public static final class StatusPagerAdapter extends FragmentStateAdapter {

        public StatusPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return RecentStatusFragment.newInstance(5);
            } else if (position == 1) {
                return VideoStatusFragment.newInstance(5);
            }
            // Any type other than 5 lists every saved file.
            return SavedStatusFragment.newInstance(0);
        }

        @Override
        public int getItemCount() {
            return TAB_TITLES.length;
        }
    }

    public static final class TabTitles implements TabLayoutMediator.TabConfigurationStrategy {
        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            tab.setText(TAB_TITLES[position]);
        }
    }
}
