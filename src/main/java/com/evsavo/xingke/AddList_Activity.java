/*
 * Shows the user's saved addresses with pull-to-refresh, paged load-more and delete. Three
 * AsyncTasks share one request map and the adapter's backing list. Refresh replaces the list with
 * page 1, load appends the page after current_pagenum, and delete removes the row at
 * delete_position once the reply has status 1. The footer is shown while the last fetched page was
 * full, which is the scroll listener's signal that another page may exist. canLoad stops a second
 * load from starting before the first one finishes, and a RESULT_OK from the edit screen reloads
 * page 1.
 */
package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_Address;
import com.evsavo.pojo.Adress;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.views.FullScreenDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the user's shipping addresses, a page at a time.
 */
public class AddList_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;
    LinearLayout ll;

    /**
     * The scroll listener clears this when it starts a load, and the load task sets it again on
     * every outcome, so only one load-more request runs at a time.
     */
    boolean canLoad = true;

    /**
     * The adapter's backing list. The tasks change it in place and then notify the adapter, so it
     * must not be reassigned.
     */
    List<Adress> list_adress = new ArrayList<>();

    /**
     * Holds only the most recent load-more page; its size decides whether the footer stays
     * visible.
     */
    List<Adress> new_list_adress = new ArrayList<>();

    /**
     * Built during field initialization with mContext, which is already set by then; it displays
     * list_adress.
     */
    RVAdapter_Address adapter = new RVAdapter_Address(mContext, list_adress);

    int pagenum = 1;

    /**
     * Number of the last page merged into the list. Load-more asks for current_pagenum + 1 and
     * increments it only on success. Example: after a refresh it is 1, so the next load asks for
     * page 2.
     */
    int current_pagenum = 1;

    /**
     * dodeleteAdress sends adress_id and removes the row at this index, so both must describe the
     * same address before the delete dialog is confirmed.
     */
    public int delete_position = 0;

    public boolean canback = false;

    public String adress_id;

    /**
     * Shared by all three tasks; each one clears it in doInBackground before filling in its own
     * url, uid and parameters.
     */
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{1340, 1341, 1342, 1343, 1344, 1345, 1346});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlist);
        rv = (RecyclerView) findViewById(R.id.rv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        ll = (LinearLayout) findViewById(R.id.ll);
        // Read from the launching intent; false when the extra is absent.
        canback = getIntent().getBooleanExtra("canback", false);
        innitSRL();
        innitRV();
        // setRefreshing does not fire the refresh listener, so the first load is started by hand;
        // the task turns the spinner off when it finishes.
        srl.setRefreshing(true);
        new doGetAdressList_refresh().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only after AddSet_Activity reports a save; a cancelled edit leaves
        // the list as it is.
        if (requestCode == IntentCode.INTENT_CODE_ADRESS_SET && resultCode == RESULT_OK) {
            srl.setRefreshing(true);
            new doGetAdressList_refresh().execute();
        }
    }

    /**
     * 返回键
     */
    public void back(View view) {
        finish();
    }

    /**
     * 初始化SRL
     */
    public void innitSRL() {
        srl.setColorSchemeResources(R.color.tab_on);
        srl.setOnRefreshListener(new AddList_Refresh(this));
    }

    /**
     * 初始化RV
     */
    public void innitRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new AddList_Scroll(this));
    }

    /**
     * 弹出款提示是否删除地址
     **/
    public void showdeleteDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定删除该收货地址吗?");
        // Tapping the background or Cancel only dismisses the dialog; OK dismisses it and then
        // starts the delete task.
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new AddList_BackgroundClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new AddList_CancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new AddList_DeleteClick(this, dialog));
        dialog.show();
    }


    public void addadd(View view) {
        // The "add" type makes AddSet_Activity send no id when it saves.
        startActivityForResult(new Intent(mContext, AddSet_Activity.class).putExtra("type", "add"), IntentCode.INTENT_CODE_ADRESS_SET);
    }

    /**
     * 解析地址列表
     */
    List<Adress> parseAdress(JSONArray ja) throws JSONException {
        // Builds a new list instead of filling list_adress, so each caller chooses whether to
        // replace or append. An empty array gives an empty list, and an entry that is not an
        // object throws JSONException.
        List<Adress> list = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject o = ja.getJSONObject(i);
            list.add(Adress.from(o));
        }
        return list;
    }

    /**
     * 获取地址列表---松手刷新
     */
    class doGetAdressList_refresh extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{5960, 5961, 5962, 5963});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETNSPA);
            // The uid comes from the "user" preferences and is the empty string when none has been
            // stored.
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", "1");
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is stopped before the result is checked, so it also stops on a network
            // or parse failure.
            srl.setRefreshing(false);
            // A null from httpConnect is treated as a network failure, and the list is left
            // unchanged.
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    // Replaces the whole list and resets both counters, so the next load-more asks
                    // for page 2 again.
                    list_adress.clear();
                    list_adress.addAll(parseAdress(jo.getJSONArray("data")));
                    pagenum = 1;
                    current_pagenum = 1;
                    // Example: with a page size of 10, a first page of 10 rows shows the footer
                    // and allows loading, while 7 rows hide it.
                    adapter.setShowFooter(list_adress.size() == HttpUtils.ONEPAGENUMBER);
                    adapter.notifyDataSetChanged();
                    // Shows the empty-state layout only when no addresses came back.
                    ll.setVisibility(list_adress.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Malformed JSON or missing keys are only logged; the list keeps its previous
                // contents.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取地址列表---加载更多
     */
    class doGetAdressList_load extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{2485, 2486, 2487, 2488});
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_GETNSPA);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("page", String.valueOf(current_pagenum + 1));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            // Reset before any check, so a failed load does not block the next scroll from trying
            // again.
            canLoad = true;
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    new_list_adress = parseAdress(jo.getJSONArray("data"));
                    list_adress.addAll(new_list_adress);
                    // The counter advances only after a page has arrived. Because the footer
                    // follows this page's size alone, a short page ends further loading.
                    current_pagenum++;
                    adapter.setShowFooter(new_list_adress.size() == HttpUtils.ONEPAGENUMBER);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除收货地址
     */
    class dodeleteAdress extends AsyncTask<String, Void, String> {

        /**
         * Null until onPreExecute assigns it.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2127, 2128, 2129, 2130, 2131});
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is created here on the main thread; onPostExecute dismisses it on
            // every outcome.
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_DELNSPA);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            map.put("id", adress_id);
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status") == 1) {
                    // Removes by index only after the reply has status 1; any other reply or
                    // failure leaves the list untouched.
                    list_adress.remove(delete_position);
                    adapter.notifyDataSetChanged();
                    ll.setVisibility(list_adress.isEmpty() ? View.VISIBLE : View.GONE);
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
