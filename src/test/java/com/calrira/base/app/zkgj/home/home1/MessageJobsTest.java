/*
 * Checks the push-message list opened from the personal centre. Messages load ten to a page
 * through the XListView footer, stop growing after the last page and restart from page one on
 * return. After a failed page load, both a refresh and the next load-more ask for the right page.
 * Rows are read through the wrapped adapter of the HeaderViewListAdapter, so header and footer
 * rows are never counted.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** The push messages, from the personal centre, ten to a page. */
public class MessageJobsTest extends JobRun {

    /**
     * Unwrapping the header adapter makes row an index into the messages themselves: 0 is the
     * newest.
     */
    private static String title(ListView list, int row) {
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return ((TextView) rows.getView(row, null, list).findViewById(R.id.tv_message_title)).getText().toString();
    }

    @Test
    public void messagesComeTenToAPageNewestFirst() {
        Activity messages = fromPersonalCentre(signIn(), R.id.ll_message);
        ListView list = (ListView) messages.findViewById(R.id.list);
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The backend holds twelve messages: page one gives 10, and page two adds 2 for 12, with
        // the oldest at index 11.
        assertEquals(10, rows.getCount());
        assertEquals("体检预约成功", title(list, 0));

        tap(messages, R.id.xlistview_footer_content);
        assertEquals(12, rows.getCount());
        assertEquals("欢迎使用", title(list, 11));
        // past the last page the list stays as it is
        tap(messages, R.id.xlistview_footer_content);
        assertEquals(12, rows.getCount());
        // coming back shows the list from page 1
        comeBackTo(messages);
        assertEquals(10, rows.getCount());
        assertEquals("体检预约成功", title(list, 0));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainAndARefreshStartsFromPageOne() throws IOException {
        // Cast so that onRefresh can be called directly.
        MessageActivity messages = (MessageActivity) fromPersonalCentre(signIn(), R.id.ll_message);
        Adapter rows = ((HeaderViewListAdapter) ((ListView) messages.findViewById(R.id.list)).getAdapter())
                .getWrappedAdapter();
        // The load-more fails while the server is down and adds nothing.
        serverDown();
        tap(messages, R.id.xlistview_footer_content);
        serverBack();
        messages.onRefresh(); // the user pulls the list down
        settle();
        // The refresh reloads page one, so exactly 10 rows remain.
        assertEquals(10, rows.getCount());

        // A second failed load-more must not skip a page: the retry after the server is back still
        // fetches page two, giving 12.
        serverDown();
        tap(messages, R.id.xlistview_footer_content);
        serverBack();
        tap(messages, R.id.xlistview_footer_content);
        assertEquals(12, rows.getCount());
    }
}
