/*
 * Tests of the lab report screen, opened from the personal centre. It checks the examinee name
 * shown, then fetches the URL the web view last loaded and checks the report page the backend
 * serves. A second examinee is chosen from the list in the screen's mPopup.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.webkit.WebView;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lab reports of the user and the bound family members, from the personal centre. */
public class LabReportJobsTest extends JobRun {

    /** The page the report view shows, as the backend serves it. */
    private static String shownPage(JyReportActivity screen) throws Exception {
        // The shadow gives the last URL passed to the WebView. The page is fetched again over a
        // plain URL stream, and the try block closes it. With the \A delimiter, Scanner returns
        // the whole body as one token; an empty body makes next() throw NoSuchElementException.
        String url = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void eachExamineesLatestReportIsShown() throws Exception {
        JyReportActivity screen = (JyReportActivity) fromPersonalCentre(signIn(), R.id.home_me_jy);
        assertEquals("张伟", text(screen, R.id.tv_show_ce_name_show));
        String page = shownPage(screen);
        assertTrue(page.contains("姓名：张伟") && page.contains("体检号：TJ202505200001"));

        tap(screen, R.id.layout_all_grounp);
        ListView examinees = (ListView) screen.mPopup.getContentView().findViewById(R.id.list);
        // Two examinees are listed, the user and one bound family member.
        assertEquals(2, examinees.getAdapter().getCount());
        // Choosing the second examinee is settled before its name and page are read.
        shadowOf(examinees).performItemClick(1);
        settle();
        assertEquals("李秀英", text(screen, R.id.tv_show_ce_name_show));
        page = shownPage(screen);
        assertTrue(page.contains("姓名：李秀英") && page.contains("体检号：TJ202504110002"));
    }
}
