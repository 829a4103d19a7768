/*
 * Supplies an AdapterView with TaoCanInfo rows, each showing a name, some content and two buttons.
 * Callers fill or replace mArrayList, and the widget then asks getCount and getView for rows. A
 * tap on either button passes the row position to the left or right listener set at that moment.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.TaoCanInfo;

import java.util.ArrayList;

public class TeamTCanAdapter extends BaseAdapter {

    /**
     * Public and replaceable through setmArrayList, so the adapter holds whatever list the caller
     * passes. It must not be null, since getCount calls size() on it.
     */
    public ArrayList<TaoCanInfo> mArrayList;

    public ArrayList<TaoCanInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(ArrayList<TaoCanInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    private Context context;

    /**
     * Read when a button is tapped, not when the row is built, so setting it later also affects
     * rows already on screen.
     */
    private OnLeftItemClick onLeftItemClick;

    public interface OnLeftItemClick {
        void OnLeftItemClick(int position);
    }

    public OnLeftItemClick getOnLeftItemClick() {
        return onLeftItemClick;
    }

    public void setOnLeftItemClick(OnLeftItemClick onLeftItemClick) {
        this.onLeftItemClick = onLeftItemClick;
    }

    private OnRightItemClick onRightItemClick;

    public OnRightItemClick getOnRightItemClick() {
        return onRightItemClick;
    }

    public void setOnRightItemClick(OnRightItemClick onRightItemClick) {
        this.onRightItemClick = onRightItemClick;
    }

    public interface OnRightItemClick {
        void OnRightItemClick(int position);

    }

    /**
     * Starts with an empty list, so getCount returns 0 until rows are added.
     */
    public TeamTCanAdapter(Context mContext) {
        this.context = mContext;
        mArrayList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TaoCanInfo at it; to get the data, index
        // mArrayList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {

        ViewHolder mHolder;
        // Inflates a new row only when the widget offers no recycled view; a recycled view is
        // reused as-is.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_team_tc_list_project, null);
        }
        // A new holder is bound on every call, even for recycled views, so the four lookups run
        // each time.
        mHolder = new ViewHolder(v);
        mHolder.tvShowName.setText(mArrayList.get(position).getTcmc());
        mHolder.tvShowContent.setText(mArrayList.get(position).getText());
        // Each listener captures this call's position. When the row view is recycled, the next
        // getView replaces both listeners, so a tap reports the row's current position.
        mHolder.btnTcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onLeftItemClick != null) {
                    onLeftItemClick.OnLeftItemClick(position);
                }
            }
        });
        mHolder.btnTcRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRightItemClick != null) {
                    onRightItemClick.OnRightItemClick(position);
                }
            }
        });
        return v;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_show_name)
        TextView tvShowName;
        @BindView(R.id.tv_show_content)
        TextView tvShowContent;
        @BindView(R.id.btn_tc_right)
        Button btnTcRight;
        @BindView(R.id.btn_tc_left)
        Button btnTcLeft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
