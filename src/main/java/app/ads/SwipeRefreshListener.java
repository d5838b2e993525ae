/*
 * Pull-to-refresh handler for the message list that reloads nothing itself; it only hides the
 * refresh spinner 200 ms after the gesture.
 */
package app.ads;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ids.ViewIds;
import com.example.delete.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public SwipeRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        // The Handler is created on the thread that calls onRefresh and posts back to its Looper,
        // so the view is touched on that thread. The 200 ms delay keeps the spinner visible
        // briefly before it is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                SwipeRefreshLayout swr_refresh = (SwipeRefreshLayout)
                        activity.getCachedView(ViewIds.swr_refresh_messages);
                Intrinsics.checkNotNullExpressionValue(swr_refresh, "swr_refresh_messages");

                swr_refresh.setRefreshing(false);
            }
        }, 200L);

    }
}
