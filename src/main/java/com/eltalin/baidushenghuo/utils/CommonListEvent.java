/*
 * Carries an int key together with a list of goods entries as a mutable holder. The constructor
 * stores the list reference as given, so later changes to that list show through getList.
 */
package com.eltalin.baidushenghuo.utils;

import com.eltalin.baidushenghuo.bean.GoodsBean;

import java.util.List;

public class CommonListEvent {
    private  int  key;
    private List<GoodsBean.DataBean.GoodsListBean> list ;

    public CommonListEvent( int key,List<GoodsBean.DataBean.GoodsListBean> list  ) {
        this.key= key;
        this.list = list;
    }


    public int getKey() {
        return key;
    }

    public List<GoodsBean.DataBean.GoodsListBean> getList() {
        return list;
    }



    public void setKey(int key) {
        this.key = key;
    }

    public void setList(List<GoodsBean.DataBean.GoodsListBean> list) {
        this.list = list;
    }
}
