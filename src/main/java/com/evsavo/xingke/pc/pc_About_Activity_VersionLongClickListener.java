/*
 * Long-press handler on the version text. It toasts the package name followed by " V" and
 * HttpUtils.VERSION; returning true consumes the long press.
 */
package com.evsavo.xingke.pc;

import android.view.View;
import android.widget.Toast;

import com.syroro.utils.HttpUtils;

import com.ali.fixHelper;

class pc_About_Activity_VersionLongClickListener implements View.OnLongClickListener {
    final pc_About_Activity this$0;

    static {
        fixHelper.fixfunc(new int[]{3496, 1});
    }

    pc_About_Activity_VersionLongClickListener(pc_About_Activity this$0) {
        this.this$0 = this$0;
    }
    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(this$0, this$0.getPackageName() + " V" + HttpUtils.VERSION, Toast.LENGTH_SHORT).show();
        return true;
    }
}
