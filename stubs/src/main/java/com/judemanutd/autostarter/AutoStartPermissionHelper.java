// Stand-in for the AutoStartPermissionHelper library (com.judemanutd.autostarter), which the
// registries do not serve. Written for this project: it opens the auto-start or security manager
// app of the first known vendor found installed.
package com.judemanutd.autostarter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class AutoStartPermissionHelper {

    /**
     * Vendor auto-start and security manager apps, in the order they are tried.
     */
    private static final String[] VENDOR_PACKAGES = {
            "com.miui.securitycenter",            // Xiaomi
            "com.huawei.systemmanager",           // Huawei
            "com.coloros.safecenter",             // Oppo
            "com.oppo.safe",                      // Oppo
            "com.iqoo.secure",                    // Vivo
            "com.vivo.permissionmanager",         // Vivo
            "com.letv.android.letvsafe",          // Letv
            "com.asus.mobilemanager",             // Asus
            "com.evenwell.powersaving.g3",        // Nokia
            "com.samsung.android.lool",           // Samsung
            "com.oneplus.security"                // OnePlus
    };

    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the first installed vendor manager app; returns false when none is installed.
     */
    public boolean getAutoStartPermission(Context context) {
        PackageManager pm = context.getPackageManager();
        // Tries every vendor in list order whatever the device brand, unlike the library, which
        // chooses by Build.BRAND.
        for (String pkg : VENDOR_PACKAGES) {
            Intent intent = pm.getLaunchIntentForPackage(pkg);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
