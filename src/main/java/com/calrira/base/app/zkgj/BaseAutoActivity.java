package com.calrira.base.app.zkgj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrira.base.app.zkgj.bean.BaseBean;
import com.calrira.base.app.zkgj.bean.ErrorBean;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.webservice.WebAPI;
import com.google.gson.Gson;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every screen: the server client, the request and reply plumbing, toasts and screen
 * changes. configActionBar is called once the subclass's onCreate has bound its views.
 */
public abstract class BaseAutoActivity extends FragmentActivity implements Replies {

    /**
     * The main-thread Handler. Reply callbacks are posted here, so they never run on an OkHttp
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** One HTTP client for every screen, so its connections and threads are shared. */
    static final OkHttpClient HTTP = new OkHttpClient();

    protected WebAPI client;
    protected Gson mGson = new Gson();
    protected Activity mActivity;

    /** A Retrofit proxy of WebAPI on Const.serviceUrl, replying on the main thread. */
    static WebAPI newClient() {
        // Every screen builds its own proxy, but all proxies share HTTP and its connection pool.
        return new Retrofit.Builder()
                .baseUrl(Const.serviceUrl)
                .client(HTTP)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands every onResponse and onFailure to this executor. Toasts,
                        // dialog dismissal and the Replies callbacks therefore all run on the main
                        // thread.
                        MAIN.post(command);
                    }
                })
                .build()
                .create(WebAPI.class);
    }

    /**
     * Sends the call; a success envelope reaches requestCallBack with its data as text, anything
     * else reaches requestFailed with an ErrorBean as JSON and shows the error text. With
     * showLoading, a loading dialog shows while the call runs.
     */
    static void enqueue(final Context context, Call<BaseBean> call, final RequestType type,
                        boolean showLoading, final Replies replies) {
        final Gson gson = new Gson();
        // The dialog is null without showLoading. dismiss() checks for that, so both paths share
        // one callback.
        final ProgressDialog dialog = showLoading ? ProgressDialog.show(context, null, "加载中...") : null;
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The dialog goes before any reply is delivered. A reply handler that opens a
                // screen or throws still leaves no dialog behind.
                dismiss();
                BaseBean bean = response.body();
                // There are three outcomes. A success envelope goes to requestCallBack. An error
                // envelope keeps the server's code and text. A missing body (a non-2xx status or
                // nothing parsed) uses the HTTP status, e.g. a 500 becomes code "500", text
                // "服务器错误：500".
                if (bean != null && bean.isSuccess()) {
                    replies.requestCallBack(bean.getDataText(), type);
                } else if (bean != null) {
                    fail(new ErrorBean(bean.getErrorCode(), bean.getErrorInfo()));
                } else {
                    fail(new ErrorBean(String.valueOf(response.code()), "服务器错误：" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                dismiss();
                // Code "-1" marks a call that produced no HTTP reply at all, such as no
                // connection, a timeout or a cancelled call.
                fail(new ErrorBean("-1", "网络连接失败"));
            }

            private void fail(ErrorBean error) {
                // A null or empty error text shows no toast, but requestFailed is still called.
                if (error.getErrorInfo() != null && error.getErrorInfo().length() > 0) {
                    Toast.makeText(context.getApplicationContext(), error.getErrorInfo(), Toast.LENGTH_SHORT).show();
                }
                // requestFailed always receives an ErrorBean serialised as JSON, never the raw
                // body.
                replies.requestFailed(gson.toJson(error), type);
            }

            private void dismiss() {
                // Dismissing a dialog whose activity window is already gone throws
                // IllegalArgumentException. The catch below absorbs that case.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // the window went with its finished activity
                    }
                }
            }
        });
    }

    static Intent intent(Activity from, Bundle extras, Class<?> cls) {
        Intent intent = new Intent(from, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    static void startActivity(Activity from, Bundle extras, Class<?> cls) {
        from.startActivity(intent(from, extras, cls));
        // overridePendingTransition has to follow startActivity to apply to this transition.
        from.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        client = newClient();
        // Registering here puts every screen on the ExitSystemTask list without each subclass
        // doing it.
        ExitSystemTask.getInstance().addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate. setContentView has run by then, so
        // configActionBar can find its views.
        configActionBar();
    }

    public abstract void configActionBar();

    public abstract void requestCallBack(String result, RequestType type);

    public abstract void requestFailed(String result, RequestType type);

    public void sendRequest(Call<BaseBean> call, RequestType type, boolean showLoading) {
        // A finishing activity never gets a loading dialog, because its window may already be
        // going away.
        enqueue(this, call, type, showLoading && !isFinishing(), this);
    }

    /** Sent beside another request of the same screen; its reply comes back the same way. */
    public void sendRequestAsContr(Call<BaseBean> call, RequestType type, boolean showLoading) {
        // This simply forwards to sendRequest; callers tell the replies apart by RequestType.
        sendRequest(call, type, showLoading);
    }

    public void showToast(final String msg) {
        // The Toast is posted to the UI thread, so showToast can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void startNextActivity(Bundle extras, Class<?> cls) {
        startActivity(this, extras, cls);
    }

    /** Starts the screen and, with finish, leaves this one; safe from any thread. */
    public void startNextActivity(final Bundle extras, final Class<?> cls, final boolean finish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startNextActivity(extras, cls);
                if (finish) {
                    finish();
                }
            }
        });
    }

    public void startNextActivityForResult(Bundle extras, Class<?> cls, int requestCode) {
        // This uses the same slide transition as startNextActivity, for screens started for a
        // result.
        startActivityForResult(intent(this, extras, cls), requestCode);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    /** Shows the top bar's back button and the title. */
    protected void showBackAndTitle(String title) {
        // The layout must contain layout_topbar_btn_left and layout_topbar_textview_title. If
        // either view is missing, this method throws.
        View back = findViewById(R.id.layout_topbar_btn_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.layout_topbar_textview_title)).setText(title);
    }
}

/** The two callbacks that a reply reaches, on the main thread. */
interface Replies {
    void requestCallBack(String result, RequestType type);

    void requestFailed(String result, RequestType type);
}
