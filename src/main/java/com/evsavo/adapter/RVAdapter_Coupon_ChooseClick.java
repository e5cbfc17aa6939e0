/*
 * Handles a tap on a selectable coupon. It returns that coupon to the caller as the "coupon" extra
 * with RESULT_OK and finishes the activity. It keeps the coupon object rather than a position, so
 * it does not read the adapter's list.
 */
package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.Coupon;

class RVAdapter_Coupon_ChooseClick implements View.OnClickListener {
    final RVAdapter_Coupon adapter;
    final Coupon coupon;

    static {
        fixHelper.fixfunc(new int[]{7723, 1});
    }

    RVAdapter_Coupon_ChooseClick(RVAdapter_Coupon adapter, Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity for this cast to work.
        Activity activity = (Activity) adapter.mContext;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
        activity.finish();
    }
}
