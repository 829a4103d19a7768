/*
 * Drives the doctor consultation and the conversation list through the Hyphenate chat client and
 * the test backend, and checks what the list adapters render. chatFrom delivers an incoming
 * message by signing in as the peer, sending, and signing back in as the user. list and rows read
 * texts from freshly built adapter rows. post calls backend actions over HTTP to read or change
 * server state directly. The tests share that backend state: doctor allocation depends on earlier
 * allotService calls and on the consultation screen being left.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.LingConstant;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor consultation and the conversations, through the chat stand-in. */
public class ChatJobsTest extends JobRun {

    /**
     * Ignores every login outcome, so a failed login only shows up when a later assertion fails.
     */
    private static final EMCallBack NONE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /** The chat signs in as peer, sends text to user under the peer's name, and signs back in as user. */
    private static void chatFrom(String peer, String name, String user, String text) {
        // Signing in as the peer makes it the sender, with user as the recipient. The screens
        // under test belong to the user, so the client switches back to that account before
        // settle().
        EMClient.getInstance().login(peer, peer, NONE);
        EMMessage message = EMMessage.createTxtSendMessage(text, user);
        // Conversation rows take the shown name from this attribute, not from the peer id: a
        // message from doctor02 is expected under "李红".
        message.setAttribute(LingConstant.EXTRA_NICKNAME, name);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().login(user, user, NONE);
        settle();
    }

    /**
     * kv holds alternating key and value pairs, so an odd count throws at kv[i + 1]. For example,
     * "mine!getPjList" posts to backend.url() + "mine!getPjList.action". The call runs
     * synchronously and returns the raw body, which the tests check by substring.
     */
    private String post(String action, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(backend.url() + action + ".action").post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * The id names either the ListView itself or a wrapper whose first child is the list; anything
     * else fails the cast.
     */
    private static ListView list(Activity activity, int id) {
        ViewGroup view = (ViewGroup) activity.findViewById(id);
        return view instanceof ListView ? (ListView) view : (ListView) view.getChildAt(0);
    }

    /** Each row's text at index: a chat row's name 0, bubble 1; a conversation's name 0, last message 1. */
    private static List<String> rows(ListView list, int index) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            if (row.getChildAt(0) instanceof ViewGroup) {
                row = (ViewGroup) row.getChildAt(0);
            }
            texts.add(((TextView) row.getChildAt(index)).getText().toString());
        }
        return texts;
    }

    /**
     * Throws on an empty list.
     */
    private static String last(List<String> rows) {
        return rows.get(rows.size() - 1);
    }

    /**
     * Opens the home tab, taps the chat entry and returns the screen it started.
     */
    private static Activity inquiry(MainActivity main) {
        tap(main, R.id.rb_home1);
        tap(main, R.id.ll_chat);
        return follow(main);
    }

    @Test
    public void doctorAnswersIsRatedAndServiceEndsOnLeaving() throws IOException {
        Activity inquiry = inquiry(signIn());
        assertEquals("王建国", text(inquiry, R.id.layout_topbar_textview_title));
        type(inquiry, R.id.et_message, "最近总是头晕");
        tap(inquiry, R.id.btn_send);
        // The sent text appears at once as the last bubble.
        assertEquals("最近总是头晕", last(rows(list(inquiry, R.id.message_list), 1)));

        // A reply from doctor01 to user 10001 must be appended to the open consultation.
        chatFrom("doctor01", "王建国", "10001", "请测一下血压");
        assertEquals("请测一下血压", last(rows(list(inquiry, R.id.message_list), 1)));

        tap(inquiry, R.id.layout_topbar_txt_right);
        Activity rate = follow(inquiry);
        // Confirming with no stars only shows the star prompt; the screen stays open.
        tap(rate, R.id.btn_confirm);
        assertEquals("请输入星级", toast());
        tap(rate, R.id.star_four);
        type(rate, R.id.tv_content, "回复及时");
        tap(rate, R.id.btn_confirm);
        assertEquals("评价成功，感谢您的反馈", toast());
        assertTrue(rate.isFinishing());
        // The server must hold the rating: level "4" from star_four, with the note. The body is
        // the failure message, so a mismatch shows what was stored.
        String own = post("mine!getPjList", "id", "10001", "type", "0", "pageIndex", "1", "pageSize", "10");
        assertTrue(own, own.contains("\"level\":\"4\",\"note\":\"回复及时\""));

        // Leaving the consultation is what frees the doctor for the next allotment.
        tap(inquiry, R.id.layout_topbar_btn_left);
        assertTrue(inquiry.isFinishing());
        // the doctor is free again: the next user is given the same one
        assertTrue(post("common!allotService", "id", "10002").contains("doctor01"));
    }

    @Test
    public void reportLinkIsSentAndOpensTheReport() {
        MainActivity main = signIn();
        tap(main, R.id.rb_home1);
        tap(main, R.id.ll_archive);
        Activity archives = follow(main);
        ListView reports = (ListView) archives.findViewById(R.id.list);
        // Opens the report at list position 1 of the archives.
        reports.performItemClick(null, 1, 0);
        Activity report = follow(archives);
        // The report's right top-bar button opens a consultation that receives a link to the
        // report.
        tap(report, R.id.layout_topbar_txt_right);
        Activity inquiry = follow(report);

        ListView chat = list(inquiry, R.id.message_list);
        assertEquals("体检号：TJ202505200001；点击查看", last(rows(chat, 1)));
        // The last row is built again so its bubble (child 1) can be clicked. It must open
        // ReportPDFActivity with the same pdfurl extra that the report screen got.
        ViewGroup row = (ViewGroup) chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
        row.getChildAt(1).performClick();
        Activity opened = follow(inquiry);
        assertEquals(ReportPDFActivity.class, opened.getClass());
        assertEquals(report.getIntent().getStringExtra("pdfurl"), opened.getIntent().getStringExtra("pdfurl"));
    }

    @Test
    public void noDoctorFreeClosesTheScreen() throws IOException {
        // Registers a new number with the code the backend recorded for it, then allots service to
        // users 10002 and 10003. The consultation opened by 10001 afterwards finds no doctor free.
        post("common!sendAuthcode", "tel", "13900000009");
        post("common!regist", "tel", "13900000009", "authCode", backend.accounts.sentCode("13900000009"),
                "password", "111111");
        post("common!allotService", "id", "10002");
        post("common!allotService", "id", "10003");
        Activity inquiry = inquiry(signIn());
        // showedToast looks at every toast shown, while toast() reads only the latest. The busy
        // toast therefore came first and the contact failure came last.
        assertTrue(ShadowToast.showedToast("医生繁忙，暂无空闲医生"));
        assertEquals("无法联系客服", toast());
        assertTrue(inquiry.isFinishing());
    }

    @Test
    public void conversationsAreListedStuckDeletedRefreshedAndChattedIn() throws InterruptedException {
        MainActivity main = signIn();
        chatFrom("doctor02", "李红", "10001", "您的报告已出");
        // The two messages need different timestamps for the newest-first order asserted below to
        // be fixed.
        Thread.sleep(5);
        chatFrom("10002", "王芳", "10001", "周末一起去体检吗");
        Activity conversations = fromPersonalCentre(main, R.id.layout_Message);
        ListView list = list(conversations, R.id.list);
        // Column 1 is the last message: 10002's newer conversation is at row 0 and the doctor's is
        // at row 1.
        assertEquals("周末一起去体检吗", rows(list, 1).get(0));
        assertEquals("您的报告已出", rows(list, 1).get(1));
        assertTrue(rows(list, 0).get(1).startsWith("李红"));

        // Child 1 of the older row sticks it to the top, so it moves to row 0. A new message from
        // 10002 then still leaves that conversation second.
        ViewGroup older = (ViewGroup) list.getAdapter().getView(1, null, list);
        older.getChildAt(1).performClick();
        assertEquals("您的报告已出", rows(list, 1).get(0));
        chatFrom("10002", "王芳", "10001", "我约了周六");
        assertEquals("我约了周六", rows(list, 1).get(1));

        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(2).performClick();
        // Child 2 of row 0 deletes the stuck doctor conversation, leaving 10002's conversation
        // first.
        assertEquals("我约了周六", rows(list, 1).get(0));
        assertFalse(rows(list, 1).contains("您的报告已出"));

        // Row 0 is now 10002's conversation; its title comes from the nickname.
        list.performItemClick(null, 0, 0);
        Activity chat = follow(conversations);
        assertEquals("王芳", text(chat, R.id.layout_topbar_textview_title));
        type(chat, R.id.et_message, "好的");
        tap(chat, R.id.btn_send);
        chatFrom("10002", "王芳", "10001", "不见不散");
        // Only the last four bubbles are compared, so older history does not matter: two received,
        // the sent "好的", then the received reply.
        List<String> bubbles = rows(list(chat, R.id.message_list), 1);
        assertEquals(Arrays.asList("周末一起去体检吗", "我约了周六", "好的", "不见不散"),
                bubbles.subList(bubbles.size() - 4, bubbles.size()));
    }

    @Test
    public void chattingWithOneselfIsRefused() {
        MainActivity main = signIn();
        // The message sender and recipient are both 10001, so a conversation with the user's own
        // id appears.
        chatFrom("10001", "张伟", "10001", "备忘：周六体检");
        Activity conversations = fromPersonalCentre(main, R.id.layout_Message);
        ListView list = list(conversations, R.id.list);
        // The row is found by its last message; indexOf gives -1 if it is absent.
        list.performItemClick(null, rows(list, 1).indexOf("备忘：周六体检"), 0);
        assertEquals("cannot chat with yourself", toast());
        assertNull(shadowOf(conversations).getNextStartedActivity());
    }
}
