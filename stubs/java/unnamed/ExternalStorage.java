// Stands in for an Alipay SDK internal (its external-storage check, under an obfuscated name in
// the SDK), which com.alipay.apmobilesecuritysdk.f.a imports as unnamed.ExternalStorage. Only the
// member a.java calls.
package unnamed;

import android.os.Environment;

public class ExternalStorage {

    /** External storage is mounted and writable. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
