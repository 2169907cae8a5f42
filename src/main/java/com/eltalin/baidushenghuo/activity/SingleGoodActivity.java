/*
 * A single-goods screen that takes all its behaviour from SingleGoodBaseActivity.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.SingleGoodBaseActivity;

public class SingleGoodActivity extends SingleGoodBaseActivity {
}
