/*
 * Shows the user's cart, read from the local database through SysDBUtils, as an expandable list
 * grouped by shop. It keeps the badge count, totals, promotion line and checkout button in step
 * with what is selected. initDBData rebuilds shopCarListBean and shopMap from the database, and
 * both hold the same per-shop goods list objects, so a removal through either is seen by both.
 * Adapter callbacks and EventBus events with key 51 lead into updateGoods or initDBData, each path
 * ends in calculate, and calculate calls setHuoDong. Tapping the sum view checks for a token and
 * fetches settings; submit then gathers the chosen goods of one shop and opens OrderSureActivity.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.adapter.ShopCarAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCarBaseFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Subclasses reach these views through setView and submit, which is why they are protected.
     */
    protected TextView mTvTitle, tv_huodonng;
    private TextView tv_number;
    protected TextView tv_money;
    private ExpandableListView exListView;
    private ShopCarAdapter shopCarAdapter;
    private BadgeView badgeView;
    protected SharePreferenceUtils sharePreferenceUtils;
    private String username;
    protected TextView txt_sum,tv_start, tv_yunfei;
    private LinearLayout ll_empty,ll;
    /**
     * 1 when checkout may go ahead and 0 when the chosen total is below startFree. Only calculate
     * changes it, and only when startFree is non-empty, so it starts at 1 and otherwise keeps its
     * last value.
     */
    protected int isBuy = 1;
    /**
     * Taken from the last chosen item that calculate walks; being a field, it keeps its old value
     * when nothing is chosen.
     */
    private String startFree;
    private RelativeLayout rl_image;
    /**
     * Copied from the settings reply in getSettings and passed to OrderSureActivity; it stays 1 if
     * the reply carries no value or the request fails.
     */
    protected int hasOrder = 1;
    /**
     * Backing list of the adapter, which is built over this very object, so it is cleared and
     * refilled in place and never replaced.
     */
    protected List<ShopCarListBean> shopCarListBean = new ArrayList<>();
    /**
     * Shop id mapped to that shop's goods; each value is the same list object held as goods by the
     * matching ShopCarListBean.
     */
    private Map<Long, List<ShopCarBean>> shopMap = new HashMap<>();
    /**
     * Filled by submit with the chosen goods and handed to OrderSureActivity; removeAllSubmit
     * zeroes these same items.
     */
    protected List<ShopCarBean> submitGoodsBean = new ArrayList<>();
    /**
     * Replaced in calculate with the rules of the shop of the last chosen item, then read by
     * setHuoDong.
     */
    protected List<GameRuleBean> gameRuleBeanList = new ArrayList<>();
    /**
     * Assigned only in showBack, so it stays null unless the back button was requested.
     */
    protected TextView tv_back;
    protected String type = "";
    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is stored before initView, because every findViewById in this class goes
        // through this field.
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        // The isRegistered check stops a second registration when the view is created again while
        // the instance still exists; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first: initData uses exListView and badgeView, and calculate writes to
        // the text views.
        initView();
        initData();
        if(getArguments()!=null) {
            String mParam1 = getArguments().getString("showBack");
            if (!TextUtils.isEmpty(mParam1)) {
                // Only the exact argument "1" shows the back button; a missing or other value
                // leaves it hidden.
                if("1".equals(mParam1)){
                    showBack();
                }
            }
        }
        return view;
    }

    public void showBack() {
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
    }
    /**
     * Binds all views, sets the list's empty view so ll_empty appears when the adapter has no
     * groups, attaches the badge to tv_number and then calls the setView hook.
     */
    private void initView() {
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_huodonng = (TextView) view.findViewById(R.id.tv_huodonng);
        tv_yunfei = (TextView) view.findViewById(R.id.tv_yunfei);
        txt_sum = (TextView) view.findViewById(R.id.txt_sum);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        exListView = (ExpandableListView) view.findViewById(R.id.exListView);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        rl_image = (RelativeLayout) view.findViewById(R.id.rl_image);
        exListView.setEmptyView(ll_empty);

        mTvTitle.setText(R.string.Tab_Order);
        // The second setText replaces the first, so the visible title is Shopping_Cart.
        mTvTitle.setText(R.string.Shopping_Cart);
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(tv_number);
        // The badge sits on the top-right of tv_number; calculate and initDBData set its count.
        badgeView.setBadgeGravity(Gravity.TOP|Gravity.RIGHT);
        txt_sum.setOnClickListener(this);
        // Called last so an override sees every view already bound.
        setView();
    }

    /**
     * Empty hook that subclasses override to adjust the views once initView has bound them.
     */
    protected void setView() { }

    /**
     * Reads the username, wires the adapter and its two listeners to the shared lists, then loads
     * the cart from the database and computes the totals.
     */
    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        username = sharePreferenceUtils.getString("username", "");
        shopCarAdapter = new ShopCarAdapter(shopCarListBean, getActivity());
        exListView.setAdapter(shopCarAdapter);
        shopCarAdapter.setCheckInterface(new ShopCarAdapter.CheckInterface() {

            /**
             * 组选框状态改变触发的事件
             *
             * @param groupPosition 组元素位置
             * @param isChecked     组元素选中与否
             */
            @Override
            public void checkGroup(int groupPosition, boolean isChecked) {
                // Sets the group flag and the flag of every goods item in the group, saving each
                // item, then redraws; calculate afterwards re-derives the group flag from its
                // children.
                List<ShopCarBean> childs = shopCarListBean.get(groupPosition)
                        .getGoods();

                shopCarListBean.get(groupPosition).setChoosed(isChecked);
                if(childs!=null && childs.size()>0) {
                    for (int i = 0; i < childs.size(); i++) {
                        if(childs!=null) {
                            shopCarListBean.get(groupPosition).getGoods().get(i).setChoosed(isChecked);
                            SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(i));
                        }
                    }
                }

                shopCarAdapter.notifyDataSetChanged();
                calculate();
            }

            @Override
            public void checkChild(int groupPosition, int childPosition,
                                   boolean isChecked) {

                // Saves the child exactly as it stands in the shared list; calculate then sets the
                // group flag to true only when every child is chosen.
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarListBean.get(groupPosition).getGoods().get(childPosition));

                calculate();
            }
        });

        shopCarAdapter.setShopCarListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                // Quantity changes from the adapter update the map, the list and the database, and
                // are broadcast to other listeners.
                updateGoods(product,type,true,true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {

            }

            // Deletes a shop's goods from the database, drops its groups and map entry, reloads
            // and broadcasts op 3. This fragment is also subscribed, so onEventMainThread reloads
            // once more on the same event.
            @Override
            public void delShop(Long id) {
                SysDBUtils.getInstance().clearShopCar(id);
                if(shopCarListBean.size()>0){
                    // Walks backwards so that a removal does not shift the index of a group not
                    // yet visited.
                    for(int i = shopCarListBean.size()-1;i>=0;i--){
                        if(id == shopCarListBean.get(i).getShopId()){
                            shopCarListBean.remove(i);
                            shopMap.remove(id);
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                }
                initDBData();
                EventBus.getDefault().post(new CommonEvent(51,3,id));
            }
        });

        // Expands whatever groups exist so far; initDBData expands again once the database rows
        // are loaded.
        for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        initDBData();
        calculate();
    }

    /**
     * Rebuilds the cart from the database: both collections are emptied, rows are grouped by shop
     * id, and each group becomes a ShopCarListBean. For example, rows A (shop 7), B (shop 9) and C
     * (shop 7) give shopMap {7: [A, C], 9: [B]} and two groups. Group order follows HashMap
     * iteration, not database order.
     */
    private void initDBData() {
        if (shopCarListBean != null && shopCarListBean.size() > 0) {
            shopCarListBean.clear();
        }
        if(shopMap!=null && shopMap.size()>0){
            shopMap.clear();
        }
        // Only rows for the username read in initData are loaded.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(username);
        if(dbList!=null && dbList.size()>0) {
            for (int i = 0; i < dbList.size(); i++) {
                if(dbList.get(i)!=null) {
                    List<ShopCarBean> list;
                    if (shopMap.containsKey(dbList.get(i).getShopId())) {
                        list = shopMap.get(dbList.get(i).getShopId());
                    } else {
                        list = new ArrayList<>();
                    }
                    // Putting the list back is harmless for an existing key and needed for a new
                    // one.
                    list.add(dbList.get(i));
                    shopMap.put(dbList.get(i).getShopId(), list);
                }
            }
            if (shopMap != null && shopMap.size() > 0) {
                Iterator<Map.Entry<Long, List<ShopCarBean>>> it = shopMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Long, List<ShopCarBean>> entry = it.next();
                    Long key = entry.getKey();
                    List<ShopCarBean> val = entry.getValue();
                    if(val!=null && val.get(0)!=null) {
                        ShopCarBean shopCarBean = val.get(0);

                        // Shop name, image and the two delivery flags come from the first item,
                        // and val itself becomes the group's goods, so the group and shopMap share
                        // one list.
                        ShopCarListBean bean = new ShopCarListBean(key, shopCarBean.getShopName(), shopCarBean.getImageUrl(), shopCarBean.getIsPeisong(),shopCarBean.getIsDaodian(), val);
                        shopCarListBean.add(bean);
                    }
                }
            }
            // Shows the value of the first item of the first group; calculate overwrites it with
            // the last chosen item's value.
            tv_yunfei.setText(getResources().getString(R.string.Distribution) + shopCarListBean.get(0).getGoods().get(0).getYunfei());
        } else {
            // With an empty cart the badge hides at zero and the amount is cleared, since
            // calculate shows no totals for it.
            badgeView.setBadgeCount(0);
            badgeView.setHideOnNull(true);
            tv_money.setText("");
        }

        // Selection stored in preferences is applied before redrawing, so a reload keeps that shop
        // checked.
        setChoosed();

        shopCarAdapter.notifyDataSetChanged();
        if (shopCarAdapter.getGroupCount() > 0) {
            for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                exListView.expandGroup(i);
            }
        }
    }

    /**
     * Marks the group whose shop id equals the saved "userSelectedshopId" preference, and all its
     * goods, as chosen. Other groups are left as they are. Long.parseLong throws
     * NumberFormatException if the saved value is not a number.
     */
    protected void setChoosed() {
        if (shopCarListBean.size() > 0) {
            String shopId = sharePreferenceUtils.getString("userSelectedshopId", "");
            if (!TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < shopCarListBean.size(); i++) {
                    if (shopCarListBean.get(i).getShopId().longValue() == Long.parseLong(shopId)) {
                        shopCarListBean.get(i).setChoosed(true);
                        for (int x = 0; x < shopCarListBean.get(i).getGoods().size(); x++) {
                            shopCarListBean.get(i).getGoods().get(x).setChoosed(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one quantity change. In the map, an item with the same markId is dropped when its
     * number is 0 or less, and an unknown markId is appended. For a shop with no map entry, type 1
     * creates a new group and type 2 only removes the entry. The group list is then brought to the
     * same number, and empty groups are dropped. For example, markId 5 with number 0 in shop 7
     * leaves the shared list, the group goes if it is now empty, the item is saved with number 0
     * and an event with op type is posted.
     */
    private void updateGoods(ShopCarBean product , int type,boolean updateDB,boolean sendEventBus){
        if(product!=null) {
            boolean mapHas = false;
            Long shopId = product.getShopId();
            List<ShopCarBean> list = shopMap.get(shopId);
            if (list != null && list.size() > 0) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) != null) {
                        // Items are matched by markId, not by object identity; the subtraction is
                        // zero only for equal ids.
                        if (product.getMarkId() - list.get(i).getMarkId() == 0) {
                            mapHas = true;
                            if (product.getNumber() <= 0) {
                                list.remove(i);
                            }
                        }
                    }
                }
                if (!mapHas) {
                    // Appends to the shared list, so the product also appears in the group of
                    // shopCarListBean for that shop.
                    shopMap.get(shopId).add(product);
                }
            } else {
                switch (type) {
                    case 1:
                        List<ShopCarBean> ls = new ArrayList<>();
                        ls.add(product);
                        ShopCarListBean bean = new ShopCarListBean(shopId, product.getShopName(), product.getImageUrl(), product.getIsPeisong(),product.getIsDaodian(), ls);
                        shopCarListBean.add(bean);
                        // The new group and the map entry receive the same list ls, keeping them
                        // shared.
                        shopMap.put(shopId, ls);
                        break;
                    case 2:
                        shopMap.remove(shopId);
                        break;
                }
            }
            if (shopCarListBean != null && shopCarListBean.size() > 0) {
                // Walks groups and items backwards so removals do not skip entries. An item with a
                // matching markId may already be gone, because the map pass above edits the same
                // lists.
                for (int i = shopCarListBean.size() - 1; i >= 0; i--) {
                    if (shopCarListBean.get(i) != null) {
                        List<ShopCarBean> ll = shopCarListBean.get(i).getGoods();
                        if (ll != null && ll.size() > 0) {
                            for (int j = ll.size() - 1; j >= 0; j--) {
                                if (ll.get(j) != null) {
                                    if (product.getMarkId() - shopCarListBean.get(i).getGoods().get(j).getMarkId() == 0) {
                                        if (ll.get(j).getNumber() <= 0) {
                                            shopCarListBean.get(i).getGoods().remove(j);
                                        } else {
                                            // The stored item may be a different object from
                                            // product, so the new number is copied across.
                                            shopCarListBean.get(i).getGoods().get(j).setNumber(product.getNumber());
                                        }
                                    }
                                }
                            }
                        }
                        if (shopCarListBean.get(i).getGoods().size() <= 0) {
                            shopCarListBean.remove(i);
                        }
                    }

                }
                shopCarAdapter.notifyDataSetChanged();
                // Expanding only when the product was new to its shop makes a newly added group
                // visible.
                if (!mapHas) {
                    for (int i = 0; i < shopCarAdapter.getGroupCount(); i++) {
                        exListView.expandGroup(i);
                    }
                }
            }
            if (updateDB) {
                SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);
            }
            if (sendEventBus) {
                // getClass() gives the runtime class, so a subclass stamps its own name.
                // onEventMainThread ignores events stamped with the ShopCarFragment name.
                product.setFromPageName(this.getClass().getName());
                EventBus.getDefault().post(new CommonEvent(51,type, product));
            }
            // Totals are recomputed after every change, whether or not the database or event steps
            // ran.
            calculate();
        }
    }

    /**
     * Called by EventBus on the main thread. Ops 1 and 2 carry a ShopCarBean and reload from the
     * database, except when it was stamped by ShopCarFragment. Op 3 carries a shop id and always
     * reloads.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()){
            case 51:
                switch (event.getOp()){
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean)event.getObj();
                        if(carBean!=null){
                            // The comparison ignores case and is made against a fixed class name,
                            // so an event that a ShopCarFragment posted is not reloaded twice
                            // there.
                            if(!TextUtils.isEmpty(carBean.getFromPageName()) && "com.eltalin.baidushenghuo.fragment.ShopCarFragment".equalsIgnoreCase(carBean.getFromPageName()) ){
                                return;
                            }
                            initDBData();
                            calculate();
                        }
                        break;
                    case 3:
                        initDBData();
                        calculate();
                        break;
                }
                break;
        }

    }

    /**
     * Sets each submitted item's number to 0 and saves the whole list in one call; nothing happens
     * when submitGoodsBean is empty.
     */
    private void removeAllSubmit() {
        if (submitGoodsBean.size() > 0) {
            for (int i = 0; i < submitGoodsBean.size(); i++) {
                if(submitGoodsBean.get(i)!=null) {
                    submitGoodsBean.get(i).setNumber(0);
                }
            }
            SysDBUtils.getInstance().saveOrUpdateShopCarList(submitGoodsBean);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the destroyed fragment gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sums count and price over chosen goods using DoubleUtil, sets each group flag from its
     * children, updates the badge, calls setHuoDong, and compares the total against startFree to
     * set isBuy and the sum view colour. startFree, yunfei and gameRuleBeanList end up taken from
     * the last chosen item walked.
     */
    private void calculate() {
        int totalCount = 0;
        double totalPrice = 0.00;
        String yunfei = "0";
        boolean isHaveCheck = false;
        if (shopCarListBean.size() > 0) {
            for (int i = 0; i < shopCarListBean.size(); i++) {

                if (shopCarListBean.get(i) != null) {
                    // A group with no goods keeps this true, so it is marked chosen and counts as
                    // a checked group.
                    boolean isAllCheck = true;
                    List<ShopCarBean> childs = shopCarListBean.get(i)
                            .getGoods();

                    if(childs!=null && childs.size()>0) {
                        for (int j = 0; j < childs.size(); j++) {
                            ShopCarBean product = childs.get(j);
                            if (product != null) {
                                if (product.isChoosed()) {
                                    totalCount += product.getNumber();
                                    // For example, 2 items at 8.5 add 17.0 to the total.
                                    totalPrice = DoubleUtil.sum(totalPrice , DoubleUtil.mul(product.getNumber() , product.getPrice()));
                                    startFree = product.getStartFree();
                                    yunfei = product.getYunfei();
                                    if(!TextUtils.isEmpty(yunfei)) {
                                        tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
                                    } else {
                                        tv_yunfei.setText(getResources().getString(R.string.Distribution)+"0");
                                    }
                                    // Rules are loaded per chosen item, so with several shops
                                    // selected the last shop's rules win.
                                    gameRuleBeanList = SysDBUtils.getInstance().getPlatFormBeanList(product.getShopId());
                                } else {
                                    isAllCheck = false;
                                }
                            }
                        }
                    }

                    // isHaveCheck becomes true only when at least one whole group is chosen, and
                    // it decides whether tv_start shows any text.
                    if (isAllCheck) {
                        isHaveCheck = true;
                        shopCarListBean.get(i).setChoosed(true);
                    } else {
                        shopCarListBean.get(i).setChoosed(false);
                    }

                    shopCarAdapter.notifyDataSetChanged();
                }
            }
        }
        badgeView.setBadgeCount(totalCount);
        badgeView.setHideOnNull(true);
        setHuoDong(totalPrice , yunfei);
        // With no startFree value isBuy and the button colour keep their earlier state. A value
        // that is not a number makes Double.parseDouble throw NumberFormatException.
        if(!TextUtils.isEmpty(startFree)) {
            // For example, startFree "20" and a chosen total of 17.0 give isBuy 0 and the black_50
            // background; a total of 25.0 gives isBuy 1 and green_463.
            if (totalPrice < Double.parseDouble(startFree)) {
                isBuy = 0;
                if (!isHaveCheck) {
                    tv_start.setText("");
                } else {
                    tv_start.setText(getResources().getString(R.string.currency) + startFree + "起送");
                }
                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_50));
            } else {
                if (!isHaveCheck) {
                    tv_start.setText("");
                } else {
                    tv_start.setText("已达配送要求");
                }
                txt_sum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_463));
                isBuy = 1;
            }
        }
    }


    /**
     * Picks promotion rules whose time window, in milliseconds, contains the current time and
     * whose rang the total reaches, then shows the total less the type 1 award. Type 1 keeps the
     * award of the highest rang met. Type 2 keeps the sname of the highest rang that the total
     * still reaches after that award. Example: total 50, type 1 rules (rang 30, award 5) and (rang
     * 40, award 8) give award 8 and tv_money 42; a type 2 rule of rang 40 then applies because 42
     * ≥ 40.
     */
    protected void setHuoDong(double totalPrice, String yunfei) {
        String jian = "";
        String zeng = "";
        double jianPrice = 0.00;
        double qian = 0.00;
        double Zqian = 0.00;
        // Set to 1 once any rule applies; the check at the end decides visibility, overriding the
        // calls made inside the loop.
        int x = 0;
        if(gameRuleBeanList!=null && gameRuleBeanList.size()>0){
            for(int i=0;i<gameRuleBeanList.size();i++){
                if(gameRuleBeanList.get(i)!=null){
                    Long nowTime = System.currentTimeMillis();
                    if(gameRuleBeanList.get(i).getStartTime()<=nowTime && gameRuleBeanList.get(i).getEndTime()>=nowTime  && totalPrice >= gameRuleBeanList.get(i).getRang()){
                        if(1 == gameRuleBeanList.get(i).getGameType()){
                            if(gameRuleBeanList.get(i).getRang()>=qian){
                                tv_huodonng.setVisibility(View.VISIBLE);
                                qian = gameRuleBeanList.get(i).getRang();
                                jian = "已享受满减，优惠"+getResources().getString(R.string.currency)+gameRuleBeanList.get(i).getAward();
                                jianPrice = gameRuleBeanList.get(i).getAward();
                                x=1;
                            }else {
                                tv_huodonng.setVisibility(View.GONE);
                            }
                        }
                        // jianPrice holds only the type 1 awards found earlier in the list, so
                        // list order can change whether a type 2 rule is met.
                        if(2 == gameRuleBeanList.get(i).getGameType()){
                            if(totalPrice-jianPrice >= gameRuleBeanList.get(i).getRang()){
                                if(gameRuleBeanList.get(i).getRang()>=Zqian){
                                    Zqian = gameRuleBeanList.get(i).getRang();
                                    zeng = "另赠"+gameRuleBeanList.get(i).getSname();
                                    x=1;
                                }
                            }else {
                                tv_huodonng.setVisibility(View.GONE);
                            }
                        }
                        // Rewritten for each matching rule, so it shows the best values found so
                        // far.
                        tv_huodonng.setText(jian+" "+zeng);
                    }
                }
            }
            // The discounted total is printed with a literal currency sign, while the branch
            // without rules uses the currency string resource.
            tv_money.setText("￥"+DoubleUtil.sub(totalPrice,jianPrice));
            if(!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(R.string.Distribution)+"0");
            }
        }else {
            tv_money.setText(getResources().getString(R.string.currency) + totalPrice);
            if(!TextUtils.isEmpty(yunfei)) {
                tv_yunfei.setText(getResources().getString(R.string.Distribution) + yunfei);
            } else {
                tv_yunfei.setText(getResources().getString(R.string.Distribution)+"0");
            }
        }
        if(x==0){
            tv_huodonng.setVisibility(View.GONE);
        }else {
            tv_huodonng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches settings before checkout. A reply with status 1 updates hasOrder when present and
     * calls submit. Any other status only shows the error, so no order screen opens. A failed
     * request still calls submit, keeping the previous hasOrder.
     */
    private void getSettings(){
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if(bean.getInfo().getHasOrder()!=null){
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                    submit();
                } else {
                    ToastUtil.showToast(getActivity(),bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                submit();
                ToastUtil.showToast(getActivity(),e.getMessage());
            }
        });

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                getActivity().onBackPressed();
                break;
            case R.id.txt_sum:
                // With no access token the user is sent to LoginActivity and the settings request
                // is not made.
                String token = sharePreferenceUtils.getString("access_token", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(),
                            LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                getSettings();
                break;
        }
    }

    /**
     * Collects the chosen goods into submitGoodsBean. Shop details and fees come from the last
     * chosen item, and the order screen opens only if every chosen item belongs to one shop. When
     * both isDaoDian and isPeisong are 1, checkout also needs isBuy to be 1, as set by calculate.
     * Otherwise the order screen opens without the startFree check. Nothing happens when the cart
     * has no groups.
     */
    protected void submit() {
        if (shopCarListBean.size() > 0) {
            if (submitGoodsBean.size() > 0) {
                submitGoodsBean.clear();
            }
            int totalCount = 0;
            double totalPrice = 0.00;
            Long shopId = null;
            String shopName = null;
            int isPeisong = 0;
            int isDaoDian = 0;
            String yunfei = "";
            String shoplat = "";
            String shoplng = "";

            Integer hasCanJu = 0;
            Double canJuPrice = 0D;
            Integer isAppointment = 0;
            Integer appointAfterDate = 0;
            String appointAfterTime = "";
            Double fixedCost = 0D;
            Double withinDistance = 0D;
            Double oneKmCost = 0D;
            Double freeYunFei = 0D;

            // Distinct shop ids of the chosen goods; more than one stops checkout with a toast.
            HashSet<Long> shopIds = new HashSet<>();
            for (int i = 0; i < shopCarListBean.size(); i++) {
                if (shopCarListBean.get(i) != null) {
                    List<ShopCarBean> childs = shopCarListBean.get(i)
                            .getGoods();
                    if(childs!=null && childs.size()>0) {
                        for (int j = 0; j < childs.size(); j++) {
                            ShopCarBean product = childs.get(j);
                            if (product != null) {
                                if (product.isChoosed()) {
                                    shopIds.add(product.getShopId());
                                    totalCount += product.getNumber();
                                    totalPrice = DoubleUtil.sum(totalPrice , DoubleUtil.mul(product.getNumber() , product.getPrice()));
                                    submitGoodsBean.add(product);
                                    shopId = shopCarListBean.get(i).getShopId();
                                    shopName = shopCarListBean.get(i).getShopName();
                                    isPeisong = shopCarListBean.get(i).getIsPeisong();
                                    isDaoDian = shopCarListBean.get(i).getIsDaodian();
                                    yunfei = product.getYunfei();
                                    hasCanJu = product.getHasCanJu();
                                    isAppointment = product.getIsAppointment();
                                    appointAfterDate = product.getAppointAfterDate();
                                    appointAfterTime = product.getAppointAfterTime();
                                    fixedCost = product.getFixedCost();
                                    withinDistance = product.getWithinDistance();
                                    oneKmCost = product.getOneKmCost();
                                    freeYunFei = product.getFreeYunFei();
                                    canJuPrice = product.getCanJuPrice();
                                    shoplat = product.getLat() + "";
                                    shoplng = product.getLng() + "";
                                }
                            }
                        }
                    }
                }

            }
            if(shopIds.size()>1){
                ToastUtil.showToast(getActivity(),"只能选中同一店铺的商品结算");
                // submitGoodsBean keeps the items gathered above, since it is only cleared at the
                // next submit.
                return;
            }

            // A chosen item whose number is 0 adds nothing here, so selections summing to 0 show
            // the toast instead of opening the order screen.
            if (totalCount > 0) {
                if (1 == isDaoDian && 1 == isPeisong) {
                    if (isBuy == 1) {
                        Intent intent = new Intent(getActivity(),
                                OrderSureActivity.class);
                        // The same list object that this fragment keeps is passed; submit clears
                        // it before refilling on the next call.
                        intent.putExtra("list", (Serializable) submitGoodsBean);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        intent.putExtra("isPeiSong", isPeisong);
                        intent.putExtra("isDaoDian", isDaoDian);
                        intent.putExtra("yunfei", yunfei);
                        intent.putExtra("shoplat", shoplat);
                        intent.putExtra("shoplng", shoplng);
                        // "type2" is always "3" from this screen.
                        intent.putExtra("type2", "3");
                        intent.putExtra("hasOrder", hasOrder);
                        intent.putExtra("hasCanJu", hasCanJu);
                        intent.putExtra("canJuPrice", canJuPrice);
                        intent.putExtra("isAppointment", isAppointment);
                        intent.putExtra("appointAfterDate", appointAfterDate);
                        intent.putExtra("appointAfterTime", appointAfterTime);
                        intent.putExtra("fixedCost", fixedCost);
                        intent.putExtra("withinDistance", withinDistance);
                        intent.putExtra("oneKmCost", oneKmCost);
                        intent.putExtra("freeYunFei", freeYunFei);
                        startActivity(intent);

                    } else {
                        ToastUtil.showToast(getActivity(), "不满足起送要求！");
                    }

                } else {
                    Intent intent = new Intent(getActivity(),
                            OrderSureActivity.class);
                    intent.putExtra("list", (Serializable) submitGoodsBean);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("isPeiSong", isPeisong);
                    intent.putExtra("isDaoDian", isDaoDian);
                    intent.putExtra("yunfei", yunfei);
                    intent.putExtra("shoplat", shoplat);
                    intent.putExtra("shoplng", shoplng);
                    intent.putExtra("type2", "3");
                    intent.putExtra("hasOrder", hasOrder);
                    intent.putExtra("hasCanJu", hasCanJu);
                    intent.putExtra("canJuPrice", canJuPrice);
                    intent.putExtra("isAppointment", isAppointment);
                    intent.putExtra("appointAfterDate", appointAfterDate);
                    intent.putExtra("appointAfterTime", appointAfterTime);
                    intent.putExtra("fixedCost", fixedCost);
                    intent.putExtra("withinDistance", withinDistance);
                    intent.putExtra("oneKmCost", oneKmCost);
                    intent.putExtra("freeYunFei", freeYunFei);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast(getActivity(), "请选择商品");
            }
        }
    }

}
