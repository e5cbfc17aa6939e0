/*
 * Copies one Goods item's content text to the system clipboard through the adapter's context, then
 * confirms with a short toast.
 */
package com.evsavo.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.pojo.Goods;

class RVAdapter_DB_Promotion_CopyClick implements View.OnClickListener {
    final RVAdapter_DB_Promotion adapter;
    final Goods goods;

    static {
        fixHelper.fixfunc(new int[]{6276, 1});
    }

    RVAdapter_DB_Promotion_CopyClick(RVAdapter_DB_Promotion adapter, Goods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View view) {
        ClipboardManager cm = (ClipboardManager) adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only getContent is copied. "content" is the clip's label, not its text.
        cm.setPrimaryClip(ClipData.newPlainText("content", goods.getContent()));
        // The toast uses the adapter's context and a fixed confirmation message.
        Toast.makeText(adapter.mContext, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
