/*
 * Downloads the PDF named by the "pdfurl" extra into the app cache as report.pdf and hands it to a
 * viewer for application/pdf through a FileProvider content URI. The request is enqueued, so
 * writing the file and starting the viewer happen in the callback, not in onCreate. When opened
 * with type 1, a "咨询" action in the top bar passes the report URL and the "code" extra on to
 * InquiryActivity.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 体检报告：下载 pdfurl 的 PDF，交给系统的 PDF 阅读器显示；从档案进入（type 1）时可带着报告去咨询医生
 */
public class ReportPDFActivity extends BaseAutoActivity {

    /**
     * Kept untrimmed, as received, so the consult action forwards the original string while
     * download gets a trimmed copy.
     */
    private String pdfurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pdf);
        pdfurl = getIntent().getStringExtra("pdfurl");
        // Without a url nothing is requested and the screen stays empty.
        if (pdfurl != null) {
            download(pdfurl.trim());
        }
    }

    /** 下载到缓存目录（FileProvider 的 cache-path），再打开 */
    private void download(String url) {
        client.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx status ends here with a toast and writes no file.
                if (!response.isSuccessful()) {
                    showToast("报告下载失败");
                    return;
                }
                // The name is fixed, so each download overwrites the previous report in the cache.
                File file = new File(getCacheDir(), "report.pdf");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // bytes() reads the whole body into memory before it is written in one call.
                    out.write(response.body().bytes());
                    out.close();
                } catch (IOException e) {
                    showToast("报告下载失败");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority must equal the provider declared as package name plus
                // ".fileprovider", and the file must sit under a path that provider exposes.
                // Otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ReportPDFActivity.this, getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/pdf");
                // This grants the receiving viewer temporary read access to the content URI, which
                // it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("报告下载失败");
            }
        });
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("体检报告");
        // A missing extra reads as 0, so the consult action only appears when the caller passes
        // type 1.
        if (getIntent().getIntExtra("type", 0) == 1) {
            TextView txtRight = findViewById(R.id.layout_topbar_txt_right);
            txtRight.setText("咨询");
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", getIntent().getStringExtra("code"));
                    bundle.putString("pdfurl", pdfurl);
                    startNextActivity(bundle, InquiryActivity.class);
                }
            });
        }
    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
