package com.evsavo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ali.fixHelper;
import com.evsavo.pojo.Coupon;

/**
 * Click handler tied to one coupon object instead of a position.
 */
class RVAdapter_Coupon_ChooseClick implements View.OnClickListener {
    final RVAdapter_Coupon this$0;
    /**
     * Holds the Coupon itself, so a click still reaches the right item after rows shift.
     */
    final Coupon val$coupon;

    static {
        fixHelper.fixfunc(new int[]{7723, 1});
    }

    RVAdapter_Coupon_ChooseClick(RVAdapter_Coupon this$0, Coupon coupon) {
        this.this$0 = this$0;
        val$coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) this$0.mContext;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("coupon", val$coupon));
        activity.finish();
    }
}
