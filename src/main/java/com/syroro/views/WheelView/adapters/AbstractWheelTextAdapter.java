package com.syroro.views.WheelView.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters:
 * each item is a centred TextView showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Text size of an item, in sp */
    private static final int DEFAULT_TEXT_SIZE = 18;
    /** Text colour of an item */
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

    // Current context
    protected Context context;

    // Observers
    private List<DataSetObserver> datasetObservers = new LinkedList<DataSetObserver>();

    /**
     * Constructor
     * @param context the current context
     */
    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns text for specified item
     * @param index the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null, and WheelView then asks for an empty item instead.
        if (index >= 0 && index < getItemsCount()) {
            TextView textView = getTextView(convertView);
            textView.setText(getItemText(index));
            return textView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = getTextView(convertView);
        // The empty row uses the same styled TextView with no text, so it matches the filled rows
        // in size and look.
        textView.setText("");
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }

    /**
     * Reuses the old view if it is a TextView, or makes a new one
     */
    private TextView getTextView(View convertView) {
        // A reused TextView keeps the styling it already has. Any other view type is replaced with
        // a new one.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // setTextSize without a unit is in sp, so the 18 follows the user's font scale.
        textView.setTextSize(DEFAULT_TEXT_SIZE);
        textView.setTextColor(DEFAULT_TEXT_COLOR);
        return textView;
    }
}
