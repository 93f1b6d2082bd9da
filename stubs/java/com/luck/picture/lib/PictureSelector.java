// Stand-in for PictureSelector 2.x (not served): picks images through the system's picker (ACTION_GET_CONTENT) and
// turns the picker's result Intent into LocalMedia file paths, copied (and compressed when asked) into the app's cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** create(...).openGallery(...)...forResult(requestCode); then obtainMultipleResult(data) in onActivityResult. */
public final class PictureSelector {
    /** Longest side, in pixels, of a compressed copy. */
    private static final int COMPRESS_MAX_SIDE = 1600;
    /** The application context and the last selection's settings, read back by obtainMultipleResult. */
    private static Context appContext;
    static PictureSelectionModel lastSelection;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType from PictureMimeType (only ofImage is offered). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, "image/*");
    }

    /** The images chosen in the picker whose result is data; empty when nothing was chosen. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        PictureSelectionModel selection = lastSelection;
        if (selection != null && uris.size() > selection.maxSelectNum) {
            uris = uris.subList(0, selection.maxSelectNum);
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String path = toFile(uri, i);
            String compressPath = null;
            if (path != null && selection != null && selection.compress) {
                compressPath = compress(path, selection.quality);
            }
            result.add(new LocalMedia(path != null ? path : uri.toString(), compressPath));
        }
        return result;
    }

    /** A file path for the picked item: its own for a file Uri, else a copy in the cache. */
    private static String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A JPEG copy at the given quality, scaled down to COMPRESS_MAX_SIDE; null when the file is no image. */
    private static String compress(String path, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || appContext == null) {
            return null;
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "compress_" + new File(path).getName() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
