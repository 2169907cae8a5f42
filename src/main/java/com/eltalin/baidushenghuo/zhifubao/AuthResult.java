package com.eltalin.baidushenghuo.zhifubao;

import java.util.Map;

/**
 * 支付宝授权结果: the map that AuthTask.authV2 returns (resultStatus, result, memo). result is
 * "key=value" pairs joined by "&", among them result_code ("200" is granted) and auth_code.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * With removeBrackets, the quotes around each value in result are dropped.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Missing keys leave their fields null. With no result string, resultCode and authCode
        // also stay null.
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Each pair is split at the first '=', so a value may itself contain '='. Pairs
            // without '=' are skipped.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String value = pair.substring(index + 1);
            // The length check stops a lone quote, which both starts and ends with '"', from
            // reaching substring(1, 0).
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, index);
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
