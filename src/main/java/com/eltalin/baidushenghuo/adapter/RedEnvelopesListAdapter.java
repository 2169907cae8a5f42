/*
 * Binds red envelope entries to list rows, each showing the envelope type, its amount, its
 * minimum-spend condition and its expiry date. When a goods price was given, a row turns gray if
 * that price is below the envelope's price range. A row also turns gray when the envelope is used
 * or expired, and a label shows which applies. Used is checked before expiry, which is judged by
 * comparing the end time with the current timestamp. A checkbox reflecting each entry's chosen
 * flag appears only when a non-empty type string was passed in.
 */
package com.eltalin.baidushenghuo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

public class RedEnvelopesListAdapter extends BaseAdapter {

    private List<RedEnvelopesBean.DataBean> mList;
    private Context context;
    private LayoutInflater inflater;
    private onCallBackOrderListener callBackListener;
    private Double totalprice =0.0;
    /**
     * Only its emptiness is tested: any non-empty value shows the checkbox on every row.
     */
    private String type ="";
    /**
     * This is kept as text and parsed on each bind, so a non-empty value that is not a number
     * makes getView throw NumberFormatException.
     */
    private String goodsPrice="";

    public RedEnvelopesListAdapter(Context context, List<RedEnvelopesBean.DataBean> mList,String goodsPrice,String type) {
        this.context = context;
        this.mList = mList;
        this.type = type;
        this.goodsPrice = goodsPrice;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_red_envelopes, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With goodsPrice "20", an envelope whose priceRang is 30 gives 20 < 30 and a gray row.
        // One with priceRang 20 gives a white row, because equal counts as reaching the threshold.
        if (!TextUtils.isEmpty(goodsPrice)){
            if (Double.parseDouble(goodsPrice)< mList.get(position).getPriceRang()){
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
            }else {
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        // Type 1 maps to the share label and type 2 to the ordinary label. Other values set no
        // type text.
        if (mList.get(position).getPacketType()==1){
            viewHolder.tv_type.setText(R.string.Share_Red_envelopes);
        }else if (mList.get(position).getPacketType()==2){
            viewHolder.tv_type.setText(R.string.Ordinary_Red_envelopes);
        }
        // The checked state is set on every bind, so a reused row shows its current entry's
        // selection and not the previous one.
        if (!TextUtils.isEmpty(type)){
            viewHolder.cb_title_status.setVisibility(View.VISIBLE);
            if (mList.get(position).isChoosed()==true){
                viewHolder.cb_title_status.setChecked(true);
            }else {
                viewHolder.cb_title_status.setChecked(false);
            }
        }else {
            viewHolder.cb_title_status.setVisibility(View.GONE);
        }

        // Used is checked first, so a used envelope never shows the expired label. The gray set
        // here overrides a white background chosen by the price check above.
        if (mList.get(position).getIsUsed() == 1){//已经使用
            viewHolder.tv_isUsed.setVisibility(View.VISIBLE);
            viewHolder.tv_isUsed.setText("（"+context.getResources().getString(R.string.Already_used)+"）");
            viewHolder.tv_isUsed.setTextColor(ContextCompat.getColor(context, R.color.orgae_fea800));
            viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
        } else  if (!TextUtils.isEmpty(DateTimeUtils.timeStamp())){
            // endTime is compared as a number with the value of DateTimeUtils.timeStamp parsed as
            // a long, so both must use the same unit. For example, an endTime of 1000 against a
            // current value of 2000 gives the expired label.
            if (mList.get(position).getEndTime()<Long.parseLong(DateTimeUtils.timeStamp())){
                viewHolder.tv_isUsed.setVisibility(View.VISIBLE);
                viewHolder.tv_isUsed.setText("（"+context.getResources().getString(R.string.Expired)+"）");
                viewHolder.tv_isUsed.setTextColor(ContextCompat.getColor(context, R.color.red_f24b45));
                viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f3));
            }else {
                // A valid, unused envelope hides the label, which a reused row may still have
                // visible.
                viewHolder.tv_isUsed.setVisibility(View.GONE);
                // With a goods price, the price check above has already set the background.
                if (TextUtils.isEmpty(goodsPrice)){
                    viewHolder.ll_ll.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        }

        viewHolder.tv_money.setText("￥"+mList.get(position).getPrice());
        // The condition text is built as a resource prefix, then the numeric price range, then a
        // resource suffix.
        viewHolder.tv_condition.setText(context.getResources().getString(R.string.Satisfy)+
                mList.get(position).getPriceRang()+context.getResources().getString(R.string.Available));
        // getEndTime is unboxed here and in the expiry check above, so a null end time throws
        // NullPointerException.
        viewHolder.tv_time.setText(context.getResources().getString(R.string.Period_of_validity_to)+
                DateTimeUtils.timeStamp3Date(mList.get(position).getEndTime().longValue()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;//红包类型
        TextView tv_time;//有效期
        TextView tv_money;//红包金额
        TextView tv_condition;//红包使用条件
        TextView tv_isUsed;//是否使用
        /**
         * The row container whose background color carries the price, used and expired states.
         */
        LinearLayout ll_ll;
        CheckBox cb_title_status;//选中
        public ViewHolder(View view) {
            tv_type=(TextView)view.findViewById(R.id.tv_type);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
            tv_money=(TextView)view.findViewById(R.id.tv_money);
            tv_condition=(TextView)view.findViewById(R.id.tv_condition);
            tv_isUsed=(TextView)view.findViewById(R.id.tv_isUsed);
            cb_title_status=(CheckBox)view.findViewById(R.id.cb_title_status);
            ll_ll=(LinearLayout)view.findViewById(R.id.ll_ll);
        }
    }

    public void setCallBackListener(onCallBackOrderListener listener){
        this.callBackListener = listener;
    }
}
