/*
 * Backs a single-choice list of strings where slelctItem holds the chosen index, with -1 meaning
 * none. getView draws the checked icon on the row whose position equals slelctItem and the
 * unchecked icon on every other row, so after setSlelctItem the list must rebind, for example via
 * notifyDataSetChanged, before the change shows.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.List;

public class OptionsListAdapter extends BaseAdapter {
	ListView lv;
    int index;
    private Context mContext;
    /**
     * Index of the selected row; any value outside 0..count-1, including the default -1, leaves
     * every row unchecked.
     */
    public int slelctItem = -1;

    public OptionsListAdapter(Context context, List<String> options) {
        mContext = context;
        this.options = options;
    }

    public int getSlelctItem() {
        return slelctItem;
    }

    public void setSlelctItem(int slelctItem) {
        this.slelctItem = slelctItem;
    }

    public List<String> options;

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        // options must be non-null; it is held by reference, so changes the caller makes to that
        // list show on the next rebind.
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the option string; callers read the text through
        // getOptions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.layout_item_potion, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_item_name_show);
            holder.btnImag = convertView.findViewById(R.id.tv_show_p);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the icon so a recycled row does not keep a stale check mark.
        if (position == slelctItem) {
            holder.btnImag.setImageResource(R.drawable.xuanzhong);
        } else {
            holder.btnImag.setImageResource(R.drawable.weixuanzhong);
        }
        holder.tvName.setText(options.get(position));
        return convertView;
    }

    private static class ViewHolder {

        private TextView tvName;
        private ImageView btnImag;
    }
    
    /**
     * Sets the given view's background from the checked state that lv holds for index, independent
     * of slelctItem.
     */
    public void updateBackground(final int index, final View view) {
        int backdrawable = this.lv.isItemChecked(index) ? R.drawable.xuanzhong : R.drawable.weixuanzhong;

        view.setBackgroundDrawable(this.mContext.getResources().getDrawable(backdrawable));

    }
}
