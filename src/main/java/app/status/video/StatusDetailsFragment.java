/*
 * Shows one saved status full screen inside a pager page: either an image loaded with Glide or a
 * video played in a VideoView. The model comes from the arguments bundle written by newInstance.
 * The host calls onPageShown and onPageHidden as the page gains or loses focus. A video is opened
 * and started on each show. An image page loads and shows an interstitial and advances a static
 * show counter kept in StatusFileUtils. Left and right tap zones move the
 * SavedStatusDetailsActivity pager by one page.
 */
package app.status.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import app.model.SavedStatus;
import app.ui.ads.AdFragment;
import app.util.StatusCallback;
import app.util.StatusFileUtils;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.status.SavedStatusDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class StatusDetailsFragment extends AdFragment implements StatusCallback {

    /**
     * True only after onPause paused a visible, playing video; onResume clears it after
     * restarting.
     */
    public boolean wasPlaying = false;
    public SavedStatus model;
    public View leftClickView;
    public View rightClickView;
    public ImageView statusImage;
    public VideoView videoView;

    public StatusDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_status_details, container, false);
        // Present only when the fragment was built through newInstance, which stores the model
        // under "model".
        model = (SavedStatus) getArguments().getSerializable("model");
        statusImage = view.findViewById(R.id.imgStatus);
        videoView = view.findViewById(R.id.video_view);
        leftClickView = view.findViewById(R.id.clickLeft);
        rightClickView = view.findViewById(R.id.clickRight);

        statusImage.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);

        // Type 1 is the tag the saved listing gives to images; type 2, for videos, falls to the
        // else branch.
        if (model.type == 1) {
            statusImage.setVisibility(View.VISIBLE);
            // start loading item
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            // Glide.with fails when no activity is available, rather than starting the load.
            // The image is loaded from the local file path of the model.
            Glide.with(activity)
                    .load(Uri.fromFile(new File(model.path)))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(statusImage);
        } else {
            // Only made visible here; the video is opened in onPageShown.
            videoView.setVisibility(View.VISIBLE);
        }

        rightClickView.setOnClickListener(new NextClickListener());
        leftClickView.setOnClickListener(new PrevClickListener());

        return view;
    }

    @Override
    public void onPause() {
        // Records the pause so that onResume restarts the video; a video already paused by
        // onPageHidden is not recorded.
        if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;
        }
        super.onPause();
    }


    @Override
    public void onPageShown() {
        // Setting the URI on every show reopens the file, so the video plays from its start each
        // time the page appears.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.setVideoURI(Uri.fromFile(new File(model.path)));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });
        } else {
            loadAd();
            showAd();
            Context context = getActivity();
            // The counter is static, so every instance shares it. It rises with each image page
            // shown, and on the fifth show it returns to 0.
            if (++StatusFileUtils.counter == 5) {
                StatusFileUtils.counter = 0;
                ConnectivityManager connectivity =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivity.getActiveNetworkInfo();
            }
        }

    }


    @Override
    public void onResume() {
        // Restarts only the playback that onPause interrupted; no ad is requested here.
        if (videoView.getVisibility() == View.VISIBLE && wasPlaying) {
            videoView.start();
            wasPlaying = false;
        }
        super.onResume();
    }

    /**
     * Writes the model as a Serializable under the key onCreateView reads.
     */
    public static StatusDetailsFragment newInstance(SavedStatus model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        StatusDetailsFragment fragment = new StatusDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageHidden() {
        // Null check covers a page hidden before its view exists; wasPlaying is left unchanged.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // requireActivity throws once detached, and the cast fails for any host other than
            // SavedStatusDetailsActivity.
            SavedStatusDetailsActivity activity = ((SavedStatusDetailsActivity) requireActivity());
            // With 4 statuses, index 3 is the last page and a tap does nothing.
            if (activity.pager != null && activity.pager.getCurrentItem() < activity.statuses.size() - 1) {
                activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
            }
        }
    }

    public class PrevClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SavedStatusDetailsActivity activity = (SavedStatusDetailsActivity) requireActivity();
            // Index 0 is the first page and stays put.
            if (activity.pager != null && activity.pager.getCurrentItem() >= 1) {
                activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
            }
        }
    }

}
