/*
 * Two distinct int markers, 6 and 7, held as interface constants.
 */
package com.eltalin.baidushenghuo.data;

public interface CommonMark {
    int homeOrShopToLike = 6;
    //我收藏的
    int  mineToLike=7;
}
