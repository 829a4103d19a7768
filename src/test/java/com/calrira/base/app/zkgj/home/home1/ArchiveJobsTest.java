/*
 * Checks the exam archives, where picking one fetches its report PDF, opens it in a viewer and can
 * send it to a doctor, and the family archives, where members are bound with an SMS code. The rows
 * helper makes the screen's list build its row views and collects one text view's content from
 * each row that has it. The family tests check the refusals by toast and whether the add screen
 * finishes. The paging test shrinks the page size to one row, so each footer tap or failed page
 * shows its effect, and it restores the size at the end.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.LingConstant;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam archives with their report PDFs, and the family members' archives. */
public class ArchiveJobsTest extends JobRun {

    /** The texts of the given view in each row the list shows. */
    private static List<String> rows(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // populateItems makes the ListView create its row views, so getChildCount counts them;
        // rows without the given view are skipped.
        shadowOf(list).populateItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void archiveReportIsFetchedShownAndPassedToTheDoctor() throws Exception {
        MainActivity main = signIn();
        tap(main, R.id.ll_archive);
        Activity archives = follow(main);
        // Three archives, newest first as the backend returns them.
        assertEquals(Arrays.asList("体检号：TJ202505200001", "体检号：TJ202504110002", "体检号：TJ202403180001"),
                rows(archives, R.id.tv_archive_code));

        // Position 1 opens the report of the first archive listed, so one row stands ahead of the
        // archives in the list.
        shadowOf((ListView) archives.findViewById(R.id.list)).performItemClick(1);
        Activity report = follow(archives);
        // The report screen starts the PDF viewer on its own once the download is settled, so the
        // intent is already queued.
        Intent viewer = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // the viewer reads it through the app's FileProvider, from the cache directory
        assertEquals("content://com.calrira.base.app.zkgj.fileprovider/cache/report.pdf", viewer.getData().toString());
        // ISO-8859-1 maps each byte to one character, so the binary PDF survives as a string for
        // the startsWith and contains checks.
        String pdf = new String(Files.readAllBytes(new File(report.getCacheDir(), "report.pdf").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Exam code: TJ202505200001"));

        tap(report, R.id.layout_topbar_txt_right);
        InquiryActivity inquiry = (InquiryActivity) follow(report);
        // The message sent is the last one in the chat with the doctor that the inquiry screen was
        // opened for.
        EMMessage sent = EMClient.getInstance().chatManager()
                .getConversation(inquiry.doctorId, EMConversation.EMConversationType.Chat, false).getLastMessage();
        assertEquals("体检号：TJ202505200001；点击查看", sent.getBody().getMessage());
        // An empty default is used if the PDF attribute is missing, which makes endsWith fail
        // instead of throwing.
        assertTrue(sent.getStringAttribute(LingConstant.EXTRA_PDF, "").endsWith("/report_TJ202505200001.pdf"));
    }

    /** Types 张小明's name, phone and this identity number on the add screen and asks for the code. */
    private static void askCode(Activity add, String idcard) {
        type(add, R.id.et_name, "张小明");
        type(add, R.id.et_phone, "13900000002");
        type(add, R.id.et_idcard, idcard);
        tap(add, R.id.btn_get_code);
    }

    @Test
    public void familyMemberIsBoundWithItsAuthCodeAndWrongDetailsAreRefused() {
        MainActivity main = signIn();
        Activity family = fromPersonalCentre(main, R.id.ll_family);
        assertEquals(Arrays.asList("李秀英"), rows(family, R.id.tv_family_name));
        tap(family, R.id.layout_topbar_btn_right);
        Activity add = follow(family);

        // This identity number matches no archive, so the backend refuses and no code is sent.
        askCode(add, "370202201006200038");
        assertEquals("未找到该档案，请核对姓名、手机号和身份证号", toast());

        // Advancing the clock 60 seconds ends the countdown, so the code button can be tapped
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the code button waits a minute
        assertTrue(add.findViewById(R.id.btn_get_code).isEnabled());
        askCode(add, "370202201006200037");
        String code = backend.accounts.sentCode("13900000002");
        // Picks a code that surely differs from the sent one, whatever that is.
        type(add, R.id.et_vcode, "000000".equals(code) ? "111111" : "000000");
        tap(add, R.id.btn_confirm);
        assertEquals("验证码错误", toast());
        // A wrong code keeps the add screen open for another try.
        assertFalse(add.isFinishing());

        type(add, R.id.et_vcode, code);
        tap(add, R.id.btn_confirm);
        assertEquals("绑定成功", toast());
        assertTrue(add.isFinishing());
        // Resuming the family screen reloads its list, so the new member shows up.
        comeBackTo(family);
        assertEquals(Arrays.asList("李秀英", "张小明"), rows(family, R.id.tv_family_name));
    }

    @Test
    public void familyListStartsFromPageOneAfterAFailedPageAndOnComingBack() throws IOException {
        // With a page size of 1 each page holds one member; the finally block restores the shared
        // static for the other tests.
        Const.PAGESIZE = 1;
        try {
            FamilyArchiveListActivity family =
                    (FamilyArchiveListActivity) fromPersonalCentre(signIn(), R.id.ll_family);
            serverDown();
            // With the server down, the request for page 2 fails.
            tap(family, R.id.xlistview_footer_content);
            // The backend restarts on the same port with its starting data, so no member has been
            // added yet.
            serverBack();
            family.onRefresh(); // the user pulls the list down
            settle();
            // After the failed page, pulling down lists only page 1's member, not a leftover from
            // the failure.
            assertEquals(Arrays.asList("李秀英"), rows(family, R.id.tv_family_name));

            tap(family, R.id.layout_topbar_btn_right);
            Activity add = follow(family);
            askCode(add, "370202201006200037");
            type(add, R.id.et_vcode, backend.accounts.sentCode("13900000002"));
            tap(add, R.id.btn_confirm);
            comeBackTo(family);
            // With one row per page, the second member only appears after the footer tap loads
            // page 2.
            tap(family, R.id.xlistview_footer_content);
            assertEquals(Arrays.asList("李秀英", "张小明"), rows(family, R.id.tv_family_name));
            // back from the add screen the list starts again from page 1
            tap(family, R.id.layout_topbar_btn_right);
            // Goes back from the add screen without binding anyone.
            tap(follow(family), R.id.layout_topbar_btn_left);
            comeBackTo(family);
            tap(family, R.id.xlistview_footer_content);
            assertEquals(Arrays.asList("李秀英", "张小明"), rows(family, R.id.tv_family_name));
        } finally {
            Const.PAGESIZE = 10;
        }
    }
}
