/*
 * Shows one downline's income records as a list with pull-to-refresh and page-by-page loading on
 * scroll. onCreateView reads the downline id from the arguments, wires the swipe layout and the
 * list, and starts a refresh. The refresh task replaces the list with page 1; the load task,
 * started by the scroll listener, appends the page held in pagenum. Both tasks refill the one
 * shared request map on a background thread and then, on the main thread, update list_income,
 * pagenum and canLoad. The adapter is built over list_income and is notified after each change.
 */
package com.evsavo.xingke.pc.distribution;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.evsavo.adapter.RVAdapter_DB_Profit;
import com.evsavo.pojo.Income;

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

/**
 * The constructor that takes the downline id keeps it in the arguments, so the no-argument one
 * that Android recreates the fragment with finds it there.
 */
@SuppressLint("ValidFragment")
public
class pc_DB_Profit_Fragment extends Fragment
{
	Context mContext;
	
	RecyclerView rv;
	/**
	 * Starts true. Only the flag guards loading the next page.
	 */
	boolean canLoad = true;
	RVAdapter_DB_Profit adapter;
	LinearLayout ll;
	SwipeRefreshLayout srl;
	/**
	 * This is the list the screen shows. new_list_income is kept apart so each fetched page can be
	 * merged in separately.
	 */
	List< Income > list_income = new ArrayList< Income >();
	
	/**
	 * Cleared at the start of each successful parse, so it holds just the last page fetched; its
	 * size decides canLoad.
	 */
	List< Income > new_list_income = new ArrayList< Income >();
	/**
	 * Next page the load task asks for. A refresh sets it to 2 because it has just fetched page 1,
	 * and each successful load adds 1. Example: a refresh and then two loads request pages 1, 2
	 * and 3 and leave it at 4.
	 */
	int pagenum = 1;
	int current_pagenum = 1;
	/**
	 * Request parameters, cleared and rebuilt by each task's doInBackground, with the endpoint
	 * under "url" and the page under "page".
	 */
	Map< String, String > map = new HashMap< String, String >();
	
	/**
	 * Set by the constructor, or from the arguments when Android recreates the fragment.
	 */
	String downline_id;
	
	public pc_DB_Profit_Fragment() {
	}
	
	@SuppressLint("ValidFragment")
	public
	pc_DB_Profit_Fragment(String downline_id)
	{
		this.downline_id = downline_id;
		Bundle args = new Bundle();
		args.putString("downline_id", downline_id);
		setArguments(args);
	}
	
	 static {fixHelper.fixfunc(new int[]{1164,1165,1166,1167});}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pc_db_list, container, false);
        mContext = getActivity();
        // Needs the arguments set by the one-argument constructor; getArguments() returns null for
        // a fragment created without them, and this call would then throw.
        downline_id = getArguments().getString("downline_id");
        // Order matters: srl and the adapter must exist before getIn starts the refresh, whose
        // result touches srl, ll and adapter, and mContext must be set before innitRV hands it to
        // the adapter.
        innitSRL(v);
        innitRV(v);
        getIn();
        return v;
    }
/**
 * Fetches page pagenum and appends it; the scroll listener starts it after clearing canLoad and
 * showing the footer.
 */
class doGetDB_IC_load extends AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{540,541,542,543
});}

@Override
protected Object doInBackground(Object... params) {
    // A call with no arguments resolves to the String... overload below, the more specific varargs
    // method, so the request runs there with an empty array.
    return doInBackground();
}

protected String doInBackground(String... arg0) {
    map.clear();
    map.put("url", HttpUtils.URL_DB_GETINCOME);
    map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
    map.put("downline_id", downline_id);
    map.put("page", String.valueOf(pagenum));
    return HttpUtils.httpConnect(map);
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result) {
    // Casts the raw result and passes it to the String overload; a null result is treated as a
    // network failure.
    onPostExecute((String) result);
}

protected void onPostExecute(String s) {
    // Hides the loading footer before any branch, so it goes away on failure as well as success.
    adapter.setShowFooter(false);
    adapter.notifyDataSetChanged();
    if (s == null) {
        Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
        // Re-enables loading so the next idle scroll at the bottom retries the same page, since
        // pagenum was not advanced.
        canLoad = true;
        return;
    }
    try {
        JSONObject jo = new JSONObject(s);
        if (jo.getInt("status") == 1) {
            JSONArray ja = jo.getJSONArray("data");
            new_list_income.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                new_list_income.add(Income.from(o));
            }
            list_income.addAll(new_list_income);
            pagenum++;
            // More pages are assumed only when this page was full. Example: if ONEPAGENUMBER were
            // 10, a page of 10 rows keeps loading open and a page of 7 closes it.
            canLoad = new_list_income.size() == HttpUtils.ONEPAGENUMBER;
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
 * Fetches page 1 and replaces the whole list; runs on create and on each pull-to-refresh.
 */
class doGetDB_IC_refresh extends AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{735,736,737,738
});}

@SuppressWarnings("unchecked")
@Override
protected Object doInBackground(Object... params) {
    return doInBackground();
}

protected String doInBackground(String... arg0) {
    map.clear();
    map.put("url", HttpUtils.URL_DB_GETINCOME);
    map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
    map.put("downline_id", downline_id);
    map.put("page", "1");
    return HttpUtils.httpConnect(map);
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result) {
    onPostExecute((String) result);
}

protected void onPostExecute(String s) {
    // Stops the spinner first so it ends on every outcome, including a null result or bad JSON.
    srl.setRefreshing(false);
    if (s == null) {
        Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
        return;
    }
    try {
        JSONObject jo = new JSONObject(s);
        if (jo.getInt("status") == 1) {
            JSONArray ja = jo.getJSONArray("data");
            new_list_income.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject o = ja.getJSONObject(i);
                new_list_income.add(Income.from(o));
            }
            // Clearing before adding drops pages loaded earlier, so the list again starts at page
            // 1.
            list_income.clear();
            list_income.addAll(new_list_income);
            pagenum = 2;
            canLoad = new_list_income.size() == HttpUtils.ONEPAGENUMBER;
            // ll is the empty view: visible when page 1 came back with no rows, hidden otherwise.
            ll.setVisibility(list_income.isEmpty() ? View.VISIBLE : View.GONE);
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
 * Shows the spinner by hand, because setRefreshing called from code does not fire the refresh
 * listener, then runs the same task the listener runs.
 */
public void getIn() {
    srl.setRefreshing(true);
    new doGetDB_IC_refresh().execute();
}
/**
 * Hands list_income to the adapter; the tasks later change that list and call notifyDataSetChanged
 * instead of giving the adapter a new one.
 */
public void innitRV(View v) {
    rv = (RecyclerView) v.findViewById(R.id.rv);
    ll = (LinearLayout) v.findViewById(R.id.ll);
    adapter = new RVAdapter_DB_Profit(mContext, list_income);
    rv.setLayoutManager(new LinearLayoutManager(mContext));
    rv.setAdapter(adapter);
    rv.addOnScrollListener(new pc_DB_Profit_Fragment_LoadMoreScroll(this));
}
public void innitSRL(View v) {
    srl = (SwipeRefreshLayout) v.findViewById(R.id.srl);
    srl.setOnRefreshListener(new pc_DB_Profit_Fragment_ListRefresh(this));
}
}
