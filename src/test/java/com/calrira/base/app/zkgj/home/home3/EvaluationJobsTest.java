/*
 * Tests of rating an exam's doctor from the personal centre's evaluation list. Rows are read
 * through the wrapped adapter of the list's HeaderViewListAdapter, so index 0 is the first exam
 * whatever header rows the list adds. The test rates the first doctor, checks that the star rating
 * and the text are each required, checks the reused row view, and then pages through the ratings
 * shown on the other tab.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating the doctors of one's exams, from the personal centre. */
public class EvaluationJobsTest extends JobRun {

    /**
     * Unwraps the header adapter so row counts only data rows, and builds a fresh row view on each
     * call.
     */
    private static String cell(ListView list, int row, int id) {
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return ((TextView) rows.getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void doctorIsRatedAndListedAsEvaluatedAndMissingPartsRefused() {
        Activity evaluations = fromPersonalCentre(signIn(), R.id.layout_pj);
        ListView list = (ListView) evaluations.findViewById(R.id.list_view_ev);
        // Four exams are listed.
        assertEquals(4, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals("王建国", cell(list, 0, R.id.tv_c_3));
        assertEquals("请评价，您的评价将有助于提高我们的服务水平", cell(list, 0, R.id.tv_c_5));

        // Position 1 of the list, header included, reaches wrapped row 0, the row checked after
        // rating.
        list.performItemClick(null, 1, 0);
        Activity rate = follow(evaluations);
        RatingBar stars = (RatingBar) rate.findViewById(R.id.ratingbar);
        stars.setRating(4);
        tap(rate, R.id.btn_pingj);
        assertEquals("请填写您对医生的评价.....", toast());
        // Stars are cleared after text was refused for four stars, so this time the rating alone
        // is missing.
        stars.setRating(0);
        type(rate, R.id.et_pj_content, "讲解清楚，很耐心");
        tap(rate, R.id.btn_pingj);
        assertEquals("请输入星级", toast());
        assertFalse(rate.isFinishing());

        stars.setRating(4);
        tap(rate, R.id.btn_pingj);
        assertTrue(rate.isFinishing());
        // On coming back, row 0 shows the submitted text in place of the prompt.
        comeBackTo(evaluations);
        assertEquals("王建国", cell(list, 0, R.id.tv_c_3));
        assertEquals("讲解清楚，很耐心", cell(list, 0, R.id.tv_c_5));
        // the rated row's view, reused for an unrated doctor, shows no stars
        Adapter own = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 0's rated view is passed as convertView for row 1, so this checks that binding an
        // unrated row resets the first star to star_white.
        View reused = own.getView(1, own.getView(0, null, list), list);
        assertEquals(R.drawable.star_white, shadowOf(reused.findViewById(R.id.star_one).getBackground()).getCreatedFromResId());

        // others' ratings come ten to a page; 查看更多 appends the next
        tap(evaluations, R.id.tv_show_right);
        // The wrapped adapter is read again after the tab tap, and the same object is then checked
        // before and after the footer tap: the first page holds 10 rows, the footer adds 2 for 12,
        // and the last is index 11.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(10, rows.getCount());
        tap(evaluations, R.id.xlistview_footer_content);
        assertEquals(12, rows.getCount());
        assertEquals("态度和蔼，解释清楚。", cell(list, 11, R.id.tv_c_5));
    }
}
