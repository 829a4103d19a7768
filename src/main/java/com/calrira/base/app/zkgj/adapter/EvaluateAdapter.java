/*
 * Shows EvaluateInfo entries as rating rows of adapter_evaluate. Each row holds the month, date
 * and time, doctor name and department name in four text views, a level drawn as yellow and white
 * stars, and the note, or a fixed prompt text when the note is empty. Callers fill or replace the
 * public LinkedList and refresh the list. The adapter reads the list on each getView and never
 * changes it.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.EvaluateInfo;

import java.util.LinkedList;

public class EvaluateAdapter extends BaseAdapter {

    private Context context;

    public LinkedList<EvaluateInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(LinkedList<EvaluateInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    /**
     * Public and shared with callers. Replacing it with null makes getCount throw.
     */
    public LinkedList<EvaluateInfo> mArrayList;

    public EvaluateAdapter(Context context) {
        this.context = context;
        mArrayList = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position, not the EvaluateInfo. getItemId reports 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView gets a fresh row inflated without a parent. Otherwise the recycled
        // row is refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_evaluate, null);
        }
        // The holder is rebound on each call rather than stored in the row's tag, which costs a
        // full view lookup per bind.
        final ViewHolder holder = new ViewHolder(convertView);
        // tvC2 takes the date and time and tvC1 the month. The order of these calls does not
        // matter, since each writes its own view.
        holder.tvC2.setText(mArrayList.get(position).getDatetime());
        holder.tvC1.setText(mArrayList.get(position).getMonth());
        holder.tvC3.setText(mArrayList.get(position).getDoctorName());
        holder.tvC4.setText(mArrayList.get(position).getDepName());
        // Levels are matched by contains, tested from "1" upward, so a level holding several
        // digits takes the lowest one found, e.g. "15" shows one star. A null level throws. A
        // level with no digit from 1 to 5, such as an unrated "0", shows no star.
        if(mArrayList.get(position).getLevel().contains("1")){
            // Each branch sets all five stars, because a recycled row still carries the star
            // backgrounds of the row it showed before. For example, a level of 2 paints stars one
            // and two yellow and stars three to five white.
            holder.starOne.setBackgroundResource(R.drawable.star_yellow);
            holder.starTwo.setBackgroundResource(R.drawable.star_white);
            holder.starThree.setBackgroundResource(R.drawable.star_white);
            holder.starFour.setBackgroundResource(R.drawable.star_white);
            holder.starFive.setBackgroundResource(R.drawable.star_white);
        }else if(mArrayList.get(position).getLevel().contains("2")){
            holder.starOne.setBackgroundResource(R.drawable.star_yellow);
            holder.starTwo.setBackgroundResource(R.drawable.star_yellow);
            holder.starThree.setBackgroundResource(R.drawable.star_white);
            holder.starFour.setBackgroundResource(R.drawable.star_white);
            holder.starFive.setBackgroundResource(R.drawable.star_white);
        }else if(mArrayList.get(position).getLevel().contains("3")){
            holder.starOne.setBackgroundResource(R.drawable.star_yellow);
            holder.starTwo.setBackgroundResource(R.drawable.star_yellow);
            holder.starThree.setBackgroundResource(R.drawable.star_yellow);
            holder.starFour.setBackgroundResource(R.drawable.star_white);
            holder.starFive.setBackgroundResource(R.drawable.star_white);
        }else if(mArrayList.get(position).getLevel().contains("4")){
            holder.starOne.setBackgroundResource(R.drawable.star_yellow);
            holder.starTwo.setBackgroundResource(R.drawable.star_yellow);
            holder.starThree.setBackgroundResource(R.drawable.star_yellow);
            holder.starFour.setBackgroundResource(R.drawable.star_yellow);
            holder.starFive.setBackgroundResource(R.drawable.star_white);
        }else if(mArrayList.get(position).getLevel().contains("5")){
            holder.starOne.setBackgroundResource(R.drawable.star_yellow);
            holder.starTwo.setBackgroundResource(R.drawable.star_yellow);
            holder.starThree.setBackgroundResource(R.drawable.star_yellow);
            holder.starFour.setBackgroundResource(R.drawable.star_yellow);
            holder.starFive.setBackgroundResource(R.drawable.star_yellow);
        }else{
            // All five are reset here so that a recycled rated row does not keep its yellow stars.
            holder.starOne.setBackgroundResource(R.drawable.star_white);
            holder.starTwo.setBackgroundResource(R.drawable.star_white);
            holder.starThree.setBackgroundResource(R.drawable.star_white);
            holder.starFour.setBackgroundResource(R.drawable.star_white);
            holder.starFive.setBackgroundResource(R.drawable.star_white);
        }

        // TextUtils.isEmpty treats null and the empty string alike, so both get the prompt text
        // instead of the note.
        if(TextUtils.isEmpty(mArrayList.get(position).getNote())) {
            holder.tvC5.setText("请评价，您的评价将有助于提高我们的服务水平");
        }else {
            holder.tvC5.setText(mArrayList.get(position).getNote());
        }
        return convertView;
    }

    /**
     * Holds the ten views ButterKnife binds by R id. getView decides which EvaluateInfo value each
     * text view shows, and the ids must exist in adapter_evaluate.
     */
    static class ViewHolder {
        @BindView(R.id.tv_c_1)
        TextView tvC1;
        @BindView(R.id.tv_c_2)
        TextView tvC2;
        @BindView(R.id.tv_c_3)
        TextView tvC3;
        @BindView(R.id.tv_c_4)
        TextView tvC4;
        @BindView(R.id.tv_c_5)
        TextView tvC5;
        @BindView(R.id.star_one)
        ImageView starOne;
        @BindView(R.id.star_two)
        ImageView starTwo;
        @BindView(R.id.star_three)
        ImageView starThree;
        @BindView(R.id.star_four)
        ImageView starFour;
        @BindView(R.id.star_five)
        ImageView starFive;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
