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
 * The details screens' common part: a pager (w) over the list (v) that the grid passed, opened at
 * the tapped position.
 */
public abstract class StatusPagerActivity<T extends Serializable> extends AppCompatActivity {
    public ArrayList<T> v;
    public ViewPager2 w;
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
        v = (ArrayList<T>) getIntent().getSerializableExtra(listExtra());
        w = findViewById(R.id.details_pager);
        w.setAdapter(new DetailsPagerAdapter());
        // Registered first, so the page opened below is also played when it is a video.
        w.registerOnPageChangeCallback(new PageChangeCallback());
        w.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    public final class DetailsPagerAdapter extends FragmentStateAdapter {

        public DetailsPagerAdapter() {
            super(StatusPagerActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return newPage(v.get(position));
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
