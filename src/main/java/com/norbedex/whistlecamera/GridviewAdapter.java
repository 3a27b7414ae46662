/*
 * Builds one text cell per title with the icon at the same index drawn above it; titles and icons
 * are matched by position, so listIcon must be at least as long as the title list.
 */
package com.norbedex.whistlecamera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GridviewAdapter extends ArrayAdapter<String> {

    private ArrayList<Integer> listIcon;

    public GridviewAdapter(Context context, ArrayList<String> listTitle, ArrayList<Integer> listIcon) {
        super(context, 0, listTitle);
        this.listIcon = listIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new cell.
        TextView cell = new TextView(getContext());
        cell.setText(getItem(position));
        // The second slot is the top, putting the icon above the text.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, listIcon.get(position), 0, 0);
        return cell;
    }
}
