/*
 * Binds a list of categories, each holding its own list of goods, to a sectioned list. Each
 * category is a section whose header shows its name and description, and each good is a row
 * showing its name, description, sales, price, image, stock state, purchase limits and plus/minus
 * controls. Shop-wide values given to the constructor (user, shop, delivery flags, coordinates,
 * fees, open and appointment flags) are copied into every ShopCarBean that the row buttons build.
 * The plus and minus handlers change the good's number inside the bean list itself, then pass the
 * cart entry to the listener set through setCallBackListener. The value stored under
 * "sameLanguage" decides which name and description fields are shown.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

public class GoodsAdapter extends SectionedBaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The outer index is the section (category) and the inner goods list holds the rows. Every
     * accessor reads it as mList.get(section).getGoodsList().get(position), and the constructor
     * stores the reference it was given, so changes made to that list show on the next rebind.
     */
    private List<GoodsBean.DataBean> mList;
    private Context context;
    private String username;
    private Long shopId;
    private String shopName;
    private int isPeisong;
    private int isDaodian;
    private double lat = 0.00;
    private double lng = 0.00;
    private String yunfei;
    /**
     * When this is 1, rows show their normal stock state; any other value hands that decision to
     * isAppointment in getItemView.
     */
    private int isWork;
    private String startFree;
    private Long schoolId;
    /**
     * The shop-level packing fee. Both cart paths pass it alongside the good's own packet price.
     */
    private double packetPrice = 0.00;
    /**
     * hasCanJu and canJuPrice reach the cart only through the add button's ShopCarBean.
     */
    private Integer hasCanJu=0;
    private Integer isAppointment =0;
    private Double canJuPrice = 0.0;

    public GoodsAdapter(Context context, List<GoodsBean.DataBean> list, String username, Long shopId, String shopName, int isPeisong, int isDaodian, double lat, double lng, String yunfei, String startFree, int isWork, Long schoolId,double packetPrice,int hasCanJu,double canJuPrice,int isAppointment) {
        super();
        this.context = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.username = username;
        this.shopId = shopId;
        this.shopName = shopName;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.isWork = isWork;
        this.schoolId = schoolId;
        this.packetPrice = packetPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
        this.isAppointment =isAppointment;

    }

    @Override
    public Object getItem(int section, int position) {
        return mList.get(section).getGoodsList().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Only the position inside the section is returned, so rows in different sections share
        // ids: the first good of section 0 and the first good of section 3 both get 0.
        return position;
    }

    @Override
    public int getSectionCount() {
        return mList.size();
    }

    @Override
    public int getCountForSection(int section) {
        return mList.get(section).getGoodsList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        sharePreferenceUtils = new SharePreferenceUtils(context);
        final ViewHolder Holder;
        final GoodsBean.DataBean.GoodsListBean goodsListBean;
        // A row is inflated, and its views cached in a ViewHolder stored as the tag, only when
        // there is no view to recycle. A recycled row brings the previous item's visibilities with
        // it, which is why the steps below set visibilities in both branches of each check.
        if (convertView == null) {
            Holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_commodity_right_list, null);
            Holder.iv_image = convertView.findViewById(R.id.iv_image);
            Holder.iv_shouwan = convertView.findViewById(R.id.iv_shouwan);
            Holder.iv_dayang = convertView.findViewById(R.id.iv_dayang);
            Holder.tv_name = convertView.findViewById(R.id.tv_name);
            Holder.tv_finish = convertView.findViewById(R.id.tv_finish);
            Holder.tv_descs = convertView.findViewById(R.id.tv_descs);
            Holder.tv_original_price = convertView.findViewById(R.id.tv_original_price);
            Holder.tv_sellCount = convertView.findViewById(R.id.tv_sellCount);
            Holder.tv_praise_number = convertView.findViewById(R.id.tv_praise_number);
            Holder.tv_number =convertView.findViewById(R.id.tv_number);

            Holder.ll_btn = convertView.findViewById(R.id.ll_btn);
            Holder.ll_btn_sel = convertView.findViewById(R.id.ll_btn_sel);

            Holder.tv_price = convertView.findViewById(R.id.tv_price);
            Holder.txt_add =  convertView.findViewById(R.id.txt_add);
            Holder.txt_del = convertView.findViewById(R.id.txt_del);
            Holder.txt_count = convertView.findViewById(R.id.txt_count);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }
        goodsListBean = mList.get(section).getGoodsList().get(position);
        sharePreferenceUtils = new SharePreferenceUtils(context);
        String sameLanguage = sharePreferenceUtils.getString("sameLanguage", "");
        // English shows the good's Lang fields, decoded through LanguageUtils.getGsonString. An
        // empty or other setting shows the plain name, while a non-empty plain description still
        // passes through getGsonString.
        if (!TextUtils.isEmpty(sameLanguage)&&sameLanguage.equals("en")){
            Holder.tv_name.setText(LanguageUtils.getGsonString(goodsListBean.getNameLang()));
            if (!TextUtils.isEmpty(goodsListBean.getDescsLang())){
                Holder.tv_descs.setVisibility(View.VISIBLE);
                Holder.tv_descs.setText(LanguageUtils.getGsonString(goodsListBean.getDescsLang()));
            }else{
                Holder.tv_descs.setVisibility(View.GONE);
            }
        }else{
            Holder.tv_name.setText(goodsListBean.getName());
            if (!TextUtils.isEmpty(goodsListBean.getDescs())){
                Holder.tv_descs.setVisibility(View.VISIBLE);
                Holder.tv_descs.setText(LanguageUtils.getGsonString(goodsListBean.getDescs()));
            }else{
                Holder.tv_descs.setVisibility(View.GONE);
            }
        }
        // A sales count of zero or below is printed as 0; for example -1 shows the sales label
        // followed by "0".
        if (goodsListBean.getSellCount()>0){
            Holder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume)+goodsListBean.getSellCount());
        }else{
            Holder.tv_sellCount.setText(context.getResources().getString(R.string.Sales_volume)+"0");
        }
        // The struck-through original price appears only when it is above the current price. For
        // example, price 8.0 with original 10.0 shows the currency string and 10.0 struck through,
        // while equal prices hide the view.
        if (goodsListBean.getPrice() < goodsListBean.getOriginalPrice()) {
            Holder.tv_original_price.setVisibility(View.VISIBLE);
            Holder.tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Holder.tv_original_price.setText(context.getResources().getString(R.string.currency) + goodsListBean.getOriginalPrice());
        } else {
            Holder.tv_original_price.setVisibility(View.GONE);
        }

        Holder.tv_price.setText(String.valueOf(goodsListBean.getPrice()));
        // The Runnable needs a final reference to capture. The cast to Activity means getItemView
        // throws ClassCastException if the adapter was built with any other kind of Context.
        final ViewHolder holder1 = Holder;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context)
                        .load(goodsListBean.getImageUrl())
                        .placeholder(R.drawable.icon_no_pic)
                        .error(R.drawable.icon_no_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(160,160)
                        .into(holder1.iv_image);
            }
        });

         // A multi-spec good hides the direct add button and the plain button area and shows the
         // selection button instead.
         if (goodsListBean.getIsMultiSpecs() == 1) { //多规格
             Holder.txt_add.setVisibility(View.GONE);
             Holder.ll_btn.setVisibility(View.GONE);
             Holder.ll_btn_sel.setVisibility(View.VISIBLE);
         } else {
             Holder.txt_add.setVisibility(View.VISIBLE);
             Holder.ll_btn.setVisibility(View.VISIBLE);
             Holder.ll_btn_sel.setVisibility(View.GONE);
         }
        // The minus button and the count appear only when this good already has a number above 0
        // in the bean.
        if (mList.get(section).getGoodsList().get(position).getNumber() > 0) {
            Holder.txt_del.setVisibility(View.VISIBLE);
            Holder.txt_count.setVisibility(View.VISIBLE);
            Holder.txt_count.setText(String.valueOf(goodsListBean.getNumber()));
        } else {
            Holder.txt_del.setVisibility(View.GONE);
            Holder.txt_count.setVisibility(View.GONE);
        }
        // This stock step runs after the multi-spec step, so the add visibility it sets is the one
        // that remains. When the shop is open (isWork 1) or takes appointments (isAppointment 1),
        // stock of 0 or less shows the finished label and the sold-out image and hides add;
        // otherwise add is shown. In every other case the finished label is shown empty, the other
        // image appears, and add, selection, minus and count are all hidden.
        if (isWork == 1) {
                if (goodsListBean.getStock() <= 0) {
                    Holder.tv_finish.setVisibility(View.VISIBLE);
                    Holder.txt_add.setVisibility(View.GONE);
                    Holder.iv_shouwan.setVisibility(View.VISIBLE);
                    Holder.iv_dayang.setVisibility(View.GONE);
                } else {
                    Holder.tv_finish.setVisibility(View.GONE);
                    Holder.txt_add.setVisibility(View.VISIBLE);
                    Holder.iv_shouwan.setVisibility(View.GONE);
                    Holder.iv_dayang.setVisibility(View.GONE);
                }
        } else {
            if (isAppointment ==1) {
                if (goodsListBean.getStock() <= 0) {
                    Holder.tv_finish.setVisibility(View.VISIBLE);
                    Holder.txt_add.setVisibility(View.GONE);
                    Holder.iv_shouwan.setVisibility(View.VISIBLE);
                    Holder.iv_dayang.setVisibility(View.GONE);
                } else {
                    Holder.tv_finish.setVisibility(View.GONE);
                    Holder.txt_add.setVisibility(View.VISIBLE);
                    Holder.iv_shouwan.setVisibility(View.GONE);
                    Holder.iv_dayang.setVisibility(View.GONE);
                }
            } else {
                Holder.tv_finish.setVisibility(View.VISIBLE);
                Holder.tv_finish.setText("");
                Holder.txt_add.setVisibility(View.GONE);
                Holder.ll_btn_sel.setVisibility(View.GONE);
                Holder.txt_del.setVisibility(View.GONE);
                Holder.txt_count.setVisibility(View.GONE);
                Holder.iv_dayang.setVisibility(View.VISIBLE);
            }
        }
        // A null canBuyType hides both limit labels, so a recycled row does not keep the
        // previous item's labels.
        if (goodsListBean.getCanBuyType() != null) {
            // Type 0 hides both limit labels.
            if (goodsListBean.getCanBuyType() == 0) {//不限购
                Holder.tv_praise_number.setVisibility(View.GONE);
                Holder.tv_number.setVisibility(View.GONE);
            } else {
                // Type 1 always shows the fixed one-time text. The count label appears only when
                // canBuyCount is not 0; for example, canBuyCount 3 adds a label built around 3.
                if (goodsListBean.getCanBuyType() == 1) {//限购次数
                    if (goodsListBean.getCanBuyCount() == 0) {
                        Holder.tv_praise_number.setVisibility(View.VISIBLE);
                        Holder.tv_number.setVisibility(View.GONE);
                        Holder.tv_praise_number.setText("限购一次");
                    } else {
                        Holder.tv_praise_number.setVisibility(View.VISIBLE);
                        Holder.tv_number.setVisibility(View.VISIBLE);
                        Holder.tv_praise_number.setText("限购一次");
                        Holder.tv_number.setText("限购" + goodsListBean.getCanBuyCount() + "个");
                    }
                } else if (goodsListBean.getCanBuyType() == 2) {//限购数量
                    // Type 2 with canBuyTimes 0 shows only the unlimited text when canBuyCount is
                    // 0, and otherwise shows only the count label. Any non-null type other than 0,
                    // 1 or 2 changes neither label.
                    if (goodsListBean.getCanBuyTimes() == 0) {//最大限购个数
                        if (goodsListBean.getCanBuyCount() == 0) {//不限购
                            Holder.tv_praise_number.setVisibility(View.VISIBLE);
                            Holder.tv_number.setVisibility(View.GONE);
                            Holder.tv_praise_number.setText("不限");
                        } else {
                            Holder.tv_praise_number.setVisibility(View.GONE);
                            Holder.tv_number.setVisibility(View.VISIBLE);
                            Holder.tv_number.setText("限购" + goodsListBean.getCanBuyCount() + "个");
                        }
                    } else {//限购次数
                        // A non-zero canBuyTimes always shows the times label. The count label is
                        // added when canBuyCount is not 0; for example, times 2 and count 5 show
                        // labels built around 2 and 5.
                        if (goodsListBean.getCanBuyCount() == 0) {
                            Holder.tv_praise_number.setVisibility(View.VISIBLE);
                            Holder.tv_number.setVisibility(View.GONE);
                            Holder.tv_praise_number.setText("限购" + goodsListBean.getCanBuyTimes() + "次");
                        } else {
                            Holder.tv_praise_number.setVisibility(View.VISIBLE);
                            Holder.tv_number.setVisibility(View.VISIBLE);
                            Holder.tv_praise_number.setText("限购" + goodsListBean.getCanBuyTimes() + "次");
                            Holder.tv_number.setText("限购" + goodsListBean.getCanBuyCount() + "个");
                        }
                    }

                }
            }
        } else {
            Holder.tv_praise_number.setVisibility(View.GONE);
            Holder.tv_number.setVisibility(View.GONE);
        }

        final ViewHolder holder = Holder;
        // A tap adds one only while the new number stays within stock. Number 2 with stock 3
        // becomes 3 and is sent to the cart; number 3 with stock 3 shows the lack-of-stock toast;
        // stock 0 or less shows the sold-out toast. The number is written into the bean before the
        // cart is told, so a later rebind shows the same count.
        Holder.txt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsListBean.getStock() > 0) {
                    int count = goodsListBean.getNumber();
                    if (count < goodsListBean.getStock()) {
                        count++;
                        if (count > 0) {
                            holder.txt_del.setVisibility(View.VISIBLE);
                            holder.txt_count.setVisibility(View.VISIBLE);
                        }
                        goodsListBean.setNumber(count);
                        holder.txt_count.setText(count + "");
                        // The cart entry combines the adapter's shop-level fields with this good's
                        // ids, name, images, price, spec flag, stock and packet price, and uses
                        // the new count as the quantity.
                        final ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), GoodsAdapter.this.username, GoodsAdapter.this.shopId, goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, GoodsAdapter.this.shopName, goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(), goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), count, GoodsAdapter.this.isPeisong, GoodsAdapter.this.isDaodian, GoodsAdapter.this.lat, GoodsAdapter.this.lng, GoodsAdapter.this.yunfei, GoodsAdapter.this.startFree, GoodsAdapter.this.schoolId, goodsListBean.getStock(), GoodsAdapter.this.packetPrice, goodsListBean.getPacketPrice(),GoodsAdapter.this.hasCanJu,GoodsAdapter.this.canJuPrice);
                        if (callBackListener != null) {
                            // Only a non-null, non-zero canBuyType copies the limit fields onto
                            // the entry and uses the three-argument updateProduct with true. Every
                            // other case uses the two-argument call. Both calls pass 1 as the
                            // update type.
                            if (goodsListBean.getCanBuyType() != null) {
                                if (goodsListBean.getCanBuyType() != 0) {//0为不限购，1为限购次数（限购一次），2为限购数量
                                    shopCarBean.setCanBuyCount(goodsListBean.getCanBuyCount());//可购买个数
                                    shopCarBean.setCanBuyTimes(goodsListBean.getCanBuyTimes());//可购买次数
                                    shopCarBean.setCanBuyType(goodsListBean.getCanBuyType());
                                    callBackListener.updateProduct(shopCarBean, 1, true);//购买限制
                                } else {
                                    callBackListener.updateProduct(shopCarBean, 1);//不显示限购
                                }
                            } else {
                                callBackListener.updateProduct(shopCarBean, 1);
                            }
                        }

                        if (mHolderClickListener != null) {
                            int[] start_location = new int[2];
                            holder.txt_count.getLocationInWindow(start_location);
                        }
                    } else {
                        ToastUtil.showToast(context, R.string.Lack_of_stock);
                    }

                } else {
                    ToastUtil.showToast(context, R.string.This_item_is_sold_out);
                }


            }
        });
        // Decrement never goes below zero; at zero it hides the minus and count controls. The cart
        // entry here passes no canJu values, unlike the add path, and uses 2 as the update type.
        Holder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = goodsListBean.getNumber();
                if (count > 0) {
                    count--;

                    if (count == 0) {
                        holder.txt_del.setVisibility(View.GONE);
                        holder.txt_count.setVisibility(View.GONE);
                    }
                    goodsListBean.setNumber(count);
                    holder.txt_count.setText(count + "");
                    final ShopCarBean shopCarBean = new ShopCarBean(goodsListBean.getMarkId(), GoodsAdapter.this.username, GoodsAdapter.this.shopId, goodsListBean.getCategoryId(), goodsListBean.getId(), 0l, GoodsAdapter.this.shopName, goodsListBean.getImageUrl(), goodsListBean.getImageUrlB(), goodsListBean.getName(), goodsListBean.getPrice(), goodsListBean.getIsMultiSpecs(), count, GoodsAdapter.this.isPeisong, GoodsAdapter.this.isDaodian, GoodsAdapter.this.lat, GoodsAdapter.this.lng, GoodsAdapter.this.yunfei, GoodsAdapter.this.startFree, GoodsAdapter.this.schoolId, goodsListBean.getStock(), GoodsAdapter.this.packetPrice, goodsListBean.getPacketPrice());
                    if (callBackListener != null)
                        callBackListener.updateProduct(shopCarBean, 2);
                }
            }
        });

        Holder.txt_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int count = Integer.parseInt(holder.txt_count.getText().toString());
                }
            }
        });


        return convertView;
    }

    /**
     * Holds a row's views so that recycled rows skip findViewById. One instance is created for
     * each inflated row and kept as its tag.
     */
    class ViewHolder {
        public ImageView iv_image, iv_shouwan,iv_dayang;
        public TextView tv_name, tv_finish, tv_descs, tv_original_price, tv_sellCount, tv_price, tv_praise_number,tv_number;
        public TextView txt_add, txt_del, txt_count;
        public LinearLayout ll_btn,ll_btn_sel;
    }

    private onCallBackListener callBackListener;

    /**
     * Without a listener, plus and minus still change the good's number and the count view, but no
     * cart update is sent.
     */
    public void setCallBackListener(onCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    private HolderClickListener mHolderClickListener;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * getItemView only checks whether this listener is null; it never calls it.
     */
    public void SetOnSetHolderClickListener(
            HolderClickListener holderClickListener) {
        mHolderClickListener = holderClickListener;
    }

    public interface HolderClickListener {
        public void onHolderClick(Drawable thumb, int[] location);
    }

    /**
     * convertView is reused as the header when given and is cast to LinearLayout, so it must come
     * from header_item. The section's category name and description are written into it each time.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.header_item, null);

        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        ((TextView) layout.findViewById(R.id.textItem)).setText(mList.get(section).getName());
        ((TextView) layout.findViewById(R.id.tv_descs)).setText(mList.get(section).getDescs());
        return layout;
    }



}
