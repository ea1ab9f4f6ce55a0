/*
 * Feeds redeem items to a ListView. It inflates one row layout per item and fills the row's three
 * text views with a labelled name, request date and amount. A ViewHolder kept in each row's tag
 * avoids repeated view lookups when a row is reused.
 */
package com.ixvato.spinwincash.rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvato.spinwincash.R;

import java.util.ArrayList;

public class RewardsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<RedeemItem> items;
    private int itemType = 1;
    private int defaultType = 0;

    public RewardsAdapter(Context c, ArrayList<RedeemItem> items) {
        this.context = c;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Because getItemViewType returns the position, every row has its own type, and a recycled
        // view only comes back for the same position; 3 items give types 0 to 2. The max keeps the
        // count at least 1, which ListView requires, when the list is empty.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.lv_player, null, true);
            holder.imageView = view.findViewById(R.id.iv);
            holder.nameView = view.findViewById(R.id.name);
            holder.countryView = view.findViewById(R.id.country);
            holder.cityView =  view.findViewById(R.id.city);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        {

            holder.nameView.setText("Name/No.: " + items.get(i).getName());
            holder.countryView.setText("Request Date: " + items.get(i).getRequestDate());
            holder.cityView.setText("Redeem Amount: " + items.get(i).getAmount());
        }
        return view;
    }

    private class ViewHolder {
        protected ImageView imageView;
        protected TextView nameView;
        protected TextView countryView;
        protected TextView cityView;
    }
}
