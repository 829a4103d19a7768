/*
 * Covers package lists, package detail and buying, customisation, team exams and the organisation
 * screen. Before each test, location permissions are granted and a GPS last-known fix is set, so
 * distances such as "398m" are fixed. Helpers start screens by tapping and take the started
 * activity with follow. alert and alertText find the CustomAlertFragment by tag, and popup reads
 * the newest PopupWindow's content. List counts and positions include a header and a footer, so
 * seven packages give a count of 7 + 2 and the first package sits at position 1.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.login.PrefectInfoActivity;
import com.calrira.base.app.zkgj.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Packages, package detail and buying, customisation, team exams and organisations. */
public class PackageJobsTest extends JobRun {

    /** The device stands beside the first centre (市南体检中心), 398 m away. */
    @Before
    public void standNearTheFirstCentre() {
        // Permissions are granted before the fix is set. The fix carries the current time.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.07);
        here.setLongitude(120.38);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /** A text of the row at this list position (header rows count). */
    private static String cell(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks with a null view and id 0, then settles before the caller asserts.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, 0);
        settle();
    }

    /**
     * Reads only the most recent popup window of the application.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Throws if no fragment with that tag is shown.
     */
    private static Dialog alert(Activity activity) {
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomAlertFragment")).getDialog();
    }

    private static String alertText(Activity activity) {
        return ((TextView) alert(activity).findViewById(R.id.tv_alert_message)).getText().toString();
    }

    private static Activity customisation(MainActivity main) {
        tap(main, R.id.ll_customization);
        return follow(main);
    }

    /**
     * Signs in, opens customisation and takes its first entry, the package list.
     */
    private static Activity packageList() {
        Activity customisation = customisation(signIn());
        tap(customisation, R.id.one);
        return follow(customisation);
    }

    @Test
    public void packagesOfTheUsersCentreAreListedAndAnotherCentreCanBePicked() {
        Activity packages = packageList();
        ListView rows = list(packages, R.id.list);
        assertEquals(7 + 2, rows.getCount());
        assertEquals("基础体检套餐", cell(rows, 1, R.id.tv_name));
        assertEquals("市南", text(packages, R.id.layout_topbar_txt_right));

        // Row 3 of the centre list is 黄岛, which has four packages; its last one is at position 4.
        pickCentre(packages, 3);
        assertEquals("黄岛", text(packages, R.id.layout_topbar_txt_right));
        assertEquals(4 + 2, rows.getCount());
        assertEquals("心脑血管专项套餐", cell(rows, 4, R.id.tv_name));
    }

    /** Picks the centre of this row on SelectCityActivity for the package list. */
    private static void pickCentre(Activity packages, int row) {
        // The right top-bar button starts SelectCityActivity for a result. The test opens that
        // screen itself with the same intent, taps a row and hands the result back with
        // receiveResult. The shared intent ties the request to the result.
        tap(packages, R.id.layout_topbar_txt_right);
        Intent pick = shadowOf(packages).getNextStartedActivityForResult().intent;
        Activity centres = open(com.calrira.base.app.zkgj.home.home3.SelectCityActivity.class, pick);
        tapRow(list(centres, R.id.list), row);
        assertTrue(centres.isFinishing());
        shadowOf(packages).receiveResult(pick, shadowOf(centres).getResultCode(), shadowOf(centres).getResultIntent());
        settle();
    }

    @Test
    public void anotherCentreListsFromItsFirstPageAndAFailedLoadMoreAddsNothing() throws IOException {
        // PAGESIZE is static and shared by every test, so it is set to 5 and restored in finally.
        int pageSize = Const.PAGESIZE;
        Const.PAGESIZE = 5;
        try {
            Activity packages = packageList();
            XListView rows = (XListView) list(packages, R.id.list);
            assertEquals(5 + 2, rows.getCount());
            // The footer loads page two: 5 + 2 packages give 7 + 2 rows.
            rows.mFooterView.performClick();
            settle();
            assertEquals(7 + 2, rows.getCount());
            // Changing centre reloads from page one, and 黄岛's four packages fit on it.
            pickCentre(packages, 3);
            assertEquals(4 + 2, rows.getCount());

            // the network is down for one load more
            serverDown();
            rows.mFooterView.performClick();
            settle();
            assertEquals("网络连接失败", toast());
            serverBack();
            // After the failed load-more, picking centre 0 again shows page one's 5 rows. The
            // failure left neither extra rows nor a shifted page.
            pickCentre(packages, 0);
            assertEquals("市南", text(packages, R.id.layout_topbar_txt_right));
            assertEquals(5 + 2, rows.getCount());
        } finally {
            Const.PAGESIZE = pageSize;
        }
    }

    @Test
    public void aPackageIsBoughtOnToPaymentAndASecondOrderIsRefused() {
        Activity packages = packageList();
        tapRow(list(packages, R.id.list), 1);
        Activity detail = follow(packages);
        assertEquals("基础体检套餐", text(detail, R.id.tv_name));
        // The detail list of 基础体检套餐 has six rows.
        assertEquals(6, list(detail, R.id.list).getCount());

        tap(detail, R.id.btn_buy);
        // Buying takes the alert's right button and then the cancel button of the next dialog
        // before the pay screen opens.
        alert(detail).findViewById(R.id.btn_alert_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xxyy_btn_cancel).performClick();
        settle();
        Activity pay = follow(detail);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertEquals("基础体检套餐", text(pay, R.id.tv_pay_2));
        assertEquals("市南", text(pay, R.id.tv_pay_3));
        // The price 99 is shown with two decimals.
        assertEquals("¥ 99.00", text(pay, R.id.tv_pay_5));

        // While the first order is unpaid, a second buy only shows the refusal alert and starts
        // nothing.
        tap(detail, R.id.btn_buy);
        assertEquals("已有订单，无法继续购买", alertText(detail));
        alert(detail).findViewById(R.id.btn_alert_right).performClick();
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        // once it is paid, the package can be bought again
        tap(pay, R.id.ll_cash);
        tap(pay, R.id.btn_confirm);
        tap(detail, R.id.btn_buy);
        alert(detail).findViewById(R.id.btn_alert_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xxyy_btn_cancel).performClick();
        settle();
        assertEquals(PaySelectActivity.class, follow(detail).getClass());
    }

    @Test
    public void customisationAsksForACompleteProfileFirst() {
        MainActivity main = signIn();
        // An empty daId makes the profile incomplete, and each of the three entries is then
        // refused with the same toast.
        MyApplication.sApp.getUserInfo().setDaId("");
        Activity customisation = customisation(main);
        assertEquals(View.VISIBLE, customisation.findViewById(R.id.rl_complate_info).getVisibility());
        for (int entry : new int[]{R.id.one, R.id.two, R.id.three}) {
            tap(customisation, entry);
            assertEquals("完善信息后开始定制", toast());
        }
        assertNull(shadowOf(customisation).getNextStartedActivity());

        tap(customisation, R.id.btn_ws_info);
        Activity profile = follow(customisation);
        assertEquals(PrefectInfoActivity.class, profile.getClass());
        tap(profile, R.id.btn_sub);
        assertTrue(profile.isFinishing());

        tap(customisation, R.id.one);
        assertEquals(TaocanListActivity.class, follow(customisation).getClass());
        tap(customisation, R.id.two);
        assertEquals(TeamTestActivity.class, follow(customisation).getClass());
        tap(customisation, R.id.three);
        // The third entry starts a screen with the flag extra set to 3; 0 would mean the extra is
        // missing.
        assertEquals(3, shadowOf(customisation).getNextStartedActivity().getIntExtra("flag", 0));
    }

    private static Activity teamExam() {
        Activity customisation = customisation(signIn());
        tap(customisation, R.id.two);
        return follow(customisation);
    }

    /**
     * Enters the team code and TEL and asks for a code. It then types the code the backend
     * recorded for that pair and validates.
     */
    private void validate(Activity team, String teamCode) {
        type(team, R.id.et_tjCode, teamCode);
        type(team, R.id.et_phonenumber, TEL);
        tap(team, R.id.btn_vcode);
        type(team, R.id.et_code, backend.catalogue.sentTeamCode(TEL, teamCode));
        tap(team, R.id.btn_validate);
    }

    @Test
    public void teamPackageOpensAtThePickedCentreAndLeadsToBooking() {
        Activity team = teamExam();
        validate(team, "GS1001");
        assertEquals("验证成功", toast());
        tap(team, R.id.ll_center);
        // The popup heads with the nearest centre, 市南, at 398m from the fixed location; row 0 of
        // its list picks 市北.
        assertEquals("市南", ((TextView) popup().findViewById(R.id.tv_firstcenter)).getText().toString());
        assertEquals("398m", ((TextView) popup().findViewById(R.id.tv_distance)).getText().toString());
        tapRow((ListView) popup().findViewById(R.id.list), 0);
        assertEquals("市北", text(team, R.id.tv_center));

        tap(team, R.id.btn_submit);
        Activity detail = follow(team);
        assertEquals("海川科技员工套餐", text(detail, R.id.tv_name));
        // A team package's button leads to booking, and the booking screen keeps the centre picked
        // before.
        assertEquals("去预约", text(detail, R.id.btn_buy));
        tap(detail, R.id.btn_buy);
        Activity booking = follow(detail);
        assertEquals(BookingNewActivity.class, booking.getClass());
        assertEquals("市北", text(booking, R.id.tv_center));
    }

    @Test
    public void aWrongTeamCodeOrVerificationCodeIsRefused() {
        Activity team = teamExam();
        type(team, R.id.et_tjCode, "GS9999");
        type(team, R.id.et_phonenumber, TEL);
        tap(team, R.id.btn_vcode);
        assertEquals("团检码不存在", toast());

        type(team, R.id.et_tjCode, "GS1001");
        tap(team, R.id.btn_vcode);
        // the code goes by text message, not on screen
        assertEquals("验证码已发送", toast());
        String code = backend.catalogue.sentTeamCode(TEL, "GS1001");
        // Types a code that surely differs from the sent one: "000000", or "111111" when "000000"
        // was sent.
        type(team, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        tap(team, R.id.btn_validate);
        assertEquals("验证码错误", toast());
        // Without a successful validation, both submit and the centre picker are refused and
        // nothing starts.
        tap(team, R.id.btn_submit);
        assertEquals("请先验证", toast());
        tap(team, R.id.ll_center);
        assertEquals("请先验证体检码", toast());
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    @Test
    public void aGroupedTeamPackageIsPickedFromItsGroup() {
        Activity team = teamExam();
        validate(team, "GS2002");
        // The grouped code GS2002 hides submit. The package is chosen through the first centre,
        // then group row 0, then the package popup, where the first package is at position 1.
        assertEquals(View.GONE, team.findViewById(R.id.btn_submit).getVisibility());
        tap(team, R.id.ll_center);
        popup().findViewById(R.id.rl_firstcenter).performClick();
        tapRow(list(team, R.id.list_view), 0);
        ListView packages = (ListView) popup().findViewById(R.id.list);
        assertEquals("男士全面套餐", cell(packages, 1, R.id.name));
        tapRow(packages, 1);
        assertEquals("男士全面套餐", text(follow(team), R.id.tv_name));
    }

    @Test
    public void centresAreFilteredAndOneShowsItsPackages() {
        MainActivity main = signIn();
        tap(main, R.id.ll_organization);
        Activity centres = follow(main);
        ListView rows = list(centres, R.id.list);
        // Four centres plus header and footer; the first centre at position 1 shows 398m.
        assertEquals(4 + 2, rows.getCount());
        assertEquals("市南", cell(rows, 1, R.id.tv_name));
        assertEquals("398m", cell(rows, 1, R.id.tv_distance));

        // Row 1 of the fourth filter leaves two centres. Row 3 of the first filter narrows them to
        // one, with 崂山 at position 1.
        tap(centres, R.id.rl_selected_four);
        tapRow((ListView) popup().findViewById(R.id.list), 1);
        assertEquals("周末营业", text(centres, R.id.tv_four));
        assertEquals(2 + 2, rows.getCount());
        assertEquals("崂山", cell(rows, 2, R.id.tv_name));
        tap(centres, R.id.rl_selected_one);
        tapRow((ListView) popup().findViewById(R.id.list), 3);
        assertEquals("崂山区", text(centres, R.id.tv_one));
        assertEquals(1 + 2, rows.getCount());
        // The centre opens through its row's ll_main view, not through an item click.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ll_main).performClick();
        Activity centre = follow(centres);
        assertEquals("崂山体检中心环境安静，设有独立女宾区与贵宾区。", text(centre, R.id.tv_introduction));
        ListView packages = list(centre, R.id.list);
        // Seven rows, with no header or footer added to the count.
        assertEquals(7, packages.getCount());

        tapRow(packages, 2);
        Activity detail = follow(centre);
        assertEquals("青年白领套餐", text(detail, R.id.tv_name));
        assertEquals(15, list(detail, R.id.list).getCount());
        tap(detail, R.id.btn_buy);
        // Buying from this centre's package shows the alert that limits it to 崂山体检中心.
        assertEquals("您选择的套餐仅限崂山体检中心使用", alertText(detail));
    }
}
