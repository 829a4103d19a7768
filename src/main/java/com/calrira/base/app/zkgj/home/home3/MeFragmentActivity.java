/*
 * Profile page that opens detail screens and lets the user replace the head image. Tapping the
 * head opens a bottom popup whose buttons start either the gallery picker or the camera.
 * onActivityResult passes either picture to reSizePhoto, which starts a square crop. The crop's
 * returned bitmap is shown in mImgHead and stored as a string in mImgThString. The three request
 * codes keep the steps apart in the single onActivityResult, and the camera step relies on
 * getImageUri giving the same file when the photo is written and when it is read back.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.utill.FileUtils;
import com.calrira.base.app.zkgj.utill.ImageService;

import java.io.File;

public class MeFragmentActivity extends Activity {

	/**
	 * Codes 0, 1 and 2 mark the gallery pick, the camera shot and the crop result. They must stay
	 * distinct, because all three results arrive in one method.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * The camera's output file sits in the root of external storage, and each new photo overwrites
	 * it.
	 */
	private static final String IMAGE_FILE_NAME = "personalImage.jpg";
	/**
	 * Created on the first tap and reused after that.
	 */
	private PopupWindow mPowChangeImg;
	/**
	 * Static, so the encoded head image outlives this activity instance. It stays empty until a
	 * crop succeeds.
	 */
	private static String mImgThString = "";
	@BindView(R.id.layout_me)
	ScrollView mRelativeLayout;
	@BindView(R.id.img_left_head)
	ImageView mImgHead;
	@BindView(R.id.tv_me_name)
	TextView mTvName;
	@BindView(R.id.tv_me_phone)
	TextView mTvPhone;
	@BindView(R.id.layout_me_1)
	RelativeLayout mLayout1;
	@BindView(R.id.layout_me_2)
	RelativeLayout mLayout2;
	@BindView(R.id.layout_me_3)
	RelativeLayout mLayout3;
	@BindView(R.id.layout_me_4)
	RelativeLayout mLayout4;
	@BindView(R.id.layout_me_5)
	RelativeLayout mLayout5;
	@BindView(R.id.layout_me_6)
	RelativeLayout mLayout6;
	@BindView(R.id.layout_me_7)
	RelativeLayout mLayout7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_me);
		ExitSystemTask.getInstance().putActivity("MeFragmentActivity", this);
		ButterKnife.bind(this);
	}

	/**
	 * Only the head image and rows 1, 2 and 5 react to taps. The other bound rows have no handler
	 * here.
	 */
	@OnClick({R.id.img_left_head, R.id.layout_me_1, R.id.layout_me_2, R.id.layout_me_5 })
	public void onClick(View v){
		switch (v.getId()){
			case R.id.img_left_head:
				showPopThImg();
				break;
			case R.id.layout_me_1:
				startActivity(new Intent(this,PersonInfoActivity.class));
				break;
			case R.id.layout_me_2:
				startActivity(new Intent(this,ChangePasswordActivity.class));
				break;
			case R.id.layout_me_5:
				startActivity(new Intent(this,FeedbackActivity.class));
				break;
		}
	}
	private void showPopThImg() {
		RelativeLayout mPopupWindowLayout = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.layout_pop_camera, null);
		RelativeLayout popDialog = (RelativeLayout) mPopupWindowLayout
				.findViewById(R.id.relative_dialog);
		Button addpic_bot_btn1 = (Button) mPopupWindowLayout
				.findViewById(R.id.addpic_bot_btn1);
		Button addpic_bot_btn2 = (Button) mPopupWindowLayout
				.findViewById(R.id.addpic_bot_btn2);
		Button addpic_bot_btn3 = (Button) mPopupWindowLayout
				.findViewById(R.id.addpic_bot_btn3);
		// Setup runs only when the popup is first created, and that includes setting its content
		// view.
		if (mPowChangeImg == null) {
			mPowChangeImg = new PopupWindow(this);
			mPowChangeImg.setBackgroundDrawable(new BitmapDrawable());
			mPowChangeImg.setTouchable(true);
			mPowChangeImg.setOutsideTouchable(true);
			mPowChangeImg.setContentView(mPopupWindowLayout);
			mPowChangeImg.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			mPowChangeImg.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			mPowChangeImg.setAnimationStyle(R.style.MyDialog);
		}
		// Anchored to the bottom of the page's scroll view, with no offset.
		mPowChangeImg.showAtLocation(mRelativeLayout, Gravity.BOTTOM, 0, 0);
		mPowChangeImg.update();

		addpic_bot_btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, IMAGE_REQUEST_CODE);
				overridePendingTransition(R.anim.enter_righttoleft,
						R.anim.exit_righttoleft);
				mPowChangeImg.dismiss();
			}
		});

		addpic_bot_btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Without a storage card no output extra is given, and the camera app decides
				// where the picture goes.
				if (CommonTools.hasSdcard()) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
				}
				startActivityForResult(intent, CAMERA_REQUEST_CODE);
				overridePendingTransition(R.anim.enter_righttoleft,
						R.anim.exit_righttoleft);
				mPowChangeImg.dismiss();
			}
		});

		addpic_bot_btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPowChangeImg.dismiss();
			}
		});

		// Touching the dialog's backdrop closes the popup, the same as the cancel button.
		popDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPowChangeImg.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than cancelled is handled, so backing out of the picker, the camera or
		// the crop leaves the image unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case IMAGE_REQUEST_CODE:
					reSizePhoto(data.getData());
					break;
				case CAMERA_REQUEST_CODE:
					// The camera wrote to getImageUri, so that address is cropped rather than
					// anything in data. Without a card there is no file to read.
					if (CommonTools.hasSdcard()) {
						reSizePhoto(getImageUri());
					} else {
						Toast.makeText(this, "未找到存储卡！", Toast.LENGTH_LONG)
								.show();
					}
					break;
				case RESULT_REQUEST_CODE:
					if (data != null) {
						getImageToView(data);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	public void reSizePhoto(Uri imageUri) {
		// From KitKat on, the picker may return a document URI. That URI is turned into a file
		// path and then back into a URI for the crop intent. On older versions the URI passes
		// through unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (DocumentsContract.isDocumentUri(this, imageUri)) {
				String path = ImageService.getPath(this, imageUri);
				imageUri = FileUtils.pathToUri(path);
			}
		}
		// Requests a 1:1 crop scaled to 300 by 300 pixels and returned inline as the "data" extra,
		// which getImageToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
		overridePendingTransition(R.anim.enter_righttoleft,
				R.anim.exit_righttoleft);
	}

	private Uri getImageUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				IMAGE_FILE_NAME));
	}

	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		// A crop result without extras is skipped, and the old head image stays.
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");
			mImgHead.setImageBitmap(bitmap);
			mImgHead.setVisibility(View.VISIBLE);

			mImgThString = CommonTools.bitMapToString(bitmap);
		}
	}
}
