/*
 * Builds the grid synchronously in onCreateView by scanning the chosen folder. Image files are
 * tagged 1 and video files 2, newest first; files of any other type are left out. Every onResume
 * then clears the list and reloads it through StatusFileUtils.loadStatuses on a background task. A
 * swipe refresh goes through the same reloadStatuses path. Ads in the adapter are switched off on
 * pause and when the options menu is destroyed.
 */
package app.status.video;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.SavedStatus;
import app.ui.ads.AdFragment;
import app.ui.adapters.SavedStatusAdapter;
import app.util.StatusFileUtils;

import com.codepundit.whatsdeletedmessages.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Grid of statuses from the Status Downloader folder. A statusType of 5 lists instead the statuses
 * of the last day that are not saved yet.
 */
public class SavedStatusFragment extends AdFragment {
    /**
     * Static, so every instance shares it; onCreateView assigns it on each view creation.
     */
    public static File statusDir;
    /**
     * The same list object is handed to the adapter and refilled in place by the scan and by
     * onPostExecute.
     */
    public ArrayList<SavedStatus> mediaList = new ArrayList<>();
    public RecyclerView recyclerView;
    public SavedStatusAdapter statusAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public int statusType;


    public SavedStatusFragment() {
    }

    /**
     * Needs onCreateView to have run, since it uses swipeRefresh and statusAdapter. The list is
     * emptied and the grid notified first, so stale items vanish while the task runs; the spinner
     * stays on until onPostExecute.
     */
    public final void reloadStatuses() {
        swipeRefresh.setRefreshing(true);
        mediaList.clear();
        statusAdapter.notifyDataSetChanged();

        new LoadStatusesTask().execute();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_saved_status, container, false);

        statusType = getArguments().getInt("status_a", 5);
        // The menu callbacks below add no items, and onOptionsItemSelected consumes every
        // selection.
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.recyclerViewStatus);
        swipeRefresh = view.findViewById(R.id.swipeToRefresh);

        // The list field outlives the view, so a recreated view would otherwise append to the old
        // entries.
        mediaList.clear();

        // Type 5 lists the statuses folder; other types the saved folder, which getStatusDirectory
        // returns as null when it cannot be created.
        statusDir = statusType == 5 ? StatusFileUtils.getWhatsAppStatusDir() : getStatusDirectory();
        // A null, missing or non-directory folder leaves the list empty, but the adapter and grid
        // are still set up below.
        if (statusDir != null && statusDir.exists() && statusDir.isDirectory()) {

            List<File> fileList = new ArrayList<>();
            List<File> files;

            if (statusType == 5) {
                File[] files0 = statusDir.listFiles(new RecentFileFilter());
                files = new ArrayList<>(Arrays.asList(Objects.requireNonNull(files0)));
                File savedDir = getStatusDirectory();
                File[] files1 = savedDir == null ? new File[0] : savedDir.listFiles();
                // drop files whose names also appear in the saved folder
                List<File> toRemove = new ArrayList<>();
                // Compares names only: "a.jpg" present in both folders is removed from the list.
                for (File file : files) {
                    for (File file1 : files1) {
                        if (file.getName().equals(file1.getName())) {
                            toRemove.add(file);
                        }
                    }
                }
                files.removeAll(toRemove);
            } else {
                files = Arrays.asList(Objects.requireNonNull(statusDir.listFiles()));
            }

            // Both branches feed fileList, so a single sort and scan serve either type.
            fileList.addAll(files);

            Collections.sort(fileList, io.filesort.LastModifiedComparator.DESCENDING);
            for (File mediaFile : fileList) {
                // The type is guessed from the name: "a.jpg" gives "image/jpeg" and is tagged 1, a
                // name guessed as video is tagged 2, and a null guess or any other type is
                // skipped.
                String type2 = URLConnection.guessContentTypeFromName(mediaFile.getAbsolutePath());

                if (type2 != null && type2.startsWith("image")) {
                    String path = mediaFile.getAbsolutePath();
                    String name = mediaFile.getName();
                    mediaList.add(new SavedStatus(1, path, name));
                } else {
                    String type3 = URLConnection.guessContentTypeFromName(mediaFile.getAbsolutePath());
                    if (type3 != null && type3.startsWith("video")) {
                        String path = mediaFile.getAbsolutePath();
                        String name = mediaFile.getName();
                        mediaList.add(new SavedStatus(2, path, name));
                    }
                }
            }
        }

        statusAdapter = new SavedStatusAdapter(getContext(), mediaList, statusType);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(statusAdapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Takes the same path as onResume: clear, then reload in the background.
                refreshStatuses(SavedStatusFragment.this);
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        // Guarded because the adapter exists only after onCreateView.
        if (statusAdapter != null)
            statusAdapter.setAdsEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so files saved or deleted while away show up. The first resume
        // reloads right after the synchronous scan in onCreateView.
        super.onResume();

        loadAd();
        showAd();

        //load statuses again
        reloadStatuses();
    }

    public static void refreshStatuses(SavedStatusFragment fragment) {
        fragment.reloadStatuses();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks every item as handled.
        return true;
    }

    /**
     * Returns the folder if it already exists, is a directory, or mkdirs creates it. When it is
     * missing and mkdirs fails, the result is null.
     */
    public static File getStatusDirectory() {
        String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
        String folderPath = storagePath + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator;
        File file = new File(folderPath);
        return !file.exists() && !file.isDirectory() && !file.mkdirs() ? null : file;
    }

    /**
     * A new instance is needed per reload, since an AsyncTask runs only once.
     */
    public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<SavedStatus> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Fills a list of its own on the worker thread; onPostExecute hands it to the
                // adapter's list on the main thread.
                StatusFileUtils.loadStatuses(statusType, loaded);
                if (statusType == 5) {
                    for (SavedStatus model : loaded) {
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
            // Runs on the main thread and shows whatever loaded holds, even after a failed load.
            mediaList.clear();
            mediaList.addAll(loaded);
            statusAdapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
        }
    }

    public static SavedStatusFragment newInstance(int statusType) {
        Bundle args = new Bundle();
        args.putInt("status_a", statusType);
        SavedStatusFragment fragment = new SavedStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Relies on onCreateView having set statusAdapter.
        statusAdapter.setAdsEnabled(false);
    }
}
