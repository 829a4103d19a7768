/*
 * Tests of feedback, password change and phone change, each reached through the personal centre's
 * settings screen after signing in. Results are checked through the UI and through
 * backend.accounts, which the tests read for stored feedback, the codes it sent and a user's phone
 * number. The signed-in account is the one with id "10001".
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, password change and phone change, from the personal centre's settings. */
public class AccountJobsTest extends JobRun {

    /**
     * Signs in and opens the settings screen from the personal centre.
     */
    private Activity settings() {
        MainActivity main = signIn();
        return fromPersonalCentre(main, R.id.layout_setting);
    }

    @Test
    public void feedbackIsSentAndBlankTextRefused() {
        Activity settings = settings();
        tap(settings, R.id.layout_me_5);
        Activity feedback = follow(settings);

        // Text of spaces only counts as empty: it is refused and the screen stays open.
        type(feedback, R.id.et_fb_content, "   ");
        tap(feedback, R.id.btn_feedback_sub);
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.et_fb_content, "预约时间能否更灵活");
        tap(feedback, R.id.btn_feedback_sub);
        assertTrue(feedback.isFinishing());
        // Exactly one entry is stored, which shows the refused blank text was never sent.
        assertEquals(Collections.singletonList("预约时间能否更灵活"), backend.accounts.feedbackOf("10001"));
    }

    @Test
    public void newPasswordSignsInAndOldOneDoesNot() throws Exception {
        Activity settings = settings();
        tap(settings, R.id.layout_me_2);
        Activity change = follow(settings);
        type(change, R.id.et_cp_old_pass, PASSWORD);
        type(change, R.id.et_cp_new_pass, "654321");
        type(change, R.id.et_cp_comffit_pass, "654321");
        tap(change, R.id.btn_changep_sub);
        assertTrue(change.isFinishing());

        // Clearing the user info drops the session, so each signInWith below is a fresh sign-in.
        // The old password returns null with a toast, and the new one reaches MainActivity.
        MyApplication.sApp.setUserInfo(null);
        assertEquals(null, signInWith(TEL, PASSWORD));
        assertEquals("密码错误", toast());
        assertEquals(MainActivity.class, signInWith(TEL, "654321").getClass());
    }

    /** Verifies the current number with oldCode (null: the code sent), then types a new number and its code. */
    private Activity newNumber(Activity settings, String oldCode) {
        // Each code is read from the backend only after btn_get_code has asked for it. The
        // new-number screen is returned with its code typed but not submitted, so the caller
        // decides when to submit.
        tap(settings, R.id.layout_me_phone);
        Activity old = follow(settings);
        type(old, R.id.et_phone, TEL);
        tap(old, R.id.btn_get_code);
        type(old, R.id.et_code, oldCode == null ? backend.accounts.sentCode(TEL) : oldCode);
        tap(old, R.id.btn_sub);
        Activity fresh = follow(old);
        type(fresh, R.id.et_phone, "13900000001");
        tap(fresh, R.id.btn_get_code);
        type(fresh, R.id.et_code, backend.accounts.sentCode("13900000001"));
        return fresh;
    }

    @Test
    public void phoneChangesAfterTheAuthCodeAndAWrongCodeIsRefused() {
        MainActivity main = signIn();
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        // The server checks both codes: a wrong one for the current number fails at the end.
        Activity fresh = newNumber(settings, "000000".equals(backend.accounts.sentCode(TEL)) ? "111111" : "000000");
        // The chosen code differs from the one the backend sent for TEL, so this submit must fail.
        tap(fresh, R.id.btn_sub);
        assertEquals("验证码错误", toast());
        assertFalse(fresh.isFinishing());
        // After the refusal, the backend still holds the old number.
        assertEquals(TEL, backend.accounts.user("10001").tel);

        // The same settings screen is reused; this time the code the backend sent for the current
        // number is used.
        fresh = newNumber(settings, null);
        tap(fresh, R.id.btn_sub);
        assertTrue(fresh.isFinishing());
        // kept for a restart, and shown on coming back to the personal centre
        assertEquals("13900000001", storedUser().getTel());
        comeBackTo(main);
        assertEquals("13900000001", text(main, R.id.tv_me_phone));
    }
}
