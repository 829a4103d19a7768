/*
 * Shows a yes/no radio pair for each SelfTestRadioBean and keeps the chosen answer in status,
 * keyed by question id, with true for yes and false for no. setData stores the list and seeds
 * every question as yes. getView restores the stored choice whenever a row is bound or recycled.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.SelfTestRadioBean;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class SelfTestRadioboxAdapter extends BaseAdapter{
    Context mContext;
    List<SelfTestRadioBean> dataList;
    /**
     * Seeded true for each question id in setData; ids that are not in the bound list keep
     * whatever value they had.
     */
    HashMap<Integer,Boolean> status;

    public SelfTestRadioboxAdapter(Context mContext) {
        this.mContext=mContext;
        status  = new HashMap<>();
    }

    public void setData (List<SelfTestRadioBean>list){
        this.dataList = list;
        for (int i = 0;i< list.size();i++){
            SelfTestRadioBean bean = list.get(i);
            status.put(bean.getQuestionId(),true);
        }
    }

    public HashMap<Integer,Boolean> getStatus(){
        return status;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null && position <= dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_selftest_radiobox, null);
        }
        final SelfTestRadioBean bean = dataList.get(position);
        RadioGroup radioGroup = ViewHolder.get(view, R.id.radio_group);
        final RadioButton mRbYes = ViewHolder.get(view, R.id.rb_yes);
        final RadioButton mRbNo = ViewHolder.get(view, R.id.rb_no);
        final TextView mTvContent = ViewHolder.get(view, R.id.tv_content);
        mTvContent.setText(bean.getQuestionId()+"、"+bean.getDescription());

        // Attached before the buttons are set, so on a recycled row any change made while
        // restoring state is recorded under this row's id rather than the previous one's.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the yes and no ids are matched; any other checked id leaves status
                // unchanged.
                if(mRbYes.getId() ==checkedId){
                    status.put(bean.getQuestionId(),true);
                }else if(mRbNo.getId() ==checkedId){
                    status.put(bean.getQuestionId(),false);
                }
            }
        });

        // Both buttons are set explicitly, because a recycled row may still show the previous
        // row's choice.
        if(status.get(bean.getQuestionId())){
            mRbYes.setChecked(true);
            mRbNo.setChecked(false);
        }else{
            mRbYes.setChecked(false);
            mRbNo.setChecked(true);
        }
        return view;
    }

}
