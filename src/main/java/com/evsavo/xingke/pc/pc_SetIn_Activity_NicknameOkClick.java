/*
 * OK option of the nickname dialog: it trims the typed text and rejects an empty result with a
 * prompt toast. Otherwise it hands the nickname to the activity and starts the upload task.
 */
package com.evsavo.xingke.pc;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.fixHelper;

class pc_SetIn_Activity_NicknameOkClick implements View.OnClickListener {
    final pc_SetIn_Activity activity;
    final EditText et_nname;

    static {
        fixHelper.fixfunc(new int[]{6950, 1});
    }

    pc_SetIn_Activity_NicknameOkClick(pc_SetIn_Activity activity, EditText et_nname) {
        this.activity = activity;
        this.et_nname = et_nname;
    }

    @Override
    public void onClick(View view) {
        String nickname = et_nname.getText().toString().trim();
        // Input made only of whitespace trims to empty, so it is rejected and the dialog stays
        // open.
        if (nickname.equals("")) {
            Toast.makeText(activity.mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The field must be set before execute, because the task reads it rather than taking it as
        // a parameter.
        activity.nickname = nickname;
        activity.dialog.dismiss();
        activity.new dosetUserIn().execute();
    }
}
