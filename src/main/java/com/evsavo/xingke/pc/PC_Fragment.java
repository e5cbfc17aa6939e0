/*
 * Shows the signed-in user's profile header and a menu of rows that open other screens. Every row
 * except settings, about and help first checks for a login. onStart fills the header from the
 * "user" shared preferences, or resets it through unlogin when no id is stored. The distribution
 * row runs doCheckAFDTask. If the reply has is_sale "1", it opens pc_DB_Activity; otherwise
 * showAFDDialog offers to apply. Applying goes through PC_Fragment_AfdOkClick, which forces one
 * viewing of the agreement before doAFDTask runs. Both tasks build their request in the shared map
 * field.
 */
package com.evsavo.xingke.pc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.bumptech.glide.Glide;
import com.evsavo.xingke.AddList_Activity;
import com.evsavo.xingke.Login_Activity;
import com.evsavo.xingke.R;
import com.evsavo.xingke.pc.distribution.pc_DB_Activity;
import com.syroro.utils.CircleImgTransformation;
import com.syroro.utils.HttpUtils;
import com.syroro.views.FullScreenDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile tab fragment.
 */
public class PC_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Bound in onCreateView and written by onStart and unlogin, so onStart depends on the Fragment
     * lifecycle having already run onCreateView.
     */
    LinearLayout ll_top,ll_myclass,ll_myorder,ll_mydistribution,ll_mycoupon;
    LinearLayout ll_myadd,ll_setting,ll_about,ll_help;
    /**
     * The hosting activity, set in onCreateView; used for preferences, dialogs and intents.
     */
    Context mContext;
    TextView tv_name,tv_num;
    ImageView img_userhd,img_bg;
    /**
     * Request parameters shared by doAFDTask and doCheckAFDTask. Each task clears and refills the
     * map in doInBackground, puts the endpoint under "url" and hands the whole map to
     * HttpUtils.httpConnect.
     */
    Map<String,String> map = new HashMap<>();

    static {
        fixHelper.fixfunc(new int[]{1866, 1867, 1868, 1869, 1870, 1871});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pc, container, false);
        mContext = getActivity();
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_myclass = (LinearLayout) view.findViewById(R.id.ll_myclass);
        ll_myorder = (LinearLayout) view.findViewById(R.id.ll_myorder);
        ll_mydistribution = (LinearLayout) view.findViewById(R.id.ll_mydistribution);
        ll_mycoupon = (LinearLayout) view.findViewById(R.id.ll_mycoupon);
        ll_myadd = (LinearLayout) view.findViewById(R.id.ll_myadd);
        ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        ll_about = (LinearLayout) view.findViewById(R.id.ll_about);
        ll_help = (LinearLayout) view.findViewById(R.id.ll_help);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        img_userhd = (ImageView) view.findViewById(R.id.img_userhd);
        img_bg = (ImageView) view.findViewById(R.id.img_bg);
        // One listener serves all nine rows; onClick tells them apart by view id.
        for (View v : new View[]{ll_top, ll_myclass, ll_myorder, ll_mydistribution, ll_mycoupon, ll_myadd, ll_setting, ll_about, ll_help}) {
            v.setOnClickListener(this);
        }
        return view;
    }
    /**
     * Login means a non-empty "id" string in the "user" preferences. Without one, a restricted row
     * opens Login_Activity and returns before the switch. For example, tapping ll_myorder while
     * logged out opens Login_Activity, not pc_Order_Activity.
     */
    @Override
    public void onClick(View view) {
        //设置、关于、帮助以外的都需要登录
        if (view != ll_setting && view != ll_about && view != ll_help
                && mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "").equals("")) {
            startActivity(new Intent(mContext, Login_Activity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_top:
                startActivity(new Intent(mContext, pc_SetIn_Activity.class));
                break;
            case R.id.ll_myclass:
                startActivity(new Intent(mContext, pc_Course_Activity.class));
                break;
            case R.id.ll_myorder:
                startActivity(new Intent(mContext, pc_Order_Activity.class));
                break;
            case R.id.ll_mydistribution:
                // No screen opens directly here; the server is asked first, and doCheckAFDTask
                // picks the screen.
                new doCheckAFDTask().execute();
                break;
            case R.id.ll_mycoupon:
                startActivity(new Intent(mContext, pc_Coupon_Activity.class));
                break;
            case R.id.ll_myadd:
                startActivity(new Intent(mContext, AddList_Activity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(mContext, pc_Set_Activity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext, pc_About_Activity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(mContext, pc_Help_Activity.class));
                break;
        }
    }
    /**
     * Posts the stored uid to HttpUtils.URL_DB_CREATEUSER behind a loading dialog. It is started
     * only from PC_Fragment_AfdOkClick, after the agreement has been shown.
     */
    class doAFDTask extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{273, 274, 275, 276, 277});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Cleared first, because doCheckAFDTask fills the same map and its keys would
            // otherwise go with this request.
            map.clear();
            map.put("url", HttpUtils.URL_DB_CREATEUSER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // A null reply from httpConnect is treated as a connection failure.
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // The server's msg is shown whatever the status; only status 1 goes on to
                // pc_DB_Activity.
                Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jo.getInt("status") == 1) {
                    startActivity(new Intent(mContext, pc_DB_Activity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Posts the stored uid to HttpUtils.URL_DB_CHECKUSER behind a loading dialog and decides where
     * the distribution row leads.
     */
    class doCheckAFDTask extends AsyncTask<String,Void,String>{
        Dialog dialog;

        static {
            fixHelper.fixfunc(new int[]{5634, 5635, 5636, 5637, 5638});
        }

        @Override
        protected void onPreExecute() {
            dialog = new FullScreenDialog(mContext);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Same shared map as doAFDTask, so it is cleared before refilling.
            map.clear();
            map.put("url", HttpUtils.URL_DB_CHECKUSER);
            map.put("uid", mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", ""));
            return HttpUtils.httpConnect(map);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            if (s == null) {
                Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jo = new JSONObject(s);
                // Status other than 1 shows msg. Status 1 with data.is_sale "1" opens
                // pc_DB_Activity, and any other is_sale value shows the application dialog. A
                // missing data object or is_sale key ends in the JSONException catch.
                if (jo.getInt("status") != 1) {
                    Toast.makeText(mContext, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jo.getJSONObject("data").getString("is_sale").equals("1")) {
                    startActivity(new Intent(mContext, pc_DB_Activity.class));
                } else {
                    showAFDDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the distribution agreement in a dialog; a tap outside its text closes it.
     */
    public void showAFDInDialog() {
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_afdin);
        // The background and the OK text share one closing listener.
        dialog.findViewById(R.id.dialog_rl_bg).setOnClickListener(new PC_Fragment_CloseAgreementClick(this, dialog));
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new PC_Fragment_CloseAgreementClick(this, dialog));
        // The content area gets a do-nothing listener, which consumes taps there so they never
        // reach dialog_rl_bg and close the dialog.
        dialog.findViewById(R.id.dialog_ll).setOnClickListener(new PC_Fragment_AgreementContentClick(this));
        dialog.show();
    }
    /**
     * Offers to apply for distribution. OK and cancel are handled by separate listeners, and the
     * agreement link opens the agreement dialog on top.
     */
    public void showAFDDialog() {
        // A one-element array lets the OK listener flip the flag across taps. It is created per
        // call, so every new dialog starts unread. For example, the first OK opens the agreement,
        // and the second OK dismisses this dialog and runs doAFDTask.
        boolean[] isReadAFD = {false};
        FullScreenDialog dialog = new FullScreenDialog(mContext);
        dialog.setContentView(R.layout.dialog_pc_afd);
        dialog.findViewById(R.id.dialog_tv_ok).setOnClickListener(new PC_Fragment_AfdOkClick(this, isReadAFD, dialog));
        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new PC_Fragment_AfdCancelClick(this, dialog));
        // The link opens the agreement without touching isReadAFD, so the first OK still shows it
        // once more.
        dialog.findViewById(R.id.dialog_tv_afd).setOnClickListener(new PC_Fragment_ShowAgreementClick(this));
        dialog.show();
    }
    /**
     * Runs on every start, not only on creation, so the header reflects any change to the stored
     * user, for example after returning from Login_Activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        // With no stored id, the header is reset and no images are requested.
        if (sp.getString("id", "").equals("")) {
            unlogin();
            return;
        }
        tv_name.setText(sp.getString("nickname", ""));
        tv_num.setText(sp.getString("phone", ""));
        // The head image is loaded as a Bitmap and cut round by CircleImgTransformation;
        // PC_Fragment_HeadImageTarget then sets it on img_userhd.
        Glide.with(mContext).load(sp.getString("headimg", "")).asBitmap().transform(new CircleImgTransformation(mContext)).into(new PC_Fragment_HeadImageTarget(this, img_userhd));
        Glide.with(mContext).load(sp.getString("bgimg", "")).into(img_bg);
    }
    /**
     * Logged-out header: a prompt label, an empty number and placeholder colors in both images.
     */
    public void unlogin() {
        tv_name.setText("点击登录");
        tv_num.setText("");
        img_userhd.setImageResource(R.color.placeholder);
        img_bg.setImageResource(R.color.placeholder);
    }
}
