package app.ui.adapters;

import android.view.View;

import com.example.delete.ui.activity.MainActivity;

/**
 * Checks the tapped theme, unchecks the previous one, and keeps the choice for the screens opened
 * afterwards.
 */
public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // May be null when no theme has been checked yet.
        if (adapter.selectedButton != null) {
            adapter.selectedButton.setChecked(false);
        }
        holder.toggle.setChecked(true);
        adapter.selectedButton = holder.toggle;
        int theme = adapter.themes[position];
        // Read back by MainActivity.onCreate on the next start.
        MainActivity.appPreferences.edit().putInt("PREF_THEME", theme).apply();
        // Also kept in memory, so screens opened from now on pick it up through setTheme without
        // reading preferences.
        MainActivity.themeConfig.set(theme);
    }
}
