/*
 * Makes SelectAddressActivity available under this name without changing its behaviour.
 */
package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.SelectAddressActivity;

public class SelectAdress extends SelectAddressActivity {
}
