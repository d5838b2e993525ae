/*
 * Lists the image statuses of the last day in a two-column grid. It skips any status whose file
 * name already exists in the saved folder under Pictures. loadRecentStatuses clears and refills
 * the list it is given, and both the adapter and the background task rely on this in-place
 * filling. A swipe refresh reloads synchronously, rebinds the adapter, and then starts a
 * background task that reloads again and swaps its result into the same list the adapter shows.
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
import app.ui.ads.AdFragment;
import app.ui.adapters.RecentStatusAdapter;
import app.util.StatusFileUtils;

import com.codepundit.whatsdeletedmessages.R;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RecentStatusFragment extends AdFragment {
    /**
     * Static, so every instance and the static loader share it; only a type-5 load assigns it.
     */
    public static File statusDir;
    /**
     * The adapter is given this same list, so clearing and refilling it in place followed by
     * notifyDataSetChanged is how the grid updates.
     */
    public ArrayList<RecentStatusItem> mediaList = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecentStatusAdapter statusAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public int statusType;


    public RecentStatusFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);

        // Falls back to type 5 when the key is absent; newInstance writes the type under
        // "status_a".
        statusType = getArguments().getInt("status_a", 5);

        recyclerView = view.findViewById(R.id.recyclerViewStatus);
        swipeRefresh = view.findViewById(R.id.swipeToRefresh);

        try {
            // The loader fills mediaList in place and returns that same list, so the adapter and
            // this fragment share it.
            statusAdapter = new RecentStatusAdapter(getContext(), loadRecentStatuses(statusType, mediaList), statusType);
        } catch (Exception e) {
            e.printStackTrace();
            // If loading throws, the grid still gets an adapter, over the list as far as it got.
            statusAdapter = new RecentStatusAdapter(getContext(), mediaList, statusType);
        }

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(statusAdapter);
        swipeRefresh.setOnRefreshListener(new RefreshListener());

        loadAd();
        showAd();

        return view;
    }

    /**
     * Clears the given list first, so it holds only this pass's results. It returns the same list,
     * an empty one when the directory is missing, or null when the directory lookup throws.
     */
    public static ArrayList<RecentStatusItem> loadRecentStatuses(int type, ArrayList<RecentStatusItem> mediaList) {
        mediaList.clear();

        if (type == 5) {
            try {
                statusDir = getWhatsAppStatusDirectory();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        // When the folder is missing or is not a directory, the emptied list is returned
        // unchanged.
        if (statusDir.exists() && statusDir.isDirectory()) {

            List<File> fileList;
            List<File> files;

            if (type == 5) {
                // Same 24-hour rule as RecentFileFilter: a file modified 25 hours ago gives
                // 90000000 ms, which is above the limit, so it is left out.
                File[] files0 = statusDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        long currentTime = System.currentTimeMillis();
                        long lastModified = file.lastModified();
                        // a day = 24h = 1440min = 86400 sec = 86400000 milliseconds
                        return currentTime - lastModified <= 86400000L;
                    }
                });
                // listFiles returns null on an I/O error, and then requireNonNull throws to the
                // caller, whose try block catches it.
                fileList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(files0)));
                String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
                String folderPath = storagePath + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator;
                File file = new File(folderPath);
                // dir is null when the folder cannot be created, and then nothing is left out.
                File dir = !file.exists() && !file.isDirectory() && !file.mkdirs() ? null : file;
                File[] files1 = dir == null ? new File[0] : dir.listFiles();
                // skip statuses that were already saved
                List<File> toRemove = new ArrayList<>();
                // Matches on file name alone. A status saved under the same name is dropped
                // whatever its content, and removeAll handles any repeats in toRemove.
                for (File file1 : fileList) {
                    for (File file2 : files1) {
                        if (file1.getName().equals(file2.getName())) {
                            toRemove.add(file1);
                        }
                    }
                }
                fileList.removeAll(toRemove);
                files = fileList;
            } else {
                files = new ArrayList<>();
            }

            // Newest first, so the grid opens on the latest status.
            Collections.sort(files, io.filesort.LastModifiedComparator.DESCENDING);
            for (File mediaFile : files) {
                // The type is guessed from the file name only. For example, "a.jpg" gives
                // "image/jpeg" and is added with tag 1, while an unknown extension gives null and
                // the file is not added.
                String type2 = URLConnection.guessContentTypeFromName(mediaFile.getAbsolutePath());

                if (type2 != null && type2.startsWith("image")) {
                    String path = mediaFile.getAbsolutePath();
                    String name = mediaFile.getName();
                    mediaList.add(new RecentStatusItem(1, path, name));
                } else {
                    String type3 = URLConnection.guessContentTypeFromName(mediaFile.getAbsolutePath());
                    if (type3 != null) {
                        type3.startsWith("video");
                    }
                }
            }
        }

        return mediaList;

    }

    /**
     * Only builds the path under external storage; whether it exists is checked by the caller.
     */
    public static File getWhatsAppStatusDirectory() {
        return new File(Environment.getExternalStorageDirectory()
                + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
    }

    /**
     * Writes the type under "status_a", the key onCreateView reads.
     */
    public static RecentStatusFragment newInstance(int statusType) {
        Bundle args = new Bundle();
        args.putInt("status_a", statusType);
        RecentStatusFragment fragment = new RecentStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            swipeRefresh.setRefreshing(true);
            try {
                // When loading throws, statusAdapter keeps its previous adapter, which is still
                // bound to mediaList.
                statusAdapter = new RecentStatusAdapter(getContext(), loadRecentStatuses(statusType, mediaList), statusType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setAdapter(statusAdapter);
            statusAdapter.notifyDataSetChanged();
            // The spinner stops here and is stopped again by the task's onPostExecute once the
            // background reload lands.
            swipeRefresh.setRefreshing(false);

            // An AsyncTask runs only once, so each refresh creates a new task. execute must be
            // called on the main thread, which is where this callback runs.
            new LoadRecentStatusesTask().execute();
        }
    }

    public class LoadRecentStatusesTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<RecentStatusItem> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Fills a list of its own on the worker thread; onPostExecute hands it to the
                // adapter's list on the main thread.
                loadRecentStatuses(statusType, loaded);

                if (statusType == 5) {
                    for (RecentStatusItem model : loaded) {
                        StatusFileUtils.isSaved(new File(model.path).getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread. It replaces the grid contents with whatever loaded holds,
            // even when the load threw partway.
            mediaList.clear();
            mediaList.addAll(loaded);
            statusAdapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
        }
    }
}
