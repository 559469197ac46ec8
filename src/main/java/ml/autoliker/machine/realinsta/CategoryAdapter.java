/*
 * Binds a list of CategoryItem objects to list rows that each show the item's name and its icon,
 * or a bundled fallback drawable when the item has no icon. A row is inflated only when no
 * recycled view is offered. A ViewHolder is stored in the row's tag, so the two child views are
 * looked up once per inflated row and then reused.
 */
package ml.autoliker.machine.realinsta;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ml.autoliker.machine.R;

public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

    Context context;
    int layoutResId;
    /**
     * The constructor replaces this empty list with its argument, so getView reads the same list
     * whose size the ArrayAdapter superclass reports.
     */
    ArrayList<CategoryItem> items = new ArrayList<>();

    public CategoryAdapter(Context context, int layoutResourceId, ArrayList<CategoryItem> items) {
        super(context, layoutResourceId, items);
        layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            // The layout inflater is taken through a cast to Activity, so a non-Activity context
            // throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) row.findViewById(R.id.category_text);
            holder.image = (ImageView) row.findViewById(R.id.category_image);
            row.setTag(holder);
        } else {
            // A recycled row already carries the holder that was attached when it was inflated.
            holder = (ViewHolder) row.getTag();
        }
        CategoryItem item = items.get(position);
        holder.label.setText(item.getName());
        // Both branches set an image, so a recycled row never keeps the previous item's picture.
        if (item.getIcon() == null) {
            holder.image.setImageResource(R.drawable.app_icona);
        } else {
            holder.image.setImageDrawable(item.getIcon());
        }
        return row;
    }

    static class ViewHolder {

        TextView label;
        ImageView image;

    }
}
