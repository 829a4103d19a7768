/*
 * Lists ZixunInfo entries in an AdapterView, one row each, showing the title, release date and
 * brief. The adapter reads mArrayList directly, so callers change the rows by editing that list or
 * replacing it.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ZixunInfo;

import java.util.ArrayList;

public class ZiXunAdapter extends BaseAdapter {

    /**
     * The constructor creates it empty. It must stay non-null for getCount and getView to work.
     */
    public ArrayList<ZixunInfo> mArrayList;

    public ZiXunAdapter(Context mContext){
        this.context = mContext;
        mArrayList = new ArrayList<>();
    }

    public ArrayList<ZixunInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(ArrayList<ZixunInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    private Context context;

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the ZixunInfo at it; getItemId gives 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // Reuses a recycled row view; only a null view is inflated from adapter_zixun.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_zixun, null);
        }
        // Because a new holder is bound on each call, the three view lookups repeat even for
        // recycled rows.
        mHolder = new ViewHolder(v);
        mHolder.tvShowTitle.setText(mArrayList.get(position).getTitle());
        mHolder.tvShowTime.setText(mArrayList.get(position).getReleaseDate());
        mHolder.tvShowDes.setText(mArrayList.get(position).getBrief());
        return v;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_show_title)
        TextView tvShowTitle;
        @BindView(R.id.tv_show_time)
        TextView tvShowTime;
        @BindView(R.id.tv_show_des)
        TextView tvShowDes;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
