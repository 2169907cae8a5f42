/*
 * Adds nothing to PaymentBaseActivity, so all behaviour is inherited.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.order.PaymentBaseActivity;

public class PaymentActivity extends PaymentBaseActivity {


}
