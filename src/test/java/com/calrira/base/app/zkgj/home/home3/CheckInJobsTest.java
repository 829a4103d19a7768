package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CheckInJobsTest extends JobRun {

    private String post(String action, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(backend.url() + action + ".action").post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void explore() throws IOException {
        System.out.println(post("medical!saveItems", "id", "10001", "fzxId", "3", "tcid", "M01", "type", "0", "zhjg", "99", "items", "", "tel", TEL));
        System.out.println(post("medical!payTheMeal", "id", "10001", "tjid", "D1001", "xczf", "1"));
        MainActivity main = signIn();
        Activity check = fromPersonalCentre(main, R.id.layout_check_in);
        ListView list = (ListView) check.findViewById(R.id.list_view_check_in);
        System.out.println("COUNT " + list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_check_in).performClick();
        settle();
        Activity detail = follow(check);
        System.out.println("NP " + text(detail, R.id.tv_show_per_no) + " toast " + toast());
        ImageView one = (ImageView) detail.findViewById(R.id.img_one_code);
        System.out.println("IMG " + one.getDrawable());

        Activity state = fromState(main);
    }

    private Activity fromState(MainActivity main) {
        tap(main, R.id.rb_home1);
        tap(main, R.id.ll_status);
        Activity s = follow(main);
        System.out.println("STATE " + text(s, R.id.tv_name_left1) + "|" + text(s, R.id.tv_name_right2) + "|" + text(s, R.id.tv_datetime_right2) + "|" + text(s, R.id.tv_datetime_left3) + "|" + text(s, R.id.tv_datetime_left5) + "|" + text(s, R.id.tv_datetime_right6));
        return s;
    }
}
