package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Comment;
import com.evsavo.pojo.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged comment list. list_comment feeds the adapter, and new_list_comment is a separate list.
 */
public class pc_CommentShow_Activity extends AppCompatActivity {
    String course_id,period_id;
    Context mContext = this;
    int type;
    ImageView iv;
    /**
     * Starts true, so the first load request is allowed.
     */
    boolean canLoad = true;
    List<Comment> list_comment = new ArrayList<>();
    List<Comment> new_list_comment = new ArrayList<>();
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    /**
     * Built during field initialisation, with mContext already set to this and list_comment
     * already allocated. Replacing list_comment later detaches it from the adapter.
     */
    RVAdapter_Comment adapter = new RVAdapter_Comment(mContext,list_comment);
    /**
     * Both page counters start at 1, so paging is 1-based.
     */
    int pagenum = 1;
    int current_pagenum =1;

    static {
        fixHelper.fixfunc(new int[]{743, 744, 745, 746, 747, 748});
    }

    public native void back(View view);
    @Override
    protected native void onCreate(Bundle savedInstanceState);
    public native void innitRV();
    public native void innitSRL();
    Map<String,String> map = new HashMap<>();
    /**
     * Load task with no onPreExecute, so no dialog is shown for it.
     */
    class doGetCommentList_load extends AsyncTask<String,Void,String> {

        static {
            fixHelper.fixfunc(new int[]{6277, 6278, 6279, 6280});
        }

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String result);
    }
    public native void comment(View view);
    /**
     * Refresh task, kept separate from load so each task can handle its own result.
     */
    class doGetCommentList_refresh extends AsyncTask<String,Void,String> {

        static {
            fixHelper.fixfunc(new int[]{5693, 5694, 5695, 5696});
        }

        @Override
        protected native String doInBackground(String... strings);

        @Override
        protected native void onPostExecute(String result);
    }
    /**
     * Declared native; the meaning of requestCode and resultCode is handled there.
     */
    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);
}
