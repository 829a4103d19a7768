/*
 * Covers the account flows reached from the login screen: sign in, registration followed by the
 * profile that must be completed, and password reset. It also calls the identity-number check
 * directly with sample numbers. Registration and reset read the verification code the backend
 * recorded as sent, and the profile step picks province, city and district from popup wheels.
 * After registration the test checks that the app's user, the chat login, the push alias and the
 * backend's saved record all agree.
 */
package com.calrira.base.app.zkgj.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.home.WebActivity;
import com.calrira.base.app.zkgj.utill.IDCard;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register with the profile that follows, forgot password; the identity-number check. */
public class LoginJobsTest extends JobRun {

    private static final String NEW_TEL = "13900000009";

    /** Taps a row that offers a choice and confirms the first item of the wheel that pops up. */
    private static void choose(Activity activity, int row) {
        // Works only for rows that open a wheel popup; the latest recorded popup is assumed to be
        // the one this tap showed.
        tap(activity, row);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    private static Activity fromLogin(int link) {
        Activity login = open(LoginActivity.class, (Bundle) null);
        tap(login, link);
        return follow(login);
    }

    @Test
    public void wrongPasswordIsRefusedAndAStoredUserGoesStraightIn() {
        // A wrong password gives no main screen and a toast. After a real sign-in the stored user
        // can be read back, and a fresh login screen finishes at once and starts the main screen.
        assertNull(signInWith(TEL, "000000"));
        assertEquals("密码错误", toast());

        signIn();
        // After a restart the user is read back from the database.
        assertEquals(TEL, storedUser().getTel());
        Activity again = open(LoginActivity.class, (Bundle) null);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenCompleteTheProfileAndEnterTheApp() {
        Activity register = fromLogin(R.id.tv_register);
        assertEquals("注册", text(register, R.id.layout_topbar_textview_title));
        tap(register, R.id.tv_fwxy);
        WebView page = (WebView) follow(register).findViewById(R.id.web_view);
        assertEquals(backend.root() + "protocol.html", shadowOf(page).getLastLoadedUrl());
        tap(register, R.id.tv_flsm);
        Activity privacy = follow(register);
        assertEquals(WebActivity.class, privacy.getClass());
        assertEquals("隐私政策", text(privacy, R.id.layout_topbar_textview_title));

        // A ten-digit phone number is refused locally, and the backend records no code sent to it.
        type(register, R.id.et_phone, "1390000000");
        tap(register, R.id.btn_get_code);
        assertEquals("请输入正确手机号", toast());
        assertNull(backend.accounts.sentCode("1390000000"));

        type(register, R.id.et_phone, NEW_TEL);
        tap(register, R.id.btn_get_code);
        String code = backend.accounts.sentCode(NEW_TEL);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password2, "abc123");
        // Whichever code was sent, the code typed here is made to differ from it, so this step
        // always exercises the wrong-code refusal.
        type(register, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        tap(register, R.id.btn_sub);
        assertEquals("验证码错误", toast());
        type(register, R.id.et_code, code);
        tap(register, R.id.btn_sub);
        Activity profile = follow(register);
        assertEquals("完善资料", text(profile, R.id.layout_topbar_textview_title));

        choose(profile, R.id.layout_per_4);
        choose(profile, R.id.layout_per_5);
        choose(profile, R.id.layout_per_6);
        // Picking the province again clears the city, so asking for a district now is refused
        // until a city is chosen once more.
        choose(profile, R.id.layout_per_4);
        tap(profile, R.id.layout_per_6);
        assertEquals("请先选择市", toast());
        choose(profile, R.id.layout_per_5);
        choose(profile, R.id.layout_per_6);
        choose(profile, R.id.layout_per_10);
        assertEquals("东城区", text(profile, R.id.tv_p_66));
        type(profile, R.id.et_per_name, "刘洋");
        tap(profile, R.id.radio_btn_2);
        type(profile, R.id.et_name_per_3, "370202199001010011");
        tap(profile, R.id.btn_sub);
        assertEquals("身份证无效，不是合法的身份证号码。", toast());
        // With an invalid identity number the profile is not submitted and no screen is started.
        assertNull(shadowOf(profile).peekNextStartedActivity());

        type(profile, R.id.et_name_per_3, "370202199001010015");
        // The birth date is read off the number once typing has paused for three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1990-01-01", text(profile, R.id.tv_p_88));
        tap(profile, R.id.radio_btn_9_1);
        tap(profile, R.id.btn_sub);
        assertEquals(MainActivity.class, follow(profile).getClass());

        // Registration must leave the chat login and the push alias under the new user's id, the
        // second gender button saved, and the backend holding the phone, identity number and
        // archive id the app knows.
        UserBean user = MyApplication.sApp.getUserInfo();
        assertEquals(user.getUserId(), EMClient.getInstance().getCurrentUser());
        assertEquals(user.getUserId(), pushAlias());
        assertEquals("女", user.getSex());
        assertEquals("市南", user.getCname());
        Accounts.User saved = backend.accounts.user(user.getUserId());
        assertEquals(NEW_TEL, saved.tel);
        assertEquals("370202199001010015", saved.idNo);
        assertEquals(saved.daId, user.getDaId());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneSignsIn() {
        // The reset uses the code the backend recorded for the account's phone. Afterwards the old
        // password no longer signs in and the new one does.
        Activity forgot = fromLogin(R.id.tv_forget);
        assertEquals("忘记密码", text(forgot, R.id.layout_topbar_textview_title));
        type(forgot, R.id.et_phone, TEL);
        tap(forgot, R.id.btn_get_code);
        type(forgot, R.id.et_password, "888888");
        type(forgot, R.id.et_password2, "888888");
        type(forgot, R.id.et_code, backend.accounts.sentCode(TEL));
        tap(forgot, R.id.btn_sub);
        assertTrue(forgot.isFinishing());

        assertNull(signInWith(TEL, PASSWORD));
        assertEquals(MainActivity.class, signInWith(TEL, "888888").getClass());
    }

    @Test
    public void identityNumberCheck() throws Exception {
        // The first three numbers pass: an 18-digit one, one whose check character is a lowercase
        // x, and a 15-digit one. Each later case trips one rule: 17 characters fail the length
        // check; a letter before the last position fails the digit check. A birthday on a day the
        // month does not have fails, and a birth year beyond the allowed range fails. An unknown
        // region code fails, and changing only the last digit of a valid number fails the check
        // digit.
        assertEquals("", IDCard.IDCardValidate("370202199001010015"));
        assertEquals("", IDCard.IDCardValidate("11010519491231002x"));
        assertEquals("", IDCard.IDCardValidate("370202900101001"));
        assertEquals("身份证号码长度应该为15位或18位。", IDCard.IDCardValidate("37020219900101001"));
        assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。",
                IDCard.IDCardValidate("3702021990010100A5"));
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("370202199002300015"));
        assertEquals("身份证生日不在有效范围。", IDCard.IDCardValidate("370202209901010015"));
        assertEquals("身份证地区编码错误。", IDCard.IDCardValidate("990202199001010015"));
        assertEquals("身份证无效，不是合法的身份证号码。", IDCard.IDCardValidate("370202199001010016"));
    }
}
