/*
 * Handles the popup's edit entry. It closes the popup and opens pc_DB_Spread_Edit_Activity with
 * the goods' id, content and picture. The screen is started from the adapter's activity with
 * startActivityForResult, so the result returns to that activity under
 * IntentCode.INTENT_CODE_DB_EDITGOODS.
 */
package com.evsavo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;
import com.evsavo.xingke.pc.distribution.pc_DB_Spread_Edit_Activity;
import com.syroro.utils.IntentCode;

class RVAdapter_DB_Promotion_EditClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;
    final PopupWindow popupWindow;

    static {
        fixHelper.fixfunc(new int[]{6350, 1});
    }

    RVAdapter_DB_Promotion_EditClick(RVAdapter_DB_Promotion adapter, Goods goods, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.goods = goods;
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(adapter.mContext, pc_DB_Spread_Edit_Activity.class);
        intent.putExtra("id", goods.getId());
        // "type" is a String extra holding "1", so reading it with getIntExtra would return the
        // default value, not 1.
        intent.putExtra("type", "1");
        intent.putExtra("content", goods.getContent());
        intent.putExtra("picture", goods.getPicture());
        // Starting from the activity instead of mContext makes that activity's onActivityResult
        // receive the edit result.
        adapter.activity.startActivityForResult(intent, IntentCode.INTENT_CODE_DB_EDITGOODS);
    }
}
