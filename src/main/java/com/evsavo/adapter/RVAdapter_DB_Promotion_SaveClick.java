/*
 * Handles the popup's save entry. It closes the popup, stores the picture address on the activity,
 * then either downloads the image or asks for storage permission first.
 */
package com.evsavo.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;

class RVAdapter_DB_Promotion_SaveClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;
    final PopupWindow popupWindow;

    static {
        fixHelper.fixfunc(new int[]{6365, 1});
    }

    RVAdapter_DB_Promotion_SaveClick(RVAdapter_DB_Promotion adapter, Goods goods, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.goods = goods;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        popupWindow.dismiss();
        // Set before the branch, so the permission path, which passes no address of its own, still
        // leaves the picture on the activity.
        adapter.activity.img_url = goods.getPicture();
        // Only WRITE_EXTERNAL_STORAGE is checked. If it is granted, the download starts right away
        // with the same picture address.
        if (adapter.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            adapter.activity.showPermissionDialog();
        } else {
            adapter.activity.downloadImg(goods.getPicture());
        }
    }
}
