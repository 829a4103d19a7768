/*
 * Fills swipeable rows for a list of orders kept in a LinkedList of OrderInfo. For each row,
 * fillValues binds a fresh ViewHolder and passes the hidden delete button's taps to the registered
 * OnClickStateClick callback. A tap on the row's surface opens MyOrderDetailActivity with the
 * order's fields. The text fields are filled and coloured according to the order state. When
 * canEdit is "1", the extra text view becomes a link to ChangeOrderActivity; otherwise it shows
 * the raw canEdit text and cannot be clicked. The list is a public field that setmArrayList can
 * replace, and the adapter never triggers a refresh itself.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.OrderInfo;
import com.calrira.base.app.zkgj.home.home3.ChangeOrderActivity;
import com.calrira.base.app.zkgj.home.home3.MyOrderDetailActivity;

import java.util.LinkedList;

public class OrderListAdapter extends BaseSwipeAdapter {
    private Context context;
    /**
     * getCount reads this list's size, and every click handler reads it again at click time, so
     * after any change the caller must refresh the list view to keep rows and data in step.
     */
    public LinkedList<OrderInfo> mArrayList;

    /**
     * 选择点击回调
     */
    public interface OnClickStateClick {
        /**
         * Receives the position of the row whose delete button was tapped.
         */
        void OnClickState(int position);
    }

    /**
     * Null until set; while it is null, delete taps do nothing and the swiped row stays open.
     */
    private OnClickStateClick mOnClickStateClick;

    public OnClickStateClick getmOnClickStateClick() {
        return mOnClickStateClick;
    }

    public void setmOnClickStateClick(OnClickStateClick mOnClickStateClick) {
        this.mOnClickStateClick = mOnClickStateClick;
    }


    public OrderListAdapter(Context context) {
        this.context = context;
        mArrayList = new LinkedList<>();
    }

    public LinkedList<OrderInfo> getmArrayList() {
        return mArrayList;
    }

    /**
     * Keeps the caller's list by reference, so the caller's later edits show up in the rows after
     * the next refresh.
     */
    public void setmArrayList(LinkedList<OrderInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the OrderInfo; callers that need the order must index
        // mArrayList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // The parent is passed only so layout params apply; with attach false, the list adds the
        // row itself.
        return LayoutInflater.from(context).inflate(R.layout.adapter_order_list, parent, false);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A new holder is bound on every fill, so the view lookups run again each time a row is
        // reused.
        final ViewHolder holder = new ViewHolder(convertView);
        // The swipe container is found by the id from getSwipeLayoutResourceId, which is the same
        // for every position.
        final SwipeLayout swipeLayout = ((SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position)));
        TextView tvDelete = convertView.findViewById(R.id.tv_show_shanc);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row closes only after the callback runs, so without a callback an opened row
                // stays open.
                if (mOnClickStateClick != null) {
                    mOnClickStateClick.OnClickState(position);
                    swipeLayout.close();
                }
            }
        });

        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads the order at the position captured when the row was filled, not when it
                // was tapped.
                bundle.putString("fzx", mArrayList.get(position).getFzx());
                bundle.putString("yffy", mArrayList.get(position).getZhjg());
                bundle.putString("ss", mArrayList.get(position).getSs());
                bundle.putString("state", mArrayList.get(position).getState());
                // Both "id" and "tjId" carry getTjzid here, while the edit screen below sends
                // getId as "id".
                bundle.putString("id", mArrayList.get(position).getTjzid());
                bundle.putString("datetime", mArrayList.get(position).getDatetime());
                bundle.putString("tjId", mArrayList.get(position).getTjzid());
                intent.putExtras(bundle);
                intent.setClass(context, MyOrderDetailActivity.class);
                context.startActivity(intent);
            }
        });

        //接单时间
        holder.tvShowDate.setText(mArrayList.get(position).getDatetime());


        //状态显示为待体检时候改变字体颜色，显示
        if ("待体检".equals(mArrayList.get(position).getState())) {
            // Each of the four state branches sets the tvChange visibility, the state colour and
            // the extra view's visibility together. A reused row is therefore fully reset only
            // when the state exactly matches one of the four strings; any other state keeps the
            // colours and visibility left by the previous order.
            holder.tvChange.setVisibility(View.GONE);
            holder.tvShowState.setTextColor(context.getResources().getColor(R.color.color1));
            holder.mTvDDContent.setVisibility(View.VISIBLE);
        }
        if ("待支付".equals(mArrayList.get(position).getState())) {
            holder.tvChange.setVisibility(View.GONE);
            holder.tvShowState.setTextColor(context.getResources().getColor(R.color.color2));
            holder.mTvDDContent.setVisibility(View.VISIBLE);
        }

        if ("已体检".equals(mArrayList.get(position).getState())) {
            holder.tvShowState.setTextColor(context.getResources().getColor(R.color.color3));
            holder.tvChange.setVisibility(View.GONE);
            holder.mTvDDContent.setVisibility(View.VISIBLE);
        }

        if ("体检中".equals(mArrayList.get(position).getState())) {
            holder.tvShowState.setTextColor(context.getResources().getColor(R.color.top_color));
            holder.tvChange.setVisibility(View.GONE);
            holder.mTvDDContent.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" enables editing; null or any other value takes the else
        // branch.
        if ("1".equals(mArrayList.get(position).getCanEdit())) {
            holder.mTvDDContent.setText("修改订单");
            holder.mTvDDContent.setTextColor(context.getResources().getColor(R.color.bg_red));
            holder.mTvDDContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("fzx", mArrayList.get(position).getFzx());
                    bundle.putString("zhjg", mArrayList.get(position).getZhjg());
                    bundle.putString("tjtcmc", mArrayList.get(position).getTjtcmc());
                    bundle.putString("ss", mArrayList.get(position).getSs());
                    bundle.putString("tjId", mArrayList.get(position).getTjzid());
                    // Unlike the detail screen, "id" here is getId and only "tjId" is getTjzid.
                    bundle.putString("id", mArrayList.get(position).getId());
                    intent.putExtras(bundle);
                    intent.setClass(context, ChangeOrderActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Drops a handler attached while the recycled row showed an editable order.
            holder.mTvDDContent.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when it is given null, so
            // clickability is switched off afterwards; swapping these two lines would leave the
            // view clickable.
            holder.mTvDDContent.setClickable(false);
            // The label is the canEdit value itself, so a null value leaves the text empty.
            holder.mTvDDContent.setText(mArrayList.get(position).getCanEdit());
        }
        //状态
        holder.tvShowState.setText(mArrayList.get(position).getState());
        //体检地址
        holder.tvShowAddress.setText(mArrayList.get(position).getFzx());
        //实付费用
        holder.tvShowFee.setText("实付\u00a5" + mArrayList.get(position).getSs());
        //应付费用
        holder.mTvYfFee.setText("应付\u00a5" + mArrayList.get(position).getZhjg());
        //套餐名称
        holder.tvTName.setText(mArrayList.get(position).getTjtcmc());
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses one swipe layout id, and fillValues relies on it to find the SwipeLayout
        // inside the row.
        return R.id.layout_hor;
    }


    /**
     * ButterKnife.bind in the constructor hands the lookups to
     * OrderListAdapter$ViewHolder_ViewBinding, which assigns these fields directly, so they must
     * not be private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_show_date)
        TextView tvShowDate;
        @BindView(R.id.tv_show_state)
        TextView tvShowState;
        @BindView(R.id.tv_show_address)
        TextView tvShowAddress;
        @BindView(R.id.tv_show_fee)
        TextView tvShowFee;
        @BindView(R.id.tv_t_name)
        TextView tvTName;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.tv_dd_content)
        TextView mTvDDContent;
        @BindView(R.id.tv_y_fee)
        TextView mTvYfFee;

        ViewHolder(View view) {
            // Fills every annotated field from view and fails if any id is missing from the row
            // layout.
            ButterKnife.bind(this, view);
        }

    }
}
