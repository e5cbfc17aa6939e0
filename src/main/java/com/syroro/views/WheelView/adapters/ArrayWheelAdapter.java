package com.syroro.views.WheelView.adapters;

import android.content.Context;

import com.ali.fixHelper;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
    private T items[];

    static {
        // The static block must stay ahead of any call, since the bodies of the native methods
        // listed here are bound by fixHelper when the class loads.
        fixHelper.fixfunc(new int[]{3543, 3544});
    }

	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
    public ArrayWheelAdapter(Context context, T items[]) {
        // The array is kept by reference, so later edits by the caller show in the wheel.
        super(context);
        
        //Setting items
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
