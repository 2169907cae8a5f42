/*
 * Activity with no members of its own; all behavior comes from AddressListBaseActivity.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.mine.AddressListBaseActivity;

public class AddressListActivity extends AddressListBaseActivity {
}
