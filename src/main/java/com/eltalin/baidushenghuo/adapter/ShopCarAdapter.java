/*
 * Drives a two-level shopping-cart list in which each group is a shop (ShopCarListBean) and each
 * child is a goods entry (ShopCarBean) from that shop's goods list. Group rows carry a select-all
 * checkbox and a delete action; child rows carry a checkbox, image, price, spec name and
 * plus/minus count buttons. Checkbox taps first update the bean's chosen flag and then report the
 * positions to the CheckInterface. Deletion and count changes are reported to the
 * onCallBackListener. The adapter changes the beans in place and leaves anything else to those
 * callbacks, so setCheckInterface must be called before any checkbox is tapped.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import java.util.List;

/**
 * 购物车
 */

public class ShopCarAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The caller's list reference is stored as given, so the adapter reads and writes the caller's
     * beans directly.
     */
    private List<ShopCarListBean> list;
    private CheckInterface checkInterface;
    private LayoutInflater inflater;
    public int flag = 0;

    public ShopCarAdapter(List<ShopCarListBean> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return list == null ? 0 : list.size();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any null along the path (the list, the group at this position, or its goods list) yields
        // zero children.
        return list == null || list.get(groupPosition) == null || list.get(groupPosition).getGoods() == null ? 0 : list.get(groupPosition).getGoods().size();
    }

    @Override
    public ShopCarListBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within the group, so the same ids repeat across groups,
        // and hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder gholder;
        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            // The row view is recycled, but a new holder is built and every view is looked up
            // again on each call, because no group holder is stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_shopcar, null);
            }
            gholder = new GroupViewHolder();
            gholder.cb_title_status = (CheckBox) convertView.findViewById(R.id.cb_title_status);
            gholder.tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
            gholder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            gholder.tv_yungou = (TextView) convertView.findViewById(R.id.tv_yungou);
            gholder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            // 店铺ID为0时隐藏标题栏
            if (list.get(groupPosition).getShopId() != null && list.get(groupPosition).getShopId() == 0) {
                gholder.ll_title.setVisibility(View.GONE);
            } else {
                // A null shop id also lands here, so the title shows for it. Setting visibility on
                // this branch makes a recycled row that was hidden for shop 0 visible again.
                gholder.ll_title.setVisibility(View.VISIBLE);
            }
            final ShopCarListBean gourp = getGroup(groupPosition);
            // The checkbox is always set from the bean because a recycled view may still show the
            // previous group's state.
            if (gourp.isChoosed()) {
                gholder.cb_title_status.setChecked(true);
            } else {
                gholder.cb_title_status.setChecked(false);
            }
            // The listener is replaced on each bind so that it captures this call's groupPosition
            // and bean. The bean's flag is written before checkGroup runs, so the callback sees
            // the new value.
            gholder.cb_title_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gourp.setChoosed(((CheckBox) v).isChecked());

                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
                }
            });
            gholder.tv_delete.setOnClickListener(new View.OnClickListener() {// 删除条目
                @Override
                public void onClick(View v) {
                    // shopCarListener is optional, so it is checked for null like the count buttons.
                    if (shopCarListener != null) {
                        // The adapter itself removes nothing from the list here; it only hands the
                        // shop id to delShop.
                        shopCarListener.delShop(list.get(groupPosition).getShopId());
                    }
                }
            });
            gholder.tv_shopname.setText(list.get(groupPosition).getShopName());
            // The same shop name fills both the title and this label, so a shop named "A" shows
            // "云购(A)".
            gholder.tv_yungou.setText("云购(" + list.get(groupPosition).getShopName() + ")");
        }
        return convertView;
    }


    /**
     * Optional receiver for delete and quantity changes. Every use checks it for null, so those
     * calls are skipped while it is unset.
     */
    private onCallBackListener shopCarListener;


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder cholder;
        // Child rows cache their holder in the tag, so view lookups happen only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shopcar_list, null);
            cholder = new ChildViewHolder();
            cholder.cb_status = (CheckBox) convertView.findViewById(R.id.cb_status);
            cholder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            cholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            cholder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            cholder.txt_add = (TextView) convertView.findViewById(R.id.txt_add);
            cholder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            cholder.txt_del = (TextView) convertView.findViewById(R.id.txt_del);
            cholder.tv_specs_name = (TextView) convertView.findViewById(R.id.tv_specs_name);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildViewHolder) convertView.getTag();
        }

        final ShopCarBean goodsInfo = (ShopCarBean) getChild(groupPosition, childPosition);

        if (goodsInfo != null) {
            //使用Glide加载图片
            Glide.with(context)
                    .load(goodsInfo.getImageUrl())
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(200, 200)
                    .into(cholder.iv_image);
            cholder.tv_name.setText(goodsInfo.getGoodsName());
            // The price is shown after a yuan sign, so 12.5 appears as "￥12.5".
            cholder.tv_money.setText("￥" + goodsInfo.getPrice());
            cholder.txt_count.setText(goodsInfo.getNumber() + "");
            cholder.tv_specs_name.setText(goodsInfo.getSpecsName());
            // The checked state comes from the bean on every bind, so a recycled row does not keep
            // another item's tick.
            cholder.cb_status.setChecked(goodsInfo.isChoosed());
            final ChildViewHolder holder = cholder;
            // A tap writes the bean's flag and mirrors it onto the holder's checkbox, then calls
            // checkChild with this row's group and child positions.
            cholder.cb_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    goodsInfo.setChoosed(((CheckBox) v).isChecked());
                    holder.cb_status.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                }
            });
            if (goodsInfo.isChoosed()) {
                goodsInfo.setChoosed(true);
            } else {
                goodsInfo.setChoosed(false);
            }
            // The plus button raises the count by one only while it is below stock. For example,
            // number 2 with stock 3 becomes 3 and reports updateProduct(goods, 1); a further tap
            // at 3 shows the out-of-stock toast and changes nothing.
            cholder.txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsInfo != null) {
                        int num = goodsInfo.getNumber();
                        if (num < goodsInfo.getStock()) {
                            num++;
                            goodsInfo.setNumber(num);
                            holder.txt_count.setText(goodsInfo.getNumber() + "");
                            if (shopCarListener != null) {
                                shopCarListener.updateProduct(goodsInfo,1);
                            }
                        } else {
                            ToastUtil.showToast(context, "库存不足！");
                        }
                    }
                }
            });
            // The minus button lowers the count by one only while it is above zero and then
            // reports updateProduct(goods, 2), so 2 becomes 1. A tap at 0 does nothing and reports
            // nothing.
            cholder.txt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = goodsInfo.getNumber();
                    if (num > 0) {
                        num--;
                        if (num == 0) {
                            goodsInfo.setNumber(num);
                        } else {
                            goodsInfo.setNumber(num);
                            holder.txt_count.setText(goodsInfo.getNumber() + "");
                        }
                        if (shopCarListener != null) {
                            shopCarListener.updateProduct(goodsInfo,2);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items, so all interaction goes through the row's
        // checkbox and buttons.
        return false;
    }


    /**
     * Callbacks fired after a group or child checkbox tap, once the bean's chosen flag has already
     * been updated.
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }


    static class GroupViewHolder {
        CheckBox cb_title_status;
        TextView tv_shopname;
        TextView tv_delete;
        TextView tv_yungou;
        LinearLayout ll_title;
    }

    /**
     * Holds a child row's views and is kept in that row's tag, unlike the group holder, which is
     * rebuilt on each bind.
     */
    static class ChildViewHolder {
        CheckBox cb_status;
        ImageView iv_image;
        TextView tv_name;
        TextView tv_money;
        TextView txt_add;
        TextView txt_count;
        TextView txt_del;
        TextView tv_specs_name;

    }

    /**
     * The listener is read when a click happens, so setting it after rows are bound still takes
     * effect for those rows.
     */
    public void setShopCarListener(onCallBackListener shopToDetailListener) {
        this.shopCarListener = shopToDetailListener;
    }

}
