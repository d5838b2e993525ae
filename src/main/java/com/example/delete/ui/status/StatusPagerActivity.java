package com.example.delete.ui.status;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.activity.MainActivity;

import app.util.StatusCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The details screens' common part: a pager over the list that the grid passed, opened at
 * the tapped position.
 */
public abstract class StatusPagerActivity<T extends Serializable> extends AppCompatActivity {
    public ArrayList<T> statuses;
    public ViewPager2 pager;
    /**
     * -1 until the first page is selected; its tag "f-1" matches no fragment, so nothing is paused
     * then.
     */
    public int shownPage = -1;

    /** The intent extra that holds the list. */
    public abstract String listExtra();

    /** The page of one item. */
    public abstract Fragment newPage(T item);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MainActivity.themeConfig.get());
        setContentView(R.layout.activity_status_details);
        // Unchecked cast: the extra under the subclass's key has to hold an ArrayList of T.
        statuses = (ArrayList<T>) getIntent().getSerializableExtra(listExtra());
        pager = findViewById(R.id.details_pager);
        pager.setAdapter(new DetailsPagerAdapter());
        // Registered first, so the page opened below is also played when it is a video.
        pager.registerOnPageChangeCallback(new PageChangeCallback());
        // Without animation; ViewPager2 clamps an index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    public final class DetailsPagerAdapter extends FragmentStateAdapter {

        public DetailsPagerAdapter() {
            super(StatusPagerActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return newPage(statuses.get(position));
        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }
    }

    /**
     * The page shown plays (onPageShown) and the page left pauses (onPageHidden). The calls wait
     * for the pager's next layout, since a page's fragment is only added when the page is laid out.
     */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(final int position) {
            // Captured before being overwritten, so the runnable pauses the page that was shown
            // before this one.
            final int left = shownPage;
            shownPage = position;
            pager.post(new Runnable() {
                @Override
                public void run() {
                    // FragmentStateAdapter tags each page's fragment "f" + its item id, the position.
                    Fragment leftPage = getSupportFragmentManager().findFragmentByTag("f" + left);
                    // Null when the left page's fragment has already been removed or was never
                    // added.
                    if (leftPage != null) {
                        ((StatusCallback) leftPage).onPageHidden();
                    }
                    // Null when the new page has not been laid out yet; it then gets no
                    // onPageShown call.
                    Fragment shown = getSupportFragmentManager().findFragmentByTag("f" + position);
                    if (shown != null) {
                        ((StatusCallback) shown).onPageShown();
                    }
                }
            });
        }
    }
}
