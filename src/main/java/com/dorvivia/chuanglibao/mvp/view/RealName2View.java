/*
 * Drives a four-step real-name verification screen: the front of an ID card, the back of the ID
 * card, a bank card, and then a photo of the user holding the ID card. mStep (1 to 4) decides what
 * the shared card image, text fields, labels and progress marks show. Tapping the card image
 * captures a photo for the current step, either through the OCR SDK camera or the phone camera.
 * onActivityResult then loads the saved file, fills the fields from OCR, and marks the step's
 * image as present and changed. The next button runs nextClick, which checks the step and either
 * uploads the changed image through RealName2Presenter or reuses the server image name;
 * updateSingleSuccess then stores that step's data in mNeedBean and advances the screen.
 * sureReturn walks back one step by restoring from mNeedBean, and the last confirmation opens
 * RealNameTxtActivity with the collected data.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.RealNameTxtActivity;
import com.dorvivia.chuanglibao.bean.RealNeedBean;
import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.RealName2Contract;
import com.dorvivia.chuanglibao.mvp.presenter.RealName2Presenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.MainHandler;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * All handlers share one mutable wizard state. The OCR callbacks repost their work through
 * MainHandler before they touch views or read mStep.
 */
public class RealName2View extends BaseView implements View.OnClickListener, RealName2Contract.View {
	/**
	 * Each constructor call sets this field, so getIntance returns the most recently created view,
	 * or null before any view exists.
	 */
	private static RealName2View mIntance;
	private LayoutInflater mInflater;
	private View mView;
	private RealName2Presenter mPresenter;

	private ImageView mPlayImg;
	private TextView mAdress1, mCard1Txt, mName1Txt;
	private EditText mAdressTxt, mCardNo, mNameTxt;
	private LinearLayout mLinearShow, mAdressLin;
	private ImageView mCardImg, mImg2, mImg3, mImg4;
	private TextView mIndexTxt;
	private Button mBtn;
	/**
	 * Current step, from 1 to 4. updateSingleSuccess moves it forward and sureReturn moves it
	 * back. It selects both the capture action in onClick and the checks in nextClick.
	 */
	private int mStep = 1;
	private View mLine1, mLine2, mLine3, mAdressLine;
	/**
	 * mStep1Bitmap to mStep4Bitmap hold the image shown for each step when it is confirmed.
	 * updateSingleSuccess copies them into mBitmapList at index step minus one.
	 */
	private Bitmap mBitmap, mStep1Bitmap, mStep2Bitmap, mStep3Bitmap,
			mStep4Bitmap;
	/**
	 * Collects the confirmed text, image names, files and bitmaps of every step. sureReturn reads
	 * it back when the user steps backwards.
	 */
	private RealNeedBean mNeedBean;
	/**
	 * The file the current step's photo is written to, or was last taken from. It is set before
	 * each capture, restored by sureReturn, and read by the upload in nextClick and by
	 * onActivityResult.
	 */
	private File mPath;
	/**
	 * Merchant number from the logged-in user info, sent with every image upload. It stays empty
	 * when the user info has none.
	 */
	private String mMerchantNo = "";
	/**
	 * These flags are passed to updateSingle, and updateSingleSuccess uses the same values to know
	 * which step finished and which step to show next.
	 */
	private static final int mFlag_1 = 1;
	private static final int mFlag_2 = 2;
	private static final int mFlag_3 = 3;
	private static final int mFlag_4 = 4;
	/**
	 * Becomes true once the OCR access token arrives. Until then, checkTokenStatus stops the front
	 * ID scan and the bank card scan.
	 */
	private boolean mHasGotToken = false;
	private static final int REQUEST_CODE_CAMERA = 102;
	/**
	 * Request codes for startActivityForResult. REQUEST_CODE_PLAYPHOTO is 1, the same value
	 * handPlay passes to CommonUtils.playPhoto, and onActivityResult matches on it.
	 */
	private static final int REQUEST_CODE_PLAYPHOTO = 1;
	private static final int REQUEST_CODE_BANKCARD = 111;
	/**
	 * mImagList, mFileList and mBitmapList keep one slot per step, at index step minus one.
	 * mImagUrlList holds the image names already stored on the server.
	 */
	private ArrayList<String> mImagList = new ArrayList<>();
	private ArrayList<String> mImagUrlList = new ArrayList<>();
	private ArrayList<File> mFileList = new ArrayList<>();
	private ArrayList<Bitmap> mBitmapList = new ArrayList<>();
	/**
	 * Server image names for steps 1 to 4, picked from mImagUrlList by initImage. Each stays empty
	 * when no matching name exists.
	 */
	private String mUrl1 = "", mUrl2 = "", mUrl3 = "", mUrl4 = "";

	/**
	 * Whether each step has an image, either captured now or loaded from the server. nextClick
	 * refuses to advance without it.
	 */
	private boolean mHasImg1, mHasImg2, mHasImg3, mHasImg4;
	/**
	 * Whether each step's image was captured in this session. Only then does nextClick upload it;
	 * otherwise it reuses the matching mUrl value.
	 */
	private boolean mChange1, mChange2, mChange3, mChange4;

	/**
	 * Registers this object as the shared instance and prepares the inflater. No views exist until
	 * obtainRootView runs.
	 */
	public RealName2View(Context context) {
		super(context);
		mIntance = this;
		mInflater = LayoutInflater.from(mContext);
	}

	public static RealName2View getIntance() {
		return mIntance;
	}

	public void setPresenter(RealName2Presenter presenter) {
		mPresenter = presenter;
	}

	/**
	 * Inflates the layout looked up by name, then binds the views. initView must run before
	 * initData, because initData writes into the edit texts and the button.
	 */
	@Override
	public View obtainRootView() {
		mView = mInflater.inflate(MResource.getIdByName(mContext, "layout",
				"activity_realname2"), null);

		initView();
		initData();
		return mView;
	}

	/**
	 * Does nothing for a null bitmap, or when called before obtainRootView has bound mCardImg.
	 */
	public void setBitMap(Bitmap bitMap) {
		if (bitMap != null && mCardImg != null) {
			mCardImg.setImageBitmap(bitMap);
		}
	}

	/**
	 * Moves back one step. Each branch relabels the fields, restores the previous step's saved
	 * text and image from mNeedBean, resets the progress lines and icons, and lowers mStep; at
	 * step 1 the hosting activity is closed. For example, at step 4 the bank name and card number
	 * return to the fields and mStep becomes 3.
	 */
	public void sureReturn() {
		mPlayImg.setVisibility(View.GONE);
		mLinearShow.setVisibility(View.VISIBLE);
		if (mStep == 4) {
			mName1Txt.setText("银行");
			mCard1Txt.setText("卡号");
			if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
				mNameTxt.setText(mNeedBean.getCardName());
			} else {
				mNameTxt.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
				mCardNo.setText(mNeedBean.getCardNo());
			} else {
				mCardNo.setText("");
			}

			// The button is enabled only when both restored bank fields are non-blank.
			if (TextUtils.isEmpty(mNameTxt.getText().toString().trim())
					|| TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
				btnState(false);
			} else {
				btnState(true);
			}

			// Index 2 of the saved bitmaps and paths belongs to the bank card step. Without a
			// saved bitmap the placeholder icon is shown. mPath points back at that step's file,
			// or becomes null when none was saved.
			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 2
					&& mNeedBean.getBitmaps().get(2) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(2));
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_bankcard"));
			}

			if (mNeedBean != null && mNeedBean.getPaths() != null
					&& mNeedBean.getPaths().size() > 2) {
				mPath = mNeedBean.getPaths().get(2);
			} else {
				mPath = null;
			}

			mIndexTxt.setText("点击进行扫描银行卡");
			mLine1.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mLine2.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mLine3.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mImg2.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_2_yes"));
			mImg3.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_3_yes"));
			mImg4.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_4_no"));
			mStep = 3;

		} else if (mStep == 3) {
			// The ID back step shows no text block and no address row. Its two fields hold the
			// validity period and the issuing authority.
			mPlayImg.setVisibility(View.GONE);
			mLinearShow.setVisibility(View.INVISIBLE);
			mAdressLin.setVisibility(View.GONE);
			mAdressLine.setVisibility(View.GONE);
			mName1Txt.setText("有效期");
			mCard1Txt.setText("发证机关");

			if (!TextUtils.isEmpty(mNeedBean.getIdTime())) {
				mNameTxt.setText(mNeedBean.getIdTime());
			} else {
				mNameTxt.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getIdBanLiPlace())) {
				mCardNo.setText(mNeedBean.getIdBanLiPlace());
			} else {
				mCardNo.setText("");
			}

			// At step 2 the button depends only on mHasImg2, because the back-side fields may stay
			// empty.
			if (!mHasImg2) {
				btnState(false);
			} else {
				btnState(true);
			}

			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 1
					&& mNeedBean.getBitmaps().get(1) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(1));
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_idback"));
			}

			if (mNeedBean != null && mNeedBean.getPaths() != null
					&& mNeedBean.getPaths().size() > 1) {
				mPath = mNeedBean.getPaths().get(1);
			} else {
				mPath = null;
			}

			mIndexTxt.setText("点击进行扫描身份证");
			mLine1.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mLine2.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mLine3.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mImg2.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_2_yes"));
			mImg3.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_3_no"));
			mImg4.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_4_no"));
			mStep = 2;

		} else if (mStep == 2) {
			// Going back to step 1 brings back the address row and restores the name, ID number
			// and address from mNeedBean.
			mAdressLin.setVisibility(View.VISIBLE);
			mAdressLine.setVisibility(View.VISIBLE);
			mName1Txt.setText("姓名：");
			mCard1Txt.setText("身份证号：");
			mAdress1.setText("户籍住址：");

			if (!TextUtils.isEmpty(mNeedBean.getIdName())) {
				mNameTxt.setText(mNeedBean.getIdName());
			} else {
				mNameTxt.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getIdNo())) {
				mCardNo.setText(mNeedBean.getIdNo());
			} else {
				mCardNo.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getIdAdress())) {
				mAdressTxt.setText(mNeedBean.getIdAdress());
			} else {
				mAdressTxt.setText("");
			}

			// All three step 1 fields must be non-blank for the button to be enabled.
			if (TextUtils.isEmpty(mNameTxt.getText().toString().trim())
					|| TextUtils.isEmpty(mCardNo.getText().toString().trim())
					|| TextUtils.isEmpty(mAdressTxt.getText().toString()
							.trim())) {
				btnState(false);
			} else {
				btnState(true);
			}

			// Index 0 of the saved bitmaps and paths holds the front ID image.
			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 0
					&& mNeedBean.getBitmaps().get(0) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(0));
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_idcard"));
			}

			if (mNeedBean != null && mNeedBean.getPaths() != null
					&& mNeedBean.getPaths().size() > 0) {
				mPath = mNeedBean.getPaths().get(0);
			} else {
				mPath = null;
			}

			mIndexTxt.setText("点击进行扫描身份证");
			mLine1.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mLine2.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mLine3.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "color_9"));
			mImg2.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_2_no"));
			mImg3.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_3_no"));
			mImg4.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_4_no"));
			mStep = 1;

		} else if (mStep == 1) {
			((Activity) mContext).finish();
		}
	}

	/**
	 * Resolves every view id by name through MResource rather than generated constants. Clicks on
	 * the button, the card image and the hand photo image all go to onClick.
	 */
	private void initView() {
		mPlayImg = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "img_play"));
		mAdress1 = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "adress_1"));
		mLinearShow = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "lin_txt_show"));
		mCardImg = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "img_card"));
		mCard1Txt = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "card_1"));
		mName1Txt = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "name_1"));
		mAdressTxt = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "adress_txt"));
		mAdressLin = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "adress_lin"));
		mAdressLine = ViewHelper.findView(mView, MResource.getIdByName(mContext,
				"id", "line_adress"));
		mImg2 = ViewHelper.findView(mView, MResource.getIdByName(
				mContext, "id", "img_2"));
		mImg3 = ViewHelper.findView(mView, MResource.getIdByName(
				mContext, "id", "img_3"));
		mImg4 = ViewHelper.findView(mView, MResource.getIdByName(
				mContext, "id", "img_4"));
		mLine1 = ViewHelper.findView(mView, MResource.getIdByName(mContext,
				"id", "line1"));
		mLine2 = ViewHelper.findView(mView, MResource.getIdByName(mContext,
				"id", "line2"));
		mLine3 = ViewHelper.findView(mView, MResource.getIdByName(mContext,
				"id", "line3"));
		mCardNo = ViewHelper.findView(mView, MResource.getIdByName(
				mContext, "id", "card_no"));
		mNameTxt = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "name_edit"));
		mIndexTxt = ViewHelper.findView(mView, MResource
				.getIdByName(mContext, "id", "scan_index"));
		mBtn = ViewHelper.findView(mView, MResource.getIdByName(
				mContext, "id", "btn"));
		ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
				"id", "btn"), this);
		ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
				"id", "img_card"), this);
		ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,
				"id", "img_play"), this);

	}

	/**
	 * Starts the OCR token request, then pre-fills the step 1 fields and mNeedBean from
	 * WholeConfig.mUserInfo, trimming each value first. The bank card number and bank name go only
	 * into mNeedBean and appear later, when step 3 is reached.
	 */
	private void initData() {
		initAccessTokenWithAkSk();
		mNeedBean = new RealNeedBean();
		if (WholeConfig.mUserInfo != null) {
			if (WholeConfig.mUserInfo.getMerchant() != null
					&& !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant()
							.getMerchantNo())) {
				UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
				mMerchantNo = merchant.getMerchantNo();
				if (!TextUtils.isEmpty(merchant.getName())) {
					mNameTxt.setText(merchant.getName().trim());
					mNeedBean.setIdName(merchant.getName().trim());
				}
				if (!TextUtils.isEmpty(merchant.getIDCardNo())) {
					mCardNo.setText(merchant.getIDCardNo().trim());
					mNeedBean.setIdNo(merchant.getIDCardNo().trim());
				}
				if (!TextUtils.isEmpty(merchant.getDetailAddress())) {
					mAdressTxt.setText(merchant.getDetailAddress().trim());
					mNeedBean.setIdAdress(merchant.getDetailAddress().trim());
				}
			}
			if (WholeConfig.mUserInfo.getBankInfo() != null) {
				UserInfoOutBean.BankInfo bankInfo = WholeConfig.mUserInfo.getBankInfo();
				if (!TextUtils.isEmpty(bankInfo.getCardNo())) {
					mNeedBean.setCardNo(bankInfo.getCardNo().trim());
				}
			}
			if (WholeConfig.mUserInfo.getBank_stlno() != null) {
				UserInfoOutBean.Bank_stlno bank = WholeConfig.mUserInfo.getBank_stlno();
				if (!TextUtils.isEmpty(bank.getBANK())) {
					mNeedBean.setCardName(bank.getBANK().trim());
				}
			}
		}

		// The button starts enabled only when the name, ID number and address were all pre-filled.
		if (TextUtils.isEmpty(mNameTxt.getText().toString().trim())
				|| TextUtils.isEmpty(mCardNo.getText().toString().trim())
				|| TextUtils
						.isEmpty(mAdressTxt.getText().toString().trim())) {
			btnState(false);
		} else {
			btnState(true);
		}

		// Keeps only image names whose two characters just before the last four contain an
		// underscore. For example, "abc_1.jpg" gives "_1" and is kept, while "abc11.jpg" gives
		// "11" and is removed. Names shorter than six characters are not examined.
		if (WholeConfig.mUserInfo != null
				&& WholeConfig.mUserInfo.getImagelistUrl() != null) {
			mImagUrlList = WholeConfig.mUserInfo.getImagelistUrl();
			if (mImagUrlList != null && mImagUrlList.size() > 0) {
				for (int i = 0; i < mImagUrlList.size(); i++) {
					String path = mImagUrlList.get(i);
					if (!TextUtils.isEmpty(path) && path.length() >= 6) {
						String substring = path.substring(path.length() - 6,
								path.length() - 4);
						if (!TextUtils.isEmpty(substring)
								&& !substring.contains("_")) {
							mImagUrlList.remove(mImagUrlList.get(i));
							// Decrementing i makes the loop check the entry that slid into the
							// removed slot.
							i--;
						}
					}
				}
			}
		}

		// After initImage, a step 1 image from the server counts as present. It is loaded into the
		// card view at 252 by 160 pixels, without reading Picasso's memory or network caches, and
		// the ID front icon is shown if loading fails.
		initImage();
		if (!TextUtils.isEmpty(mUrl1)
				&& !TextUtils.isEmpty(UrlConfig.FileUrl)) {
			mHasImg1 = true;
			Picasso
					.with(mContext)
					.load(UrlConfig.FileUrl + mUrl1)
					.resize(252, 160)
					.error(
							MResource.getIdByName(mContext, "drawable",
									"icon_real_idcard"))
					.memoryPolicy(MemoryPolicy.NO_CACHE)
					.networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
		}

	}

	/**
	 * Sorts the filtered image names by the single character before a four-character extension.
	 * For example, "abc_2.jpg" has length 9, so substring(4, 5) yields "2" and the name is stored
	 * in mUrl2. Other names with that digit are removed from the list as they are found. Digits
	 * other than 1 to 4 are ignored.
	 */
	private void initImage() {
		for (int i = 0; i < mImagUrlList.size(); i++) {
			String imageName = mImagUrlList.get(i);
			String substring = imageName.substring(imageName.length() - 5,
					imageName.length() - 4);
			for (int j = 0; j < mImagUrlList.size(); j++) {
				if (i != j) {
					String imgName2 = mImagUrlList.get(j);
					String substring2 = imgName2.substring(
							imgName2.length() - 5, imgName2.length() - 4);
					if (substring2.equals(substring)) {
						mImagUrlList.remove(j);
					}
				}
			}
			switch (substring) {
			case "1":
				if (!TextUtils.isEmpty(imageName)) {
					mUrl1 = imageName;
				}
				break;
			case "2":
				if (!TextUtils.isEmpty(imageName)) {
					mUrl2 = imageName;
				}
				break;
			case "3":
				if (!TextUtils.isEmpty(imageName)) {
					mUrl3 = imageName;
				}
				break;
			case "4":
				if (!TextUtils.isEmpty(imageName)) {
					mUrl4 = imageName;
				}
				break;

			default:
				break;
			}
		}

	}

	// 初始化本地质量控制
	private void initTokenScan() {
		// Initialises the SDK's on-device quality-control model with the OCR license. The scans
		// pass KEY_NATIVE_MANUAL, so CameraActivity relies on this call. Only errors are handled:
		// codes 10, 11 and 12 get fixed messages, any other code is shown as its number, and the
		// toast is posted through MainHandler.
		CameraNativeHelper.init(mContext, OCR.getInstance().getLicense(),
				new CameraNativeHelper.CameraNativeInitCallback() {
					@Override
					public void onError(int type, Throwable e) {
						String msg;
						switch (type) {
						case 10:
							msg = "加载so失败，请确保apk中存在ui部分的so";
							break;
						case 11:
							msg = "授权本地质量控制token获取失败";
							break;
						case 12:
							msg = "本地质量控制";
							break;
						default:
							msg = String.valueOf(type);
						}
						final String s = msg;
						MainHandler.getInstance().post(new Runnable() {
							@Override
							public void run() {
								showToast("本地质量控制初始化错误，错误原因： " + s);
							}
						});
					}
				});
	}

	/**
	 * Requests the OCR access token with the application context. The native model starts only
	 * after the token succeeds, so initTokenScan never runs without a token. On failure the SDK's
	 * error message is shown in a toast.
	 */
	private void initAccessTokenWithAkSk() {
		OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
			@Override
			public void onResult(AccessToken result) {
				mHasGotToken = true;
				initTokenScan();
			}

			@Override
			public void onError(final OCRError error) {
				error.printStackTrace();
				MainHandler.getInstance().post(new Runnable() {
					@Override
					public void run() {
						showToast("获取token失败,失败原因" + error.getMessage());
					}
				});
			}
		}, MyApplication.getInstance().getApplicationContext());
	}

	// 身份证正面
	private void idCardScan() {
		// 对6.0以上的动态权限兼容处理
		if (ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(mContext,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			// Without a token the scan is dropped and a new token request starts. The user must
			// tap again.
			if (!checkTokenStatus()) {
				return;
			}
			Intent intent = new Intent(mContext, CameraActivity.class);
			// mPath is set before launching, so onActivityResult can read the photo that
			// CameraActivity writes to this file.
			mPath = CommonUtils.getSaveFile(
					CommonUtils.getSDPath(mContext), "id_card");
			intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mPath
					.getAbsolutePath());
			intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
			intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
			intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
					CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
			((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} else {
			// If storage or camera permission is missing, a permission request with code 3
			// replaces the scan, and the user taps again after granting it.
			ActivityCompat.requestPermissions((Activity) mContext, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA }, 3);
		}
	}

	// 身份证反面
	private void idCardBackScan() {
		// Launches the back-side capture directly, using the same request code as the front side.
		// onActivityResult tells the two apart by the content type returned in the intent.
		Intent intent = new Intent(mContext, CameraActivity.class);
		mPath = CommonUtils.getSaveFile(
				CommonUtils.getSDPath(mContext), "id_card_back");
		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mPath
				.getAbsolutePath());
		intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
		// KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
		// 请手动使用CameraNativeHelper初始化和释放模型
		intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
				CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
		((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);

	}

	// 银行卡
	private void bankCarkScan() {
		// 对6.0以上的动态权限兼容处理
		if (ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(mContext,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			if (!checkTokenStatus()) {
				return;
			}
			// The bank card capture has its own request code and no native quality-control flags.
			// onActivityResult then runs bank card recognition on mPath.
			Intent intent = new Intent(mContext, CameraActivity.class);
			mPath = CommonUtils.getSaveFile(
					CommonUtils.getSDPath(mContext), "bank_card");
			intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mPath
					.getAbsolutePath());
			intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
					CameraActivity.CONTENT_TYPE_BANK_CARD);
			((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_BANKCARD);
		} else {
			ActivityCompat.requestPermissions((Activity) mContext, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA }, 3);
		}
	}

	/**
	 * The token request is asynchronous, so a call made without a token returns false even though
	 * a new request has just started.
	 */
	private boolean checkTokenStatus() {
		if (!mHasGotToken) {
			initAccessTokenWithAkSk();
			showToast("正在获取Token，请稍后重试");
		}
		return mHasGotToken;
	}

	// 按钮状态
	private void btnState(boolean state) {
		// The enabled state, focusability and background change together, so the button looks
		// usable exactly when it responds to taps.
		mBtn.setEnabled(state);
		mBtn.setFocusable(state);
		if (state) {
			mBtn.setBackgroundResource(MResource.getIdByName(mContext,
					"drawable", "rectangle_blue"));
		} else {
			mBtn.setBackgroundResource(MResource.getIdByName(mContext,
					"drawable", "shap_unclik"));
		}

	}

	/**
	 * Sends the image file to ID card recognition with direction detection and compression quality
	 * 20, and shows the loading view until a result or error returns. The result is applied on the
	 * main thread to whichever step is current at that moment.
	 */
	private void recIDCard(final String idCardSide, String filePath) {
		showLoadingView();
		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
		// 设置身份证正反面
		param.setIdCardSide(idCardSide);
		// 设置方向检测
		param.setDetectDirection(true);
		// 设置图像压缩质量
		param.setImageQuality(20);

		OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
					@Override
					public void onResult(final IDCardResult result) {
						MainHandler.getInstance().post(new Runnable() {
							@Override
							public void run() {
								final IDCardResult mResult = result;
								dismissLoadingView();
								if (mResult != null) {
									// Any non-null result enables the button, even when some
									// fields were not recognised.
									btnState(true);
									if (mStep == 1) {
										if (!TextUtils.isEmpty(result.getName().toString())) {
											mNameTxt.setText(result.getName().toString());
										}
										if (!TextUtils.isEmpty(result.getIdNumber().toString())) {
											mCardNo.setText(result.getIdNumber().toString());
										}
										if (!TextUtils.isEmpty(result.getAddress().toString())) {
											mAdressTxt.setText(result.getAddress().toString());
										}
									} else if (mStep == 2) {
										if (!TextUtils.isEmpty(result
												.getSignDate().toString())
												&& !TextUtils.isEmpty(result
														.getExpiryDate()
														.toString())) {
											String dateTxt = "";
											String starTime = result.getSignDate()
													.toString();
											String endTime = result.getExpiryDate()
													.toString();
											// An eight-digit date such as 20200101 becomes
											// 2020.01.01. The period is shown only when both
											// formatted dates are longer than eight characters,
											// giving for example 2020.01.01-2030.01.01. Otherwise
											// the validity field is set to an empty string.
											if(starTime.length() >= 8){
												starTime = starTime.substring(0, 4)
														+ "." + starTime.substring(4, 6)
														+ "." + starTime.substring(6, 8);
											}
											if(endTime.length() >= 8){
												endTime = endTime.substring(0, 4)
														+ "." + endTime.substring(4, 6)
														+ "." + endTime.substring(6, 8);
											}
											if(starTime.length() > 8 && endTime.length() > 8){
												dateTxt = starTime
														+ "-" + endTime;
											}
											mNameTxt.setText(dateTxt);
										}
										if (!TextUtils.isEmpty(result
												.getIssueAuthority().toString())) {
											mCardNo.setText(result
													.getIssueAuthority().toString());
										}
									}
								}
							}
						});

					}

					// A recognition failure only asks the user to rescan. The image and flags set
					// in onActivityResult stay as they are.
					@Override
					public void onError(OCRError error) {
						MainHandler.getInstance().post(new Runnable() {
							@Override
							public void run() {
								dismissLoadingView();
								showToast("图片不清晰，请重新扫描");
							}
						});

					}
				});
	}

	// licence方式获取token
	private void initAccessToken() {
		// Makes the same token request as initAccessTokenWithAkSk, but passes the application
		// object and does not start the native model. onRequestPermissionsResult calls it after a
		// grant.
		OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
			@Override
			public void onResult(AccessToken accessToken) {
				accessToken.getAccessToken();
				mHasGotToken = true;
			}

			@Override
			public void onError(OCRError error) {
				error.printStackTrace();
				MainHandler.getInstance().post(new Runnable() {
					@Override
					public void run() {
						showToast("licence方式获取token失败");
					}
				});
			}
		}, MyApplication.getInstance());
	}

	/**
	 * Checks the current step, then either uploads its image or, when the image was not retaken,
	 * calls updateSingleSuccess directly with the server name from initImage. The loading view is
	 * shown first, so every early return dismisses it.
	 */
	private void nextClick() {
		showLoadingView();
		String name = mNameTxt.getText().toString().trim();
		String cardNo = mCardNo.getText().toString().trim();
		if (mStep == 1) {
			if (TextUtils.isEmpty(name)) {
				showToast("姓名不能为空");
				dismissLoadingView();
				return;
			}
			if (TextUtils.isEmpty(cardNo)) {
				showToast("身份证号不能为空");
				dismissLoadingView();
				return;
			}
			if (!mHasImg1) {
				showToast("请扫描身份证正面");
				dismissLoadingView();
				return;
			}
			// Saves the bitmap currently shown, whether scanned or loaded by Picasso, so
			// sureReturn can show it again. The cast expects the card view to hold a
			// BitmapDrawable.
			mStep1Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
		} else if (mStep == 2) {
			if (!mHasImg2) {
				showToast("请扫描身份证反面");
				dismissLoadingView();
				return;
			}
			mStep2Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
		} else if (mStep == 3) {
			// At step 3 the two fields hold the bank name and the card number.
			if (TextUtils.isEmpty(name)) {
				dismissLoadingView();
				showToast("银行不能为空");
				return;
			}
			if (TextUtils.isEmpty(cardNo)) {
				showToast("卡号不能为空");
				dismissLoadingView();
				return;
			}
			if (!mHasImg3) {
				showToast("请拍摄银行卡正面");
				dismissLoadingView();
				return;
			}
			mStep3Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
		} else if (mStep == 4) {
			if (!mHasImg4) {
				showToast("请拍摄手持身份证正面");
				dismissLoadingView();
				return;
			}
			mStep4Bitmap = ((BitmapDrawable) mCardImg.getDrawable()).getBitmap();
		} else {
			dismissLoadingView();
		}
		// The image at mPath is encoded with imgToBase64 using 400 and 400, then sent with the
		// step number as a string and mMerchantNo. The step's flag goes along, the same flag
		// updateSingleSuccess uses to choose the next step. No upload is made when mPath is null.
		if (mStep == 1) {
			if (mChange1) {
				if (mPath != null) {
					RealUpOnBean mUpBean = new RealUpOnBean(ReadImgToBinary2
							.imgToBase64(mPath.getAbsolutePath(), 400, 400,
									mBitmap, null), "1", mMerchantNo);
					mPresenter.updateSingle(mUpBean, mFlag_1);
				}
			} else {
				// No new image, so the stored server name is passed as the upload result and the
				// flow advances without a network call.
				dismissLoadingView();
				updateSingleSuccess(mFlag_1, mUrl1);
			}

		} else if (mStep == 2) {
			if (mChange2) {
				if (mPath != null) {
					RealUpOnBean mUpBean = new RealUpOnBean(ReadImgToBinary2
							.imgToBase64(mPath.getAbsolutePath(), 400, 400,
									mBitmap, null), "2", mMerchantNo);
					mPresenter.updateSingle(mUpBean, mFlag_2);
				}
			} else {
				dismissLoadingView();
				updateSingleSuccess(mFlag_2, mUrl2);
			}

		} else if (mStep == 3) {
			if (mChange3) {
				if (mPath != null) {
					RealUpOnBean mUpBean = new RealUpOnBean(ReadImgToBinary2
							.imgToBase64(mPath.getAbsolutePath(), 400, 400,
									mBitmap, null), "3", mMerchantNo);
					mPresenter.updateSingle(mUpBean, mFlag_3);
				}
			} else {
				dismissLoadingView();
				updateSingleSuccess(mFlag_3, mUrl3);

			}

		} else if (mStep == 4) {
			if (mChange4) {
				if (mPath != null) {
					RealUpOnBean mUpBean = new RealUpOnBean(ReadImgToBinary2
							.imgToBase64(mPath.getAbsolutePath(), 400, 400,
									mBitmap, null), "4", mMerchantNo);
					mPresenter.updateSingle(mUpBean, mFlag_4);
				}
			} else {
				dismissLoadingView();
				updateSingleSuccess(mFlag_4, mUrl4);
			}
		} else {
			dismissLoadingView();
		}
	}

	// 图片上传成功
	@Override
	public void updateSingleSuccess(final int type, final String url) {
		String name = mNameTxt.getText().toString();
		String cardNo = mCardNo.getText().toString();
		if (mStep == 1) {
			if (!TextUtils.isEmpty(url)) {
				if (mImagList.size() > 0) {
					mImagList.set(0, url);
				} else {
					mImagList.add(url);
				}
			}
			String adress = mAdressTxt.getText().toString();
			mNeedBean.setIdName(name);
			mNeedBean.setIdNo(cardNo);
			mNeedBean.setIdAdress(adress);
			if (mFileList.size() > 0) {
				mFileList.set(0, mPath);
			} else {
				mFileList.add(mPath);
			}
			if (mBitmapList.size() > 0) {
				mBitmapList.set(0, mStep1Bitmap);
			} else {
				mBitmapList.add(mStep1Bitmap);
			}

		} else if (mStep == 2) {
			if (!TextUtils.isEmpty(url)) {
				if (mImagList.size() > 1) {
					mImagList.set(1, url);
				} else {
					mImagList.add(url);
				}
			}
			// At step 2 the two fields carry the validity period and the issuing authority, so
			// they are saved under those names.
			mNeedBean.setIdTime(name);
			mNeedBean.setIdBanLiPlace(cardNo);
			if (mFileList.size() > 1) {
				mFileList.set(1, mPath);
			} else {
				mFileList.add(mPath);
			}
			if (mBitmapList.size() > 1) {
				mBitmapList.set(1, mStep2Bitmap);
			} else {
				mBitmapList.add(mStep2Bitmap);
			}

		} else if (mStep == 3) {
			if (!TextUtils.isEmpty(url)) {
				if (mImagList.size() > 2) {
					mImagList.set(2, url);
				} else {
					mImagList.add(url);
				}
			}
			mNeedBean.setCardName(name);
			mNeedBean.setCardNo(cardNo);
			if (mFileList.size() > 2) {
				mFileList.set(2, mPath);
			} else {
				mFileList.add(mPath);
			}
			if (mBitmapList.size() > 2) {
				mBitmapList.set(2, mStep3Bitmap);
			} else {
				mBitmapList.add(mStep3Bitmap);
			}
		} else if (mStep == 4) {
			// The hand-held photo step has no text to save, only its image slot.
			if (!TextUtils.isEmpty(url)) {
				if (mImagList.size() > 3) {
					mImagList.set(3, url);
				} else {
					mImagList.add(url);
				}
			}

			if (mFileList.size() > 3) {
				mFileList.set(3, mPath);
			} else {
				mFileList.add(mPath);
			}
			if (mBitmapList.size() > 3) {
				mBitmapList.set(3, mStep4Bitmap);
			} else {
				mBitmapList.add(mStep4Bitmap);
			}
		}
		mNeedBean.setmImagName(mImagList);
		mNeedBean.setPaths(mFileList);
		mNeedBean.setBitmaps(mBitmapList);
		// Step 1 done: show the ID back step. It prefers a bitmap saved earlier in this session,
		// then the server image mUrl2, then the placeholder; either of the first two marks the
		// step as having an image.
		if (type == mFlag_1) {
			mAdressLin.setVisibility(View.GONE);
			mAdressLine.setVisibility(View.GONE);
			mLinearShow.setVisibility(View.INVISIBLE);
			mPlayImg.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mNeedBean.getIdTime())) {
				mNameTxt.setText(mNeedBean.getIdTime());
			} else {
				mNameTxt.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getIdBanLiPlace())) {
				mCardNo.setText(mNeedBean.getIdBanLiPlace());
			} else {
				mCardNo.setText("");
			}

			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 1
					&& mNeedBean.getBitmaps().get(1) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(1));
				mHasImg2 = true;
			} else if (!TextUtils.isEmpty(mUrl2)
					&& !TextUtils.isEmpty(UrlConfig.FileUrl)) {
				Picasso
						.with(mContext)
						.load(UrlConfig.FileUrl + mUrl2)
						.resize(252, 160)
						.error(
								MResource.getIdByName(mContext, "drawable",
										"icon_real_idback"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
				mHasImg2 = true;
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_idback"));
			}

			if (!mHasImg2) {
				btnState(false);
			} else {
				btnState(true);
			}
			mIndexTxt.setText("点击进行扫描身份证反面");
			mLine1.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mImg2.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_2_yes"));
			mStep = 2;
		} else if (type == mFlag_2) {
			mLinearShow.setVisibility(View.VISIBLE);
			mPlayImg.setVisibility(View.GONE);
			mName1Txt.setText("银行");
			mCard1Txt.setText("卡号");
			if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
				mNameTxt.setText(mNeedBean.getCardName());
			} else {
				mNameTxt.setText("");
			}
			if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
				mCardNo.setText(mNeedBean.getCardNo());
			} else {
				mCardNo.setText("");
			}
			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 2
					&& mNeedBean.getBitmaps().get(2) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(2));
				mHasImg3 = true;
			} else if (!TextUtils.isEmpty(mUrl3)
					&& !TextUtils.isEmpty(UrlConfig.FileUrl)) {
				Picasso
						.with(mContext)
						.load(UrlConfig.FileUrl + mUrl3)
						.resize(252, 160)
						.error(
								MResource.getIdByName(mContext, "drawable",
										"icon_real_bankcard"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
				mHasImg3 = true;
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_bankcard"));
			}

			// Both bank fields must be non-blank for the button to be enabled.
			if (TextUtils.isEmpty(mNameTxt.getText().toString().trim())
					|| TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
				btnState(false);
			} else {
				btnState(true);
			}

			mIndexTxt.setText("点击进行扫描银行卡");
			mLine2.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mImg3.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_3_yes"));
			mStep = 3;

		} else if (type == mFlag_3) {
			// Step 3 done: switch to the hand-held photo step, which hides the text block and
			// shows the capture image instead.
			mLine3.setBackgroundResource(MResource.getIdByName(mContext,
					"color", "line_real"));
			mImg4.setImageResource(MResource.getIdByName(mContext, "drawable",
					"icon_real_4_yes"));
			mIndexTxt.setText("手持身份证正面进行拍摄");
			mLinearShow.setVisibility(View.GONE);
			mPlayImg.setVisibility(View.VISIBLE);

			if (mNeedBean.getBitmaps() != null
					&& mNeedBean.getBitmaps().size() > 3
					&& mNeedBean.getBitmaps().get(3) != null) {
				mCardImg.setImageBitmap(mNeedBean.getBitmaps().get(3));
				mHasImg4 = true;
			} else if (!TextUtils.isEmpty(mUrl4)
					&& !TextUtils.isEmpty(UrlConfig.FileUrl)) {
				mHasImg4 = true;
				Picasso
						.with(mContext)
						.load(UrlConfig.FileUrl + mUrl4)
						.resize(252, 160)
						.error(
								MResource.getIdByName(mContext, "drawable",
										"icon_real_handimg"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE).into(mCardImg);
			} else {
				mCardImg.setImageResource(MResource.getIdByName(mContext,
						"drawable", "icon_real_handimg"));
			}
			if (TextUtils.isEmpty(mNameTxt.getText().toString().trim())
					|| TextUtils.isEmpty(mCardNo.getText().toString().trim())) {
				btnState(false);
			} else {
				btnState(true);
			}
			mStep = 4;

		} else if (type == mFlag_4) {
			// Last confirmation. A new RealNeedBean with the image names and all texts, and null
			// for its second and third arguments, is passed to RealNameTxtActivity as the "data"
			// extra with type 2. mStep stays at 4.
			RealNeedBean mIntentBean = new RealNeedBean(mNeedBean
					.getmImagName(), null, null, mNeedBean.getIdName(),
					mNeedBean.getIdAdress(), mNeedBean.getIdNo(), mNeedBean
							.getIdTime(), mNeedBean.getIdBanLiPlace(),
					mNeedBean.getCardName(), mNeedBean.getCardNo());
			mContext.startActivity(new Intent(mContext,
					RealNameTxtActivity.class).putExtra("data", mIntentBean)
					.putExtra("type", 2));

		}
	}

	/**
	 * This method does not handle results for code 3, the code used by every permission request in
	 * this class. For any other code, the first result decides between starting the license token
	 * request and showing a toast.
	 */
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode != 3) { // 不是动态权限请求
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initAccessToken();
			} else {
				showToast("需要android.permission.READ_PHONE_STATE");
			}
		}
	}

	/**
	 * Handles the three capture paths. For the OCR camera result (front or back of the ID), the
	 * file at mPath is loaded into the card view and step 1 or 2 is marked as having an image. The
	 * returned content type then decides whether front-side recognition runs or the back image is
	 * simply accepted.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
				if (mPath != null) {
					Bitmap mBitmaps = CommonUtils.getBitmapLocal(mPath.getAbsolutePath());
					if (mStep == 1) {
						// mHasImg1 and mHasImg2 are set even when decoding the file returns null;
						// only the preview depends on the bitmap.
						mHasImg1 = true;
						mStep1Bitmap = mBitmaps;
					} else if (mStep == 2) {
						mHasImg2 = true;
						mStep2Bitmap = mBitmaps;
					}
					if (mBitmaps != null) {
						mCardImg.setImageBitmap(mBitmaps);
					}
				}
				if (!TextUtils.isEmpty(contentType)) {
					if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT
							.equals(contentType)) {
						// mChange1 makes nextClick upload the new front image instead of reusing
						// mUrl1.
						mChange1 = true;
						recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,
								mPath.getAbsolutePath());
					} else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK
							.equals(contentType)) {
						mChange2 = true;
						// The back side needs no recognition result to continue, so the button is
						// enabled at once.
						btnState(true);
					}
				}
			}
		} else if (requestCode == REQUEST_CODE_BANKCARD
				&& resultCode == Activity.RESULT_OK) {
			// Bank card: the image counts as present only if the file decodes. Recognition then
			// fills the bank name and card number, and leaves a field unchanged when its value
			// comes back empty.
			if (mPath != null) {
				mChange3 = true;
				Bitmap mBitmaps = CommonUtils.getBitmapLocal(mPath.getAbsolutePath());
				if (mBitmaps != null) {
					mHasImg3 = true;
					mStep3Bitmap = mBitmaps;
					mCardImg.setImageBitmap(mBitmaps);
				}
			}
			BankCardParams param = new BankCardParams();
			param.setImageFile(mPath);

			// 调用银行卡识别服务
			showLoadingView();
			OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
						@Override
						public void onResult(final BankCardResult result) {
							MainHandler.getInstance().post(new Runnable() {
								@Override
								public void run() {
									dismissLoadingView();
									if (result != null) {
										// A non-null result enables the button even when neither
										// value was read.
										btnState(true);
										if (TextUtils.isEmpty(result.getBankName())) {
										} else {
											mNameTxt.setText(result.getBankName());
										}
										if (!TextUtils.isEmpty(result.getBankCardNumber())) {
											mCardNo.setText(result.getBankCardNumber());
										}
									}
								}
							});

						}

						@Override
						public void onError(OCRError error) {
							MainHandler.getInstance().post(new Runnable() {
								@Override
								public void run() {
									dismissLoadingView();
									showToast("图片不清晰，请重新扫描");
								}
							});

						}
					});
		} else if (requestCode == REQUEST_CODE_PLAYPHOTO
				&& resultCode == Activity.RESULT_OK && mPath != null) {
			// Hand-held photo from the phone camera, matched by request code 1. The step's image
			// flag, button state and preview are set only if the file decodes into a bitmap.
			mChange4 = true;
			mStep4Bitmap = CommonUtils.getBitmapLocal(mPath
					.getAbsolutePath());
			if (mStep4Bitmap != null) {
				mHasImg4 = true;
				btnState(true);
				mCardImg.setImageBitmap(mStep4Bitmap);
			}
		}
	}

	// 手持身份证
	private void handPlay() {
		// 对6.0以上的动态权限兼容处理
		if (ContextCompat.checkSelfPermission(mContext,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(mContext,
						Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			// mPath is pointed at the "hand_img" file before the camera starts with request code
			// 1, and onActivityResult decodes mPath when the photo returns.
			mPath = CommonUtils.getSaveFile(
					CommonUtils.getSDPath(mContext), "hand_img");
			CommonUtils.playPhoto(mContext, CommonUtils.getSDPath(mContext)
					+ "hand_img" + ".jpg", 1);
		} else {
			ActivityCompat.requestPermissions((Activity) mContext, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA }, 3);
		}

	}

	/**
	 * View ids are looked up by name on each click and compared with the clicked id. The card
	 * image starts the capture for the current step, the button advances through nextClick, and
	 * the separate play image always starts the hand-held photo.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == MResource
				.getIdByName(mContext, "id", "img_card")) {// 扫描
			if (mStep == 1) {
				idCardScan();
			} else if (mStep == 2) {
				idCardBackScan();
			} else if (mStep == 3) {
				bankCarkScan();
			} else if (mStep == 4) {
				handPlay();
			}
		} else if (id == MResource.getIdByName(mContext, "id",
				"btn")) {
			nextClick();
		} else if (id == MResource.getIdByName(mContext, "id",
				"img_play")) {
			handPlay();
		}
	}

}
