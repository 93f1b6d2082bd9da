/*
 * Reads and writes string values encrypted with CryptoHelper.getKey() through two stores: a named
 * preference store reached through a Context, and a JSON object held under a name and read back
 * through ConfigStore.read. The JSON writer merges one key into the existing object. It then
 * publishes the whole object as a system property and, when external storage is available,
 * overwrites a file under a hidden .SystemConfig directory. The two JSON methods lock on the
 * class, so a read cannot interleave with a read-modify-write. Every method swallows any Throwable
 * and reports failure as null or as no effect.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.TextUtil;
import unnamed.CryptoHelper;
import unnamed.ConfigStore;
import unnamed.ExternalStorage;
import unnamed.PreferenceStore;

public class a
{
    /**
     * Returns the decrypted preference value, or null when any argument is null or blank, when the
     * stored value is missing (read with default "") or blank, or when decryption throws.
     */
    public static String a(Context context, String storeName, String key)
    {
        if ((context == null) || (TextUtil.isBlank(storeName)) || (TextUtil.isBlank(key))) {
            return null;
        }
        try {
            String failure = PreferenceStore.getString(context, storeName, key, "");
            if (TextUtil.isBlank(failure)) {
                return null;
            }
            String result = CryptoHelper.decrypt(CryptoHelper.getKey(), failure);

            return result;
        } catch (Throwable e) {
        }
        return null;
    }

    public static String a(String jsonName, String key)
    {
        synchronized (a.class) {
            if ((TextUtil.isBlank(jsonName)) || (TextUtil.isBlank(key))) {
                return null;
            }
            try {
                String json = ConfigStore.read(jsonName);
                if (TextUtil.isBlank(json)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when the key is absent, and the catch below turns that into
                // null, the same result as a blank value.
                String keyTmp = jsonObject.getString(key);
                if (TextUtil.isBlank(keyTmp)) {
                    return null;
                }
                keyTmp = CryptoHelper.decrypt(CryptoHelper.getKey(), keyTmp);

                return keyTmp;
            } catch (Throwable e) {
            }
            return null;
        }
    }

    /**
     * Encrypts value and stores it as a single-entry map. Blank names, a null context or any
     * failure leave the store unchanged.
     */
    public static void a(Context context, String storeName, String key, String value)
    {
        if ((TextUtil.isBlank(storeName)) || (TextUtil.isBlank(key))) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            value = CryptoHelper.encrypt(CryptoHelper.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, value);

            PreferenceStore.putAll(context, storeName, map);
        } catch (Throwable e) {
        }
    }

    public static void a(String jsonName, String key, String value)
    {
        synchronized (a.class) {
            if ((TextUtil.isBlank(jsonName)) || (TextUtil.isBlank(key))) {
                return;
            }
            try {
                String json = ConfigStore.read(jsonName);
                // A stored string that is not valid JSON is replaced by an empty object, so the
                // write still succeeds but drops every other key held under that name.
                JSONObject jsonObject = new JSONObject();
                if (TextUtil.isNotBlank(json)) {
                    try {
                        jsonObject = new JSONObject(json);
                    } catch (Exception e) {
                        jsonObject = new JSONObject();
                    }
                }
                jsonObject.put(key, CryptoHelper.encrypt(CryptoHelper.getKey(), value));

                json = jsonObject.toString();
                try
                {
                    // The property is set independently of the file write, so a failure here is
                    // ignored and the file write still runs.
                    System.setProperty(jsonName, json);
                } catch (Throwable localThrowable1) {
                }
                if (ExternalStorage.isAvailable())
                {

                    // jsonName becomes a path relative to the external storage root; for example,
                    // the name cfg becomes .SystemConfig/cfg.
                    jsonName = ".SystemConfig" + File.separator + jsonName;
                    try
                    {
                        if (ExternalStorage.isAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(),
                                                 jsonName);
                            File parent = file.getParentFile();
                            if ((parent != null) && (!parent.exists()))
                                parent.mkdirs();
                            // With append set to false the file is truncated and holds only the
                            // latest JSON. The finally block closes the writer even when write
                            // throws.
                            FileWriter writer = new FileWriter(file, false);
                            try {
                                writer.write(json);
                            } finally {
                                writer.close();
                            }
                        }
                    } catch (Exception localException) {
                    }
                }
            } catch (Throwable localThrowable2) {
            }
        }
    }
}
