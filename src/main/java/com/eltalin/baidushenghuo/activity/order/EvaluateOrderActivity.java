/*
 * Collects a star rating, a text comment, an anonymity flag and up to four photos, then submits
 * them as an evaluation of an order, a good, a courier or a shop, chosen by the intent's "type"
 * extra. onCreate wires the views, reads the order number and builds the photo grid over the
 * static list ImageData.displayImageList, whose last entry is an add-photo placeholder while it is
 * present. On submit, onClick clears the four image slots and dispatches to one of four request
 * builders. Each builder copies the shared list without the placeholder, turns up to four items
 * into paths via toCompressBmp, and posts them through ApiOrderActions. A reply status of 1 posts
 * CommonEvent(35) on EventBus and closes the screen.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.mulitiPic.ImageData;
import com.common.mulitiPic.ImageItem;
import com.common.mulitiPic.MediaUtil;
import com.common.mulitiPic.NoScrollGridView;
import com.common.mulitiPic.PublishPhotoAdapter;
import com.common.mulitiPic.SelectPicActivity;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.EvaluateDataBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单。
 *
 */
public class EvaluateOrderActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_back;
	private TextView tv_main_title;
	private TextView tv_evaluate;
	private RatingBar ratingBar;
	private Button btn_do;
	private CheckBox cb_niming;
	private LinearLayout ll_niming;
	private EditText et_commnet;
	/**
	 * Sent to the server as a string; RatingBarListener keeps it in 1 to 5, and initView sets it
	 * to 5 before any change.
	 */
	private int star = 0;//订单评分.
	private String orderNo = "";//订单编号.
	private String isUnknownName = "0";//1 是匿名  0 不是.
	/**
	 * Paths for up to four photos, filled on each submit by toCompressBmp and reset to "" by
	 * onClick before that.
	 */
	private String image1 = "";
	private String image2 = "";
	private String image3 = "";
	private String image4 = "";

	private ScrollView scrollview;
	private NoScrollGridView mGridView;
	private PublishPhotoAdapter mAdapter;
	public static List<ImageItem> imageData;
	/**
	 * Rebuilt on each submit from the shared list, minus the trailing placeholder.
	 */
	public ArrayList<ImageItem> publishPhoto;//要发布的图片.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_order);
		SystemBarTintManager.setTranslucentStatus(EvaluateOrderActivity.this);
		// initView must run first: initData attaches the rating listener to the bar found there,
		// and initMulitiPic sets its adapter on the grid found there.
		initView();
		initData();
		initMulitiPic();
	}


	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
		mGridView = (NoScrollGridView) findViewById(R.id.gridview);

		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		btn_do = (Button) findViewById(R.id.btn_do);
		cb_niming = (CheckBox) findViewById(R.id.cb_niming);
		ll_niming = (LinearLayout) findViewById(R.id.ll_niming);
		et_commnet = (EditText) findViewById(R.id.et_commnet);//评论.
		tv_back.setVisibility(View.VISIBLE);
		tv_main_title.setText("评价");
		tv_back.setOnClickListener(this);
		ll_niming.setOnClickListener(this);
		btn_do.setOnClickListener(this);
		// With the default of 5 and its label, submitting without touching the bar sends 5.
		star = 5;
		tv_evaluate.setText("非常好");
	}

	@Override
	public void initData() {
		// Null if the extra is absent; it is passed unchanged to every submit request.
		orderNo = getIntent().getStringExtra("orderNo");
		ratingBar.setOnRatingBarChangeListener(new RatingBarListener());
	}

	//初始化多图片.
	private void initMulitiPic() {
		// The list is static and outlives this screen, so it is emptied first to drop photos left
		// from an earlier use.
		ImageData.displayImageList.clear();
		// Only on first creation is the placeholder appended; its non-zero addPhoto value is what
		// the click and submit code test for at the end of the list.
		if (mAdapter == null) {
			mAdapter = new PublishPhotoAdapter(mContext,ImageData.displayImageList);
			mGridView.setAdapter(mAdapter);
			ImageItem imageItem = new ImageItem();
			imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
			ImageData.displayImageList.add(imageItem);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		//删除点击监听器.
		mAdapter.setmClickPublishDelete(new PublishPhotoAdapter.ClickPublishDelete() {
			@Override
			public void clickPublishDelete(int position) {
				// The grid position is used directly as an index into the shared list the adapter
				// was built on.
				ImageData.displayImageList.remove(position);
				mAdapter.notifyDataSetChanged();
			}
		});
		//图片点击监听器.
		mAdapter.setmClickPublishPhoto(new PublishPhotoAdapter.ClickPublishPhoto() {
			@Override
			public void clickPublishPhoto(int position, ImageView iv) {
				LogUtils.d("----lqq---clickPublishPhoto----->");
				//判断是否有添加按钮.
				if (ImageData.displayImageList.get(ImageData.displayImageList.size() - 1).getAddPhoto() != 0) {
					//点击图片进入图片选择界面.
					if (position == ImageData.displayImageList.size() - 1) {
						// Only the last cell opens the picker, and only while that cell is the
						// placeholder; tapping a real photo does nothing here.
						Intent intent = new Intent(mContext,SelectPicActivity.class);
						intent.putExtra("type", "4");
						startActivity(intent);
					}
				}
			}
		});
	}

	//压缩图片.
	private String toCompressBmp(ImageItem tempItem) {
		String s = null;
		String path = tempItem.getOriginalPath();
		MediaUtil.createPhotoFile();
		String imagePath = "";
		String imageName = tempItem.getName();
		System.out.println("---lqq------imageName--->" + imageName);

		// Items whose getCameraPhoto() equals 77 are compressed at 200 back over their original
		// path, and that path is returned.
		if (tempItem.getCameraPhoto() == 77) {
			//相机拍摄的图片压缩.
			imagePath = tempItem.getOriginalPath();
			CompressImage.compressBmp(path, 200, imagePath);
			s = imagePath;
		} else {
			// Other items are compressed at 300 with an empty target path; the original path is
			// returned, or null when it contains "http", and that value becomes the image field.
			CompressImage.compressBmp(path, 300, imagePath);
			if (!path.contains("http")) {
				s = path;
			}
		}

		return s;
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Restores the placeholder if the shared list was emptied while this screen was stopped,
		// so the picker stays reachable.
		if (ImageData.displayImageList.size() == 0) {
			ImageItem imageItem = new ImageItem();
			imageItem.setAddPhoto(R.drawable.moments_icon_addpic);
			ImageData.displayImageList.add(imageItem);
		}
		// Refreshes the grid so changes made to the shared list while this screen was stopped are
		// shown.
		if (mAdapter == null) {
			mAdapter = new PublishPhotoAdapter(mContext,ImageData.displayImageList);
			mGridView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

	}


	private void orderCommentAdd() {
		// Concatenating with "" turns the Editable into a String.
		String comment = et_commnet.getText() + "";
		publishPhoto = new ArrayList<>();
		int addImage = 0;
		publishPhoto.addAll(ImageData.displayImageList);
		addImage = publishPhoto.size() == 0 ? 0 : publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
		if (addImage != 0) {
			// Dropping the trailing placeholder leaves only real photos to count.
			publishPhoto.remove(publishPhoto.size() - 1);
		}
		// The cases fall through from the highest count down. With 3 photos, case 3 fills image3,
		// then image2, then image1, and image4 keeps the "" set by onClick. More than 4 photos, or
		// none, leaves all four slots empty.
		switch (publishPhoto.size()) {
			case 4:
				ImageItem tempItem = publishPhoto.get(3);
				image4 = toCompressBmp(tempItem);
			case 3:
				tempItem = publishPhoto.get(2);
				image3 = toCompressBmp(tempItem);
			case 2:
				tempItem = publishPhoto.get(1);
				image2 = toCompressBmp(tempItem);
			case 1:
				tempItem = publishPhoto.get(0);
				image1 = toCompressBmp(tempItem);
				break;
			default:
				break;
		}
		// The dialog is shown before the asynchronous request and hidden in both callbacks.
		sysCommon.showProgressDialog(EvaluateOrderActivity.this);
		ApiOrderActions.orderCommentAdd(orderNo, "" + star, comment, image1, image2, image3, image4, isUnknownName, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, com.eltalin.baidushenghuo.bean.CommonRequestResultBean.class);
				// Status 1 counts as success. The CommonEvent(35) post lets EventBus subscribers
				// react before onBackPressed closes this screen.
				if (1 == resultBean.getStatus()) {
					ToastUtil.showToast(mContext, "评价成功！");
					EventBus.getDefault().post(new CommonEvent(35));
					onBackPressed();
				} else {
					ToastUtil.showToast(mContext, "评价失败！");
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(mContext, "评价失败!" + error.getMessage());
			}
		});
	}

	/**
	 * 评价商品。
	 */
	private void evaluateGood() {
		String comment = et_commnet.getText() + "";
		//商品内容Json字符串.
		List<EvaluateDataBean> evaluateDataBeanList = new ArrayList<EvaluateDataBean>();
		//评论内容Bean数据.
		EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
		// Comment type is fixed at 1; the good's id and spec id come from long extras that default
		// to 0 when absent.
		evaluateDataBean.setCommentType(1L);
		evaluateDataBean.setObjId(getIntent().getLongExtra("id", 0));
		evaluateDataBean.setObjSpecsId(getIntent().getLongExtra("goodsSpecsId", 0));
		evaluateDataBean.setComment(comment);
		evaluateDataBean.setStar(star);
		//添加数据.
		evaluateDataBeanList.add(evaluateDataBean);
		//解析数据成Json字符串.
		Gson gson = new Gson();
		// The server receives a JSON array holding this single bean.
		String goodsInfoJson = gson.toJson(evaluateDataBeanList);
		publishPhoto = new ArrayList<>();
		int addImage = 0;
		publishPhoto.addAll(ImageData.displayImageList);
		addImage = publishPhoto.size() == 0 ? 0 : publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
		if (addImage != 0) {
			publishPhoto.remove(publishPhoto.size() - 1);
		}
		switch (publishPhoto.size()) {
			case 4:
				ImageItem tempItem = publishPhoto.get(3);
				image4 = toCompressBmp(tempItem);
			case 3:
				tempItem = publishPhoto.get(2);
				image3 = toCompressBmp(tempItem);
			case 2:
				tempItem = publishPhoto.get(1);
				image2 = toCompressBmp(tempItem);
			case 1:
				tempItem = publishPhoto.get(0);
				image1 = toCompressBmp(tempItem);
				break;
			default:
				break;
		}
		sysCommon.showProgressDialog(EvaluateOrderActivity.this);
		// The language argument is the fixed value "cn".
		ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
				if (1 == resultBean.getStatus()) {
					ToastUtil.showToast(mContext, "评价成功！");
					EventBus.getDefault().post(new CommonEvent(35));
					onBackPressed();
				} else {
					// Unlike the other three paths, a non-1 status here shows the server's own
					// error text.
					ToastUtil.showToast(mContext, resultBean.getError());
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(mContext, "评价失败!" + error.getMessage());
			}
		});
	}

	/**
	 * 评价配送员。
	 */
	private void evaluatePostman() {
		String comment = et_commnet.getText() + "";
		//商品内容Json字符串.
		List<EvaluateDataBean> evaluateDataBeanList = new ArrayList<EvaluateDataBean>();
		//评论内容Bean数据.
		EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
		evaluateDataBean.setCommentType(1L);
		// The courier is identified by username, read as a String from the same "id" extra that
		// the good and shop paths read as a long. Only the bean fields differ; the request goes
		// through the same evaluateGood call.
		evaluateDataBean.setObjUsername(getIntent().getStringExtra("id"));
		evaluateDataBean.setComment(comment);
		evaluateDataBean.setStar(star);
		//添加数据.
		evaluateDataBeanList.add(evaluateDataBean);
		//解析数据成Json字符串.
		Gson gson = new Gson();
		String goodsInfoJson = gson.toJson(evaluateDataBeanList);
		publishPhoto = new ArrayList<>();
		int addImage = 0;
		publishPhoto.addAll(ImageData.displayImageList);
		addImage = publishPhoto.size() == 0 ? 0 : publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
		if (addImage != 0) {
			publishPhoto.remove(publishPhoto.size() - 1);
		}
		switch (publishPhoto.size()) {
			case 4:
				ImageItem tempItem = publishPhoto.get(3);
				image4 = toCompressBmp(tempItem);
			case 3:
				tempItem = publishPhoto.get(2);
				image3 = toCompressBmp(tempItem);
			case 2:
				tempItem = publishPhoto.get(1);
				image2 = toCompressBmp(tempItem);
			case 1:
				tempItem = publishPhoto.get(0);
				image1 = toCompressBmp(tempItem);
				break;
			default:
				break;
		}
		sysCommon.showProgressDialog(EvaluateOrderActivity.this);
		ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, com.eltalin.baidushenghuo.bean.CommonRequestResultBean.class);
				if (1 == resultBean.getStatus()) {
					ToastUtil.showToast(mContext, "评价成功！");
					EventBus.getDefault().post(new CommonEvent(35));
					onBackPressed();
				} else {
					ToastUtil.showToast(mContext, "评价失败！");
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(mContext, "评价失败!" + error.getMessage());
			}
		});
	}

	/**
	 * 评价店铺。
	 */
	private void evaluateShop() {
		String comment = et_commnet.getText() + "";
		//商品内容Json字符串.
		List<EvaluateDataBean> evaluateDataBeanList = new ArrayList<EvaluateDataBean>();
		//评论内容Bean数据.
		EvaluateDataBean evaluateDataBean = new EvaluateDataBean();
		evaluateDataBean.setCommentType(1L);
		// Shops set only objId, with no spec id.
		evaluateDataBean.setObjId(getIntent().getLongExtra("id", 0));
		evaluateDataBean.setComment(comment);
		evaluateDataBean.setStar(star);
		//添加数据.
		evaluateDataBeanList.add(evaluateDataBean);
		//解析数据成Json字符串.
		Gson gson = new Gson();
		String goodsInfoJson = gson.toJson(evaluateDataBeanList);
		publishPhoto = new ArrayList<>();
		int addImage = 0;
		publishPhoto.addAll(ImageData.displayImageList);
		addImage = publishPhoto.size() == 0 ? 0 : publishPhoto.get(publishPhoto.size() - 1).getAddPhoto();
		if (addImage != 0) {
			publishPhoto.remove(publishPhoto.size() - 1);
		}
		switch (publishPhoto.size()) {
			case 4:
				ImageItem tempItem = publishPhoto.get(3);
				image4 = toCompressBmp(tempItem);
			case 3:
				tempItem = publishPhoto.get(2);
				image3 = toCompressBmp(tempItem);
			case 2:
				tempItem = publishPhoto.get(1);
				image2 = toCompressBmp(tempItem);
			case 1:
				tempItem = publishPhoto.get(0);
				image1 = toCompressBmp(tempItem);
				break;
			default:
				break;
		}
		sysCommon.showProgressDialog(EvaluateOrderActivity.this);
		ApiOrderActions.evaluateGood(orderNo, goodsInfoJson, image1, image2, image3, image4, isUnknownName, "cn", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				com.eltalin.baidushenghuo.bean.CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, com.eltalin.baidushenghuo.bean.CommonRequestResultBean.class);
				if (1 == resultBean.getStatus()) {
					ToastUtil.showToast(mContext, "评价成功！");
					EventBus.getDefault().post(new CommonEvent(35));
					onBackPressed();
				} else {
					ToastUtil.showToast(mContext, "评价失败！");
				}
				sysCommon.hideProgressDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(mContext, "评价失败!" + error.getMessage());
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_do://提交用户评价.
				// Clearing the slots first stops paths from an earlier unsuccessful submit from
				// being sent again when fewer photos remain.
				image1 = image2 = image3 = image4 = "";
				// Any other type, including a missing or empty one, falls through to
				// orderCommentAdd.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("good")) {
					//评价商品.
					evaluateGood();
				} else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("postman")) {
					//评价配送员.
					evaluatePostman();
				} else if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("shop")) {
					//评价商户.
					evaluateShop();
				} else {
					orderCommentAdd();
			}
			break;
			case R.id.ll_niming: {
				// The whole row toggles the checkbox, and the flag is set in the same step, so the
				// value sent on submit matches the box.
				if (cb_niming.isChecked()) {
					cb_niming.setChecked(false);
					isUnknownName = "0";
				} else {
					cb_niming.setChecked(true);
					isUnknownName = "1";
				}
			}
			break;
			// As the last case it needs no break.
			case R.id.tv_back: {
				onBackPressed();
			}
		}
	}

	/**
	 * Buckets the possibly fractional rating into star 1 to 5 by upper bound, and updates the
	 * label with it. For example, 0 to 1 gives 1, 3.5 gives 4, and anything above 4 gives 5.
	 */
	class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
									boolean fromUser) {
			if (rating <= 1) {
				star = 1;
				tv_evaluate.setText("较差");
			} else if (rating > 1 && rating <= 2) {
				star = 2;
				tv_evaluate.setText("一般");
			} else if (rating > 2 && rating <= 3) {
				star = 3;
				tv_evaluate.setText("不错");
			} else if (rating > 3 && rating <= 4) {
				star = 4;
				tv_evaluate.setText("好");
			} else if (rating > 4) {
				star = 5;
				tv_evaluate.setText("非常好");
			}


		}

	}

}
