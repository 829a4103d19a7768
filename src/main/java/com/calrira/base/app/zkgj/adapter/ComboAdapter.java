/*
 * Binds a list of string maps, one per combo package, to rows of list_item_combo showing a name,
 * an introduction, a present price, a struck-through original price, a recommended badge and a
 * location that is the same for every row. Callers hand in rows through setData or setDataList and
 * the location through setCname. Neither setter refreshes the view, so callers call
 * notifyDataSetChanged afterwards.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.List;
import java.util.Map;

public class ComboAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Rows are read by the keys recommended, tjtcmc, tjtcjj, zhjg and tcysjg. While this is null,
     * getCount reports an empty list.
     */
    List<Map<String, String>> dataList;
    String cname;

    public ComboAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return dataList != null && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // A recycled row keeps its views, and every field below is overwritten on each bind.
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_combo, null);
        }
        Map<String, String> item = dataList.get(position);
        TextView tv_price_origin = v.findViewById(R.id.price_origin);
        tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView tv_recommend = ViewHolder.get(v, R.id.tv_recommend);
        TextView tv_name = ViewHolder.get(v, R.id.tv_name);
        TextView tv_introduction = ViewHolder.get(v, R.id.tv_introduction);
        TextView price_present = ViewHolder.get(v, R.id.price_present);
        TextView location = ViewHolder.get(v, R.id.tv_location);
        TextView bugTv = ViewHolder.get(v, R.id.tv_go_buy);
        String recommended = item.get("recommended");
        // Only the exact string 1 shows the badge. Null or any other value hides it, which also
        // clears a badge left over from a recycled row.
        if (recommended != null && recommended.equals("1")) {
            tv_recommend.setVisibility(View.VISIBLE);
        } else {
            tv_recommend.setVisibility(View.GONE);
        }
        tv_name.setText(item.get("tjtcmc"));
        tv_introduction.setText(item.get("tjtcjj"));
        // A key missing from the map is concatenated as null, so a row with no zhjg shows ￥null元.
        price_present.setText("￥" + item.get("zhjg") + "元");
        tv_price_origin.setText("￥" + item.get("tcysjg") + "元");
        location.setText(cname);
        return v;
    }
}
