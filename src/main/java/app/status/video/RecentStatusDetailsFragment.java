/*
 * Shows one recent status full screen inside a pager page: either an image loaded with Glide or a
 * video played in a VideoView. The model arrives through the arguments bundle that newInstance
 * writes and onCreateView reads. The host calls onPageShown and onPageHidden as the page gains or
 * loses focus. A video gets its URI only when its page is shown and starts once prepared, while an
 * image page instead loads and shows an interstitial. Left and right tap zones move the host
 * activity's pager by one page.
 */
package app.status.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import app.model.RecentStatusItem;
import app.ui.ads.AdFragment;
import app.util.StatusCallback;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.status.RecentStatusDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Objects;

public class RecentStatusDetailsFragment extends AdFragment implements StatusCallback {

    /**
     * Set only by onPause when it pauses a visible, playing video; onResume clears it after
     * restarting playback.
     */
    public boolean wasPlaying = false;
    public RecentStatusItem model;
    public View leftClickView;
    public View rightClickView;
    public ImageView statusImage;
    public VideoView videoView;

    public RecentStatusDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_status_details, container, false);
        // The arguments exist only when the fragment was built through newInstance, which stores
        // the model under this same key.
        model = (RecentStatusItem) getArguments().getSerializable("model");
        statusImage = view.findViewById(R.id.imgStatus);
        videoView = view.findViewById(R.id.video_view);
        leftClickView = view.findViewById(R.id.clickLeft);
        rightClickView = view.findViewById(R.id.clickRight);

        statusImage.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        // Type 1 marks an image, the tag the listing fragment gives to image files; any other type
        // is treated as video.
        if (model.type == 1) {
            statusImage.setVisibility(View.VISIBLE);
            // start loading item
            androidx.fragment.app.FragmentActivity activity = getActivity();
            Glide.with(activity)
                    .load(Uri.fromFile(new File(model.path)))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(statusImage);
        } else {
            // Only the view is shown here; the video URI is set later, in onPageShown.
            videoView.setVisibility(View.VISIBLE);
        }

        rightClickView.setOnClickListener(new NextClickListener());
        leftClickView.setOnClickListener(new PrevClickListener());

        return view;
    }

    /**
     * Pauses visible playback and records it so that onResume can resume it.
     */
    @Override
    public void onPause() {
        if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;
        }
        super.onPause();
    }


    @Override
    public void onPageShown() {
        // The null check covers a page shown before onCreateView has run. Image pages fall to the
        // else branch and load and show an ad.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.setVideoURI(Uri.fromFile(new File(model.path)));
            videoView.setOnPreparedListener(new VideoPreparedListener());
        } else {
            loadAd();
            showAd();
        }

    }


    @Override
    public void onResume() {
        // Playback restarts only when onPause was the one that paused it. The ad is requested on
        // every resume, whatever the status type.
        if (videoView.getVisibility() == View.VISIBLE && wasPlaying) {
            videoView.start();
            wasPlaying = false;
        }
        loadAd();
        showAd();
        super.onResume();
    }

    /**
     * Stores the model as a Serializable under "model", the key onCreateView reads back.
     */
    public static RecentStatusDetailsFragment newInstance(RecentStatusItem model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        RecentStatusDetailsFragment fragment = new RecentStatusDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageHidden() {
        // Pauses without setting wasPlaying, so a later onPause finds nothing playing and onResume
        // will not restart it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Needs a RecentStatusDetailsActivity host: the cast fails for any other activity, and
            // requireNonNull throws once the fragment is detached.
            RecentStatusDetailsActivity activity = ((RecentStatusDetailsActivity) Objects.requireNonNull(getActivity()));
            // Moves only while there is a later page: with 3 statuses, index 2 is the last one and
            // a tap does nothing.
            if (activity.pager != null && activity.pager.getCurrentItem() < activity.statuses.size() - 1) {
                activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
            }
        }
    }

    public class PrevClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecentStatusDetailsActivity activity = ((RecentStatusDetailsActivity) Objects.requireNonNull(getActivity()));
            // Index 0 is the first page, so a tap there leaves the pager unchanged.
            if (activity.pager != null && activity.pager.getCurrentItem() >= 1) {
                activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
            }
        }
    }

    public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Fires once the URI set in onPageShown has been prepared, so playback never starts
            // before the file is opened.
            videoView.start();
        }
    }
}
