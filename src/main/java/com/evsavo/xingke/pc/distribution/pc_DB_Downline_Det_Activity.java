/*
 * Detail screen for one downline. It hosts a single pc_DB_Profit_Fragment in R.id.fl_db, built
 * from the starting intent's downline_id extra, and makes no requests of its own.
 */
package com.evsavo.xingke.pc.distribution;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.xingke.R;

/**
 * Extends FragmentActivity, which is enough to supply getSupportFragmentManager for the one
 * fragment.
 */
public class pc_DB_Downline_Det_Activity extends FragmentActivity {

    Context mContext = this;

    pc_DB_Profit_Fragment fragment;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    // Native method bodies are bound at class load by the hotfix runtime
    static {
        fixHelper.fixfunc(new int[]{637, 638});
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_db_downline_det);
        // getStringExtra returns null when downline_id is absent, and that null reaches the
        // fragment; the dashboard builds the same fragment with "0".
        fragment = new pc_DB_Profit_Fragment(getIntent().getStringExtra("downline_id"));
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_db, fragment);
        // The transaction is committed straight away, so the fragment attaches as part of this
        // screen's start-up.
        fragmentTransaction.commit();
    }
}
