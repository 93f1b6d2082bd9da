package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qualavia.healthcard.BaseApplication;

/**
 * Facts about the installed app, read without a Context through BaseApplication.instance.
 */
public class AppUtils2 {

    /**
     * The versionName of the installed app, e.g. "1.2.0".
     */
    public static String getVersionName() {
        Context context = BaseApplication.instance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's identifier, its package name.
     */
    public static String getIdentifier() {
        return BaseApplication.instance.getPackageName();
    }
}
