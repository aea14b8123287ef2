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

    private final Context context;
    private final ArrayList<Mohel> values;

    public MySimpleArrayAdapter(Context context, ArrayList<Mohel> values) {
        super(context, R.layout.rowlayout, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the screen as context, so android:onClick="onClickCall" reaches it.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.rowlayout, parent, false);
        }
        TextView tvName = (TextView) rowView.findViewById(R.id.tvName);
        TextView tvCity = (TextView) rowView.findViewById(R.id.tvCity);
        tvName.setText(values.get(position).FirstName + " " + values.get(position).LastName);
        tvCity.setText(values.get(position).City);
        return rowView;
    }
}
