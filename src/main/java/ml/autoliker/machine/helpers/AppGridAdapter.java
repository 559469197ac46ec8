/*
 * Fills each row of the given layout with the app's name. The layout must hold a TextView with id
 * tv_app_name.
 */
package ml.autoliker.machine.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ml.autoliker.machine.R;

/**
 * Shows each app of the more-apps strip by its name.
 */
public class AppGridAdapter extends ArrayAdapter<AppItem> {
    private final int layoutResId;

    public AppGridAdapter(Context context, int layoutResourceId, ArrayList<AppItem> items) {
        super(context, layoutResourceId, items);
        layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is. Only a new row is inflated, and it is not attached to
        // parent, because the list attaches it itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        ((TextView) row.findViewById(R.id.tv_app_name)).setText(getItem(position).getAppName());
        return row;
    }
}
