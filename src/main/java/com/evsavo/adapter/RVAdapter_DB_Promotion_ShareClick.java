/*
 * Opens the activity's share dialog for one goods item, passing its course id, title, content and
 * picture in that order.
 */
package com.evsavo.adapter;

import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;

class RVAdapter_DB_Promotion_ShareClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;

    static {
        fixHelper.fixfunc(new int[]{6316, 1});
    }

    RVAdapter_DB_Promotion_ShareClick(RVAdapter_DB_Promotion adapter, Goods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View view) {
        adapter.activity.showShareDialog(goods.getCourse_id(), goods.getTitle(), goods.getContent(), goods.getPicture());
    }
}
