/*
 * Lists saved status files as thumbnails with an ad row at every sixth position after the first.
 * getItemViewType, getItemCount and the index mapping position - position / 6 must agree, or item
 * rows would point past the list or at the wrong file. Tapping an item opens
 * SavedStatusDetailsActivity with the full list, the list index and the status value.
 * setAdsEnabled stores its flag and rebinds every row.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedStatus;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.status.SavedStatusDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<SavedStatus> statuses;
    public int status;
    public boolean adsEnabled=false;

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % 6 is 0, so rows 6 and 12 are ads while row 13 is an
        // item.
        if(position>0 && position%6==0) {
            return 1;
        }
        return 0;
    }

    public SavedStatusAdapter(Context context, ArrayList<SavedStatus> statuses,int status) {
        this.context = context;
        this.statuses = statuses;
        this.status = status;
    }

    @Override
    public int getItemCount() {
        // Rows 6, 12, 18, ... are ads, so after the first six items each further five take one
        // ad slot, and the last row is always an item; for example 17 items give 17 + 3 = 20 rows.
        int i=statuses.size();
        // Lists of six or fewer items get no ad row, since position 6 would lie past the end, and
        // seven items give 7 + (7 - 2) / 5 = 8 rows.
        if(statuses.size()>0 && statuses.size()>6){
            i=i+(statuses.size()-2)/5;
        }
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                View v2 = inflater.inflate(R.layout.list_item_admob, parent, false);
                return new AdViewHolder(v2);

            case 0:
                View v = inflater.inflate(R.layout.item_saved, parent, false);
                return new SavedStatusViewHolder(v);
        }
        // Only types 0 and 1 come from getItemViewType, so this return is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows bind nothing, and their layout is shown as inflated.
        if (holder.getItemViewType() == 0) {
            // This subtracts the ad rows before this position, so row 13 has two ads before it, at
            // 6 and 12, and shows item 11.
            final SavedStatus savedStatus = statuses.get(position - (position / 6));
            SavedStatusViewHolder savedStatusViewHolder = (SavedStatusViewHolder) holder;
            savedStatusViewHolder.videoIcon.setVisibility(savedStatus.type == 2 ? View.VISIBLE : View.GONE);
            Glide.with(context).load(Uri.fromFile(new File(savedStatus.path))).apply(new RequestOptions().override(400, 400))
                    .centerCrop()
                    .into(savedStatusViewHolder.thumbnail);

            savedStatusViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SavedStatusDetailsActivity.class);
                    intent.putExtra("model_saved", statuses);
                    // The details screen gets the list index, not the row position, matching the
                    // item this row shows.
                    intent.putExtra("position", position - position / 6);
                    intent.putExtra("status", status);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the list_item_admob row and looks up no views.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SavedStatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, videoIcon;
        public ConstraintLayout container;

        public SavedStatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_story_image);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            container = (ConstraintLayout) itemView.findViewById(R.id.cl_main);
        }
    }

}
