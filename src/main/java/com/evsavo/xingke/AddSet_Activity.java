package com.evsavo.xingke;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syroro.views.WheelView.WheelView;
import com.evsavo.pojo.Adress;

import java.util.HashMap;
import java.util.Map;

/**
 * Almost every method here is native, so its body lives outside Java; only the field initializers
 * run as Java.
 */
public class AddSet_Activity extends AppCompatActivity {

    Context mContext = this;

    String type;

    Button bt_ok;

    TextView tv_area;
    EditText et_name;
    EditText et_phone;
    EditText et_street;

    RadioGroup rg;
    RadioButton rb_man;
    RadioButton rb_woman;

    CheckBox cb;

    /**
     * The fourth value starts as "男", so the object already has that value even if the radio group
     * is never changed.
     */
    Adress adress = new Adress("", "", "", "男", "", "", "");

    /**
     * Created empty with the activity; nothing here fills it.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * 所有省
     */
    protected String[] provinceDatas;

    /**
     * key - 省 value - 市
     */
    protected Map<String, String[]> citisDatas = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    protected Map<String, String[]> areaDatas = new HashMap<String, String[]>();

    /**
     * key - 区 values - 邮编
     */
    protected Map<String, String> zipcodeDatas = new HashMap<String, String>();

    /**
     * 当前省的名称
     */
    protected String currentProviceName;
    /**
     * 当前市的名称
     */
    protected String currentCityName;
    /**
     * 当前区的名称
     */
    protected String currentAreaName = "";

    /**
     * 当前区的邮政编码
     */
    protected String currentZipCode = "";

    /**
     * The three wheels are separate fields; each one starts as null until it is assigned.
     */
    WheelView wv_province;
    WheelView wv_city;

    WheelView wv_area;

    static {
        // Runs once when the class is first loaded, before onCreate or any other native method
        // here can be called.
        fixHelper.fixfunc(new int[]{5411, 5412, 5413, 5414, 5415, 5416, 5417, 5418});
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * 初始化省市区数据
     */
    protected native void initDatas();

    /**
     * 设置地址
     */
    public native void setarea(View view);

    /**
     * 设置联动
     */
    native void updateCity(int newValue);

    native void updateArea(int newValue);

    native void updateZipCode(int newValue);

    /**
     * 添加地址完成
     */
    public native void addok(View view);



    /**
     * An AsyncTask instance can be executed only once, so each submit needs a new instance.
     */
    class dosetAddress extends AsyncTask<String, Void, String> {

        /**
         * Null until something assigns it; nothing in this class gives it a value.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{4738, 4739, 4740, 4741, 4742});
        }

        @Override
        protected native void onPreExecute();

        @Override
        protected native String doInBackground(String... params);

        @Override
        protected native void onPostExecute(String result);
    }

    public native void back(View view);
}
