/*
 * Lists the comments on one course, with pull-to-refresh and paging. onCreate reads course_id,
 * sets up the list and refresh views, loads the user's head image and starts
 * doGetCommentList_refresh. Scrolling to the last row while canLoad is true runs
 * doGetCommentList_load for page pagenum. Both tasks pass their reply to showList, which updates
 * the shared list, paging state and empty view. comment opens pc_Comment_Activity for a result,
 * and a RESULT_OK return refreshes the list.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.adapter.RVAdapter_Comment;
import com.evsavo.pojo.Comment;
import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class pc_CommentShow_Activity extends AppCompatActivity {
    /**
     * Only course_id is set, from the starting intent.
     */
    String course_id,period_id;
    Context mContext = this;
    int type;
    ImageView iv;
    /**
     * True while another page may exist and no load is running. The scroll listener clears it
     * before starting a load.
     */
    boolean canLoad = true;
    List<Comment> list_comment = new ArrayList<>();
    /**
     * Scratch list holding one page's parsed items before they join list_comment.
     */
    List<Comment> new_list_comment = new ArrayList<>();
    SwipeRefreshLayout srl;
    RecyclerView rv;
    LinearLayout ll;
    /**
     * Built during field initialization; mContext is declared above, so it is already set. The
     * adapter shares list_comment, which showList changes in place before notifying.
     */
    RVAdapter_Comment adapter = new RVAdapter_Comment(mContext,list_comment);
    /**
     * Next page a load will request; a refresh always asks for "1".
     */
    int pagenum = 1;
    int current_pagenum =1;

    static {
        fixHelper.fixfunc(new int[]{743, 744, 745, 746, 747, 748});
    }

    public void back(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_commentshow);
        course_id = getIntent().getStringExtra("course_id");
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll = (LinearLayout) findViewById(R.id.ll);
        iv = (ImageView) findViewById(R.id.iv);
        innitRV();
        innitSRL();
        // centerCrop fits the image to the view, then pc_CommentShow_Activity_HeadImageTarget cuts
        // it round.
        Glide.with(mContext).load(getSharedPreferences("user", MODE_PRIVATE).getString("headimg", "")).asBitmap().centerCrop().into(new pc_CommentShow_Activity_HeadImageTarget(this, iv));
        // Setting the spinner in code does not call the refresh listener, so the first load is
        // started explicitly on the next line.
        srl.setRefreshing(true);
        new doGetCommentList_refresh().execute();
    }
    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_CommentShow_Activity_LoadMoreScroll(this));
    }
    public void innitSRL() {
        srl.setOnRefreshListener(new pc_CommentShow_Activity_ListRefresh(this));
    }
    // 刷新时替换list_comment,加载时追加;不满一页则不再加载
    void showList(String s, boolean refresh) {
        if (s == null) {
            Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jo = new JSONObject(s);
            // A non-1 status leaves the list and paging state unchanged.
            if (jo.getInt("status") != 1) {
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONArray ja = jo.getJSONArray("data");
            // Cleared per reply so only this page's items are added.
            new_list_comment.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                new_list_comment.add(Comment.from(o));
            }
            // On refresh, pagenum is reset to 1, and the increment below makes it 2, so the next
            // load asks for page 2.
            if (refresh) {
                list_comment.clear();
                pagenum = 1;
            }
            list_comment.addAll(new_list_comment);
            pagenum++;
            // Only an exactly full page allows another load. For example, if ONEPAGENUMBER were 10
            // and 7 items arrived, canLoad becomes false and the footer hides.
            canLoad = new_list_comment.size() == HttpUtils.ONEPAGENUMBER;
            adapter.setShowFooter(canLoad);
            adapter.notifyDataSetChanged();
            // The empty-state layout shows only when the whole list is empty, not just the latest
            // page.
            ll.setVisibility(list_comment.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared by both tasks and cleared at the start of each.
     */
    Map<String,String> map = new HashMap<>();
    class doGetCommentList_load extends AsyncTask<String,Void,String> {

        static {
            fixHelper.fixfunc(new int[]{6277, 6278, 6279, 6280});
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCOMMENT);
            map.put("course_id", course_id);
            // Reads pagenum at request time; showList advances it only after a successful parse.
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            // Reset before parsing, so after a null reply or a failed status another scroll can
            // retry; on success showList recomputes it.
            canLoad = true;
            showList(result, false);
        }
    }
    /**
     * Without a stored id it sends the user to log in instead of the comment screen.
     */
    public void comment(View view) {
        if (getSharedPreferences("user", MODE_PRIVATE).getString("id", "").equals("")) {
            startActivity(new Intent(mContext, Login_Activity.class));
        } else {
            // INTENT_CODE_COMMENT ties the returned result to onActivityResult.
            startActivityForResult(new Intent(mContext, pc_Comment_Activity.class).putExtra("course_id", course_id), IntentCode.INTENT_CODE_COMMENT);
        }
    }
    class doGetCommentList_refresh extends AsyncTask<String,Void,String> {

        static {
            fixHelper.fixfunc(new int[]{5693, 5694, 5695, 5696});
        }

        @Override
        protected String doInBackground(String... strings) {
            map.clear();
            map.put("url", HttpUtils.URL_GETCOMMENT);
            map.put("course_id", course_id);
            // A refresh always fetches the first page.
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner stops before parsing, so it also stops on failure.
            srl.setRefreshing(false);
            showList(result, true);
        }
    }
    /**
     * A comment written on the comment screen reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentCode.INTENT_CODE_COMMENT && resultCode == RESULT_OK) {
            srl.setRefreshing(true);
            new doGetCommentList_refresh().execute();
        }
    }
}
