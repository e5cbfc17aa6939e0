package com.evsavo.xingke.pc.distribution;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ali.fixHelper;
import com.syroro.utils.Third_Tencent_Share_Utils;
import com.syroro.utils.Third_WeChat_Share_Utils;
import com.syroro.utils.Third_WeiBo_Share_Utils;
import com.evsavo.adapter.RVAdapter_DB_Promotion;
import com.evsavo.pojo.Goods;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public
class pc_DB_Spread_Activity extends AppCompatActivity implements
															   IWeiboHandler.Response
{
	/**
	 * Field initializers run top to bottom. mContext must stay above the adapter field that reads
	 * it.
	 */
	Context mContext = this;
	RecyclerView rv;
	boolean canLoad = true;
	LinearLayout ll;
	SwipeRefreshLayout srl;
	List< Goods > list_courseMine = new ArrayList< Goods >();
	List< Goods > new_list_courseMine = new ArrayList< Goods >();
	/**
	 * Built while the activity is still being constructed. It gets the activity twice, once as
	 * mContext and once as the explicit outer reference, and holds list_courseMine by reference.
	 */
	RVAdapter_DB_Promotion adapter = new RVAdapter_DB_Promotion(mContext,
			pc_DB_Spread_Activity.this, list_courseMine);
	int pagenum = 1;
	int current_pagenum = 1;
	/**
	 * Set together with delete_id so a pending delete knows which row and which item it targets.
	 */
	public int delete_position;
	/**
	 * Defaults to "0" until a delete is chosen.
	 */
	public String delete_id = "0";
	Map< String, String > map = new HashMap< String, String >();
	Third_WeChat_Share_Utils thirdWeChatUtils = new Third_WeChat_Share_Utils();
	Third_Tencent_Share_Utils thirdTencentUtils = new Third_Tencent_Share_Utils();
	Third_WeiBo_Share_Utils thirdWeiBoUtils = new Third_WeiBo_Share_Utils();
	/**
	 * Public so code outside this class can read or set the image address used for sharing.
	 */
	public String img_url;
	
	 static {fixHelper.fixfunc(new int[]{2016,2017,2018,2019,2020,2021,2022,2023,2024,2025,2026,2027,2028,2029,2030
     });}
@Override
protected native void onCreate(Bundle savedInstanceState);

protected native void clearTask();

@Override
public native void onResponse(BaseResponse arg0);

public native void showPermissionDialog();

public native void showShareDialog(String course_id, final String title,
								   final String description, String img_url);

public native void showcancelDialog();

public native void innitRV();

public native void innitSRL();

public native void deleteDoods(final String deleteid, final int position);

@Override
public native void onRequestPermissionsResult(int requestCode,
											  String[] permissions, int[] grantResults);

public native void back(View v);

/**
 * Keeps its Dialog in a field so the progress dialog shown in onPreExecute can be reached again in
 * onPostExecute.
 */
class doDeleteGoodsTask extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{8080,8081,8082,8083,8084
});}

Dialog dialog;

@Override
protected native void onPreExecute();

@Override
protected native Object doInBackground(Object... params);

protected native String doInBackground(String... arg0);

@SuppressWarnings("unchecked")
@Override
protected native void onPostExecute(Object result);

protected native void onPostExecute(String result);
}
/**
 * Its progress type is Bitmap, and it has Bitmap-typed overloads next to the Object ones the
 * framework calls.
 */
class doGetImgTask extends
		AsyncTask< Object, Bitmap, Object >{ static {fixHelper.fixfunc(new int[]{5081,5082,5083,5084,5085});}

Dialog dialog;

@Override
protected native void onPreExecute();

@Override
protected native Object doInBackground(Object... params);

protected native Bitmap doInBackground(Bitmap... arg0);

@SuppressWarnings("unchecked")
@Override
protected native void onPostExecute(Object result);

protected native void onPostExecute(Bitmap result);
}
public native void downloadImg(String url);

/**
 * Only the Object overloads are called by AsyncTask. The String overloads are separate methods.
 */
class doGetGoods_load extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{3443,3444,3445,3446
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
class doGetGoods_refresh extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{252,253,254,255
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
// Reads the running activities from the framework's internal ActivityThread via reflection
private static List< Activity > getActivitiesByApplication(
		android.app.Application application)
{
	// Filled as records are read. If an exception is thrown midway, the activities collected so
	// far are still returned.
	List< Activity > list = new ArrayList< Activity >();
	try
	{
		Class< Application > applicationClass = Application.class;
		// Reads a private framework field by name. If a platform version renames it, this throws
		// and the list comes back empty.
		Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
		// Needed because the field is private. Without it, get throws IllegalAccessException.
		mLoadedApkField.setAccessible(true);
		Object mLoadedApk = mLoadedApkField.get(application);
		Class< ? > mLoadedApkClass = mLoadedApk.getClass();
		Field mActivityThreadField = mLoadedApkClass.getDeclaredField("mActivityThread");
		mActivityThreadField.setAccessible(true);
		Object mActivityThread = mActivityThreadField.get(mLoadedApk);
		Class< ? > mActivityThreadClass = mActivityThread.getClass();
		Field mActivitiesField = mActivityThreadClass.getDeclaredField("mActivities");
		mActivitiesField.setAccessible(true);
		Object mActivities = mActivitiesField.get(mActivityThread);
		// If the framework stores activities in a type that is not a Map, nothing is added and the
		// list is empty.
		if (mActivities instanceof Map)
		{
			@SuppressWarnings("unchecked")
			Map< Object, Object > arrayMap = (Map< Object, Object >) mActivities;
			for (Map.Entry< Object, Object > entry : arrayMap.entrySet())
			{
				Object value = entry.getValue();
				Class< ? > activityClientRecordClass = value.getClass();
				// Looked up on each record's runtime class. A record without an "activity" field
				// ends the whole loop through the catch.
				Field activityField = activityClientRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				// A record whose activity is still null is added as null. Callers must allow for
				// null entries.
				Activity activity = (Activity) activityField.get(value);
				list.add(activity);
			}
		}
	}
	catch (Exception e)
	{
		// All reflection failures end here, so the method never throws and at worst returns an
		// empty list.
		e.printStackTrace();
	}
	return list;
}

@Override
protected native void onNewIntent(Intent intent);

@Override
protected native void onActivityResult(int requestCode, int resultCode,
									   Intent data);

@Override
protected native void onPause();
}
