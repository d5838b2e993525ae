/*
 * Handles a choice in a two-item help dialog by opening a video link from string resources. Index
 * 0 picks the Hindi link and index 1 the English one. Both go to HelpActivity.openYoutubeVideo
 * with the activity given at construction.
 */
package app.ui.help;

import android.content.DialogInterface;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.setting.HelpActivity;

public final class YoutubeVideoListener implements android.content.DialogInterface.OnClickListener {

    public final HelpActivity activity;

    public YoutubeVideoListener(HelpActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String link;
        // Any other index, such as a negative button value, does nothing.
        switch(which) {
            case 0:
                link = this.activity.getString(R.string.youtube_video_hindi);
                HelpActivity.openYoutubeVideo(
                        this.activity,
                        link
                );
                break;
            case 1:
                link = this.activity.getString(R.string.youtube_video_english);
                HelpActivity.openYoutubeVideo(
                        this.activity,
                        link
                );
                break;
        }
    }
}
