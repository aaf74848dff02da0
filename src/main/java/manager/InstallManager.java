/*
 * Tracks packages the user was sent to install and gets install state from the system package
 * manager. install records the name and opens the system installer on the file. isInstalling is
 * true only between that call and the moment the system knows the package, and open launches an
 * installed package's entry screen.
 */
package manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivivia.framework.base.BaseApplication;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the system installer: install hands the package file to the system's installer
 * screen and remembers the package as installing; installed means the system knows the package.
 */
public final class InstallManager {
    private static final InstallManager INSTANCE = new InstallManager();
    /**
     * Holds the names passed to install; entries are never removed, so isInstalling relies on
     * isInstalled to become false.
     */
    private final Set<String> installing = new HashSet<>();

    public static InstallManager getInstance() {
        return INSTANCE;
    }

    public boolean isInstalling(String packageName) {
        return installing.contains(packageName) && !isInstalled(packageName);
    }

    public boolean isInstalled(String packageName) {
        try {
            // Any package the manager knows counts as installed; a null name is looked up as the
            // text "null".
            context().getPackageManager().getPackageInfo(packageName + "", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void install(File file, String packageName) {
        installing.add(packageName);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than an Activity.
        context().startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void open(String packageName) {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launchable entry, or one that is not installed, yields null and
        // nothing is started.
        if (intent != null) {
            context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }
}
