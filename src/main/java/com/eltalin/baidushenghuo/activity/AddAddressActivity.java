/*
 * Activity with no members of its own; all behavior comes from AddAddressBaseActivity.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.mine.AddAddressBaseActivity;

public class AddAddressActivity extends AddAddressBaseActivity {
}
