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

/**
 * The constructor takes an argument, so this suppresses the lint check that fragments need a
 * public no-argument constructor.
 */
@SuppressLint("ValidFragment")
public
class pc_DB_Profit_Fragment extends Fragment
{
	Context mContext;
	
	RecyclerView rv;
	/**
	 * Starts true. Only the flag guards loading the next page; its value does not change here.
	 */
	boolean canLoad = true;
	RVAdapter_DB_Profit adapter;
	LinearLayout ll;
	SwipeRefreshLayout srl;
	/**
	 * This is the list the screen shows. new_list_course is kept apart so each fetched page can be
	 * merged in separately.
	 */
	List< Income > list_course = new ArrayList< Income >();
	
	List< Income > new_list_course = new ArrayList< Income >();
	/**
	 * pagenum and current_pagenum both start at 1, so the first request asks for page 1.
	 */
	int pagenum = 1;
	int current_pagenum = 1;
	Map< String, String > map = new HashMap< String, String >();
	
	/**
	 * Set only by the constructor. It stays null if the fragment is ever built another way.
	 */
	String downline_id;
	
	@SuppressLint("ValidFragment")
	public
	pc_DB_Profit_Fragment(String downline_id)
	{
		this.downline_id = downline_id;
	}
	
	 static {fixHelper.fixfunc(new int[]{1164,1165,1166,1167});}
@Override
public native View onCreateView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState);
/**
 * Only the Object overloads override AsyncTask's generic methods, so the framework calls those.
 * The String overloads run only if called directly.
 */
class doGetDB_IC_load extends AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{540,541,542,543
});}

@Override
protected native Object doInBackground(Object... params);

protected native String doInBackground(String... arg0);

@SuppressWarnings("unchecked")
@Override
protected native void onPostExecute(Object result);

protected native void onPostExecute(String result);
}
/**
 * Has the same overload pair as doGetDB_IC_load. The two tasks differ only in being the refresh
 * path.
 */
class doGetDB_IC_refresh extends AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{735,736,737,738
});}

@SuppressWarnings("unchecked")
@Override
protected native Object doInBackground(Object... params);

protected native String doInBackground(String... arg0);

@SuppressWarnings("unchecked")
@Override
protected native void onPostExecute(Object result);

protected native void onPostExecute(String result);
}
public native void getIn();
public native void innitRV(View v);
public native void innitSRL(View v);
}
