/*
 * Shows recent video statuses from the WhatsApp ".Statuses" folder in a two-column grid that can
 * be refreshed by swiping. onCreateView reads the status type from the arguments, fills statusList
 * through loadStatusFiles and hands that list to a RecentStatusAdapter. A swipe rebuilds the
 * adapter and then starts LoadStatusTask, which reloads into a list of its own off the main thread
 * and copies the items into statusList when it finishes. loadStatusFiles keeps files modified
 * within the last 24 hours, drops any whose name matches a file in the saved folder, sorts them
 * newest first and keeps those whose name maps to a video MIME type. statusDir is static, so every
 * instance shares it.
 */
package app.status.video;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.RecentStatusItem;
import app.ui.adapters.RecentStatusAdapter;
import app.ui.ads.AdFragment;
import app.util.StatusFileUtils;

import com.codepundit.whatsdeletedmessages.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public class VideoStatusFragment extends AdFragment {

    public RecentStatusAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Read from the arguments; the value 5 makes loadStatusFiles list the WhatsApp recent-status
     * folder.
     */
    public int statusType;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list the adapter shows. loadStatusFiles clears and refills it in place, and
     * LoadStatusTask replaces its contents, so the adapter has to keep this same instance.
     */
    public ArrayList<RecentStatusItem> statusList = new ArrayList<>();
    /**
     * Set by loadStatusFiles only when the type is 5; calls with other types use whatever an
     * earlier call left here.
     */
    public static File statusDir;

    public VideoStatusFragment() {
        // Required empty public constructor
    }

    /**
     * The type is stored under "status_a" and read back in onCreateView; 5 is also the default
     * there when the key is absent.
     */
    public static VideoStatusFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("status_a", type);
        VideoStatusFragment fragment = new VideoStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_status, container, false);
        statusType = getArguments().getInt("status_a", 5);

        recyclerView = view.findViewById(R.id.recyclerViewStatus);
        swipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);

        // loadStatusFiles runs here on the main thread and returns statusList itself, so the
        // adapter and this fragment share one list.
        adapter = new RecentStatusAdapter(getContext(), loadStatusFiles(statusType, statusList), statusType);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded and shown on every resume, not only when the fragment is first created.
        loadAd();
        showAd();
    }

    public static File getStatusMediaDir() {
        return new File(
                Environment.getExternalStorageDirectory() +
                        File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses"
        );
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            swipeRefreshLayout.setRefreshing(true);

            // Recreate the adapter with freshly loaded statuses
            adapter = new RecentStatusAdapter(
                    getContext(),
                    loadStatusFiles(statusType, statusList),
                    statusType
            );
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The spinner is cleared here, right after the synchronous reload, and LoadStatusTask
            // clears it again when it finishes.
            swipeRefreshLayout.setRefreshing(false);

            // Load statuses and check which are saved
            new LoadStatusTask().execute();
        }
    }

    /**
     * Fills a list of its own off the main thread; onPostExecute puts its items into statusList
     * and notifies the adapter.
     */
    public class LoadStatusTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<RecentStatusItem> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Fills loaded rather than statusList, so the list the adapter is showing is not
                // changed off the main thread.
                loadStatusFiles(statusType, loaded);
                if (statusType == 5) {
                    for (RecentStatusItem item : loaded) {
                        File file = new File(item.path);
                        StatusFileUtils.isSaved(file.getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);
            // Clearing and refilling in place keeps the adapter's reference to statusList valid.
            statusList.clear();
            statusList.addAll(loaded);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // Load video status files
    public static ArrayList<RecentStatusItem> loadStatusFiles(int statusType, ArrayList<RecentStatusItem> statusList) {
        // The list is emptied first, so a missing folder leaves the caller with an empty list.
        statusList.clear();

        if (statusType == 5) {
            // Get media folder of WhatsApp
            try {
                statusDir = getStatusMediaDir();
            } catch (Exception e) {
                e.printStackTrace();
                // On this path the method returns null instead of the list.
                return null;
            }
        }
        if (statusDir.exists() && statusDir.isDirectory()) {
            ArrayList<File> list = new ArrayList<>();
            // If WhatsApp recent statuses are selected
            if (statusType == 5) {
                // Keeps files modified within the last 86,400,000 ms (24 × 60 × 60 × 1000, one
                // day). A file modified 25 hours ago fails the test. requireNonNull throws if
                // listFiles returns null.
                ArrayList<File> selectFiles = new ArrayList<File>(Arrays.asList(
                        Objects.requireNonNull(statusDir.listFiles((file) ->
                                System.currentTimeMillis() - file.lastModified() <= 24 * 60 * 60 * 1000
                        ))
                ));

                File folder = new File(Environment.getExternalStorageDirectory() +
                        File.separator + "Pictures" + File.separator + "Status Downloader" +
                        File.separator);

                // Create folder if it doesn't exist
                File savedDir = folder;
                // savedDir becomes null only when the folder is missing and mkdirs fails, and then
                // no saved file is left out.
                if (!folder.exists() && !folder.isDirectory() && !folder.mkdirs()) {
                    savedDir = null;
                }
                File savedFiles[] = savedDir == null ? new File[0] : savedDir.listFiles();

                // Select files that are already saved and not to be shown
                final ArrayList<File> duplicates = new ArrayList<>();
                // Only names are compared, so a recent status whose name matches any saved file
                // counts as saved, whatever its contents.
                for (File file : selectFiles) {
                    for (File saveFile : savedFiles) {
                        if (file.getName().equals(saveFile.getName())) {
                            duplicates.add(file);
                        }
                    }
                }

                // Remove all already saved files
                selectFiles.removeAll(duplicates);
                list.addAll(selectFiles);
            }

            // Sort filtered statuses
            Collections.sort(list, io.filesort.LastModifiedComparator.DESCENDING);
            for(File file : list) {
                // Check if it is image status and don't add
                String mimeType = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
                // Image names are skipped. Names with no known MIME type give null and fail the
                // video test below too, so they are dropped.
                if (mimeType != null && mimeType.startsWith("image")) continue;

                // Check if it is video status and add
                mimeType = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
                if (mimeType != null && mimeType.startsWith("video")) {
                    // Kind 2 marks a video, matching the 1 for images and 2 for videos used in
                    // StatusFileUtils.
                    statusList.add(new RecentStatusItem(2, file.getAbsolutePath(), file.getName()));
                }
            }
        }
        return statusList;
    }
}
