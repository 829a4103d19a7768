/*
 * Shows SelectInfo entries as selectable rows of layout_back1 with a name, price, note and a check
 * icon that reflects each entry's isClick flag. A tap on any of five views in a row reports the
 * row position to the OnClickStateClick listener. The adapter never changes isClick itself, so the
 * listener has to update the entry and refresh the list for the icon to change. A static map from
 * position to flag is also kept on the class and shared by every instance.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.SelectInfo;

import java.util.HashMap;
import java.util.LinkedList;

public class MoreDispatchAdapter extends BaseAdapter {

    private Context context;

    public OnClickStateClick getmOnClickStateClick() {
        return mOnClickStateClick;
    }

    public void setmOnClickStateClick(OnClickStateClick mOnClickStateClick) {
        this.mOnClickStateClick = mOnClickStateClick;
    }

    /**
     * Optional. With no listener set, taps on a row do nothing.
     */
    private OnClickStateClick mOnClickStateClick;

    public LinkedList<SelectInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(LinkedList<SelectInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    public LinkedList<SelectInfo> mArrayList;

    public MoreDispatchAdapter(Context context) {
        this.context = context;
        mArrayList = new LinkedList<>();
    }

    /**
     * Puts false for every index from 0 to size minus 1. The static map has to be set through
     * setIsSelected first, or the first put throws.
     */
    private void initDate() {
        for (int i = 0; i < mArrayList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MoreDispatchAdapter.isSelected = isSelected;
    }

    /**
     * Static, so one map serves all instances and outlives any single adapter. It stays null until
     * setIsSelected is called.
     */
    private static HashMap<Integer, Boolean> isSelected;




    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params. The holder is cached in the tag so recycled rows skip the lookups.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_back1, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_show_depart_show);
            holder.checkIcon = convertView.findViewById(R.id.tv_show_depart_0);
            holder.rowArea = convertView.findViewById(R.id.layout_top_item);
            holder.mTvPrice = convertView.findViewById(R.id.tv_show_right_show);
            holder.mTvContent = convertView.findViewById(R.id.tv_show_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(mArrayList.get(position).isClick()){
            holder.checkIcon.setImageResource(R.drawable.xuanzhong);
        }else{
            holder.checkIcon.setImageResource(R.drawable.weixuanzhong);
        }
        // Writes back into the entry. A null or empty num becomes 0, while a filled num is set to
        // itself and stays as it was.
        if(TextUtils.isEmpty(mArrayList.get(position).getNum())){
            mArrayList.get(position).setNum("0");
        }else {
            mArrayList.get(position).setNum(mArrayList.get(position).getNum());
        }
        holder.tvName.setText(mArrayList.get(position).getName());
        holder.mTvPrice.setText(mArrayList.get(position).getPrice());
        holder.mTvContent.setText(mArrayList.get(position).getNote() == null ? "" : mArrayList.get(position).getNote());
        // Listeners are set anew on every bind so that a recycled row reports the position it now
        // shows, not the one it was created for.
        holder.rowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                }
            }
        });
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                }
            }
        });
        holder.mTvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                }
            }
        });
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                }
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Called with the tapped row's position from any of the five clickable views.
     */
    public interface OnClickStateClick {
        public void OnClickState(int position);
    }


    /**
     * Caches the five views found once per inflated row.
     */
    private static class ViewHolder {
        private TextView tvName;
        private ImageView checkIcon;
        private RelativeLayout rowArea;
        private TextView  mTvPrice;
        private TextView  mTvContent;
    }


}
