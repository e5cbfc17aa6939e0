/*
 * Edits one address, either a new one (type "add") or one passed in as a Serializable extra (type
 * "edit"), and saves it to the server. initDatas parses the bundled province XML into name lookups
 * for a three-level region picker. setarea opens a dialog of three linked wheels; moving a wheel
 * resets the wheels below it through updateCity, updateArea and updateZipCode, and OK writes the
 * chosen names into the form. The sex and default listeners write straight into adress. addok
 * copies the text fields, requires each to be non-empty, then runs dosetAddress, whose success
 * returns RESULT_OK so the list screen reloads.
 */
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
import android.widget.Toast;

import com.ali.fixHelper;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;
import com.syroro.views.WheelView.WheelView;
import com.syroro.views.WheelView.adapters.ArrayWheelAdapter;
import com.syroro.views.WheelView.model.AreaModel;
import com.syroro.views.WheelView.model.CityModel;
import com.syroro.views.WheelView.model.ProvinceModel;
import com.syroro.views.WheelView.service.XmlParserHandler;
import com.evsavo.pojo.Adress;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Adds or edits a shipping address, its region chosen on the province, city and district wheels.
 */
public class AddSet_Activity extends AppCompatActivity {

    Context mContext = this;

    /**
     * Either "add" or "edit"; only "edit" loads the passed address and sends an id when saving.
     */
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
     * Blank address used in add mode and replaced by the intent's address in edit mode; the
     * listeners and addok write into whichever object this holds.
     */
    Adress adress = new Adress("", "", "", "男", "", "", "");

    /**
     * Created empty with the activity; each request task fills it.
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
     * Assigned afresh each time setarea builds the dialog. The wheel listener compares against
     * these references, and the update methods need them set before they run.
     */
    WheelView wv_province;
    WheelView wv_city;

    WheelView wv_area;

    static {
        fixHelper.fixfunc(new int[]{5411, 5412, 5413, 5414, 5415, 5416, 5417, 5418});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addset);
        bt_ok = (Button) findViewById(R.id.bt_ok);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_street = (EditText) findViewById(R.id.et_street);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        cb = (CheckBox) findViewById(R.id.cb);
        type = getIntent().getStringExtra("type");
        // Only an edit fills the form. rb_woman is checked when sex is "女", and the checkbox is
        // ticked when is_default is "1".
        if ("edit".equals(type)) {
            adress = (Adress) getIntent().getSerializableExtra("adress");
            et_name.setText(adress.getName());
            et_phone.setText(adress.getPhone());
            tv_area.setText(adress.getArea());
            et_street.setText(adress.getAddress());
            rb_woman.setChecked("女".equals(adress.getSex()));
            cb.setChecked("1".equals(adress.getIs_default()));
        }
        // The listeners are registered after the form is filled, so the setChecked calls above do
        // not write back into adress through them.
        rg.setOnCheckedChangeListener(new AddSet_RadioListener(this));
        cb.setOnCheckedChangeListener(new AddSet_CheckListener(this));
        initDatas();
    }

    /**
     * 初始化省市区数据
     */
    protected void initDatas() {
        try {
            InputStream input = getAssets().open("province_data.xml");
            XmlParserHandler handler = new XmlParserHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getDataList();
            provinceDatas = new String[provinceList.size()];
            // Builds three flat lookups: province to city names, city to district names, and
            // district to zip code. Keys are bare names, so a repeated city or district name
            // overwrites the earlier entry.
            for (int i = 0; i < provinceList.size(); i++) {
                provinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<AreaModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNames = new String[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        districtNames[k] = districtList.get(k).getName();
                        zipcodeDatas.put(districtNames[k], districtList.get(k).getZipcode());
                    }
                    areaDatas.put(cityNames[j], districtNames);
                }
                citisDatas.put(provinceDatas[i], cityNames);
            }
            // Starts on the first district of the first city of the first province; an empty list
            // throws here and lands in the catch.
            currentProviceName = provinceDatas[0];
            currentCityName = citisDatas.get(currentProviceName)[0];
            currentAreaName = areaDatas.get(currentCityName)[0];
            currentZipCode = zipcodeDatas.get(currentAreaName);
        } catch (Exception e) {
            // Any parse or lookup failure is only logged, so the picker arrays may stay null or be
            // partly filled.
            e.printStackTrace();
        }
    }

    /**
     * 设置地址
     */
    public void setarea(View view) {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_addset_area);
        wv_province = (WheelView) dialog.findViewById(R.id.wv_province);
        wv_city = (WheelView) dialog.findViewById(R.id.wv_city);
        wv_area = (WheelView) dialog.findViewById(R.id.wv_area);
        wv_province.setViewAdapter(new ArrayWheelAdapter<String>(mContext, provinceDatas));
        AddSet_WheelListener listener = new AddSet_WheelListener(this);
        wv_province.addChangingListener(listener);
        wv_city.addChangingListener(listener);
        wv_area.addChangingListener(listener);
        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
        wv_area.setVisibleItems(5);
        // Fills the city and district wheels for the first province and resets the current names
        // to that province's first city and district, whatever was chosen before.
        updateCity(0);
        dialog.findViewById(R.id.dialog_area_rl_bg).setOnClickListener(new AddSet_AreaBackgroundClick(this, dialog));
        dialog.findViewById(R.id.dialog_area_tv_cancel).setOnClickListener(new AddSet_AreaCancelClick(this, dialog));
        dialog.findViewById(R.id.dialog_area_tv_ok).setOnClickListener(new AddSet_AreaOkClick(this, dialog));
        dialog.show();
    }

    /**
     * 设置联动
     */
    void updateCity(int newValue) {
        // Changing the province swaps the city adapter, puts the city wheel back at 0 and calls
        // updateArea(0), which in turn resets the district wheel and the zip code. Example:
        // picking province index 2 leaves city 0 and district 0 of that province.
        currentProviceName = provinceDatas[newValue];
        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(mContext, citisDatas.get(currentProviceName)));
        wv_city.setCurrentItem(0);
        updateArea(0);
    }

    void updateArea(int newValue) {
        // newValue indexes the current province's city array, so currentProviceName must already
        // be set.
        currentCityName = citisDatas.get(currentProviceName)[newValue];
        wv_area.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areaDatas.get(currentCityName)));
        wv_area.setCurrentItem(0);
        updateZipCode(0);
    }

    void updateZipCode(int newValue) {
        currentAreaName = areaDatas.get(currentCityName)[newValue];
        // Returns null for a district that has no entry in zipcodeDatas.
        currentZipCode = zipcodeDatas.get(currentAreaName);
    }

    /**
     * 添加地址完成
     */
    public void addok(View view) {
        adress.setName(et_name.getText().toString().trim());
        adress.setPhone(et_phone.getText().toString().trim());
        adress.setArea(tv_area.getText().toString().trim());
        adress.setAddress(et_street.getText().toString().trim());
        // Checks run in order and stop at the first empty field, showing a single message; all
        // four fields must be non-empty before the save starts.
        if (adress.getName().isEmpty()) {
            Toast.makeText(mContext, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (adress.getPhone().isEmpty()) {
            Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (adress.getArea().isEmpty()) {
            Toast.makeText(mContext, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (adress.getAddress().isEmpty()) {
            Toast.makeText(mContext, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else {
            new dosetAddress().execute();
        }
    }



    class dosetAddress extends AsyncTask<String, Void, String> {

        /**
         * Null until onPreExecute assigns it.
         */
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{4738, 4739, 4740, 4741, 4742});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            map.clear();
            map.put("url", HttpUtils.URL_SAVENSPA);
            map.put("uid", getSharedPreferences("user", MODE_PRIVATE).getString("id", ""));
            // Only edit mode sends an id; add and edit use the same URL and differ only by this
            // key.
            if ("edit".equals(type)) {
                map.put("id", adress.getId());
            }
            map.put("name", adress.getName());
            map.put("phone", adress.getPhone());
            // sex and is_default come from the listeners, or from the initial adress if they were
            // never touched.
            map.put("sex", adress.getSex());
            map.put("area", adress.getArea());
            map.put("address", adress.getAddress());
            map.put("is_default", adress.getIs_default());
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
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK makes AddList_Activity.onActivityResult reload its list.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void back(View view) {
        finish();
    }
}
