package com.evsavo.xingke.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.views.FullScreenDialog;

/**
 * Holds the same fields as AllClickListener, so the two differ only in their onClick.
 */
class BackgroundClickListener implements View.OnClickListener {
    final HP_Fragment fragment;
    final TextView tv;
    final ImageView iv;
    final FullScreenDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3937, 1});
    }

    /**
     * Takes the same arguments in the same order as AllClickListener.
     */
    BackgroundClickListener(HP_Fragment fragment, ImageView iv, TextView tv, FullScreenDialog dialog) {
        this.fragment = fragment;
        this.iv = iv;
        this.tv = tv;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Resets the icon and closes the dialog. Unlike AllClickListener, it changes no filter id
        // and starts no reload.
        iv.setImageResource(R.color.placeholder);
        dialog.dismiss();
    }
}
