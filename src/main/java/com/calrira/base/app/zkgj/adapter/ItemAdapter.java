/*
 * Pages a ViewPager through one QuestionItemFragment per entry of the static
 * QuesTionActivity.questionlist, building each page from its index alone. The page count is read
 * from that list on every call, so the list must exist before the pager asks, and each change
 * needs notifyDataSetChanged.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrira.base.app.zkgj.home.QuestionItemFragment;
import com.calrira.base.app.zkgj.home.home3.QuesTionActivity;

public class ItemAdapter  extends FragmentPagerAdapter {
    Context context;
    public ItemAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
       return QuestionItemFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return QuesTionActivity.questionlist.size();
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;     // pages are rebuilt on every notifyDataSetChanged()
    }
}
