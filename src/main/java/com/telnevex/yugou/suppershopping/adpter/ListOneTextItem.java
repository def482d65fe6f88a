/*
 * Adapts a string array to a list with one platform single-text row per element. The array is held
 * by reference, so edits to its elements show on the next redraw, while its length stays whatever
 * it was when the adapter was built.
 */
package com.telnevex.yugou.suppershopping.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row per item.
 */
public class ListOneTextItem extends BaseAdapter {
    private Context context;
    private String[] items;

    public ListOneTextItem(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the string in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given. The cast below holds because every row comes from
        // this same platform layout, whose root is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items[position]);
        return convertView;
    }
}
