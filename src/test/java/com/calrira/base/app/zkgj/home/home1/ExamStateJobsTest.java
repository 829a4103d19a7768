package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Exam progress: the stations of the user's latest exam and which of them are passed. */
public class ExamStateJobsTest extends JobRun {

    /**
     * Reads a text inside a row view that the adapter builds off screen.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theLatestExamShowsItsPassedStations() {
        MainActivity main = signIn();
        tap(main, R.id.rb_home1);
        tap(main, R.id.ll_status);
        Activity state = follow(main);
        assertEquals("预约登记", text(state, R.id.tv_name_left1));
        assertEquals("到检签到", text(state, R.id.tv_name_right2));
        assertEquals("2025-12-15 08:05", text(state, R.id.tv_datetime_right2));
        // five of seven stations passed: steps three to five are done, six and seven are not
        assertEquals("已完成", text(state, R.id.tv_datetime_left5));
        assertEquals("未完成", text(state, R.id.tv_datetime_right6));
        assertEquals("未完成", text(state, R.id.tv_datetime_left7));

        // nothing in the app starts the timeline screen; it is opened as its callers would
        Activity timeline = open(StateActivity.class, (Bundle) null);
        ListView list = (ListView) timeline.findViewById(R.id.list);
        // Seven stations plus one row before and one after.
        assertEquals(1 + 7 + 1, list.getAdapter().getCount());
        // Position 3 is the third station, because one row comes before the stations.
        View third = list.getAdapter().getView(3, null, list);
        assertEquals("一般检查", text(third, R.id.tv_name_right));
        assertEquals("2025-12-15 08:20", text(third, R.id.tv_datetime_right));
        View sixth = list.getAdapter().getView(6, null, list);
        assertEquals("检验科", text(sixth, R.id.tv_name_left));
        // The sixth station is not passed yet, so it shows no time.
        assertEquals("", text(sixth, R.id.tv_datetime_left));

        // the station screen shows its title over three rows
        Bundle station = new Bundle();
        station.putString("title", "一般检查");
        Activity detail = open(StateDetailActivity.class, station);
        assertEquals("一般检查", text(detail, R.id.layout_topbar_textview_title));
        assertEquals(3, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
    }
}
