package com.evsavo.xingke;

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
import com.evsavo.adapter.RVAdapter_Address;
import com.evsavo.pojo.Adress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost every method here is native, so its body lives outside Java; only the field initializers
 * below run as Java.
 */
public class AddList_Activity extends AppCompatActivity {

    Context mContext = this;

    RecyclerView rv;
    SwipeRefreshLayout srl;
    LinearLayout ll;

    boolean canLoad = true;

    List<Adress> list_adress = new ArrayList<>();

    List<Adress> new_list_adress = new ArrayList<>();

    /**
     * Field initializers run in textual order, so mContext is already set when this runs. The
     * adapter is given list_adress itself, so it sees whatever that list holds.
     */
    RVAdapter_Address adapter = new RVAdapter_Address(mContext, list_adress);

    /**
     * Both page counters start at 1, not 0.
     */
    int pagenum = 1;

    int current_pagenum = 1;

    /**
     * Public and defaulting to 0, so a delete started before this is set would target position 0.
     */
    public int delete_position = 0;

    public boolean canback = false;

    public String adress_id;

    Map<String, String> map = new HashMap<>();

    static {
        // Runs once when the class is first loaded, before onCreate or any other native method
        // here can be called.
        fixHelper.fixfunc(new int[]{1340, 1341, 1342, 1343, 1344, 1345, 1346});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 返回键
     */
    public native void back(View view);

    /**
     * 初始化SRL
     */
    public native void innitSRL();

    /**
     * 初始化RV
     */
    public native void innitRV();

    /**
     * 弹出款提示是否删除地址
     **/
    public native void showdeleteDialog();


    public native void addadd(View view);

    /**
     * 获取地址列表---松手刷新
     */
    class doGetAdressList_refresh extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{5960, 5961, 5962, 5963});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }

    /**
     * 获取地址列表---加载更多
     */
    class doGetAdressList_load extends AsyncTask<String, Void, String> {

        static {
            fixHelper.fixfunc(new int[]{2485, 2486, 2487, 2488});
        }

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }

    /**
     * 删除收货地址
     */
    class dodeleteAdress extends AsyncTask<String, Void, String> {

        /**
         * Null until something assigns it; nothing in this class gives it a value.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{2127, 2128, 2129, 2130, 2131});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }
}
