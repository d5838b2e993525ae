/*
 * Draws a red strip with a delete icon behind a list row while the row is swiped left. This is the
 * drawing half of an ItemTouchHelper callback; subclasses supply the movement and swipe handling.
 * The constructor prepares the colour, the icon and the icon's size once. onChildDraw paints under
 * the row on every frame and erases the strip when a swipe is cancelled.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.codepundit.whatsdeletedmessages.R;

import androidx.recyclerview.widget.ItemTouchHelper;

public abstract class SwipeDeleteBackground extends ItemTouchHelper.Callback {

    public Context context;
    public Drawable deleteIcon;
    /**
     * Paint in CLEAR mode, used to erase the strip when the swipe is cancelled.
     */
    public Paint clearPaint;
    public ColorDrawable background;
    public int backgroundColor;
    public int iconWidth, iconHeight;

    public SwipeDeleteBackground(Context context) {
        this.context = context;
        this.background = new ColorDrawable();
        this.backgroundColor = Color.parseColor("#b80f0a");
        this.clearPaint = new Paint();
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.deleteIcon = ContextCompat.getDrawable(this.context, R.drawable.ic_menu_delete);
        this.iconWidth = this.deleteIcon.getIntrinsicWidth();
        this.iconHeight = this.deleteIcon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // The swipe counts as cancelled when the row is back at rest and the finger is up.
        boolean isCanceled = (dX == 0) && !isCurrentlyActive;
        if (isCanceled) {
            c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);
        }
        else {
            background.setColor(backgroundColor);
            // The strip runs leftward from the row's right edge by dX, which is negative for a
            // left swipe. For example, dX = -120 with a right edge at 1080 covers 960 to 1080.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);

            // The icon is inset from the right edge by the same margin that centres it vertically.
            // A 200-pixel row with a 48-pixel icon gives a margin of 76. With the right edge at
            // 1080, the icon spans 956 to 1004 across and 76 to 124 below the row's top.
            int top = itemView.getTop() + (itemHeight - iconHeight) / 2 ;
            int left = itemView.getRight() - (itemHeight - iconHeight) / 2 - iconWidth;
            int right = itemView.getRight() - (itemHeight - iconHeight) / 2;
            int bottom = top + iconHeight;
            deleteIcon.setBounds(left, top, right, bottom);

            deleteIcon.draw(c);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
