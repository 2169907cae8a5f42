/*
 * Launch-screen activity whose behaviour comes entirely from StartBaseActivity.
 */
package com.eltalin.baidushenghuo.activity.start;

public class StartActivity extends StartBaseActivity {

}
