/*
 * A shop detail screen that takes all its behaviour from ShopDetailBaseActivity.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.ShopDetailBaseActivity;

public class ShopDetailActivity extends ShopDetailBaseActivity {
}
