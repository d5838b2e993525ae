/*
 * Shows a list of UserEntity conversations as item_main rows with the sender name, the last text,
 * the raw time string and a picture decoded from stored bytes. Each bind hides the lock icon,
 * attaches a MessageClickListener with the row position, and builds a PressAnimator on the row. A
 * tap reaches onItemClick with the entity and the fixed string next.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.PressAnimator;
import app.resources.ids.ViewIds;
import app.cache.entity.UserEntity;

import com.codepundit.whatsdeletedmessages.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MessageAdapter extends RecyclerView.Adapter {
    public final Function2<UserEntity, String, kotlin.Unit> onItemClick;
    /**
     * This field is not final, and MessageClickListener reads it at tap time, so replacing the
     * list changes what a tap delivers.
     */
    public List<UserEntity> messages;

    public MessageAdapter(Function2<? super UserEntity, ? super String, kotlin.Unit> listener, List<UserEntity> messages) {
        this.onItemClick = (Function2<UserEntity, String, kotlin.Unit>) listener;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MessageAdapter.MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        final UserEntity model = this.messages.get(i);
        View itemView = messageViewHolder.itemView;
        TextView textView = (TextView) itemView.findViewById(ViewIds.tv_msg_sender);
        textView.setText(model.msgSenderName);

        TextView textView1 = (TextView) itemView.findViewById(ViewIds.tv_message);
        textView1.setText(model.msgSenderText);
        TextView textView2 = (TextView) itemView.findViewById(ViewIds.tv_time);
        // Unlike in ChatAdapter, msgTime is shown as stored, without reparsing.
        textView2.setText(model.msgTime);

        byte[] dbImage = model.msgSenderimage;
        // msgSenderimage must be non-null because its length is read, and decodeByteArray returns
        // null for bytes it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(dbImage, 0, dbImage.length);
        ((ImageView) itemView.findViewById(ViewIds.iv_sender_pic)).setImageBitmap(bitmap);
        ImageView imageView = (ImageView) itemView.findViewById(ViewIds.ivLock);
        // The lock icon is hidden on every bind, so no row shows it, whether recycled or new.
        imageView.setVisibility(View.GONE);
        messageViewHolder.itemView.setOnClickListener(new MessageClickListener(this, i));
        new PressAnimator(itemView);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
