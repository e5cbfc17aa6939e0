package com.syroro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    public native void gotoAlbum(Context context);

    public native void gotoCam(Context context);

    public native Uri getImageContentUri(Context context, File imageFile);

    public native void cropImg(Context context, boolean fromCam, boolean isSquare, Intent data, String fileOutPath);

    public native String getRealPathFromURI(Context context, Uri contentUri);

    public native void refreshAlbum(Context context, String cropImgPath);
}
