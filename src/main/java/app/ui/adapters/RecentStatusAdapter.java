/*
 * Shows recent status files as thumbnails loaded with Glide from their paths, marking entries of
 * type 2 with a video icon. Tapping a row opens RecentStatusDetailsActivity with the whole list,
 * the tapped index and the status value given to the constructor. Every row uses the item_saved
 * layout and one holder type.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.RecentStatusItem;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.status.RecentStatusDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class RecentStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<RecentStatusItem> statuses;
    /**
     * This value is not used for display and is only passed on to the details screen as the status
     * extra.
     */
    public int status;

    public RecentStatusAdapter(Context context, ArrayList<RecentStatusItem> statuses, int status) {
        this.context = context;
        this.statuses = statuses;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.item_saved, parent, false);
        return new RecentStatusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType is not overridden, so every holder has type 0 and the branch depends
        // only on the list being non-empty.
        if (holder.getItemViewType() == 0&&statuses.size()>0) {
            final RecentStatusItem savedStatus = statuses.get(position);
            RecentStatusViewHolder savedStatusViewHolder = (RecentStatusViewHolder) holder;
            savedStatusViewHolder.videoIcon.setVisibility(savedStatus.type == 2 ? View.VISIBLE : View.GONE);
            // Glide scales the decode to 400 by 400 and center-crops it, so each file loads as a
            // small square thumbnail.
            Glide.with(context).load(Uri.fromFile(new File(savedStatus.path))).apply(new RequestOptions().override(400, 400))
                    .centerCrop()
                    .into(savedStatusViewHolder.thumbnail);

            savedStatusViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecentStatusDetailsActivity.class);
                    // ArrayList is Serializable, so the list travels as a Serializable extra, and
                    // its items must be serializable too for the intent to be delivered.
                    intent.putExtra("model_status", statuses);
                    // This position is the one captured at bind time, and it indexes the same list
                    // sent above.
                    intent.putExtra("position", position);
                    intent.putExtra("status", status);
                    context.startActivity(intent);
                }
            });
        }else{
            Log.d("ttt","else part");
        }
    }

    public static class RecentStatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, videoIcon;
        public ConstraintLayout container;

        public RecentStatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_story_image);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            container = (ConstraintLayout) itemView.findViewById(R.id.cl_main);
        }
    }

}
