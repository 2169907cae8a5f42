/*
 * Activity with no members of its own; all behavior comes from LoginBaseActivity.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.start.LoginBaseActivity;

public class LoginActivity extends LoginBaseActivity {
    
}
