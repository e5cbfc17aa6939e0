/*
 * One listener shared by the three region wheels. It tells them apart by reference and runs the
 * matching step, so a province change also resets city and district, while a district change only
 * updates the district and zip code.
 */
package com.evsavo.xingke;

import com.ali.fixHelper;
import com.syroro.views.WheelView.OnWheelChangedListener;
import com.syroro.views.WheelView.WheelView;

class AddSet_WheelListener implements OnWheelChangedListener {

    final AddSet_Activity outer;

    static {
        fixHelper.fixfunc(new int[]{2590, 1});
    }

    AddSet_WheelListener(AddSet_Activity outer) {
        this.outer = outer;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == outer.wv_province) {
            outer.updateCity(newValue);
        } else if (wheel == outer.wv_city) {
            outer.updateArea(newValue);
        } else if (wheel == outer.wv_area) {
            outer.updateZipCode(newValue);
        }
    }
}
