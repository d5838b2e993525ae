/*
 * Shows one round toggle per theme style in themes, each colored with that style's colorPrimary. A
 * bind checks the toggle whose style equals MainActivity.themeConfig.get(), remembers it in
 * selectedButton, and unchecks the rest. Each row also gets a PressAnimator and a
 * ThemeClickListener, which receives this adapter, the holder and the position.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.PressAnimator;

import com.example.delete.ui.activity.MainActivity;
import com.codepundit.whatsdeletedmessages.R;

public final class ThemeAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * This is set only in onBindViewHolder, for the row matching the current theme, and stays null
     * until such a row binds.
     */
    public ToggleButton selectedButton;
    public int[] themes;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ToggleButton toggle;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            // The root view of theme_chooser must itself be a ToggleButton, or this cast throws.
            this.toggle = (ToggleButton) itemView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.theme_chooser, parent, false);
        return new ThemeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

        // A recycled holder is unchecked again unless it now shows the current theme.
        if (themes[position] == MainActivity.themeConfig.get()) {
            this.selectedButton = viewHolder.toggle;
            this.selectedButton.setChecked(true);
        } else {
            viewHolder.toggle.setChecked(false);
        }

        // Reads colorPrimary from each theme style, using white when the attribute is missing.
        TypedArray attributes = context.obtainStyledAttributes(themes[position],
                new int[]{R.attr.colorPrimary});
        int color = attributes.getColor(0, Color.WHITE);
        attributes.recycle();
        // One oval drawable serves both as the plain state and as the lower layer under the
        // checkmark.
        GradientDrawable unselectedColor = new GradientDrawable();
        unselectedColor.setShape(GradientDrawable.OVAL);
        unselectedColor.setColor(color);
        Drawable checkmark = ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp);
        StateListDrawable list = new StateListDrawable();
        // When checked, the checkmark is layered over the colored circle.
        list.addState(new int[]{android.R.attr.state_checked}, new LayerDrawable(new Drawable[]{
                unselectedColor, checkmark
        }));
        // The empty state set matches every state, and StateListDrawable uses the first match, so
        // it must come after the checked entry or the checkmark would never show.
        list.addState(new int[0], unselectedColor);
        viewHolder.toggle.setBackgroundDrawable(list);

        new PressAnimator(viewHolder.itemView);
        viewHolder.itemView.setOnClickListener(
                new ThemeClickListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return this.themes.length;
    }

    public ThemeAdapter(Context context) {
        super();
        this.context = context;
        // There are eleven styles, and their order fixes each toggle's position, while
        // getItemCount follows the array length.
        this.themes = new int[]{R.style.AppTheme,
                R.style.GreenTheme,
                R.style.RedTheme,
                R.style.PurpleTheme,
                R.style.TealTheme,
                R.style.GreenBlueTheme,
                R.style.BlueGrayTheme,
                R.style.PinkTheme,
                R.style.DarkBlueTheme,
                R.style.DarkYellowTheme,
                R.style.BrownTheme};
    }
}
