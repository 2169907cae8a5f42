/*
 * Subclass of MeBaseActivity that adds nothing and inherits all its behavior.
 */
package com.eltalin.baidushenghuo.activity.mine;

public class MeActivity extends MeBaseActivity{


}
