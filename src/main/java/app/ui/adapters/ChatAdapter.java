/*
 * Shows a list of PostEntity messages as item_chat rows with the text, a member name for group
 * messages, and the time cut down to hour and minute. Each bind attaches a ChatItemClickListener
 * holding the row position. On a tap, that listener reads messages at that position and hands the
 * entry to onItemClick, so assigning a new list changes what a later tap delivers.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;
import app.cache.entity.PostEntity;

import com.codepundit.whatsdeletedmessages.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final Function1<PostEntity, kotlin.Unit> onItemClick;
    public List<PostEntity> messages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;

        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        final PostEntity model = this.messages.get(i);
        View itemView = chatViewHolder.itemView;
        TextView tvTextview = (TextView) itemView.findViewById(ViewIds.tvMsg);
        tvTextview.setText(model.msgSenderText);

        // A recycled row that showed a group member's name hides it again for a non-group message.
        if (model.msgIsGroup) {
            TextView tvGroupUserName = (TextView) itemView.findViewById(ViewIds.tvGroupUserName);
            // For group messages msgSenderName must contain a colon, and the part between the
            // first and second colon is shown, so Group:Member shows Member. A name with no colon
            // makes get(1) throw.
            tvGroupUserName.setText(kotlin.text.StringsKt.split(model.msgSenderName, new String[]{":"}, false, 0).get(1));
            tvGroupUserName.setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById(ViewIds.tvGroupUserName).setVisibility(View.GONE);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh.mm.ss a");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh.mm a");
        String changedTime;
        try {
            // msgTime must match the first pattern exactly, and only hour, minute and marker are
            // kept, so a value ending 02.15.40 PM becomes 02.15 PM. Both formatters use the
            // default locale, so the AM/PM text must be in that locale.
            changedTime = simpleDateFormat2.format(simpleDateFormat.parse(model.msgTime));
        } catch (ParseException e) {
            // Propagated unchecked, since the override cannot declare it
            throw rethrow(e);
        }
        TextView tvTime = (TextView) itemView.findViewById(ViewIds.tvTime);
        tvTime.setText(changedTime);
        chatViewHolder.itemView.setOnClickListener(new ChatItemClickListener(this, i));

    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public static final class ChatViewHolder extends RecyclerView.ViewHolder {

        public ChatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ChatAdapter(Function1<? super PostEntity, kotlin.Unit> listener, List<PostEntity> messages) {
        super();
        this.onItemClick = (Function1<PostEntity, kotlin.Unit>) listener;
        this.messages = messages;
    }

    /**
     * T is inferred as an unchecked type at the call site, so the checked exception escapes
     * unwrapped. Returning RuntimeException lets callers write throw rethrow(e), so the compiler
     * sees that the branch ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
