/*
 * Drives the self-assembly ordering flows end to end through the app's screens under Robolectric,
 * with each test signing in and walking from the main screen into customisation. selfAssembly
 * reaches the item list either directly or through a centre picker, while team reaches it through
 * the team-code screen. The test then ticks items through tapItem, may add a package's items
 * through addFirstPackage, and ends with buy, which confirms the order and lands on payment.
 * Assertions read the price summary line and the values the payment screen shows.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Self-assembled orders: items of a centre, repeated items, a group package's items, on to payment. */
public class SelfAssemblyJobsTest extends JobRun {

    /**
     * Clicks by adapter position with no row view, then lets pending work run so the screen the
     * click opens is ready for the next step.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(null, position, 0);
        settle();
    }

    /**
     * Clicks one child row of the item list, where group and child are zero-based indexes into the
     * expandable list.
     */
    private static void tapItem(Activity activity, int group, int child) {
        ExpandableListView items = (ExpandableListView) activity.findViewById(R.id.expand_listview);
        // A child only has a flat list position while its group is expanded, so the group is
        // expanded first.
        items.expandGroup(group);
        int position = items.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // A real row view is built through the adapter and passed to the click, because a listener
        // may read the clicked view and a null view would not work for it.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
    }

    private static Dialog alert(Activity activity) {
        // Looks up the shown alert by its fragment tag; with no such fragment on screen the lookup
        // gives null and the call throws.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomAlertFragment")).getDialog();
    }

    /** Customisation's self assembly, at the centre in this row of the picker. */
    private static Activity selfAssembly(Activity customisation, int centre) {
        // The three button opens the centre picker, and the chosen row opens the item list for
        // that centre.
        tap(customisation, R.id.three);
        Activity centres = follow(customisation);
        tapRow((ListView) centres.findViewById(R.id.list), centre);
        return follow(centres);
    }

    /** Buys what is chosen, confirming the order on its detail screen; gives the payment screen. */
    private static Activity buy(Activity items) {
        // This button asks for an order and must lead to the order detail screen; other cases,
        // such as repeated items, open a different screen.
        tap(items, R.id.btn_bug);
        Activity order = follow(items);
        assertEquals(ZZOrderDetailActivity.class, order.getClass());
        tap(order, R.id.layout_bottom_2);
        // The detail screen's bottom button raises a confirm alert, and only its right button
        // places the order, so the click and settle come before the payment screen is followed.
        alert(order).findViewById(R.id.btn_alert_right).performClick();
        settle();
        return follow(order);
    }

    @Test
    public void chosenItemsAreOrderedOnToPaymentAndASecondOrderIsRefused() {
        // One item is ticked from each of the first three groups, giving three items and a total
        // of 75.00. The package picker is checked on the way, then the order is paid for, and a
        // second self assembly afterwards must send the user to the order list.
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity customisation = follow(main);
        Activity items = selfAssembly(customisation, 1);
        assertEquals("自主定制", text(items, R.id.layout_topbar_textview_title));
        tapItem(items, 0, 0);
        tapItem(items, 1, 0);
        tapItem(items, 2, 3);
        assertEquals("已选择3项,共¥75.00", text(items, R.id.tv_show_price));
        tap(items, R.id.layout);
        // The package picker is started for a result, so it is opened here from the intent that
        // was captured rather than followed.
        Activity packages = open(TeamTCanListActivity.class, shadowOf(items).getNextStartedActivityForResult().intent);
        // with no team, all the listed packages
        assertEquals(7, ((ListView) packages.findViewById(R.id.list)).getAdapter().getCount());

        Activity pay = buy(items);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertEquals("自主定制", text(pay, R.id.tv_pay_2));
        assertEquals("市北", text(pay, R.id.tv_pay_3));
        assertEquals("¥ 75.00", text(pay, R.id.tv_pay_5));

        // After an order has been placed, entering self assembly again raises an alert instead of
        // the item list, and its right button leads to the user's orders.
        Activity again = selfAssembly(customisation, 0);
        alert(again).findViewById(R.id.btn_alert_right).performClick();
        assertEquals(MyOrderActivity.class, follow(again).getClass());
    }

    @Test
    public void repeatedItemsAreToBeCorrected() {
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity items = selfAssembly(follow(main), 0);
        // Ticking child 0 and child 4 of the third group makes the list repeated in a way the buy
        // button refuses to order. It sends the user to the correction screen instead, whose first
        // group lists those two children.
        tapItem(items, 2, 0);
        tapItem(items, 2, 4);
        tap(items, R.id.btn_bug);
        Activity correct = follow(items);
        assertEquals(CorrectOrderActivity.class, correct.getClass());
        assertEquals(2, ((ExpandableListView) correct.findViewById(R.id.list_viewzx)).getExpandableListAdapter()
                .getChildrenCount(0));
    }

    /** A team member validates the code and submits at the first centre; gives the screen that opens. */
    private Activity team(String code) {
        // Before sign-in, coarse location is granted and a last known GPS fix is set on the
        // shadowed location service, so a screen that asks for it finds one.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.07);
        here.setLongitude(120.38);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity customisation = follow(main);
        tap(customisation, R.id.two);
        Activity team = follow(customisation);
        type(team, R.id.et_tjCode, code);
        type(team, R.id.et_phonenumber, TEL);
        tap(team, R.id.btn_vcode);
        // The verification code is the one the backend recorded as sent for this phone number and
        // team code, so the test needs no real message.
        type(team, R.id.et_code, backend.catalogue.sentTeamCode(TEL, code));
        tap(team, R.id.btn_validate);
        tap(team, R.id.ll_center);
        // The centre choice appears in a popup window, so its first-centre row is clicked through
        // the latest popup that the application shadow recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_firstcenter).performClick();
        tap(team, R.id.btn_submit);
        return follow(team);
    }

    /** Adds the items of the first package that 更换套餐 lists; gives the number of packages listed. */
    private static int addFirstPackage(Activity items) {
        tap(items, R.id.layout);
        // The intent is captured before the picker is opened, because the same intent must be
        // passed to receiveResult for the item list to match the result to its request.
        Intent pick = shadowOf(items).getNextStartedActivityForResult().intent;
        Activity packages = open(TeamTCanListActivity.class, pick);
        ListView rows = (ListView) packages.findViewById(R.id.list);
        // The right-hand button of the first row chooses that package; it sets the picker's
        // result, which is then read back from the shadow.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_tc_right).performClick();
        // Hands the picker's result code and data to the item list, as the platform would once the
        // picker finished; without this the package's items are never added.
        shadowOf(items).receiveResult(pick, shadowOf(packages).getResultCode(), shadowOf(packages).getResultIntent());
        return rows.getAdapter().getCount();
    }

    @Test
    public void aTeamMemberAddsAGroupPackagesItems() {
        Activity items = team("GS3003");
        // the two packages that the team's tcid names
        assertEquals(2, addFirstPackage(items));
        assertEquals("已选择6项,共¥106.25", text(items, R.id.tv_show_price));

        Activity pay = buy(items);
        assertEquals("市南", text(pay, R.id.tv_pay_3));
    }

    @Test
    public void theTeamPackagesPriceStaysInTheTotalAfterAddingAPackage() {
        // With team code GS1001, the team's package detail screen opens first, and its select
        // button leads to the item list. With the package priced at 400, ticking one extra item
        // gives 14 items and 520.00 due.
        Activity detail = team("GS1001");
        tap(detail, R.id.btn_select);
        Activity items = follow(detail);
        tapItem(items, 3, 0);
        assertEquals("套餐价格¥400,已选择14项,应付¥520.00", text(items, R.id.tv_show_price));
        addFirstPackage(items);
        // After a package is added, the summary line changes wording but keeps the 400 package
        // price and the 520.00 total.
        assertEquals("套餐价格¥400已选择14项,共¥520.00", text(items, R.id.tv_show_price));
    }
}
