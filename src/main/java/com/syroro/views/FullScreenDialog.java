/*
 * A Dialog with a translucent, no-title-bar theme, so its content fills the screen over the
 * activity behind it.
 */
package com.syroro.views;

import android.app.Dialog;
import android.content.Context;

/**
 * 铺满全屏、背景透明的Dialog,内容由setContentView给出
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
