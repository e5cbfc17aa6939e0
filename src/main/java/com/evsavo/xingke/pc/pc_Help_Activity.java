/*
 * Shows the FAQ screen: a list of categories, each with its own nested list of questions. On
 * start, one request fetches all categories with their questions. The response is parsed into
 * Question objects holding Faq lists. The outer adapter binds each category's title and gives its
 * inner list a fresh non-scrolling layout manager and item adapter. Tapping a question opens the
 * detail screen with the question's id, through a separate click listener.
 */
package com.evsavo.xingke.pc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.pojo.Faq;
import com.evsavo.pojo.Question;
import com.evsavo.xingke.R;
import com.syroro.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-》关于学科-》常见问题
 */

public class pc_Help_Activity extends AppCompatActivity {
    Context mContext = this;
    RecyclerView rv;
    /**
     * Created at field initialization while list_question is still empty; onPostExecute fills that
     * list and notifies the adapter.
     */
    RecyclerViewAdapter adapter = new RecyclerViewAdapter();
    List<Question> list_question = new ArrayList<Question>();
    Map<String, String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{4539, 4540, 4541});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        new dogetHelpList().execute();
    }

    public void back(View view) {
        finish();
    }

    // 客服热线
    public void hotline(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
    }

    class dogetHelpList extends AsyncTask {
        static {
            fixHelper.fixfunc(new int[]{4885, 4886, 4887, 4888});
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground();
        }

        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_FAQLIST);
            // The list request carries no parameters besides the URL.
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((String) o);
        }

        protected void onPostExecute(String s) {
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                if (jo.getInt("status") != 1) {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONArray ja = jo.getJSONArray("data");
                // The old categories are dropped before parsing, so the list reflects only this
                // response.
                list_question.clear();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject q = ja.getJSONObject(i);
                    // Each category must carry a faq array; a missing array or missing key aborts
                    // parsing with a JSONException.
                    JSONArray fa = q.getJSONArray("faq");
                    List<Faq> list_faq = new ArrayList<>();
                    for (int j = 0; j < fa.length(); j++) {
                        JSONObject f = fa.getJSONObject(j);
                        list_faq.add(new Faq(f.getString("id"), f.getString("faqcate_id"), f.getString("question")));
                    }
                    list_question.add(new Question(q.getString("id"), q.getString("title"), list_faq));
                }
                // Notified once, after the whole array has been parsed.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Outer adapter with one row per category; the row's inner RecyclerView lists that category's
     * questions.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        static {
            fixHelper.fixfunc(new int[]{4145, 4146, 4147, 4148, 4149});
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The framework calls this raw signature, which delegates to the typed version.
            return onCreateViewHolder_2(parent, viewType);
        }

        public RecyclerViewAdapter.Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_help, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((RecyclerViewAdapter.Viewholder) holder, position);
        }

        public void onBindViewHolder(RecyclerViewAdapter.Viewholder holder, int position) {
            Question question = list_question.get(position);
            holder.tv_title.setText(question.getTitle());
            // A new layout manager and adapter are set on every bind, because a recycled row may
            // have shown another category.
            holder.rv.setLayoutManager(new pc_Help_Activity_NoScrollLayoutManager(this, mContext));
            holder.rv.setAdapter(new RecyclerViewAdapter_Item(question.getFaq()));
        }

        public int getItemCount() {
            return list_question.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView tv_title;
            RecyclerView rv;

            public Viewholder(View itemview) {
                super(itemview);
                tv_title = (TextView) itemview.findViewById(R.id.item_rv_help_tv_title);
                rv = (RecyclerView) itemview.findViewById(R.id.item_rv_help_rv);
            }
        }
    }

    /**
     * Inner adapter for one category's questions; the click listener reads list to find the tapped
     * entry.
     */
    class RecyclerViewAdapter_Item extends RecyclerView.Adapter {
        List<Faq> list;

        static {
            fixHelper.fixfunc(new int[]{823, 824, 825, 826, 827});
        }

        public RecyclerViewAdapter_Item(List<Faq> list) {
            this.list = list;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        public Viewholder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new Viewholder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_question, parent, false));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((Viewholder) holder, position);
        }

        public void onBindViewHolder(Viewholder holder, int position) {
            holder.tv.setText(list.get(position).getQuestion());
            // The listener keeps this adapter and the bind position, so a tap resolves to the
            // entry shown at that position.
            holder.itemView.setOnClickListener(new pc_Help_Activity_FaqClick(this, position));
        }

        public int getItemCount() {
            return list.size();
        }

        class Viewholder extends RecyclerView.ViewHolder {
            TextView tv;

            public Viewholder(View itemview) {
                super(itemview);
                tv = (TextView) itemview.findViewById(R.id.item_rv_question_tv);
            }
        }
    }
}
