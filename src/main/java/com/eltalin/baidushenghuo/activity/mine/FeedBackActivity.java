package com.eltalin.baidushenghuo.activity.mine;

/**
 *意见反馈
 */

public class FeedBackActivity extends FeedBackBaseActivity {
}
