/*
 * Personal-centre screen: shows the user's name, phone and avatar from the app's stored user info,
 * sends taps on menu rows to other activities, and lets the user replace the avatar. The avatar
 * path starts at a tap on the head image: requestCemera checks permissions, showPopThImg offers
 * gallery or camera, and onActivityResult takes the result. A gallery pick is cropped through
 * reSizePhoto and comes back to getImageToView. A camera shot is read straight from the file at
 * imageUri. Both paths put a base64 string in mImgThString and call changeHead, and
 * requestCallBack then stores the picture value returned by the server. isClick, imageUri and
 * mImgThString carry state between these steps.
 */
package com.calrira.base.app.zkgj.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.BookingActivity;
import com.calrira.base.app.zkgj.home.home1.ConversationListActivity;
import com.calrira.base.app.zkgj.home.home1.FamilyArchiveListActivity;
import com.calrira.base.app.zkgj.home.home1.MessageActivity;
import com.calrira.base.app.zkgj.home.home3.CheckInActivity;
import com.calrira.base.app.zkgj.home.home3.CouponActivity;
import com.calrira.base.app.zkgj.home.home3.EvaluateListActivity;
import com.calrira.base.app.zkgj.home.home3.JyReportActivity;
import com.calrira.base.app.zkgj.home.home3.MyOrderActivity;
import com.calrira.base.app.zkgj.home.home3.MyPointsActivity;
import com.calrira.base.app.zkgj.home.home3.SettingActivity;
import com.calrira.base.app.zkgj.home.home3.TijActivity;
import com.calrira.base.app.zkgj.utill.BitmapAsset;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.FileUtils;
import com.calrira.base.app.zkgj.utill.ImageService;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心Fragment
 */
public class Home3Fragment extends BaseFragment {
    @BindView(R.id.img_left_head)
    ImageView mImgHead;
    @BindView(R.id.tv_me_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_me_name)
    TextView mTvName;
    @BindView(R.id.me_scroll)
    ScrollView mScrollView;
    /**
     * Built on the first showPopThImg call and kept for later ones.
     */
    private PopupWindow mPowChangeImg;
    private final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final int REQUEST_CODE_CAMERA = 1;
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Set to 1 when the gallery is chosen and 2 when the camera is chosen; reSizePhoto only sets
     * up a crop output file when it is 1.
     */
    private int isClick;
    private Uri mUri;
    /**
     * Set by getImageUri when the camera is launched; the camera result and getImageToView read it
     * later.
     */
    private Uri imageUri;
    /**
     * 头像名称
     */
    private static final String IMAGE_FILE_NAME = "personalImage.jpg";
    /**
     * Static, so it is shared by all instances; holds the base64 picture that changeHead uploads.
     */
    private static String mImgThString = "";
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me1, null);
        ButterKnife.bind(this, view);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        mTvPhone.setText(MyApplication.sApp.getUserInfo().getTel());
        return view;
    }

    @Override
    public void configActionBar() {
    }

    @Override
    protected void initdata() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made on other screens, or by an avatar upload,
        // appear when the user returns.
        mTvName.setText(MyApplication.sApp.getUserInfo().getName());
        mTvPhone.setText(MyApplication.sApp.getUserInfo().getTel());
        // The placeholder depends on sex: "女" gets detaul_head, and all other values get
        // default_head_img_1.
        if ("女".equals(MyApplication.sApp.getUserInfo().getSex())) {
            BitmapAsset.loadCircleImage(getContext(), MyApplication.sApp.getUserInfo().getPicture(), mImgHead, R.drawable.detaul_head);
        } else if ("男".equals(MyApplication.sApp.getUserInfo().getSex())) {
            BitmapAsset.loadCircleImage(getContext(), MyApplication.sApp.getUserInfo().getPicture(), mImgHead, R.drawable.default_head_img_1);
        } else {
            BitmapAsset.loadCircleImage(getContext(), MyApplication.sApp.getUserInfo().getPicture(), mImgHead, R.drawable.default_head_img_1);
        }
    }

    @OnClick({R.id.my_order, R.id.img_left_head, R.id.tj, R.id.my_yy, R.id.layout_coupon,
            R.id.layout_setting, R.id.layout_Message, R.id.layout_check_in,R.id.ll_family,R.id.ll_message,
            R.id.layout_pj,R.id.my_point,R.id.home_me_jy})
    public void onClick(View view) {
        // One Bundle per click; only the tj and coupon rows put type 1 in it, and the other rows
        // pass null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_left_head:
                // Starts the avatar change: permission check first, then the picker popup.
                requestCemera();

                break;
            case R.id.my_order:
                startNextActivity(null, MyOrderActivity.class);
                break;
            case R.id.tj:
                bundle.putInt("type", 1);
                startNextActivity(bundle, TijActivity.class);
                break;
            case R.id.home_me_jy:
               startNextActivity(null,JyReportActivity.class);
                break;
            case R.id.my_yy:
                startNextActivity(null, BookingActivity.class);
                break;
            case R.id.layout_coupon:
                bundle.putInt("type", 1);
                startNextActivity(bundle, CouponActivity.class);
                break;
            case R.id.layout_setting:
                startNextActivity(null, SettingActivity.class);

                break;
            case R.id.layout_Message:
                startNextActivity(null, ConversationListActivity.class);
                break;
            case R.id.layout_check_in:
                startNextActivity(null, CheckInActivity.class);
                break;
            case R.id.ll_family:
                startNextActivity(null, FamilyArchiveListActivity.class);
                break;
            case R.id.ll_message:
                startNextActivity(null, MessageActivity.class);
                break;
            case R.id.layout_pj:
                startNextActivity(null, EvaluateListActivity.class);
                break;
            case R.id.my_point:
                startNextActivity(null, MyPointsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出选择头像框
     */
    private void showPopThImg() {
        View popView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_pop_camera, null);
        final RelativeLayout popbg = popView.findViewById(R.id.relative_dialog);
        final Button fromCam = popView.findViewById(R.id.addpic_bot_btn2);
        final Button photo = popView.findViewById(R.id.addpic_bot_btn1);
        final Button cancle = popView.findViewById(R.id.addpic_bot_btn3);
        // The window is set up only when it is first created, then shown anchored to the bottom of
        // the scroll view on each call.
        if (mPowChangeImg == null) {
            mPowChangeImg = new PopupWindow(getActivity());
            // A background drawable lets outside touches dismiss the window together with
            // setOutsideTouchable.
            mPowChangeImg.setBackgroundDrawable(new BitmapDrawable());
            mPowChangeImg.setTouchable(true);
            mPowChangeImg.setOutsideTouchable(true);
            mPowChangeImg.setContentView(popView);
            mPowChangeImg.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            mPowChangeImg.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mPowChangeImg.setAnimationStyle(R.style.MyDialog);
        }
        mPowChangeImg.showAtLocation(mScrollView, Gravity.BOTTOM, 0, 0);
        mPowChangeImg.update();
        // 相册
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                // The result is delivered later through onActivityResult, so setting isClick after
                // the launch is still in time for reSizePhoto.
                isClick=1;
                getActivity().overridePendingTransition(R.anim.enter_righttoleft,
                        R.anim.exit_righttoleft);
                mPowChangeImg.dismiss();
            }
        });
        // 拍照
        fromCam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isClick=2;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture target is only passed when external storage is present; the result
                // handler checks the same condition before reading imageUri.
                if (CommonTools.hasSdcard()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                }
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.enter_righttoleft,
                        R.anim.exit_righttoleft);
                mPowChangeImg.dismiss();
            }
        });
        // 关闭
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPowChangeImg.dismiss();
            }
        });
        // 透明背景
        popbg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mPowChangeImg.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of every startActivityForResult here come back through this switch. The crop in
        // reSizePhoto uses RESULT_REQUEST_CODE.
        switch (requestCode) {
            // 图库
            case IMAGE_REQUEST_CODE:
                if (getActivity().RESULT_OK == resultCode) {
                    // Gallery picks are cropped first; the upload happens when the crop result
                    // comes back.
                    reSizePhoto(data.getData());
                }
                break;
            // 拍照
            case CAMERA_REQUEST_CODE:
                if (getActivity().RESULT_OK == resultCode) {
                    if (CommonTools.hasSdcard()) {
                        // The preview loads from the captured file; the same file is then encoded
                        // to base64 and uploaded without a crop step.
                        BitmapAsset.loadCircleImage(getContext(), imageUri + "", mImgHead, R.drawable.detaul_head);
                        try {
                            mImgThString = CommonTools.getBase64(mActivity, imageUri, "", 1024 * 1024);
                            changeHead();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "未找到存储卡！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // The crop result is used only when an Intent came back; resultCode is not checked
            // here.
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    getImageToView(data);
                }
                break;
        }
        // Passed on to the base class after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    @SuppressLint("NewApi")
    public void reSizePhoto(Uri uri) {
        // For document-provider URIs the file path is resolved and turned into mUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(getActivity(), uri)) {
                mUri = FileUtils.pathToUri(ImageService.getPath(getActivity(),uri));
            }
        }
        Uri cropUri = null;
        // Only the gallery flow makes a crop output file; any old cutcameras.png is deleted first
        // so each crop starts with an empty file.
        if(isClick==1){
                File file=new File(Environment.getExternalStorageDirectory().getPath(), "cutcameras.png");
                if(file.exists()){
                    file.delete();
                }

                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The crop app is given a media-store content URI for that file; it may be null if
                // no row can be found or inserted.
                cropUri =getImageContentUri(getActivity(), file);
        }
        // Asks for a 1:1 crop scaled to 300 by 300; return-data true makes the crop app return the
        // bitmap in the "data" extra that getImageToView reads.
        Intent intent=new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);


        // On Android 7 and later the crop app needs a read grant to open the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授予uri读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        }
        // cropUri stays null unless isClick is 1, and then no output location is given.
        if(cropUri!=null){
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        }
        startActivityForResult(intent, RESULT_REQUEST_CODE);

        getActivity().overridePendingTransition(R.anim.enter_righttoleft,
                R.anim.exit_righttoleft);
    }



  public  Uri getImageContentUri (Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The id comes from the first matching row; the cursor is closed before the URI is
            // built.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // From Android 10 the media store refuses a file path (_data) on insert.
            if (imageFile.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * 生成拍照输出文件的Uri
     *
     * @return
     */
    private Uri getImageUri() {
        // The name is built from the current time down to the second, so two captures in the same
        // second share a file name.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date()) + ".jpg";
        // 创建文件夹
        File path = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/zkgj");
        // Captures go into a zkgj folder under external storage, which is created if it is
        // missing.
        if (!path.exists()) {
            path.mkdirs();
        }
        // Kept in a field because the camera writes to this file and onActivityResult reads it
        // afterwards.
        imageUri = Uri.fromFile(new File(path, fileName));
        return imageUri;
    }

    /**
     * 设置图片为圆形图片
     */
    private void getImageToView(Intent data) {

        Bundle extras = data.getExtras();
        if (extras != null) {

            // The cropped bitmap comes back in the "data" extra because return-data was requested.
            Bitmap bitmap = extras.getParcelable("data");
              BitmapAsset.loadCircleImage(getContext(), imageUri + "", mImgHead, R.drawable.detaul_head);
            // The cropped bitmap, not a file, is what gets encoded and uploaded.
            mImgThString = CommonTools.bitmapToBase64(bitmap);
            changeHead();
        }
    }

    /**
     * Uploads the user id and the base64 picture; the reply is handled in the changeAvatar case of
     * requestCallBack or requestFailed.
     */
    private void changeHead() {
        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("picture", mImgThString);
        sendRequest(client.changeAvatar(map), RequestType.changeAvatar, true);
    }

    private void changeUrl() {
        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        sendRequest(client.getReportUrl(map), RequestType.getReportUrl, true);
    }


    @Override
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public void requestCallBack(String response, RequestType type) {
        switch (type) {
            case changeAvatar:
                // The crop output file is deleted after the upload finishes, and requestFailed
                // does the same, so no cutcameras.png is left behind by either outcome.
                File file=new File(Environment.getExternalStorageDirectory().getPath(), "cutcameras.png");
                if(file.exists()){
                    file.delete();
                }
                // The response body is used as the new picture source and stored in user info, kept
                // across restarts, so onResume shows it again later.
                BitmapAsset.loadCircleImage(getContext(), response, mImgHead, R.drawable.detaul_head);
                MyApplication.sApp.getUserInfo().setPicture(response);
                // Setting the changed user info back through setUserInfo is the step that saves
                // the new picture value.
                MyApplication.sApp.setUserInfo(MyApplication.sApp.getUserInfo());
                break;
        }
    }

    @Override
    public void requestFailed(String response, RequestType type) {
        switch (type) {
            case changeAvatar:
                // A failed upload only deletes the crop file; the preview already set on mImgHead
                // stays until onResume loads the stored picture again.
                File file=new File(Environment.getExternalStorageDirectory().getPath(), "cutcameras.png");
                if(file.exists()){
                    file.delete();
                }
                break;
        }
    }

    /**
     * 请求照相权限
     */
    private void requestCemera() {
        // Asks for camera and both storage permissions together when PermissionsUtil reports they
        // are not held. The popup opens on grant and a toast is shown on denial. When they are
        // already held, the popup opens at once.
        if(!PermissionsUtil.hasPermission(getActivity(),   Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    showPopThImg();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    showToast("您拒绝允许存储信息权限");
                }
            }, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }else{
            showPopThImg();
        }
    }
}
