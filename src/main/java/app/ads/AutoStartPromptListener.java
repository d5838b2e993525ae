/*
 * Handles the positive button of a dialog by scanning the installed applications for any package
 * name on a fixed list. On the first match it asks the AutoStartPermissionHelper library to open
 * the auto-start permission screen, using the main activity as the context. Any exception thrown
 * during the scan or the request is caught and dropped, so a press never crashes the activity.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.example.delete.ui.activity.MainActivity;
import com.judemanutd.autostarter.AutoStartPermissionHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AutoStartPromptListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AutoStartPromptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        try {
            // Matching is by exact package name, and the list is only read, never changed.
            List<String> autostartPackages = Arrays.asList(new String[]{"com.asus.mobilemanager",
                    "com.miui.securitycenter", "com.letv.android.letvsafe",
                    "com.huawei.systemmanager", "com.coloros.safecenter", "com.oppo.safe",
                    "com.iqoo.secure", "com.vivo.permissionmanager",
                    "com.evenwell.powersaving.g3", "com.huawei.systemmanager",
                    "com.samsung.android.lool", "com.oneplus.security"});

            Context context = activity;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            List<ApplicationInfo> packages;
            PackageManager pm = context.getPackageManager();
            // Flag 0 requests the basic ApplicationInfo of each installed app with no extra
            // metadata; only packageName is read below.
            packages = pm.getInstalledApplications(0);
            boolean found = false;
            Intrinsics.checkNotNullExpressionValue(packages, "pm.getInstalledApplications(0)");
            Iterator<ApplicationInfo> it = packages.iterator();
            while (it.hasNext()) {
                ApplicationInfo next = it.next();

                // The loop stops at the first installed package that is on the list. If no package
                // matches, found stays false and the click does nothing more.
                if (autostartPackages.contains(next.packageName)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                // The helper is fetched as a shared instance and given the activity as the Context
                // to start the settings screen from.
                AutoStartPermissionHelper autoStartHelper = AutoStartPermissionHelper.getInstance();
                autoStartHelper.getAutoStartPermission(activity);
            }
        } catch (Exception e) {
            // Failures while checking installed apps are ignored
        }

    }

 }
