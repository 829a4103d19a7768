/*
 * Tests of the personalised package questionnaire by two routes: the paged QuesTionActivity
 * reached from the home customization screen, and QuestionListActivity opened directly with centre
 * extras. Each route refuses an unanswered question, then opens TaocanDetailActivity, whose item
 * texts are collected by walking the item list's views. The first answer decides which of two
 * items appears in the package.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.TaocanDetailActivity;

import org.junit.Test;

import static com.calrira.base.app.zkgj.home.home1.SelfTestJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personalised package questionnaire: paged, or as one list; the answers give the package. */
public class QuestionnaireJobsTest extends JobRun {

    /** The page of the questionnaire that is showing. */
    private static View page(QuesTionActivity q) {
        // FragmentPagerAdapter tags each page's fragment as "android:switcher:" plus the pager id
        // and item id, which by default is the position, so this finds the fragment of the current
        // page. A page not yet created yields null.
        int current = ((ViewPager) q.findViewById(R.id.vp)).getCurrentItem();
        return q.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + current).getView();
    }

    /** On the page showing, picks an option (none if negative) and taps the page's button. */
    private static void answer(QuesTionActivity q, int option, int button) {
        View page = page(q);
        // A negative option skips choosing, to test the refusal. getChildAt needs the option row
        // to be laid out.
        if (option >= 0) {
            ListView options = (ListView) page.findViewById(R.id.lv_options);
            options.performItemClick(options.getChildAt(option), option, option);
        }
        page.findViewById(button).performClick();
        settle();
    }

    /** The texts of the package's item rows. */
    private static String items(Activity detail) {
        // All texts under the package's item list, each followed by a newline.
        return texts(detail.findViewById(R.id.list));
    }

    private static String texts(View v) {
        // TextView subclasses such as Button count as text. A view that is neither a TextView nor
        // a ViewGroup gives an empty string, and groups are walked depth first.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void pagedAnswersOpenTheirPackageAndAChangedAnswerReplacesTheOld() {
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity customization = follow(main);
        tap(customization, R.id.four);
        QuesTionActivity q = (QuesTionActivity) tapRow(follow(customization), R.id.list, 0);
        // The questionnaire has five pages.
        assertEquals(5, ((ViewPager) q.findViewById(R.id.vp)).getAdapter().getCount());

        answer(q, -1, R.id.btn_next);
        assertEquals("请选择答案", toast());
        answer(q, 1, R.id.btn_next);              // 女
        answer(q, -1, R.id.btn_prev);
        answer(q, 0, R.id.btn_next);              // 男 instead
        // Pages 1 to 4 take their first option. The last next submits, and the list holds 5
        // answers, so the changed first answer replaced the old one rather than adding to it.
        for (int i = 1; i < 5; i++) {
            answer(q, 0, R.id.btn_next);
        }
        assertEquals(5, q.answerList.size());

        Activity detail = follow(q);
        assertEquals(TaocanDetailActivity.class, detail.getClass());
        assertEquals("个性化体检套餐", text(detail, R.id.tv_name));
        // With the first answer changed to option 0, one of the two items is included and the
        // other left out.
        assertTrue(items(detail).contains("前列腺彩超"));
        assertFalse(items(detail).contains("妇科检查"));
    }

    @Test
    public void theListRefusesAnUnansweredQuestionThenOpensThePackage() {
        signIn();
        // QuestionListActivity reads the centre from these extras; fzxName is shown again as the
        // package's location.
        Bundle extras = new Bundle();
        extras.putString("fzxId", "1");
        extras.putString("fzxName", "市南");
        extras.putString("tel", "0532-81000101");
        Activity list = open(QuestionListActivity.class, extras);
        // Submitting with nothing answered names the first question and starts nothing.
        tap(list, R.id.btn_submit);
        assertEquals("请回答第1问题", toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        RecyclerView questions = (RecyclerView) list.findViewById(R.id.recyclerview);
        assertEquals(5, questions.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            // Scrolling and settling lets the holder for position i be bound;
            // findViewHolderForAdapterPosition returns null for a position not laid out.
            questions.scrollToPosition(i);
            settle();
            ListView options = (ListView) questions.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lv_options);
            options.getChildAt(i == 0 ? 1 : 0).performClick();    // 女, then the first option
        }
        tap(list, R.id.btn_submit);

        Activity detail = follow(list);
        assertEquals(TaocanDetailActivity.class, detail.getClass());
        assertEquals("市南", text(detail, R.id.tv_location));
        // Option 1 on the first question gives the item the paged test left out.
        assertTrue(items(detail).contains("妇科检查"));
    }
}
