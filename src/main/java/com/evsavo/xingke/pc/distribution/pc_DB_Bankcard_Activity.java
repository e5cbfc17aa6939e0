/*
 * Lists the user's bank cards in pages and lets the user add or delete them. doGetBank_refresh
 * loads page 1, replaces the list and sets pagenum to 2; pc_DB_Bankcard_Activity_LoadMoreScroll
 * starts doGetBank_load for pagenum when scrolling stops at the end, and canLoad stays true only
 * while the last page was full. Deleting passes through deleteDoods, a confirm dialog and
 * doDeleteBCTask, which share the card through delete_id and delete_position. Adding a card opens
 * pc_DB_AddBC_Activity, and the list refreshes when that screen reports INTENT_CODE_DB_ADDBC_SUC.
 */
package com.evsavo.xingke.pc.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_DB_Bankcard;
import com.evsavo.pojo.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.TextView;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

public class pc_DB_Bankcard_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;

    /**
     * Empty-state view, shown by a refresh or a delete that leaves no cards.
     */
    LinearLayout ll;

    /**
     * Gate for loading more: the scroll listener clears it before starting a load, and each
     * finished page sets it to whether that page was full.
     */
    boolean canLoad = true;
    /**
     * Both tasks change this list in place (clear, addAll, remove) and never reassign it, so the
     * reference given to the adapter stays the one they change.
     */
    List<BankCard> list_bankcard = new ArrayList<>();
    /**
     * Scratch list that holds one parsed page before it is merged into list_bankcard.
     */
    List<BankCard> new_list_bankcard = new ArrayList<>();
    /**
     * mContext is assigned by the initializer above before this one runs; the activity itself is
     * passed in as well.
     */
    RVAdapter_DB_Bankcard adapter = new RVAdapter_DB_Bankcard(mContext, pc_DB_Bankcard_Activity.this, list_bankcard);
    /**
     * Next page to request: refresh sets it to 2, and each successful load adds 1.
     */
    int pagenum = 1, current_pagenum = 1;
    /**
     * Set by deleteDoods and read by doDeleteBCTask after the user confirms.
     */
    public int delete_position;

    public String delete_id = "0";

    Map<String, String> map = new HashMap<>();

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{5534, 5535, 5536, 5537, 5538, 5539, 5540, 5541});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_bankcard);
        rv = (RecyclerView) findViewById(R.id.rv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        ll = (LinearLayout) findViewById(R.id.ll);
        innitSRL();
        innitRV();
        // setRefreshing does not call the refresh listener, so the spinner is turned on and the
        // first load is started by hand.
        srl.setRefreshing(true);
        new doGetBank_refresh().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The add-card flow ends with INTENT_CODE_DB_ADDBC_SUC; any other
        // return leaves the list as it is.
        if (requestCode == IntentCode.INTENT_CODE_DB_ADDBC && resultCode == IntentCode.INTENT_CODE_DB_ADDBC_SUC) {
            srl.setRefreshing(true);
            new doGetBank_refresh().execute();
        }
    }

    // 初始化SwipeRefreshLayout
    public void innitSRL() {
        srl.setOnRefreshListener(new pc_DB_Bankcard_Activity_ListRefresh(this));
    }

    // 初始化RV
    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new pc_DB_Bankcard_Activity_SpacingDecoration(this));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new pc_DB_Bankcard_Activity_LoadMoreScroll(this));
    }

    // 添加银行卡
    public void addcard(View view) {
        startActivityForResult(new Intent(mContext, pc_DB_AddBC_Activity.class), IntentCode.INTENT_CODE_DB_ADDBC);
    }

    // 删除银行卡
    public void deleteDoods(String id, int position) {
        delete_id = id;
        delete_position = position;
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定删除这张银行卡吗?");
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_DB_Bankcard_Activity_DeleteCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Bankcard_Activity_DeleteClick(this, dialog));
        dialog.show();
    }

    // 删除成功dialog
    public void showDeleteBCDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("删除成功");
        // The confirm layout is reused as a plain notice by hiding its cancel button.
        dialog.findViewById(R.id.dialog_tv_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Bankcard_Activity_DeletedOkClick(this, dialog));
        dialog.show();
    }

    /**
     * Deletes the card held in delete_id on the server and, on success, removes the row at
     * delete_position.
     */
    class doDeleteBCTask extends AsyncTask {

        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5375, 5376, 5377, 5378, 5379});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A call with no arguments resolves to the String varargs overload below.
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            // Cleared because map is shared by every task of this activity.
            map.clear();
            map.put("url", HttpUtils.URL_DB_DELETEBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("id", delete_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // Dismissed first so the loading dialog closes on every outcome.
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    // Removes by index, so the list must not have been reloaded or reordered since
                    // deleteDoods ran. With five cards, removing position 2 shifts the old
                    // positions 3 and 4 down to 2 and 3.
                    list_bankcard.remove(delete_position);
                    adapter.notifyDataSetChanged();
                    // Shows the empty-state view once the last card is gone.
                    ll.setVisibility(list_bankcard.isEmpty() ? View.VISIBLE : View.GONE);
                    showDeleteBCDialog();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Appends the next page of cards. Only the scroll listener starts it, after clearing canLoad
     * and showing the footer.
     */
    class doGetBank_load extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{2152, 2153, 2154, 2155});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            // Cleared first because map is shared; pagenum is read at the moment the request is
            // built.
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(pagenum));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // The footer is hidden before the reply is checked, so it disappears whatever the
            // outcome.
            adapter.setShowFooter(false);
            adapter.notifyDataSetChanged();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                // Loading is re-enabled after a failed connection. pagenum was not changed, so the
                // next scroll to the end asks for the same page again.
                canLoad = true;
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_bankcard.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_bankcard.add(BankCard.from(o));
                    }
                    // Appended rather than replaced, so earlier pages stay in view.
                    list_bankcard.addAll(new_list_bankcard);
                    pagenum++;
                    // A full page means more may follow; if page 2 returns fewer than
                    // HttpUtils.ONEPAGENUMBER cards, canLoad stays false until a refresh.
                    canLoad = new_list_bankcard.size() == HttpUtils.ONEPAGENUMBER;
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-1 status, as on a JSON error, canLoad stays false as the scroll
                    // listener left it, so no more pages load until a refresh.
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloads page 1; it runs at start-up, on pull-to-refresh and after a card is added.
     */
    class doGetBank_refresh extends AsyncTask {

        static {
            fixHelper.fixfunc(new int[]{1080, 1081, 1082, 1083});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DB_GETBANK);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        protected void onPostExecute(String s) {
            // The spinner stops before the reply is checked, so it stops on every outcome.
            srl.setRefreshing(false);
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") == 1) {
                    JSONArray ja = jo.getJSONArray("data");
                    new_list_bankcard.clear();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject o = ja.getJSONObject(i);
                        new_list_bankcard.add(BankCard.from(o));
                    }
                    // Cleared only after the new page has parsed, so a failed or malformed reply
                    // keeps the old cards on screen.
                    list_bankcard.clear();
                    list_bankcard.addAll(new_list_bankcard);
                    // Page 1 is now loaded, so the next load asks for page 2.
                    pagenum = 2;
                    canLoad = new_list_bankcard.size() == HttpUtils.ONEPAGENUMBER;
                    ll.setVisibility(list_bankcard.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
