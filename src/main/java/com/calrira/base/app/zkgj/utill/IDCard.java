package com.calrira.base.app.zkgj.utill;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 身份证验证: checks a 15- or 18-digit Chinese identity number.
 */
public class IDCard {

    /** 前17位的加权因子 */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 校验码, indexed by the weighted sum mod 11 */
    private static final String[] VERIFY_CODE = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
    /** 省级地区码 (the first two digits) */
    private static final String[] AREA_CODE = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};

    /**
     * 身份证号码验证: "" when the number is valid, otherwise the reason it is not. A 15-digit number
     * (born 19xx) is checked for digits, birth date and area; an 18-digit one also for its check
     * digit (X in either case).
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        // Throws on null.
        String first17;
        // 号码的长度 15位或18位
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位。";
        }
        // 数字 除最后一位都为数字
        if (IDStr.length() == 18) {
            first17 = IDStr.substring(0, 17);
        } else {
            // Inserting "19" after the area code gives a 15-digit number the 18-digit layout. For
            // example, 110105491231002 becomes 11010519491231002.
            first17 = IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        }
        if (!first17.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        // 出生年月是否有效
        String strYear = first17.substring(6, 10);
        String strMonth = first17.substring(10, 12);
        String strDay = first17.substring(12, 14);
        String birthday = strYear + "-" + strMonth + "-" + strDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate = format.parse(birthday);
        // A lenient parse rolls 02-30 over to March, so a date that does not format back is not real.
        if (!format.format(birthDate).equals(birthday)) {
            return "身份证生日无效。";
        }
        Calendar oldest = Calendar.getInstance();
        // A birth date more than 150 years back or after today is rejected.
        oldest.add(Calendar.YEAR, -150);
        if (birthDate.after(new Date()) || birthDate.before(oldest.getTime())) {
            return "身份证生日不在有效范围。";
        }
        // 地区码
        if (!Arrays.asList(AREA_CODE).contains(first17.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        // 校验码
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted sum of the first 17 digits. Its remainder mod 11 picks the expected
                // last character.
                sum += (first17.charAt(i) - '0') * POWER[i];
            }
            String code = VERIFY_CODE[sum % 11];
            // equalsIgnoreCase also accepts a lower-case x.
            if (!code.equalsIgnoreCase(IDStr.substring(17))) {
                return "身份证无效，不是合法的身份证号码。";
            }
        }
        return "";
    }

}
