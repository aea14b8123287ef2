package com.IE.Mohels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of every list: name and city, and a call button whose click goes to the hosting
 * screen's onClickCall.
 */
public class MySimpleArrayAdapter extends ArrayAdapter<Mohel> {

    public MySimpleArrayAdapter(Context context, ArrayList<Mohel> values) {
        super(context, R.layout.rowlayout, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the screen as context, so android:onClick="onClickCall" reaches it.
        View rowView = convertView;
        if (rowView == null)
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.rowlayout, parent, false);
        Mohel mohel = getItem(position);
        ((TextView) rowView.findViewById(R.id.tvName)).setText(mohel.FirstName + " " + mohel.LastName);
        ((TextView) rowView.findViewById(R.id.tvCity)).setText(mohel.City);
        return rowView;
    }
}
