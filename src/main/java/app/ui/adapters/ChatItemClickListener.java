/*
 * Forwards a row tap to the adapter's onItemClick with the PostEntity found at the stored position
 * in the adapter's current messages list.
 */
package app.ui.adapters;

import android.view.View;

public final class ChatItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        adapter.onItemClick.invoke(adapter.messages.get(this.position));
    }

    public final ChatAdapter adapter;
    public final int position;

    public ChatItemClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
