// Stands in for an Alipay SDK internal (its shared-config reader, under an obfuscated name in the
// SDK), which com.alipay.apmobilesecuritysdk.f.a imports as unnamed.ConfigStore. Only the member
// a.java calls: the JSON text kept under a name, in the System property of that name or else in
// the file .SystemConfig/<name> under the external storage root (where a.java looks for it).
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ConfigStore {

    /** The stored text, or null when neither place holds it. */
    public static String read(String name) {
        String value = System.getProperty(name);
        if (!TextUtil.isBlank(value)) {
            return value;
        }
        if (!ExternalStorage.isAvailable()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try {
            InputStream in = new FileInputStream(file);
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                char[] buffer = new char[1024];
                int n;
                while ((n = reader.read(buffer)) > 0) {
                    text.append(buffer, 0, n);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
        return text.toString();
    }
}
