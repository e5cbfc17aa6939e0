package com.syroro.utils;

import android.app.Activity;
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
    public static final int CODE_CROP_IMG = 100;
    public static final int CODE_SETHDIMG_ALNUM = 1;
    public static final int CODE_SETHDIMG_CAM = 2;
    public File camImgFile = null;
    public File cropImgFile = null;

    static {
        // registers the native method bodies
        fixHelper.fixfunc(new int[]{6173, 6174, 6175, 6176, 6177, 6178});
    }

    public void gotoAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, CODE_SETHDIMG_ALNUM);
    }

    public void gotoCam(Context context) {
        camImgFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageContentUri(context, camImgFile));
        ((Activity) context).startActivityForResult(intent, CODE_SETHDIMG_CAM);
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        String path = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void cropImg(Context context, boolean fromCam, boolean isSquare, Intent data, String fileOutPath) {
        Uri uri = fromCam ? getImageContentUri(context, camImgFile) : data.getData();
        cropImgFile = new File(fileOutPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", isSquare ? 1 : 16);
        intent.putExtra("aspectY", isSquare ? 1 : 9);
        intent.putExtra("outputX", isSquare ? 400 : 800);
        intent.putExtra("outputY", isSquare ? 400 : 450);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImgFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, CODE_CROP_IMG);
    }

    public native String getRealPathFromURI(Context context, Uri contentUri);

    public native void refreshAlbum(Context context, String cropImgPath);
}
