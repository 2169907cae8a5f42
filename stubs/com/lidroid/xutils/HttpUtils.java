// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * HTTP 请求：后台线程执行 HttpURLConnection，回调在主线程
 */
public class HttpUtils {

    private final int timeout;

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    /**
     * Returns nothing in this stub, unlike xUtils 2, whose send returns an HttpHandler that the
     * caller can use to cancel the request.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each request starts its own thread, whereas xUtils 2 queues requests on a shared thread
        // pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Makes a single attempt, unlike xUtils 2, which retries failed requests three
                    // times by default.
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestMethod(method.name());
                    if (params != null) {
                        writeBody(conn, params);
                    }
                    final int code = conn.getResponseCode();
                    if (code >= 300) {
                        final String reason = conn.getResponseMessage();
                        conn.disconnect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(new HttpException(code, reason), reason);
                            }
                        });
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out);
                    in.close();
                    conn.disconnect();
                    @SuppressWarnings("unchecked")
                    final T body = (T) new String(out.toByteArray(), "UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(body));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        List<String> names = params.getNames();
        List<Object> values = params.getValues();
        conn.setDoOutput(true);
        if (!params.hasFile()) {
            // 表单：name=value&...，null 值只写 name
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(names.get(i), "UTF-8"));
                if (values.get(i) != null) {
                    sb.append('=').append(URLEncoder.encode((String) values.get(i), "UTF-8"));
                }
            }
            byte[] data = sb.toString().getBytes("UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();
            return;
        }
        // 含文件：multipart/form-data
        String boundary = "----xUtilsBoundary" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream os = conn.getOutputStream();
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (value instanceof File) {
                File file = (File) value;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                head.append("Content-Type: application/octet-stream\r\n\r\n");
                os.write(head.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                copy(in, os);
                in.close();
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
                if (value != null) {
                    head.append((String) value);
                }
                os.write(head.toString().getBytes("UTF-8"));
            }
            os.write("\r\n".getBytes("UTF-8"));
        }
        os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        os.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
