/*
 * Drives picking, capturing and cropping images through other activities, and each result comes
 * back to the calling Activity's onActivityResult under the codes here. gotoCam records its file
 * in camImgFile, and cropImg reuses that file when fromCam is true, so gotoCam must run on the
 * same instance before a camera crop. cropImg records its output file in cropImgFile, and the
 * MediaStore helpers map files to content URIs and URIs back to paths.
 */
package com.syroro.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ali.fixHelper;

import java.io.File;

public class ImageSetUtils {
    /**
     * Request codes: 1 for the album, 2 for the camera and 100 for the crop, matched by the caller
     * in onActivityResult.
     */
    public static final int CODE_CROP_IMG = 100;
    public static final int CODE_SETHDIMG_ALNUM = 1;
    public static final int CODE_SETHDIMG_CAM = 2;
    public File camImgFile = null;
    public File cropImgFile = null;

    static {
        // registers the native method bodies
        fixHelper.fixfunc(new int[]{6173, 6174, 6175, 6176, 6177, 6178});
    }

    /**
     * context must be an Activity because it is cast to start the picker for a result; gotoCam and
     * cropImg require the same.
     */
    public void gotoAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, CODE_SETHDIMG_ALNUM);
    }

    public void gotoCam(Context context) {
        // Naming the file by the current millisecond time keeps repeated captures from sharing a
        // name, which matters because lookups go by name only.
        camImgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageContentUri(context, camImgFile));
        ((Activity) context).startActivityForResult(intent, CODE_SETHDIMG_CAM);
    }

    /**
     * Looks up an image row by display name alone and returns its content URI. If no row is found,
     * it inserts a new JPEG row under Pictures and returns the URI that insert gives, which can be
     * null.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{imageFile.getName()}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            cursor.close();
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void cropImg(Context context, boolean fromCam, boolean isSquare, Intent data, String fileOutPath) {
        cropImgFile = new File(fileOutPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // When fromCam is false, data must be the album picker's result intent, because its URI is
        // the crop source.
        intent.setDataAndType(fromCam ? getImageContentUri(context, camImgFile) : data.getData(), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        //头像裁成正方形，背景图2:1
        intent.putExtra("aspectX", isSquare ? 1 : 2);
        intent.putExtra("aspectY", 1);
        // A square crop is 1:1 at 300×300; otherwise it is 2:1 at 720×360.
        intent.putExtra("outputX", isSquare ? 300 : 720);
        intent.putExtra("outputY", isSquare ? 300 : 360);
        intent.putExtra("scale", true);
        // With return-data false, the cropper writes to cropImgFile instead of putting a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImgFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, CODE_CROP_IMG);
    }

    public String getRealPathFromURI(Context context, Uri contentUri) {
        // Reads the DATA column for the URI; if the query yields null or no row, the URI's own
        // path is returned, so a file URI gives its file path.
        Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            return contentUri.getPath();
        }
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    public void refreshAlbum(Context context, String cropImgPath) {
        // Asks the media scanner to index the file so that it shows up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cropImgPath))));
    }
}
