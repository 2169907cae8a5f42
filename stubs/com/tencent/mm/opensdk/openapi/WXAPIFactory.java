// Stands in for the WeChat OpenSDK factory (login and sharing): the SDK's own classes (6.6.4) fail the
// JVM's bytecode verifier, so creating its API would stop LoginActivity and the web pages under
// Robolectric. This one answers as if WeChat were not installed: no request is sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.utils.ILog;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String appId) {
                return false;
            }

            public boolean registerApp(String appId, long flags) {
                return false;
            }

            public void unregisterApp() {
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            public boolean openWXApp() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }

            public boolean sendResp(BaseResp resp) {
                return false;
            }

            public void detach() {
            }

            public void setLogImpl(ILog log) {
            }
        };
    }
}
