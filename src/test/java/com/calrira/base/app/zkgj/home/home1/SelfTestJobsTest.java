/*
 * Robolectric tests that drive the home tab's self tests from the list of tests to a package
 * screen and then to the order screen. Most tests begin with selfTests(), which signs in and opens
 * the list. tapRow opens one test, and after its answers are confirmed, follow returns the
 * SelfTestTaoCanActivity package screen; its confirm button leads to SelfOrderActivity. Refusals
 * are checked by the toast text and by getNextStartedActivity returning null. In the last test,
 * serverDown() is called before the question screens open, so they load without a server.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home3.SelfOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self tests from the home tab: each test ends in its suggested package, which leads to an order. */
public class SelfTestJobsTest extends JobRun {

    /** Taps row pos of the list and opens the screen it starts. */
    public static Activity tapRow(Activity activity, int list, int pos) {
        // getChildAt counts only rows that are laid out on screen, so pos must be a visible row;
        // the item id is taken from the adapter so the click reports the same id a real tap would.
        ListView l = (ListView) activity.findViewById(list);
        l.performItemClick(l.getChildAt(pos), pos, l.getAdapter().getItemId(pos));
        // The click is settled before follow looks for the screen it started.
        settle();
        return follow(activity);
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** The total under the list (the rows have a tv_price of their own). */
    private static String price(Activity meal) {
        // The cast throws ClassCastException on any screen but the package screen. The field is
        // read directly, because looking up tv_price by id could find a row's own view instead.
        return ((SelfTestTaoCanActivity) meal).mTvPrice.getText().toString();
    }

    /**
     * With the signed-in user's centre set, the self-test entry leads straight to the list of
     * tests. withoutACentreTheCentreIsChosenFirst shows the other case, where a centre list comes
     * first.
     */
    private Activity selfTests() {
        MainActivity main = signIn();
        tap(main, R.id.tv_self_test);
        return follow(main);
    }

    @Test
    public void obesityTestSuggestsAPackageWhoseCheckedItemsAreOrdered() {
        Activity tests = selfTests();
        // Five tests are listed; rows 0 to 3 are used below.
        assertEquals(5, list(tests, R.id.list).getAdapter().getCount());
        Activity obesity = tapRow(tests, R.id.list, 0);
        // 80 kg against 65 kg, which the refusal test finds normal at 170 cm, gives (80 − 65) / 65
        // ≈ 23.1%, the excess shown on the package screen.
        type(obesity, R.id.et_tall, "170");
        type(obesity, R.id.et_weight, "80");
        tap(obesity, R.id.btn_calculate);
        assertEquals("过胖", toast());
        tap(obesity, R.id.btn_confirm);

        Activity meal = follow(obesity);
        assertTrue(text(meal, R.id.tv_name).contains("高于标准体重23.1%"));
        assertEquals("已选:11共￥425.0", price(meal));
        // Unticking the last row drops the count from 11 to 10 and the total from 425.0 to 395.0,
        // so that row cost 30.0. Only the ticked items go on to the order.
        ListView items = list(meal, R.id.list2);
        ((CheckBox) items.getChildAt(items.getChildCount() - 1).findViewById(R.id.cb_select)).performClick();
        assertEquals("已选:10共￥395.0", price(meal));
        tap(meal, R.id.btn_confirm);

        Activity order = follow(meal);
        assertEquals(SelfOrderActivity.class, order.getClass());
        assertTrue(text(order, R.id.tv_show_price).contains("已选择10项"));
    }

    @Test
    public void stressSleepAndGuideEndInTheirPackages() {
        Activity tests = selfTests();
        Activity stress = tapRow(tests, R.id.list, 1);
        // Only the second question row is ticked, so the package screen lists exactly one reason,
        // the one tied to that row.
        list(stress, R.id.list).getChildAt(1).findViewById(R.id.ll_item).performClick();
        tap(stress, R.id.btn_confirm);
        Activity meal = follow(stress);
        ListView reasons = list(meal, R.id.list1);
        assertEquals(1, reasons.getAdapter().getCount());
        assertEquals("头痛头晕：检查颈动脉彩超", ((TextView) reasons.getChildAt(0).findViewById(R.id.tv_text)).getText());

        Activity sleep = tapRow(tests, R.id.list, 2);
        ListView questions = list(sleep, R.id.list);
        // The loop starts at 1, so row 0 keeps its default and every later row is answered with
        // rb_no.
        for (int i = 1; i < questions.getChildCount(); i++) {
            ((RadioButton) questions.getChildAt(i).findViewById(R.id.rb_no)).performClick();
        }
        tap(sleep, R.id.btn_confirm);
        meal = follow(sleep);
        assertEquals("已选:7共￥245.0", price(meal));

        // The guide needs no answers; confirming it leads straight to its package.
        Activity guide = tapRow(tests, R.id.list, 3);
        tap(guide, R.id.btn_confirm);
        meal = follow(guide);
        assertTrue(text(meal, R.id.tv_name).startsWith("每年一次基础体检"));
        tap(meal, R.id.btn_confirm);
        assertEquals(SelfOrderActivity.class, follow(meal).getClass());
    }

    @Test
    public void withoutACentreTheCentreIsChosenFirst() {
        MainActivity main = signIn();
        // Clearing the centre id makes the self-test entry open a centre list before the tests.
        MyApplication.sApp.getUserInfo().setCid("");
        tap(main, R.id.tv_self_test);
        Activity cities = follow(main);
        Activity tests = tapRow(cities, R.id.list, 1);
        assertEquals(SelfTestActivity.class, tests.getClass());
        // Choosing row 1 of the centre list passes its id as the fzxId extra to SelfTestActivity.
        assertEquals("2", tests.getIntent().getStringExtra("fzxId"));
        assertEquals(5, list(tests, R.id.list).getAdapter().getCount());
    }

    @Test
    public void noHeightNormalWeightAndNothingTickedAreRefused() {
        Activity tests = selfTests();
        Activity obesity = tapRow(tests, R.id.list, 0);
        // With a weight but no height, the calculation is refused and the confirm button stays
        // hidden.
        type(obesity, R.id.et_weight, "65");
        tap(obesity, R.id.btn_calculate);
        assertEquals("请输入身高", toast());
        assertFalse(obesity.findViewById(R.id.btn_confirm).isShown());
        type(obesity, R.id.et_tall, "170");
        tap(obesity, R.id.btn_calculate);
        assertEquals("正常", toast());
        // A normal result shows a toast on confirm instead of opening a package.
        tap(obesity, R.id.btn_confirm);
        assertEquals("您肥胖指数正常", toast());
        assertNull(shadowOf(obesity).getNextStartedActivity());

        Activity stress = tapRow(tests, R.id.list, 1);
        // Confirming with no question ticked is refused.
        tap(stress, R.id.btn_confirm);
        assertEquals("请选择项目", toast());
        assertNull(shadowOf(stress).getNextStartedActivity());
    }

    @Test
    public void confirmingQuestionsThatFailedToComeStaysOnTheScreen() {
        Activity tests = selfTests();
        // The server is taken down before the question screens open, so neither screen has
        // questions to confirm and neither starts a screen.
        serverDown();
        Activity stress = tapRow(tests, R.id.list, 1);
        tap(stress, R.id.btn_confirm);
        assertNull(shadowOf(stress).getNextStartedActivity());
        Activity sleep = tapRow(tests, R.id.list, 2);
        tap(sleep, R.id.btn_confirm);
        assertNull(shadowOf(sleep).getNextStartedActivity());
    }
}
