/*
 * Shows one product of one shop. It reads the shop, delivery and goods parameters from the
 * launching Intent, then fetches the goods detail and its comments over HTTP. From these it
 * renders an image carousel, the price and stock, and either a +/- counter for standard goods or a
 * per-spec list for multi-spec goods. Counter and spec-list changes pass through updateGoods into
 * the local cart database via SysDBUtils; showShopCarCount then re-reads the shop's rows to
 * recompute count and total, and littleCarUpdateCount enables ordering once the total reaches
 * startfree. Cart changes are broadcast on EventBus under key 51 and received in
 * onEventMainThread, which skips events this class posted itself.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.adapter.EvaluateListAdapter;
import com.eltalin.baidushenghuo.adapter.GoodGridViewrAdapter;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.SingLeGoodAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewColorAdapter;
import com.eltalin.baidushenghuo.adapter.SingleGoodGridViewSizeAdapter;
import com.eltalin.baidushenghuo.adapter.SingleVPAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.GoodsSpecsAdapter;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleIndicator;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so a single onClick, switched on view id, serves the back button, the
 * standard counter and the buttons of the spec dialog built in the tv_classify branch.
 */
public class SingleGoodBaseActivity extends BaseActivity implements OnClickListener{
	//轮播图
	private ViewPager viewpager = null;
	/**
	 * Bound to viewpager in setCenterData, so it only tracks pages after a detail response has
	 * arrived.
	 */
	private CircleIndicator mPointBanner;
	//页面标头
	private TextView tv_back, tv_main_title, tv_finish;
	protected TextView tv_view;
	//商品名称，月售量
	private TextView tv_name, tv_sellCount, tv_price,tv_classify,tv_split,tv_stock,tv_original_price;
	private LinearLayout ll_title,ll_add_or_subtract,ll_price,ll_pingjia;
	/*** 购物车布局 start ***/
	private FrameLayout cardLayout;
	private LinearLayout cardShopLayout;
	/**
	 * Badge with the total quantity of all cart rows for this shop; showShopCarCount hides it when
	 * that total is 0.
	 */
	protected TextView shoppingNum;
	private LinearLayout ll_clear;
	//底层布局
	private TextView tv_submit,shoppingPrise,tv_peisong;
	//购物车透明遮罩层
	private View bg_layout;
	/*** 购物车布局 ***/
	private int kucun;
	/**
	 * txt_del, txt_count and txt_add form the standard-goods counter; txt_add is capped by kucun,
	 * which is filled from the detail response's stock and stays 0 until then, so adding is
	 * refused before the detail arrives.
	 */
	private TextView txt_del, txt_count, txt_add,tv_descs;
	private ListView lv_shop_car;
	/**
	 * Renders shopCarDBList; showShopCarCount clears and refills that same list in place, so the
	 * adapter must keep this instance rather than a copy.
	 */
	private ShopCarLittleAdapter shopCarLittleAdapter;

	private   ImageView iv_image;
	private ImageView iv_shop_car;
	private TextView tv_shopping;
	protected RelativeLayout rl_shop_car;
	//多级规格
	private ListView listview;
	/**
	 * These dialog views, together with tv_shopping and dia_count, are assigned only in the
	 * tv_classify branch of onClick; getGoodData and price write to them, so both must run after
	 * that dialog has been built.
	 */
	private LinearLayout ll_gridView1,ll_gridView2,ll_gridView3;
	private TextView tv_textView1,tv_textView2,tv_textView3,tv_size,tv_stock_dg,tv_price_dg;
	private GridView gv_gridView1,gv_gridView2,gv_gridView3;
	private TextView dia_count,dia_del,dia_add,tv_shop_car;
	private View inflate;
	private Dialog dialog;
	/**
	 * Built over goodsImagesListBeen in initData and notified in getGoodsDetail when the detail
	 * brings its own images.
	 */
	protected SingLeGoodAdapter singLeGoodAdapter;
	private GoodGridViewrAdapter goodGridViewrAdapter;
	private SingleGoodGridViewColorAdapter colorAdapter;
	private SingleGoodGridViewSizeAdapter sizeAdapter;
	private ListView lv_pingjia;
	private ScrollView scrollView;
	private EvaluateListAdapter evaluateListAdapter;
	protected SharePreferenceUtils sharePreferenceUtils;
	//设置点是否停止
	private boolean isStop = false;
	/**
	 * Set by setShopId; getGoodsDetail returns without a request when shopId, categoryId or
	 * goodsId is not positive, and getLong yields 0 for a missing extra.
	 */
	protected Long shopId = 0L;
	private Long categoryId = 0L;
	private Long goodsId = 0L;
	private Long schoolId;
	private int markId=0;
	/**
	 * Any value other than the two handled cases, or null, leaves both counter and spec layouts as
	 * the layout file defines them.
	 */
	private String type;//类型,more代表规格商品,normal代表标准商品
	private int isPeisong = 0;//配送
	private int isDaodian = 0;//到店购买
	/**
	 * Both are replaced by Intent strings in initData; startfree is parsed with Double.parseDouble
	 * in price and littleCarUpdateCount to compare against the running total.
	 */
	private String yunfei = "0.0";
	private String startfree = "0";
	private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specsList = new ArrayList<>();
	private GoodsSpecsAdapter specsAdapter;
	/**
	 * Quantity shared by the standard counter and the spec dialog; showShopCarCount overwrites it
	 * from this goods' cart row, or with 0 when the cart is empty, and price() zeroes it after
	 * adding a multiple.
	 */
	private int number = 0;
	private String shopName = "";
	private String imageUrl = "";
	private String imageUrlB = "";
	private double price = 0;
	private double lat = 0;
	private double lng = 0;
	/**
	 * Running total used only by the spec dialog's price(); getGoodData resets it to 0 before
	 * pricing a newly matched combination.
	 */
	private double sumprice;
	/**
	 * haveDate1..3 hold the id, as text, of the chosen value in spec groups 0, 1 and 2;
	 * getGoodData joins the non-empty ones with commas to match a combination's itemIds.
	 */
	private String haveDate1 = null;
	private String haveDate2 = null;
	private String haveDate3 = null;
	int del = 0;
	private String username;
	/**
	 * Spec groups (a name plus selectable items) that fill the dialog's three grids; only indexes
	 * 0 to 2 are ever shown.
	 */
	private List<SingleGoodsBean.InfoBean.goodsSpecsValListBean> goodsSpecsValListBeanList = new ArrayList<>();
	/**
	 * Concrete spec combinations, each with its own price, stock, name and itemIds, searched by
	 * getGoodData.
	 */
	private List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeanList = new ArrayList<>();
	/**
	 * Starts with one entry built from imageUrl in initData and is replaced only when the detail
	 * returns a non-empty image list.
	 */
	private List<SingleGoodsBean.InfoBean.GoodsImagesListBean> goodsImagesListBeen = new ArrayList<>();
	private List<EvaluateListBean.DataBean> commentListBean = new ArrayList<>();
	/**
	 * The combination currently matched in the dialog; an empty bean until getGoodData finds one,
	 * and dia_add and dia_del read and write its number.
	 */
	private SingleGoodsBean.InfoBean.GoodsSpecsListBean GoodsSpecsListBean = new SingleGoodsBean.InfoBean.GoodsSpecsListBean();
	private double packetPrice = 0.00;//红包使用额度
	private double goodsPacketPrice = 0.00;//是否允许红包
	protected int isWork = 1;//是否营业中
	/**
	 * Gate for both order buttons (tv_submit and the dialog's tv_shopping); set by price() and
	 * littleCarUpdateCount.
	 */
	private boolean isArriveDeliveryPrice=false;
	/**多规格**/
	private boolean isMultiSpecs=false;
	/**
	 * All cart rows for this shop and user, not just this goods; feeds the mini cart list.
	 */
	private List<ShopCarBean> shopCarDBList = new ArrayList<>();
	//是否可以参与餐具活动
	protected Integer hasCanJu=0; //是否可以参与餐具活动，0关闭，1开启
	/**
	 * hasCanJu, canJuPrice, isAppointment, appointAfterDate, appointAfterTime and freeYunFei come
	 * from the detail response's shopInfo, while fixedCost, withinDistance and oneKmCost come from
	 * the Intent; updateGoods copies all of them onto every saved cart row.
	 */
	protected Double canJuPrice=0.00; //餐具价格
	protected Integer isAppointment=0;//是否开启预约 ,0关闭，1开启
	protected Integer appointAfterDate=0;//   限制几天后预约
	protected String appointAfterTime="";   //限制 几点后
	protected  Double freeYunFei=0.00;
	protected Double fixedCost=0.00;//固定费用
	protected Double withinDistance=0.00;//固定配送的距离
	protected Double oneKmCost=0.00;//固定距离的价钱
	/**
	 * Intent extra defaulting to 1, forwarded unchanged to OrderSureActivity.
	 */
	protected int hasOrder=1;
	/**
	 * The order matters: initView binds views that initData toggles and iv_shop_car that
	 * initLittleShopCar wires, and initData must set shopId, categoryId and goodsId before
	 * getGoodsDetail checks them. The EventBus registration here is undone in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_goods);
		SystemBarTintManager.setTranslucentStatus(this);
		EventBus.getDefault().register(this);
		initView();
		initData();
		initListener();
		getGoodsDetail();
		getGoodsCommentList();
	}

	/**
	 * Binds the main layout and sets the title from the "name" extra; iv_shop_car must be bound
	 * here because initLittleShopCar, called later from initData, attaches its click listener.
	 */
	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_descs = (TextView) findViewById(R.id.tv_descs);
		tv_view = (TextView) findViewById(R.id.tv_view);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		//商品名称，月售量
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_sellCount = (TextView) findViewById(R.id.tv_sellCount);
		txt_del = (TextView) findViewById(R.id.txt_del);
		txt_count = (TextView) findViewById(R.id.txt_count);
		txt_add = (TextView) findViewById(R.id.txt_add);
		tv_classify = (TextView) findViewById(R.id.tv_classify);

		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_stock = (TextView) findViewById(R.id.tv_stock);
		tv_split = (TextView) findViewById(R.id.tv_split);
		tv_original_price = (TextView) findViewById(R.id.tv_original_price);
		mPointBanner = (CircleIndicator) findViewById(R.id.indicator_introduction);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		ll_add_or_subtract = (LinearLayout) findViewById(R.id.ll_add_or_subtract);
		ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
		ll_price = (LinearLayout) findViewById(R.id.ll_price);

		listview = (ListView) findViewById(R.id.listview);
		lv_pingjia = (ListView) findViewById(R.id.lv_pingjia);
		shoppingNum = (TextView) findViewById(R.id.shoppingNum);

		iv_image = (ImageView) findViewById(R.id.iv_image);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		tv_back.setVisibility(View.VISIBLE);

		iv_shop_car = (ImageView)findViewById(R.id.iv_shop_car);
		// A missing "name" extra gives null, which TextView shows as empty text.
		tv_main_title.setText(getIntent().getStringExtra("name"));

		tv_back.setOnClickListener(this);
		txt_del.setOnClickListener(this);
		txt_add.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Defaults to 1 when the launcher did not pass it.
		hasOrder=getIntent().getIntExtra("hasOrder",1);
		sharePreferenceUtils = new SharePreferenceUtils(this);
		username = sharePreferenceUtils.getString("username", "");
		// schoolId stays null when no school was saved, and that null is passed on to
		// GoodsSpecsAdapter and to cart rows.
		if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
			schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
		}
		// Adds the strike-through flag to the existing paint flags so the original price shows
		// crossed out.
		tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
		markId = getIntent().getExtras().getInt("markId");
		categoryId = getIntent().getExtras().getLong("categoryId");
		goodsId = getIntent().getExtras().getLong("goodsId");
		yunfei = getIntent().getStringExtra("yunfei");
		startfree =getIntent().getStringExtra("startfree"); //起送费
		isWork =sharePreferenceUtils.getInt("useriswork",1);
	    // Must precede initLittleShopCar and showShopCarCount, which query the cart by shopId.
	    setShopId();

		rl_shop_car = (RelativeLayout) findViewById(R.id.rl_shop_car);//购物车
		initLittleShopCar();
		type = getIntent().getStringExtra("type");
		shopName = getIntent().getStringExtra("shopName");
		imageUrl = getIntent().getStringExtra("imageUrl");//默认显示图片
		imageUrlB = getIntent().getStringExtra("imageUrlB");//default list image
		isPeisong = getIntent().getIntExtra("isPeiSong", 0);
		isDaodian = getIntent().getIntExtra("isDaoDian", 0);
		packetPrice = getIntent().getDoubleExtra("packetPrice", 0.0);//可用额度
		goodsPacketPrice = getIntent().getDoubleExtra("goodsPacketPrice", 0.0);//是否允许红包
		fixedCost=getIntent().getDoubleExtra("fixedCost",0);
		withinDistance=getIntent().getDoubleExtra("withinDistance",0);
		oneKmCost=getIntent().getDoubleExtra("oneKmCost",0);
		// Coordinates arrive as strings and are parsed only when both are non-empty; a parse
		// failure leaves whatever was already assigned and 0 for the rest.
		String latStr = getIntent().getStringExtra("lat");
		String lngStr = getIntent().getStringExtra("lng");
		if(!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)){
			try {
				lat = Double.parseDouble(latStr);
				lng = Double.parseDouble(lngStr);
			} catch (Exception e) {
			}
		}

		// Initial quantity for the standard counter; in the "normal" case showShopCarCount right
		// after may replace it with the stored cart quantity.
		number = getIntent().getIntExtra("number",0);
		if(!TextUtils.isEmpty(type)){
			switch (type) {
			// Multi-spec goods hide the single counter and price row; quantities are set per spec
			// in the list built by showMulSpecs.
			case "more":
				ll_add_or_subtract.setVisibility(View.GONE);
				ll_price.setVisibility(View.GONE);
				break;
			case "normal":
				ll_title.setVisibility(View.GONE);
				listview.setVisibility(View.GONE);
				ll_add_or_subtract.setVisibility(View.VISIBLE);
				ll_price.setVisibility(View.VISIBLE);
				// Example: number 2 shows "2" with the minus button; number 0 hides both until the
				// first add.
				if(number>0){
					txt_count.setVisibility(View.VISIBLE);
					txt_count.setText("" + number);
					txt_del.setVisibility(View.VISIBLE);
				}else{
					txt_count.setVisibility(View.GONE);
					txt_del.setVisibility(View.GONE);
				}
				// Syncs the counter with the database in case the cart already holds this goods.
				showShopCarCount(false);
				break;

			default:
				break;
			}
		}
		// On first creation the list is empty, so one placeholder image from imageUrl is added to
		// show something before the detail arrives.
		if(goodsImagesListBeen.size()<=0){
			SingleGoodsBean.InfoBean.GoodsImagesListBean goodsImagesListBean=new SingleGoodsBean.InfoBean.GoodsImagesListBean();
			goodsImagesListBean.setUrl(imageUrl);
			goodsImagesListBeen.add(goodsImagesListBean);
		}
		singLeGoodAdapter = new SingLeGoodAdapter(mContext,goodsImagesListBeen);
		evaluateListAdapter = new EvaluateListAdapter(mContext,this,commentListBean);
		lv_pingjia.setAdapter(evaluateListAdapter);
	}

	 /**
	  * Protected so a subclass can supply shopId another way; it must run before any cart query.
	  */
	 protected void setShopId() {
		 shopId = getIntent().getExtras().getLong("shopId");
	}
    /**
     * Binds the mini cart overlay at the bottom of the page and its list. Only the two-argument
     * updateProduct from ShopCarLittleAdapter is forwarded to updateGoods; the other two callbacks
     * do nothing here.
     */
    protected void initLittleShopCar() {
		cardLayout = (FrameLayout) findViewById(R.id.cardLayout);
		cardShopLayout = (LinearLayout) findViewById(R.id.cardShopLayout);
		bg_layout = findViewById(R.id.bg_layout);
		lv_shop_car = (ListView) findViewById(R.id.lv_shop_car);
		ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		shoppingPrise = (TextView) findViewById(R.id.shoppingPrise);
		tv_peisong = (TextView) findViewById(R.id.tv_peisong);
		shopCarLittleAdapter = new ShopCarLittleAdapter(this, shopCarDBList);
		lv_shop_car.setAdapter(shopCarLittleAdapter);
		shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {
			@Override
			public void updateProduct(ShopCarBean product, int type) {
				updateGoods(product, type);
			}
			@Override
			public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {

			}
			@Override
			public void delShop(Long id) {

			}
		});

		iv_shop_car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//判断购物逻辑
				if (cardLayout.getVisibility() == View.GONE) {
					cardLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(SingleGoodBaseActivity.this,
							R.anim.push_bottom_in);
					cardShopLayout.setVisibility(View.VISIBLE);
					cardShopLayout.startAnimation(animation);
					bg_layout.setVisibility(View.VISIBLE);
				} else {
					cardLayout.setVisibility(View.GONE);
					bg_layout.setVisibility(View.GONE);
					cardShopLayout.setVisibility(View.GONE);
				}
			}
		});

		// Tapping the dim mask closes the overlay the same way the icon does.
		bg_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cardLayout.setVisibility(View.GONE);
				bg_layout.setVisibility(View.GONE);
				cardShopLayout.setVisibility(View.GONE);
			}
		});

		ll_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearShopCar();
			}
		});

		tv_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//判断订单操作
				if(isArriveDeliveryPrice){
					//判断用户是否登录
					if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
						Intent intent = new Intent(SingleGoodBaseActivity.this, LoginActivity.class);
						startActivity(intent);
					} else {
						gotoOrderSure();
					}
				}

			}
		});
	}

    protected void initListener() {
		}
	/**
	 * Loads the goods detail once, merges shop settings and spec data into fields, then renders
	 * text, stock, images and the spec list. The isMultiSpecs flag set at the end decides how
	 * showShopCarCount and onEventMainThread treat this page afterwards.
	 */
	private void getGoodsDetail() {
		//商品详情
		if(shopId==null || shopId<=0 || categoryId==null || categoryId<=0 || goodsId==null || goodsId<=0){
			return;
		}
		ApiHomeActions.getGoodsDetailList(shopId+"", categoryId+"", goodsId+"", new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print(" 获取商品详情" + responseInfo.result.toString());
				Gson gson = new Gson();
				SingleGoodsBean bean = gson.fromJson(responseInfo.result,SingleGoodsBean.class);
				// Status 1 is the only success case; any other status shows the server's error
				// text as a toast.
				if(1==bean.getStatus()){
					if(bean.getInfo()!=null){
						// shopInfo is optional; without it the shop-level fields keep their
						// defaults of 0 or empty.
						if(bean.getInfo().getShopInfo()!=null) {
							hasCanJu = bean.getInfo().getShopInfo().getHasCanJu();
							canJuPrice = bean.getInfo().getShopInfo().getCanJuPrice();
							isAppointment=bean.getInfo().getShopInfo().getIsAppointment();
							freeYunFei=bean.getInfo().getShopInfo().getFreeYunFei();
							appointAfterDate=bean.getInfo().getShopInfo().getAppointAfterDate();
							appointAfterTime=bean.getInfo().getShopInfo().getAppointAfterTime();
						}
						price=bean.getInfo().getPrice();
						goodsPacketPrice=bean.getInfo().getPacketPrice();
						if (bean.getInfo() != null && bean.getInfo().getGoodsSpecsValList()!=null){
							goodsSpecsValListBeanList.addAll(bean.getInfo().getGoodsSpecsValList());
						}
						if (bean.getInfo() != null && bean.getInfo().getGoodsSpecsList()!=null){
							goodsSpecsListBeanList.addAll(bean.getInfo().getGoodsSpecsList());
						}
						// The placeholder image is replaced only when the response has at least
						// one image, so an empty list keeps the Intent image.
						if (bean.getInfo()!=null &&  bean.getInfo().getGoodsImagesList()!=null && bean.getInfo().getGoodsImagesList().size()>0){
							goodsImagesListBeen.clear();
							goodsImagesListBeen.addAll(bean.getInfo().getGoodsImagesList());
							singLeGoodAdapter.notifyDataSetChanged();
						}
						//页面数组变量定义
						List<SingleGoodsBean.InfoBean.GoodsImagesListBean> listBeen = bean.getInfo().getGoodsImagesList();
						final List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> goodsSpecsListBeen = bean.getInfo().getGoodsSpecsList();
						String language=sharePreferenceUtils.getString("sameLanguage","");

						// With the saved language "en" the localized name and description fields
						// are read through LanguageUtils; any other value uses the plain fields.
						if(!TextUtils.isEmpty(language) && language.equals("en")){
							tv_name.setText(LanguageUtils.getGsonString(bean.getInfo().getNameLang()));
							tv_descs.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang()));
						}else {
							tv_name.setText(bean.getInfo().getName());
							tv_descs.setText(bean.getInfo().getDescs());
						}
						//单规格
						if (0==bean.getInfo().getIsMultiSpecs()) {
							tv_stock.setText(getResources().getString(R.string.Stock) + bean.getInfo().getStock());
							kucun = bean.getInfo().getStock();
							tv_split.setVisibility(View.VISIBLE);
							if(1==isWork){
								if (bean.getInfo().getStock() <= 0) {
									tv_finish.setVisibility(View.VISIBLE);
									txt_add.setVisibility(View.GONE);
									txt_count.setVisibility(View.GONE);
									txt_del.setVisibility(View.GONE);
								}else{
									tv_stock.setText(getResources().getString(R.string.Stock) + bean.getInfo().getStock());
									kucun = bean.getInfo().getStock();
									tv_split.setVisibility(View.VISIBLE);
								}
							}else{
								if(isAppointment==0){
									tv_finish.setVisibility(View.VISIBLE);
									tv_finish.setText("");
									txt_add.setVisibility(View.GONE);
									txt_del.setVisibility(View.GONE);
									txt_count.setVisibility(View.GONE);
								}

							}
						}else {
							tv_split.setVisibility(View.GONE);
						}
						if (bean.getInfo().getSellCount()>0){
							tv_sellCount.setText(getResources().getString(R.string.Monthly_sale_of) + bean.getInfo().getSellCount());
						}else{
							tv_sellCount.setText(getResources().getString(R.string.Monthly_sale_of) +" 0");
						}
						tv_price.setText(getResources().getString(R.string.currency) + bean.getInfo().getPrice());
						tv_original_price.setText(getResources().getString(R.string.currency)+ bean.getInfo().getOriginalPrice());
						// A non-empty image list drives the carousel; otherwise a one-item list
						// from imageUrl does, so the carousel always has a page and iv_image stays
						// hidden.
						if(listBeen!=null && listBeen.size()>0){
							iv_image.setVisibility(View.GONE);
							viewpager.setVisibility(View.VISIBLE);
							mPointBanner.setVisibility(View.VISIBLE);
							setCenterData(listBeen);

						}else {
							if(listBeen==null){
								listBeen = new ArrayList<>();
							}
							SingleGoodsBean.InfoBean.GoodsImagesListBean goodsImagesListBean=new SingleGoodsBean.InfoBean.GoodsImagesListBean();
							goodsImagesListBean.setUrl(imageUrl);
							listBeen.add(goodsImagesListBean);
							setCenterData(listBeen);
							viewpager.setVisibility(View.VISIBLE);
							mPointBanner.setVisibility(View.VISIBLE);
							iv_image.setVisibility(View.GONE);

							try {
								Glide.with(mContext).load(imageUrl).placeholder(R.drawable.icon_no_pic).error(R.drawable.icon_no_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_image);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// 1 minus the flag is 0 only when the flag is 1, so this takes the
						// multi-spec path only for flag 1 with a non-empty spec list; every other
						// case counts as single-spec.
						if(1-bean.getInfo().getIsMultiSpecs()==0 && goodsSpecsListBeen!=null && goodsSpecsListBeen.size()>0){
							isMultiSpecs=true;
							showMulSpecs(goodsSpecsListBeen);
							SysUtils.setListViewHeight(scrollView,listview);
						}else{
							isMultiSpecs=false;
						}
					}

				}else{
					ToastUtil.showToast(SingleGoodBaseActivity.this,bean.getError());
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtil.showToast(SingleGoodBaseActivity.this, R.string.Network_connection_error);
			}
		});
	}
	/**
	 * Copies saved cart quantities onto matching specs, then builds GoodsSpecsAdapter over
	 * specsList. The adapter's callback fills in shop, goods and image fields before updateGoods
	 * saves the row. Example: spec id 7 and a cart row with specsId 7 and number 3 give that spec
	 * number 3.
	 */
	private void showMulSpecs(List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> list) {
		if(list!=null && list.size()>0){
			List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbGoodsList(shopId,goodsId,username);
			if(dbList!=null && dbList.size()>0){
				for(int i=0;i<list.size();i++){
					if(list.get(i)!=null){
						for(int j=0;j<dbList.size();j++){
							// Two Long ids are compared by subtracting their long values and
							// testing for 0, which is true exactly when they are equal.
							if((dbList.get(j)!=null) && (0==(list.get(i).getId().longValue()-dbList.get(j).getSpecsId().longValue())) ){
								list.get(i).setMarkId(dbList.get(j).getMarkId());
								list.get(i).setNumber(dbList.get(j).getNumber());
							}
						}
					}
				}
			}

			// specsList holds the same bean objects the adapter shows, so setNumber on an element
			// followed by notifyDataSetChanged updates the list on screen.
			specsList.addAll(list);
			specsAdapter = new GoodsSpecsAdapter(this,specsList,username,lat,lng,yunfei,startfree,isWork,schoolId,packetPrice);
			listview.setAdapter(specsAdapter);
			specsAdapter.setOnCallBackListener(new onCallSingleListener() {
				@Override
				public void updateProduct(ShopCarBean product, int type) {
					product.setShopId(shopId);
					product.setCategoryId(categoryId);
					product.setShopName(shopName);
					product.setGoodsName(tv_name.getText().toString());
					product.setIsPeisong(isPeisong);
					product.setImageUrl(imageUrl);
					product.setImageUrlB(imageUrlB);
					product.setPacketPrice(packetPrice);
					updateGoods(product,type);
				}
			});
		}
		// Runs even for an empty list so the cart badge and totals stay current.
		showShopCarCount(false);
	}

	/**
	 * Attaches the image pager and starts auto-scrolling. A tap on a page opens PhotoPopupWindow
	 * over every non-empty URL, starting at index 0.
	 */
	private void setCenterData(final List<SingleGoodsBean.InfoBean.GoodsImagesListBean> listBeen) {
		final SingleVPAdapter singleVPAdapter = new SingleVPAdapter(this,this,listBeen, new SingleVPAdapter.OnIntroductionVPClickListener() {
			@Override
			public void onIntroductionClick(View view) {
				ArrayList<String> urls = new ArrayList<>();
				for(int i=0;i<listBeen.size();i++){
					if(listBeen.get(i)!=null && !TextUtils.isEmpty(listBeen.get(i).getUrl())){
						urls.add(listBeen.get(i).getUrl());
					}
				}
				if(urls!=null && urls.size()>0){
					new PhotoPopupWindow(SingleGoodBaseActivity.this,urls,0, view);
				}
			}
		});
		
		viewpager.setAdapter(singleVPAdapter);
		//设置指示器与viewPager绑定
		mPointBanner.setViewPager(viewpager);

		/*设置viewPager自动滚动
		 * 1）创建子线程
		 * 2）循环
		 * 3）睡眠
		 * 4）切到主线程
		 * 5）viewPager的current条目++
		 * 6）开启子线程
		 */

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Background loop: every 5000 ms it posts a step to the UI thread, because
				// ViewPager may only be changed there. With 3 images the pages go 0, 1, 2, 0. The
				// loop ends once onDestroy sets isStop, after the current sleep.
				while(!isStop){
					SystemClock.sleep(5000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(listBeen!=null){
								if(viewpager.getCurrentItem() == listBeen.size()-1){
									viewpager.setCurrentItem(0);
								}else{
									viewpager.setCurrentItem(viewpager.getCurrentItem()+1);
								}
							}
						}
					});
				}
			}
		}).start();
	}
	/**
	 * Fetches comments for goodsId with fixed request arguments; the comment section is shown only
	 * when at least one comment comes back, and the list is replaced, not appended.
	 */
	private void getGoodsCommentList() {
		//商品评论列表
		ApiOrderActions.getCommentList("1", goodsId+"","1","100","cn", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DebugUtils.print(responseInfo.result.toString());
				Gson gson = new Gson();
				EvaluateListBean bean = gson.fromJson(responseInfo.result,EvaluateListBean.class);
				if(1==bean.getStatus()){
					if(bean.getData().size()>0){
						ll_pingjia.setVisibility(View.VISIBLE);
						commentListBean.clear();
						commentListBean.addAll(bean.getData());
						evaluateListAdapter.notifyDataSetChanged();
					}else{
						ll_pingjia.setVisibility(View.GONE);
					}
				}else{
					ll_pingjia.setVisibility(View.GONE);
					ToastUtil.showToast(SingleGoodBaseActivity.this,bean.getError());
				}
			}
			@Override
			public void onFailure(HttpException e, String s) {
				ll_pingjia.setVisibility(View.GONE);
				ToastUtil.showToast(SingleGoodBaseActivity.this, "网络连接错误,请重试");
			}
		});
	}
	
	/**
	 * Updates the dialog's running total. "del" subtracts one unit price. Any other type adds
	 * number times the price when number is above 1 and then zeroes number, or one unit price
	 * otherwise. With delivery on, ordering is allowed once the total reaches startfree. Example:
	 * startfree "20" and price 8 with number 3 give 24, so Buy is enabled; number 2 gives 16,
	 * showing 4.0 still needed.
	 */
	private void price(SingleGoodsBean.InfoBean.GoodsSpecsListBean goodsbean, String type, int del) {
		if("del".equals(type)){
			double delprice = goodsbean.getPrice();
			sumprice = DoubleUtil.sub(sumprice,delprice);
		} else{
			double sum;
			if(number>1){
				sum = DoubleUtil.mul(number,goodsbean.getPrice());
				sumprice=DoubleUtil.sum(sum,sumprice);
				number=0;
			}else{
				sum = goodsbean.getPrice();
				sumprice = DoubleUtil.sum(sum,sumprice);

			}
		}
		if(1==isPeisong){
			if((Double.parseDouble(startfree)<=sumprice)){
				tv_shopping.setText(R.string.Buy);
				tv_shopping.setTextColor(ContextCompat.getColor(this,R.color.white));
				tv_shopping.setBackgroundColor(ContextCompat.getColor(this,R.color.green_04));
				isArriveDeliveryPrice=true;

			}else{
				tv_shopping.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_gray));
				tv_shopping.setTextColor(ContextCompat.getColor(this,R.color.gray_9));
				tv_shopping.setText(getResources().getString(R.string.Still_poor$)+DoubleUtil.sub(Double.parseDouble(startfree), sumprice));
				isArriveDeliveryPrice=false;

			}
		}else{
			tv_shopping.setText(R.string.Buy);
			tv_shopping.setTextColor(ContextCompat.getColor(this,R.color.white));
			tv_shopping.setBackgroundColor(ContextCompat.getColor(SingleGoodBaseActivity.this, R.color.red_fb241f));
			isArriveDeliveryPrice=true;

		}
	}
	
	/**
	 * Resets the total, builds a key from the chosen ids and prices the combination whose itemIds
	 * equals it. The number of leading non-empty picks picks the form. Example: haveDate1 "12",
	 * haveDate2 "30", haveDate3 null give "12,30". If nothing matches, the labels keep their last
	 * values and the total stays 0.
	 */
	private void getGoodData(String haveDate1, String haveDate2, String haveDate3) {
		sumprice = 0;
		if((haveDate1!=null && !TextUtils.isEmpty(haveDate1)) && (haveDate2!=null && !TextUtils.isEmpty(haveDate2)) && (haveDate3!=null && !TextUtils.isEmpty(haveDate3))){
			String goodid = haveDate1 + "," + haveDate2 + "," + haveDate3;
			for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {
				if (goodid.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
					//价格
					tv_price_dg.setText(getResources().getString(R.string.currency)+goodsSpecsListBeanList.get(i).getPrice());
					tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
					tv_size.setText(getResources().getString(R.string.Selected) +goodsSpecsListBeanList.get(i).getName());
					GoodsSpecsListBean=goodsSpecsListBeanList.get(i);
					number=GoodsSpecsListBean.getNumber();
					dia_count.setText(""+number);
					del=0;
					// number is the quantity stored on the matched combination, so the added total
					// reflects that quantity.
					price(goodsSpecsListBeanList.get(i),"add",0);
				}
			}
		}else if((haveDate1!=null && !TextUtils.isEmpty(haveDate1)) && (haveDate2!=null && !TextUtils.isEmpty(haveDate2))){
			String goodid = haveDate1 + "," + haveDate2;
			for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {
				if (goodid.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
					//价格
					tv_price_dg.setText(getResources().getString(R.string.currency)+goodsSpecsListBeanList.get(i).getPrice());
					tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
					tv_size.setText(getResources().getString(R.string.Selected) +goodsSpecsListBeanList.get(i).getName());
					GoodsSpecsListBean=goodsSpecsListBeanList.get(i);
					number=GoodsSpecsListBean.getNumber();
					dia_count.setText(""+number);
					del=0;
					price(goodsSpecsListBeanList.get(i),"add",0);
				}
			}
		}else if((haveDate1!=null && !TextUtils.isEmpty(haveDate1))){
			String goodid = haveDate1;
			for (int i = 0; i < goodsSpecsListBeanList.size(); i++) {
				if (goodid.equals(goodsSpecsListBeanList.get(i).getItemIds())) {
					//价格
					tv_price_dg.setText(getResources().getString(R.string.currency)+goodsSpecsListBeanList.get(i).getPrice());
					tv_stock_dg.setText(getResources().getString(R.string.Stock) + goodsSpecsListBeanList.get(i).getStock());
					tv_size.setText(getResources().getString(R.string.Selected) +goodsSpecsListBeanList.get(i).getName());
					GoodsSpecsListBean=goodsSpecsListBeanList.get(i);
					number=GoodsSpecsListBean.getNumber();
					dia_count.setText(""+number);
					del=0;
					price(goodsSpecsListBeanList.get(i),"add",0);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			onBackPressed();
			break;
		// Builds a new bottom-sheet dialog on every tap. Each spec group up to the third fills one
		// grid and preselects its first item's id, so the initial getGoodData call prices a
		// default combination.
		case R.id.tv_classify:
			dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
			inflate = LayoutInflater.from(this).inflate(R.layout.dialog_classify, null);
			dia_del = (TextView) inflate.findViewById(R.id.dia_del);
			dia_count = (TextView) inflate.findViewById(R.id.dia_count);
			tv_textView2 = (TextView) inflate.findViewById(R.id.tv_textView2);
			tv_textView3 = (TextView) inflate.findViewById(R.id.tv_textView3);
			tv_textView1 = (TextView) inflate.findViewById(R.id.tv_textView1);
			tv_size = (TextView) inflate.findViewById(R.id.tv_size);
			dia_add = (TextView) inflate.findViewById(R.id.dia_add);
			tv_stock_dg = (TextView) inflate.findViewById(R.id.tv_stock_dg);
			tv_price_dg = (TextView) inflate.findViewById(R.id.tv_price_dg);
			tv_shop_car = (TextView) inflate.findViewById(R.id.tv_shop_car);
			tv_shopping = (TextView) inflate.findViewById(R.id.tv_shopping);
			gv_gridView3 = (GridView) inflate.findViewById(R.id.gv_gridView3);
			gv_gridView2 = (GridView) inflate.findViewById(R.id.gv_gridView2);
			gv_gridView1 = (GridView) inflate.findViewById(R.id.gv_gridView1);
			ll_gridView3 = (LinearLayout) inflate.findViewById(R.id.ll_gridView3);
			ll_gridView2 = (LinearLayout) inflate.findViewById(R.id.ll_gridView2);
			ll_gridView1 = (LinearLayout) inflate.findViewById(R.id.ll_gridView1);
			dia_add.setOnClickListener(this);
			dia_del.setOnClickListener(this);
			tv_shopping.setOnClickListener(this);
			tv_shop_car.setOnClickListener(this);
			for (int i = 0; i < goodsSpecsValListBeanList.size(); i++) {
				if (i == 0) {
					if (goodsSpecsValListBeanList.get(i).getItems().size()>0){
						haveDate1 = "" + goodsSpecsValListBeanList.get(i).getItems().get(0).getId();
					}
					ll_gridView1.setVisibility(View.VISIBLE);
					tv_textView1.setText(goodsSpecsValListBeanList.get(i).getName());
					colorAdapter = new SingleGoodGridViewColorAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
					gv_gridView1.setAdapter(colorAdapter);
				} else if (1 == i) {
					if (goodsSpecsValListBeanList.get(i).getItems().size()>0){
						haveDate2 = "" + goodsSpecsValListBeanList.get(i).getItems().get(0).getId();

					}
					ll_gridView2.setVisibility(View.VISIBLE);
					tv_textView2.setText(goodsSpecsValListBeanList.get(i).getName());
					sizeAdapter = new SingleGoodGridViewSizeAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
					gv_gridView2.setAdapter(sizeAdapter);

				} else if (2 == i) {
					if (goodsSpecsValListBeanList.get(i).getItems().size()>0){
						haveDate3 = "" + goodsSpecsValListBeanList.get(i).getItems().get(0).getId();
					}
					ll_gridView3.setVisibility(View.VISIBLE);
					tv_textView3.setText(goodsSpecsValListBeanList.get(i).getName());
					goodGridViewrAdapter = new GoodGridViewrAdapter(this, goodsSpecsValListBeanList.get(i).getItems());
					gv_gridView3.setAdapter(goodGridViewrAdapter);
				}
			}
			// 初始总价格
			getGoodData(haveDate1, haveDate2, haveDate3);
			
			// Each grid tap replaces the pick for its group only and reprices, so the other
			// groups' picks are kept.
			gv_gridView1.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					haveDate1 = "" + goodsSpecsValListBeanList.get(0).getItems().get(position).getId();
					getGoodData(haveDate1, haveDate2, haveDate3);
					colorAdapter.changeSelected(position);
				}
			});
			gv_gridView2.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					haveDate2 = "" + goodsSpecsValListBeanList.get(1).getItems().get(position).getId();
					getGoodData(haveDate1, haveDate2, haveDate3);
					sizeAdapter.changeSelected(position);
				}
			});
			gv_gridView3.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					haveDate3 = "" + goodsSpecsValListBeanList.get(2).getItems().get(position).getId();
					// 初始总价格
					getGoodData(haveDate1, haveDate2, haveDate3);
					goodGridViewrAdapter.changeSelected(position);

				}
			});

			dialog.setContentView(inflate);
			// 获取当前Activity所在的窗体
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部
			// The width change is applied after show(), setting the dialog to the full display
			// width.
			dialog.show();// 显示对话框
			// 获得窗体的属性
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = display.getWidth(); // 设置宽度

			dialog.getWindow().setAttributes(lp);
			break;
		// Decrements the standard counter and saves the new quantity with specsId 0 and
		// isMultiSpecs 0, marking the change as op 2 for listeners. At 0 the minus button and
		// count are hidden.
		case R.id.txt_del:
			if (number > 0) {
				number--;
				if(number==0){
					txt_count.setVisibility(View.GONE);
					txt_del.setVisibility(View.GONE);
				}
				txt_count.setText("" + number);
				Long specsId=0L;
				int isMultiSpecs=0;
				ShopCarBean shopCarBean=new ShopCarBean(markId,username,shopId,categoryId,goodsId,specsId,shopName,imageUrl,imageUrlB,tv_name.getText().toString(),price,isMultiSpecs,number,isPeisong,isDaodian,lat,lng,yunfei,startfree,packetPrice,goodsPacketPrice,false);
				updateGoods(shopCarBean,2);
			}
			break;
//		数量增加
		case R.id.txt_add:
			// Adds only while below kucun. Example: kucun 5 and number 5 shows the out-of-stock
			// toast instead. The saved row also carries schoolId, kucun and the tableware settings
			// through the longer constructor.
			if(number < kucun){
				number++;
				txt_count.setVisibility(View.VISIBLE);
				txt_del.setVisibility(View.VISIBLE);
				txt_count.setText("" + number);
				Long specsId=0L;
				int isMultiSpecs=0;
				ShopCarBean shopCarBean=new ShopCarBean(markId,username,shopId,categoryId,goodsId,specsId,shopName,imageUrl,imageUrlB,tv_name.getText().toString(),price,isMultiSpecs,number,isPeisong,isDaodian,lat,lng,yunfei,startfree,schoolId,kucun,packetPrice,goodsPacketPrice,hasCanJu,canJuPrice);
				updateGoods(shopCarBean,1);
			}else{//已到最大数量
				ToastUtil.showToast(this, R.string.Lack_of_stock);
			}
			break;
		// Changes only the dialog's matched combination and running total; nothing is written to
		// the cart database here.
		case R.id.dia_del:
			if (number > 0) {
				del++;
				number--;
				if(number==0){
					dia_count.setVisibility(View.GONE);
					dia_del.setVisibility(View.GONE);
				}
				GoodsSpecsListBean.setNumber(number);
				dia_count.setText("" + number);
				price(GoodsSpecsListBean,"del",del);
			}
			break;
		case R.id.dia_add:
			// Starts from the quantity stored on the matched combination, so the count follows
			// whichever combination is selected.
			number = GoodsSpecsListBean.getNumber();
			number++;
			if(number>0){
				dia_del.setVisibility(View.VISIBLE);
				dia_count.setVisibility(View.VISIBLE);
			}
			GoodsSpecsListBean.setNumber(number);
			dia_count.setText(""+GoodsSpecsListBean.getNumber());
			price(GoodsSpecsListBean,"add",0);
			break;
		// Same gate as the mini cart's submit button, but driven by the dialog's total computed in
		// price().
		case R.id.tv_shopping:
			//判断配送
			if(isArriveDeliveryPrice){
				//判断用户是否登录
				if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					gotoOrderSure();


				}
			}
			break;

		}

	}

	/**
	 * Copies the incoming row into a fresh bean, overriding shop-level fields with this page's
	 * values. Before saving it reuses the markId of a stored row with the same shop, goods, spec
	 * and user. It then syncs specsList, recounts the cart and posts CommonEvent(51, type,
	 * product), with type 1 for adds and 2 for removals from this page's counter.
	 */
	private void updateGoods(ShopCarBean shopCarBean, int type) {
		//商品加载到数据库中
		ShopCarBean product = new ShopCarBean();
		product.setUsername(shopCarBean.getUsername());
		product.setShopId(shopId);
		product.setShopName(shopName);
		product.setType(1);
		product.setCategoryId(shopCarBean.getCategoryId());
		product.setGoodsId(shopCarBean.getGoodsId());
		product.setSpecsId(shopCarBean.getSpecsId());
		product.setSpecsName(shopCarBean.getSpecsName());
		product.setShopName(shopCarBean.getShopName());
		product.setImageUrl(shopCarBean.getImageUrl());
		product.setImageUrlB(shopCarBean.getImageUrlB());
		product.setGoodsName(shopCarBean.getGoodsName());
		product.setPrice(shopCarBean.getPrice());
		product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
		product.setNumber(shopCarBean.getNumber());
		product.setIsPeisong(isPeisong);
		product.setIsDaodian(isDaodian);
		product.setYunfei(yunfei);
		product.setStartFree(startfree);
		product.setLat(shopCarBean.getLat());
		product.setLng(shopCarBean.getLng());
		product.setStock(shopCarBean.getStock());
		product.setSchoolId(shopCarBean.getSchoolId());
		product.setPacketPrice(shopCarBean.getPacketPrice());
		product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
		//是否可以参与餐具活动
		product.setHasCanJu(hasCanJu);
		product.setCanJuPrice(canJuPrice);
		product.setAppointAfterTime(appointAfterTime);//预约时间
		product.setAppointAfterDate(appointAfterDate);
		product.setIsAppointment(isAppointment);
		product.setFreeYunFei(freeYunFei);//免运费
		product.setFixedCost(fixedCost);
		product.setWithinDistance(withinDistance);
		product.setOneKmCost(oneKmCost);
		List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(product.getShopId(), product.getGoodsId(),product.getSpecsId(), username);
		if (list != null && list.size() > 0 && list.get(0) != null) {
			product.setMarkId(list.get(0).getMarkId());
		}
		SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
		// Updating specsList is skipped for a foreign shop. A non-empty specsList only comes from
		// showMulSpecs, which also creates specsAdapter, so the notify has an adapter.
		if((0==(shopId.longValue()-shopCarBean.getShopId().longValue())) && (specsList!=null && specsList.size()>0)){
			for (int i = 0; i < specsList.size(); i++) {
				if (specsList.get(i) != null && (0== (specsList.get(i).getId().longValue()-shopCarBean.getSpecsId().longValue())) ) {
					specsList.get(i).setMarkId(product.getMarkId());
					specsList.get(i).setNumber(shopCarBean.getNumber());
				}
			}
			specsAdapter.notifyDataSetChanged();
		}
		showShopCarCount(false);
		// Stamping this class name lets onEventMainThread ignore the echo of its own event.
		product.setFromPageName(getClass().getName());
		EventBus.getDefault().post(new CommonEvent(51, type,product));
	}

	/**
	 * Rebuilds the cart view from the database: sums quantities and quantity times price over
	 * every row of this shop. Example: rows 2 × 3.5 and 1 × 10 give count 3 and sum 17.0. With
	 * reLoadMuilt true, spec quantities are reloaded from the rows, or zeroed when the cart is
	 * empty, and the spec list is redrawn.
	 */
	private void showShopCarCount(boolean reLoadMuilt) {
		if(shopCarDBList!=null && shopCarDBList.size()>0){
			shopCarDBList.clear();
		}
		int count = 0;
		double sum = 0;
		List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
		if (dbList != null && dbList.size() > 0) {
			for (int i = 0; i < dbList.size(); i++) {
				if (dbList.get(i) != null) {
					// Only single-spec pages sync the standard counter and number from the row
					// whose goodsId matches this page.
					if ((0== (dbList.get(i).getGoodsId().longValue()-goodsId.longValue()))  && (!isMultiSpecs)) {
						if(dbList.get(i).getNumber() > 0){
							txt_count.setVisibility(View.VISIBLE);
							txt_count.setText("" + dbList.get(i).getNumber());
							txt_del.setVisibility(View.VISIBLE);
							number = dbList.get(i).getNumber();
						}
					}
					//计算数量与总价格
					count +=dbList.get(i).getNumber();
					sum=DoubleUtil.sum(sum,DoubleUtil.mul(dbList.get(i).getNumber(),dbList.get(i).getPrice()));
					if((reLoadMuilt) && (specsList!=null && specsList.size()>0)){
						for(int j=0;j<specsList.size();j++){
							if((specsList.get(j)!=null) && (0==(dbList.get(i).getSpecsId().longValue()-specsList.get(j).getId().longValue()))){
								specsList.get(j).setNumber(dbList.get(i).getNumber());
							}
						}
					}
				}
			}
			if(shopCarDBList!=null){
				shopCarDBList.addAll(dbList);
			}
			if(reLoadMuilt&&(specsAdapter!=null)){
				specsAdapter.notifyDataSetChanged();
			}
		} else {
			if((reLoadMuilt) && (specsList!=null && specsList.size()>0)){
				for(int j=0;j<specsList.size();j++){
					if(specsList.get(j)!=null){
						specsList.get(j).setNumber(0);
					}
				}
			}
			if(reLoadMuilt&&(specsAdapter!=null)){
				specsAdapter.notifyDataSetChanged();
			}
		}
		littleCarUpdateCount(count,sum);
		// An empty cart also hides the standard counter and zeroes number so the next add starts
		// from 1.
		if (count <= 0) {
			shoppingNum.setVisibility(View.GONE);
			txt_count.setVisibility(View.GONE);
			txt_del.setVisibility(View.GONE);
			number=0;
		} else {
			shoppingNum.setVisibility(View.VISIBLE);
			shoppingNum.setText("" + count);
		}
		if(shopCarLittleAdapter!=null){
			shopCarLittleAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Protected so a subclass can change the bottom bar. With items it shows the total formatted
	 * "0.00" (17 becomes "17.00"). When delivery is on, it shows the delivery fee label unless
	 * yunfei is empty or the literal 免费配送, and enables ordering only when the total reaches
	 * startfree. Otherwise ordering is always allowed.
	 */
	protected void littleCarUpdateCount(int count, double sum) {
		//底部价格变化
		if(count>0){
			shoppingPrise.setTextColor(ContextCompat.getColor(this,R.color.green_04));
			shoppingPrise.setText(getResources().getString(R.string.currency) +" "+new DecimalFormat("0.00").format(sum));
			shoppingNum.setText(""+count);
			if(1==isPeisong){//配送费
				tv_peisong.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(yunfei) && !"免费配送".equals(yunfei)){
					tv_peisong.setText(getResources().getString(R.string.Distribution)+yunfei);
				}else{
					tv_peisong.setVisibility(View.GONE);
				}
				if(Double.parseDouble(startfree)<=sum){
					tv_submit.setText(R.string.Place_Order);
					tv_submit.setTextColor(ContextCompat.getColor(SingleGoodBaseActivity.this, R.color.white));
					tv_submit.setBackgroundColor(ContextCompat.getColor(SingleGoodBaseActivity.this, R.color.green_04));
				  isArriveDeliveryPrice=true;

				}else{
					tv_submit.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_gray));
					tv_submit.setTextColor(ContextCompat.getColor(this,R.color.gray_9));
					// Shows the missing amount, e.g. startfree "20" and sum 17 give 3.0.
					tv_submit.setText(getResources().getString(R.string.Still_poor$)+DoubleUtil.sub(Double.parseDouble(startfree),sum));
					isArriveDeliveryPrice=false;
				}

			}else{
					tv_submit.setText(R.string.Distribution);
					tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white));
					tv_submit.setBackgroundColor(ContextCompat.getColor(this, R.color.green_04));
				isArriveDeliveryPrice=true;

			}
			shoppingNum.setVisibility(View.VISIBLE);
		}else{
			shoppingNum.setText("");
			// Empty cart: with delivery on, the button shows the minimum and ordering is off;
			// without delivery the flag is set true but gotoOrderSure still refuses an empty cart.
			if(1==isPeisong){
				tv_submit.setText("¥"+startfree+getResources().getString(R.string.charging_fee));
				tv_submit.setTextColor(ContextCompat.getColor(this,R.color.gray_9));
				tv_submit.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_gray));
				isArriveDeliveryPrice=false;

			}else{
				isArriveDeliveryPrice=true;
			}
			// Applied in both branches, so an empty cart always has the gray button.
			tv_submit.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_gray));
			shoppingPrise.setTextColor(ContextCompat.getColor(this,R.color.gray_9));
			shoppingPrise.setText(R.string.Unselected_commodities);
			cardLayout.setVisibility(View.GONE);
			shoppingNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears every row of this shop, posts op 3 with the shop id so other pages reset, then
	 * recounts with reLoadMuilt true so spec quantities here drop to 0.
	 */
	private void clearShopCar() {
		//清空购物车数据
		number=0;
		SysDBUtils.getInstance().clearShopCar(shopId);
		EventBus.getDefault().post(new CommonEvent(51, 3,shopId));
		showShopCarCount(true);
	}

	/**
	 * Reads the cart again rather than using shopCarDBList, so the order page gets the current
	 * rows; an empty cart shows a prompt instead of navigating. The coordinates are passed as
	 * strings.
	 */
	private void gotoOrderSure() {
		List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId,username);
		if(dbList!=null && dbList.size()>0){
			//转入订单详情界面
			Intent intent = new Intent(this,OrderSureActivity.class);
			intent.putExtra("list", (Serializable)dbList);
			intent.putExtra("shopId",shopId);
			intent.putExtra("shopName", shopName);
			intent.putExtra("isPeiSong", isPeisong);
			intent.putExtra("isDaoDian", isDaodian);
			intent.putExtra("shoplat", ""+lat);
			intent.putExtra("shoplng", ""+lng);
			intent.putExtra("yunfei", yunfei);
			intent.putExtra("hasOrder",hasOrder);
			intent.putExtra("freeYunFei",freeYunFei);
			intent.putExtra("fixedCost",fixedCost);
			intent.putExtra("withinDistance",withinDistance);
			intent.putExtra("oneKmCost",oneKmCost);
			startActivity(intent);
		}else{
			ToastUtil.showToast(this,R.string.Please_choose_merchandise);
		}
	}

	//	接收购物车结果判断
	public void onEventMainThread(CommonEvent event) {
		// Handles only key 51, delivered on the main thread by EventBus's onEventMainThread
		// naming. Ops 1 and 2 carry a ShopCarBean. Events with this class's own fromPageName are
		// skipped, since updateGoods already updated the page. A multi-spec page showing the same
		// shop and goods copies the quantity onto the matching spec before recounting.
		switch (event.getKey()) {
			case 51:
			switch (event.getOp()) {
				case 1:
				case 2:{
					ShopCarBean carBean = (ShopCarBean) event.getObj();
					if(carBean!=null){
						if(TextUtils.isEmpty(carBean.getFromPageName()) || !(getClass().getName().equalsIgnoreCase(carBean.getFromPageName())) ){
							if((0==(shopId.longValue()-carBean.getShopId().longValue())) && (0==(goodsId.longValue()-carBean.getGoodsId().longValue())) && isMultiSpecs&&(specsList!=null && specsList.size()>0)){
								for (int i = 0; i < specsList.size(); i++) {
									if (specsList.get(i) != null && (0==(specsList.get(i).getId().longValue()-carBean.getSpecsId().longValue())) ) {
										specsList.get(i).setNumber(carBean.getNumber());
									}
								}
								specsAdapter.notifyDataSetChanged();
							}
							showShopCarCount(false);
						}
					}
				}
				break;
				// Op 3 carries a shop id: the counters are hidden and the cart recounted, and when
				// the id matches this shop every spec quantity is set to 0.
				case 3:{
				shoppingNum.setVisibility(View.GONE);
				txt_del.setVisibility(View.GONE);
				txt_count.setVisibility(View.GONE);
				showShopCarCount(true);
					Long eId =(Long) event.getObj();
					if((eId!=null) && (0==(shopId.longValue()-eId.longValue())) && specsList!=null && specsList.size()>0){
						for (int i = 0; i < specsList.size(); i++) {
							if (specsList.get(i) != null) {
								specsList.get(i).setNumber(0);
							}
						}
						specsAdapter.notifyDataSetChanged();
					}
				}
				break;
			}
			break;
		}
	}
	//显示红包库
	protected void showRedPacket(String orderNo){
	}
	/**
	 * Setting isStop ends the carousel loop after its current sleep; unregistering pairs with the
	 * registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isStop = true;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Writes the rows through SysDBUtils.saveOrUpdateShopCarList; any exception is caught and
	 * dropped, so the caller carries on either way.
	 */
	private void saveShopCarList2DB(List<ShopCarBean> goodsListBeen) {
		try {
			SysDBUtils.getInstance().saveOrUpdateShopCarList(goodsListBeen);
		} catch (Exception e) {

		}
	}

}
