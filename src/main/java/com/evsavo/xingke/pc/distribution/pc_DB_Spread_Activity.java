/*
 * Lists the goods the user promotes, with pull-to-refresh, paging on scroll, cancelling a
 * promotion, saving an image to the gallery and sharing a link to WeChat, QQ, Qzone or Weibo.
 * Small listener classes hold this activity and call back into its fields and inner tasks. The
 * four AsyncTask subclasses share one request map and the lists list_courseMine and
 * new_list_courseMine, and the adapter is built over list_courseMine, so tasks change that list
 * and then notify. delete_id, delete_position and img_url are stored before a dialog or permission
 * request and read when it finishes. Answers from the share apps arrive through onNewIntent,
 * onActivityResult and onResponse.
 */
package com.evsavo.xingke.pc.distribution;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.evsavo.xingke.R;
import com.sina.weibo.sdk.constant.WBConstants;
import com.syroro.utils.HttpUtils;
import com.syroro.utils.IntentCode;
import com.syroro.utils.Third_Tencent_Share_Utils;
import com.syroro.utils.Third_WeChat_Share_Utils;
import com.syroro.utils.Third_WeiBo_Share_Utils;
import com.evsavo.adapter.RVAdapter_DB_Promotion;
import com.evsavo.pojo.Goods;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.syroro.views.FullScreenDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public
class pc_DB_Spread_Activity extends AppCompatActivity implements
															   IWeiboHandler.Response
{
	/**
	 * Field initializers run in textual order, so mContext already refers to this activity when
	 * the adapter below is built from it.
	 */
	Context mContext = this;
	RecyclerView rv;
	boolean canLoad = true;
	LinearLayout ll;
	SwipeRefreshLayout srl;
	/**
	 * The list the adapter is built over; the refresh, load and delete tasks change it and then
	 * notify the adapter.
	 */
	List< Goods > list_courseMine = new ArrayList< Goods >();
	List< Goods > new_list_courseMine = new ArrayList< Goods >();
	RVAdapter_DB_Promotion adapter = new RVAdapter_DB_Promotion(mContext,
			pc_DB_Spread_Activity.this, list_courseMine);
	/**
	 * Next page to load: a refresh sets 2, a load that returns rows adds 1, and an empty page
	 * leaves it unchanged.
	 */
	int pagenum = 1;
	/**
	 * Page number the load task actually sends; the scroll listener copies pagenum into it right
	 * before each load.
	 */
	int current_pagenum = 1;
	/**
	 * Index in list_courseMine of the promotion to cancel, saved by deleteDoods and removed when
	 * the server accepts the cancel.
	 */
	public int delete_position;
	/**
	 * Id sent to the delete endpoint, saved by deleteDoods together with delete_position.
	 */
	public String delete_id = "0";
	Map< String, String > map = new HashMap< String, String >();
	Third_WeChat_Share_Utils thirdWeChatUtils = new Third_WeChat_Share_Utils();
	Third_Tencent_Share_Utils thirdTencentUtils = new Third_Tencent_Share_Utils();
	Third_WeiBo_Share_Utils thirdWeiBoUtils = new Third_WeiBo_Share_Utils();
	/**
	 * Image address read when the storage permission is granted, to start the download and gallery
	 * save.
	 */
	public String img_url;
	
	 static {fixHelper.fixfunc(new int[]{2016,2017,2018,2019,2020,2021,2022,2023,2024,2025,2026,2027,2028,2029,2030
     });}
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_db_spread);
	rv = findViewById(R.id.db_spread_rv);
	srl = findViewById(R.id.db_spread_srl);
	ll = findViewById(R.id.db_spread_ll);
	ll.setOnClickListener(new pc_DB_Spread_Activity_ReloadClick(this));
	innitSRL();
	innitRV();
	// Registers the three share helpers with this context before any share dialog can be opened.
	thirdWeChatUtils.regToWx(mContext);
	thirdTencentUtils.regToQQ(mContext);
	thirdWeiBoUtils.regToWeiBo(mContext);
	// Posted to the main looper, so clearTask runs after onCreate has returned rather than inside
	// it.
	new Handler().post(new pc_DB_Spread_Activity_ClearTaskRunnable(this));
	// The spinner is shown by hand since setRefreshing from code does not call the refresh
	// listener.
	srl.setRefreshing(true);
	new doGetGoods_refresh().execute();
}

/**
 * Walks the activities the framework tracks for this process and finishes every other
 * pc_DB_Spread_Activity; if the reflective lookup fails early the list is empty and nothing is
 * finished.
 */
protected void clearTask()
{
	// 分享回来时可能又开了一个本页面,关掉旧的
	for (Activity activity : getActivitiesByApplication(getApplication()))
	{
		if (activity != this && activity instanceof pc_DB_Spread_Activity)
		{
			activity.finish();
		}
	}
}

@Override
public void onResponse(BaseResponse arg0)
{
	// ERR_OK and ERR_CANCEL get their own messages; any other error code is reported as a failed
	// share.
	switch (arg0.errCode)
	{
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
	}
}

/**
 * Asks the user before the system permission request; OK hands off to PermissionRequestClick,
 * whose answer comes back in onRequestPermissionsResult.
 */
public void showPermissionDialog()
{
	FullScreenDialog dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_confirm);
	((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("保存图片需要存储权限,是否允许?");
	dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_DB_Spread_Activity_PermissionCancelClick(this, dialog));
	dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Spread_Activity_PermissionRequestClick(this, dialog));
	dialog.show();
}

public void showShareDialog(String course_id, final String title,
								   final String description, String img_url)
{
	// 分享链接带上分享人的id,经它买课的人算作他的下线
	String url = HttpUtils.URL + "/share?course_id=" + course_id + "&uid="
			+ getSharedPreferences("user", MODE_PRIVATE).getString("id", "");
	// Each share button gets its own listener holding the same title, description, link and image
	// address; each of them dismisses this dialog when clicked.
	FullScreenDialog dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_db_spread_share);
	dialog.findViewById(R.id.dialog_db_spread_share_wx).setOnClickListener(new pc_DB_Spread_Activity_WeChatShareClick(this, title, description, url, img_url, dialog));
	dialog.findViewById(R.id.dialog_db_spread_share_wxc).setOnClickListener(new pc_DB_Spread_Activity_TimelineShareClick(this, title, description, url, img_url, dialog));
	dialog.findViewById(R.id.dialog_db_spread_share_qq).setOnClickListener(new pc_DB_Spread_Activity_QQShareClick(this, title, description, url, img_url, dialog));
	dialog.findViewById(R.id.dialog_db_spread_share_qzone).setOnClickListener(new pc_DB_Spread_Activity_QzoneShareClick(this, title, description, url, img_url, dialog));
	dialog.findViewById(R.id.dialog_db_spread_share_wb).setOnClickListener(new pc_DB_Spread_Activity_WeiboShareClick(this, title, description, url, img_url, dialog));
	dialog.findViewById(R.id.dialog_db_spread_share_cancel).setOnClickListener(new pc_DB_Spread_Activity_ShareCancelClick(this, dialog));
	// Tapping the backdrop closes the dialog without sharing, just like the cancel button.
	dialog.findViewById(R.id.dialog_db_spread_share_bg).setOnClickListener(new pc_DB_Spread_Activity_ShareBackgroundClick(this, dialog));
	dialog.show();
}

/**
 * Confirmation shown after the server accepts a cancel; the cancel button is hidden so OK is the
 * single way to close it.
 */
public void showcancelDialog()
{
	FullScreenDialog dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_confirm);
	((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("已取消推广");
	dialog.findViewById(R.id.dialog_tv_cancel).setVisibility(View.GONE);
	dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Spread_Activity_CancelledOkClick(this, dialog));
	dialog.show();
}

public void innitRV()
{
	rv.setLayoutManager(new LinearLayoutManager(mContext));
	rv.setAdapter(adapter);
	rv.addOnScrollListener(new pc_DB_Spread_Activity_LoadMoreScroll(this));
}

public void innitSRL()
{
	srl.setOnRefreshListener(new pc_DB_Spread_Activity_ListRefresh(this));
}

/**
 * Only asks for confirmation. The id and position go into fields because doDeleteGoodsTask reads
 * them from there, so they must be set before DeleteClick starts the task.
 */
public void deleteDoods(final String deleteid, final int position)
{
	delete_id = deleteid;
	delete_position = position;
	FullScreenDialog dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_confirm);
	((TextView) dialog.findViewById(R.id.dialog_tv_msg)).setText("确定取消该推广吗?");
	dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new pc_DB_Spread_Activity_DeleteCancelClick(this, dialog));
	dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new pc_DB_Spread_Activity_DeleteClick(this, dialog));
	dialog.show();
}

@Override
public void onRequestPermissionsResult(int requestCode,
											  String[] permissions, int[] grantResults)
{
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	if (requestCode == IntentCode.INTENT_CODE_PERMISSION_REQUEST)
	{
		// An empty array means the request was interrupted; just the first entry is checked
		// because one permission is requested.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			downloadImg(img_url);
		}
		else
		{
			Toast.makeText(mContext, "没有存储权限,无法保存图片", Toast.LENGTH_SHORT).show();
		}
	}
}

public void back(View v)
{
	finish();
}

/**
 * Cancels one promotion on the server and, on status 1, removes it from the list without
 * reloading.
 */
class doDeleteGoodsTask extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{8080,8081,8082,8083,8084
});}

Dialog dialog;

@Override
protected void onPreExecute()
{
	// Loading dialog for the request; onPostExecute dismisses it before any other step.
	dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_loading);
	dialog.show();
}

@Override
protected Object doInBackground(Object... params)
{
	// Zero arguments resolve to the more specific String... overload below.
	return doInBackground();
}

protected String doInBackground(String... arg0)
{
	map.clear();
	map.put("url", HttpUtils.URL_DB_DELETEGOODS);
	map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
	map.put("id", delete_id);
	return HttpUtils.httpConnect(map);
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result)
{
	onPostExecute((String) result);
}

protected void onPostExecute(String result)
{
	dialog.dismiss();
	if (result == null)
	{
		Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
		return;
	}
	try
	{
		JSONObject jo = new JSONObject(result);
		if (jo.getInt("status") == 1)
		{
			// Removes by the saved position; the list is not fetched again, so the adapter is just
			// notified.
			list_courseMine.remove(delete_position);
			adapter.notifyDataSetChanged();
			// Shows the empty view once the last promotion has been cancelled.
			ll.setVisibility(list_courseMine.size() == 0 ? View.VISIBLE : View.GONE);
			showcancelDialog();
		}
		else
		{
			Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
		}
	}
	catch (JSONException e)
	{
		e.printStackTrace();
	}
}
}
/**
 * Takes the image address as its single parameter, downloads and decodes it, and saves the bitmap
 * to the gallery.
 */
class doGetImgTask extends
		AsyncTask< Object, Bitmap, Object >{ static {fixHelper.fixfunc(new int[]{5081,5082,5083,5084,5085});}

Dialog dialog;

@Override
protected void onPreExecute()
{
	dialog = new FullScreenDialog(mContext);
	dialog.setContentView(R.layout.dialog_loading);
	dialog.show();
}

@Override
protected Object doInBackground(Object... params)
{
	try
	{
		// Download and decoding run here, off the main thread; the bitmap goes to the Bitmap...
		// overload, and an IOException returns null.
		return doInBackground(BitmapFactory.decodeStream(new URL((String) params[0]).openStream()));
	}
	catch (IOException e)
	{
		e.printStackTrace();
		return null;
	}
}

protected Bitmap doInBackground(Bitmap... arg0)
{
	// 存入相册,失败时返回null
	return MediaStore.Images.Media.insertImage(getContentResolver(), arg0[0], "推广图片", "") == null ? null : arg0[0];
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result)
{
	onPostExecute((Bitmap) result);
}

protected void onPostExecute(Bitmap result)
{
	dialog.dismiss();
	// A null result covers both a failed download and a failed gallery insert.
	Toast.makeText(mContext, result == null ? "保存失败" : "图片已保存到相册", Toast.LENGTH_SHORT).show();
}
}
public void downloadImg(String url)
{
	new doGetImgTask().execute(url);
}

/**
 * Appends page current_pagenum to the list; the scroll listener starts it after clearing canLoad.
 */
class doGetGoods_load extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{3443,3444,3445,3446
});}

@SuppressWarnings("unchecked")
@Override
protected Object doInBackground(Object... params)
{
	return doInBackground();
}

protected String doInBackground(String... arg0)
{
	map.clear();
	map.put("url", HttpUtils.URL_DB_GETGOODS);
	map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
	map.put("page", String.valueOf(current_pagenum));
	return HttpUtils.httpConnect(map);
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result)
{
	onPostExecute((String) result);
}

protected void onPostExecute(String result)
{
	// Set back to true first, so a null result or an error status leaves loading open for a retry
	// on the next scroll; a successful parse overwrites it below.
	canLoad = true;
	if (result == null)
	{
		Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
		return;
	}
	try
	{
		JSONObject jo = new JSONObject(result);
		if (jo.getInt("status") != 1)
		{
			Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONArray ja = jo.getJSONArray("data");
		new_list_courseMine.clear();
		for (int i = 0; i < ja.length(); i++)
		{
			JSONObject o = ja.getJSONObject(i);
			new_list_courseMine.add(Goods.from(o));
		}
		list_courseMine.addAll(new_list_courseMine);
		// pagenum moves past a page only when that page returned rows.
		if (new_list_courseMine.size() > 0)
		{
			pagenum++;
		}
		// Example: after a refresh pagenum is 2; scrolling to the end loads page 2; a full page of
		// ONEPAGENUMBER rows sets pagenum to 3 and keeps the footer, while a short page hides the
		// footer and stops loading until the next refresh.
		canLoad = new_list_courseMine.size() == HttpUtils.ONEPAGENUMBER;
		adapter.setShowFooter(canLoad);
		adapter.notifyDataSetChanged();
	}
	catch (JSONException e)
	{
		e.printStackTrace();
	}
}
}
/**
 * Asks for page 1 whatever current_pagenum holds, replaces the list, and resets the paging state.
 */
class doGetGoods_refresh extends
		AsyncTask< Object, String, Object >{ static {fixHelper.fixfunc(new int[]{252,253,254,255
});}

@SuppressWarnings("unchecked")
@Override
protected Object doInBackground(Object... params)
{
	return doInBackground();
}

protected String doInBackground(String... arg0)
{
	map.clear();
	map.put("url", HttpUtils.URL_DB_GETGOODS);
	map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
	map.put("page", "1");
	return HttpUtils.httpConnect(map);
}

@SuppressWarnings("unchecked")
@Override
protected void onPostExecute(Object result)
{
	onPostExecute((String) result);
}

protected void onPostExecute(String result)
{
	// Stopped before any branch so the spinner ends on every outcome.
	srl.setRefreshing(false);
	if (result == null)
	{
		Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
		return;
	}
	try
	{
		JSONObject jo = new JSONObject(result);
		if (jo.getInt("status") != 1)
		{
			Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONArray ja = jo.getJSONArray("data");
		new_list_courseMine.clear();
		for (int i = 0; i < ja.length(); i++)
		{
			JSONObject o = ja.getJSONObject(i);
			new_list_courseMine.add(Goods.from(o));
		}
		list_courseMine.clear();
		list_courseMine.addAll(new_list_courseMine);
		// Page 1 is now loaded, so the next load asks for page 2.
		pagenum = 2;
		ll.setVisibility(list_courseMine.size() == 0 ? View.VISIBLE : View.GONE);
		canLoad = new_list_courseMine.size() == HttpUtils.ONEPAGENUMBER;
		adapter.setShowFooter(canLoad);
		adapter.notifyDataSetChanged();
	}
	catch (JSONException e)
	{
		e.printStackTrace();
	}
}
}
// Reads the running activities from the framework's internal ActivityThread via reflection
private static List< Activity > getActivitiesByApplication(
		android.app.Application application)
{
	// Follows Application.mLoadedApk to its mActivityThread and then to mActivities, private
	// framework fields read by reflection; each record's activity field gives one Activity.
	List< Activity > list = new ArrayList< Activity >();
	try
	{
		Class< Application > applicationClass = Application.class;
		Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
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
		// Records are read only when mActivities is a Map; any other type yields an empty list.
		if (mActivities instanceof Map)
		{
			@SuppressWarnings("unchecked")
			Map< Object, Object > arrayMap = (Map< Object, Object >) mActivities;
			for (Map.Entry< Object, Object > entry : arrayMap.entrySet())
			{
				Object value = entry.getValue();
				Class< ? > activityClientRecordClass = value.getClass();
				Field activityField = activityClientRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				Activity activity = (Activity) activityField.get(value);
				list.add(activity);
			}
		}
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	// Any exception is caught above, so this returns whatever was collected before it, possibly
	// nothing.
	return list;
}

@Override
protected void onNewIntent(Intent intent)
{
	super.onNewIntent(intent);
	// setIntent makes getIntent return the new intent; the Weibo helper then gets this activity,
	// which implements the Weibo response callback, so the outcome reaches onResponse.
	setIntent(intent);
	thirdWeiBoUtils.handleWeiboResponse(intent, this);
}

@Override
protected void onActivityResult(int requestCode, int resultCode,
									   Intent data)
{
	super.onActivityResult(requestCode, resultCode, data);
	// The Tencent helper sees every result first; only a successful return from editing goods also
	// reloads the list from page 1.
	thirdTencentUtils.onActivityResult(requestCode, resultCode, data);
	if (requestCode == IntentCode.INTENT_CODE_DB_EDITGOODS && resultCode == RESULT_OK)
	{
		srl.setRefreshing(true);
		current_pagenum = 1;
		new doGetGoods_refresh().execute();
	}
}

@Override
protected void onPause()
{
	super.onPause();
}
}
