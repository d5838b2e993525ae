/*
 * Static helpers for status files: listing recent or saved statuses, sharing one through the
 * system chooser, finding the saved and WhatsApp folders, checking media types and showing one
 * toast at a time. loadStatuses lists either the WhatsApp ".Statuses" folder or the saved folder.
 * For type 5 it keeps the last 24 hours, minus names already saved. It sorts the files newest
 * first and tags each one 1 for image or 2 for video. statusDir, sharing and toast are static, so
 * all callers share them.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.SavedStatus;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StatusFileUtils {

    /**
     * Overwritten on each loadStatuses call with the folder that call lists.
     */
    public static File statusDir;
    /**
     * Guards against double taps: it is true from the start of a share until a handler resets it
     * one second later.
     */
    public static boolean sharing;
    public static int counter;
    /**
     * The last toast shown, kept so that the next one can cancel it.
     */
    public static Toast toast;

    // Load saved statuses
    public static void loadStatuses(int statusType, ArrayList<SavedStatus> statusList) {
        statusList.clear();

        if (statusType == 5) {
            // Get media folder of WhatsApp
            try {
                statusDir = getWhatsAppStatusDir();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Other types list the saved folder, which is null when it cannot be created.
            statusDir = StatusFileUtils.getSavedDir();
        }

        if (statusDir == null || !statusDir.exists() || !statusDir.isDirectory()) return;

        List<File> list = new ArrayList<>();
        // If WhatsApp recent statuses are selected
        if (statusType == 5) {
            // Uses the same 24-hour window as the video fragment, 86,400,000 ms. requireNonNull
            // throws if listFiles returns null.
            ArrayList<File> selectFiles = new ArrayList<File>(
                    Arrays.asList(Objects.requireNonNull(statusDir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return System.currentTimeMillis() - file.lastModified()
                                    <= 24 * 60 * 60 * 1000;
                        }
                    })))
            );

            File saveDirFile = getSavedDir();
            // A saved folder that cannot be created holds nothing to leave out.
            File savedFiles[] = saveDirFile == null ? new File[0] : saveDirFile.listFiles();

            // Select files that are already saved and not to be shown
            final ArrayList<File> duplicates = new ArrayList<>();
            for (File file : selectFiles) {
                for (File saveFile : savedFiles) {
                    if (file.getName().equals(saveFile.getName())) {
                        duplicates.add(file);
                    }
                }
            }

            // Remove all already saved files
            selectFiles.removeAll(duplicates);
            list = selectFiles;
        }
        else {
            // Otherwise list every file
            list = Arrays.asList(statusDir.listFiles());
        }

        // Sort filtered statuses
        Collections.sort(list, io.filesort.LastModifiedComparator.DESCENDING);

        for(File file : list) {
            // Check if it is image status and add
            String mimeType = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
            // Images are added as kind 1 and skip the video test. Names that match neither type
            // are left out.
            if (mimeType != null && mimeType.startsWith("image")) {
                statusList.add(new SavedStatus(1, file.getAbsolutePath(), file.getName()));
                continue;
            }

            // Check if it is video status and add
            if (isVideo(file.getAbsolutePath())) {
                statusList.add(new SavedStatus(2, file.getAbsolutePath(), file.getName()));
            }
        }
    }

    public static void shareStatus(Context context, String filePath) {
        // A second call within one second of the first returns without sharing.
        if (sharing) return;
        sharing = true;
        // new Handler() binds to the calling thread's looper, so this method needs a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sharing = false;
            }
        }, 1000);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(isVideo(filePath) ? "video/*" : "image/*");
        Uri fileUri;
        // From API 23 on, the file goes out as a content URI from the FileProvider whose authority
        // is the package name. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            File media = new File(filePath);
            fileUri = FileProvider.getUriForFile(context, packageName, media);
        } else {
            fileUri = Uri.fromFile(new File(filePath));
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsApp Status Downloader");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Status Downloader App ");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the receiving app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Choose one..."));
        } catch (Exception e) {
            // Reached when no activity can handle the chooser intent.
            StatusFileUtils.showToast(context, "Not any app to handle this action");
        }
    }

    /**
     * Returns the "Pictures/Status Downloader" folder on external storage and creates it if it is
     * missing. The result is null only when the folder is missing and mkdirs fails.
     */
    public static File getSavedDir() {
        File storageDir = new File(Environment.getExternalStorageDirectory() +
                File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
        // Create folder if it doesn't exist
        if (!storageDir.exists() && !storageDir.isDirectory()) {
            File createDir = null;
            if (storageDir.mkdirs()) {
                createDir = storageDir;
            }
            return createDir;
        }
        return storageDir;
    }

    public static File getWhatsAppStatusDir() {
        return new File(
                Environment.getExternalStorageDirectory() +
                        File.separator + "WhatsApp" + File.separator + "Media" +
                        File.separator + ".Statuses"
        );
    }

    public static boolean isSaved(String filename) {
        try {
            // The check uses the file name only, inside the saved folder.
            File file = new File(getSavedDir() + File.separator + filename);
            Log.d("myFile", file.getAbsolutePath());
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVideo(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        // Decided from the name's extension. An unknown name gives null and counts as not a video.
        return (mimeType != null && mimeType.startsWith("video"));
    }

    public static void showToast(Context context, String text) {
        // Cancelling the previous toast keeps messages from queuing up when they come in quick
        // succession.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
