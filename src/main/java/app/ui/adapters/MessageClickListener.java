/*
 * Forwards a conversation row tap to the adapter's onItemClick, passing the UserEntity at the
 * stored position and the literal string next.
 */
package app.ui.adapters;

import android.view.View;

public final class MessageClickListener implements View.OnClickListener {

    public final MessageAdapter adapter;
    public final int position;

    public MessageClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        adapter.onItemClick.invoke(adapter.messages.get(this.position), "next");
    }
}
