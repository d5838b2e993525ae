/*
 * Handles clicks on a help screen, where one listener class serves several buttons and the action
 * code given at construction picks what a click does. Codes 0 and 2 open the FAQ and privacy
 * policy screens with a slide animation, and code 1 opens an email chooser. Code 3 shows a dialog
 * with two video-language choices. The host must be a HelpActivity because every case casts it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.codepundit.whatsdeletedmessages.R;
import com.example.delete.ui.setting.FaqActivity;
import com.example.delete.ui.setting.HelpActivity;
import com.example.delete.ui.setting.PrivacyPolicyActivity;
import app.ui.help.DismissDialogListener;
import app.ui.help.YoutubeVideoListener;

public final class HelpClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created; only codes 0 to 3 are handled.
     */
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ((HelpActivity) this.host).startActivity(new Intent((HelpActivity) this.host, FaqActivity.class));
                ((HelpActivity) this.host).overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim);
                return;
            }
            case 1: {
                // SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto: feedback@app.example"));
                ((HelpActivity) this.host).startActivity(Intent.createChooser(intent, "Drop your suggestion or complaints here"));
                return;
            }
            case 2: {
                ((HelpActivity) this.host).startActivity(new Intent((HelpActivity) this.host, PrivacyPolicyActivity.class));
                ((HelpActivity) this.host).overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim);
                return;
            }
            case 3: {
                HelpActivity this_ = (HelpActivity) this.host;

                AlertDialog.Builder builder = new AlertDialog.Builder( this_ );
                builder.setTitle( "Watch video to better understand about this app" );
                // add a list
                String[] options = {"In Hindi Language", "In English Language"};
                builder.setItems(options, new YoutubeVideoListener( this_ ) );
                builder.setNegativeButton( "Cancel", DismissDialogListener.instance );
                AlertDialog alert = builder.create();
                alert.show();
                // Button colors are set after show() because the dialog's buttons exist only once
                // it has been shown.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

                break;
            }
            default:
                // Throwing null raises a NullPointerException for any unhandled action code.
                throw null;
        }
    }

    public HelpClickListener(int action, Object object) {
        this.action = action;
        this.host = object;
    }
}
