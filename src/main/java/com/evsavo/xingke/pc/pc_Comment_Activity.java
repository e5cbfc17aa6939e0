/*
 * Screen for writing a comment on one course. comment trims the text, rejects an empty result and
 * runs docommentOrder, which posts uid, course_id and content to URL_COMMENT. On status 1 it
 * returns RESULT_OK and finishes, which makes pc_CommentShow_Activity reload its list. When the
 * keyboard appears the form scrolls to its bottom, and two touch listeners share scrolling between
 * the input and the ScrollView and hide the keyboard.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.KeyboardChangeListener;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class pc_Comment_Activity extends AppCompatActivity implements KeyboardChangeListener.KeyBoardListener{
    EditText et;
    ScrollView sv;
    private KeyboardChangeListener mKeyboardChangeListener;
    Button bt;
    Context mContext = this;
    /**
     * comment is set by the comment method before the task starts, and doInBackground reads it.
     */
    String course_id,period_id,comment;

    static {
        fixHelper.fixfunc(new int[]{1185, 1186, 1187, 1188, 1189});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_comment);
        course_id = getIntent().getStringExtra("course_id");
        et = (EditText) findViewById(R.id.et);
        sv = (ScrollView) findViewById(R.id.sv);
        bt = (Button) findViewById(R.id.bt);
        // Built from the activity; it reports keyboard changes through onKeyboardChange.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // Lets the multi-line input scroll its own text inside the ScrollView.
        et.setOnTouchListener(new pc_Comment_Activity_TextScrollTouch(this));
        // A touch anywhere on the ScrollView hides the keyboard.
        sv.setOnTouchListener(new pc_Comment_Activity_HideKeyboardTouch(this));
    }
    public void back(View view) {
        finish();
    }
    /**
     * Unlike back, this hides the soft keyboard before finishing.
     */
    public void close(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
        finish();
    }
    Map<String,String> map = new HashMap<>();
    class docommentOrder extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{6017, 6018, 6019, 6020, 6021});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_COMMENT);
            // An empty string if no id is stored; the calling screen checks the login before
            // opening this one.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("course_id", course_id);
            map.put("content", comment);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                    // The result is set before finish so the caller's onActivityResult sees
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure the screen stays open with the typed text, so the user can retry.
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Scrolls the form to its bottom each time the keyboard appears; a hide does nothing.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (isShow) {
            sv.fullScroll(View.FOCUS_DOWN);
        }
    }
    public void comment(View view) {
        // Trimmed, so text made only of whitespace counts as empty and is rejected.
        comment = et.getText().toString().trim();
        if (comment.equals("")) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            new docommentOrder().execute();
        }
    }
}
