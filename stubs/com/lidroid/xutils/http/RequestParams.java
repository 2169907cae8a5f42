// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求体参数，按添加顺序发送（UTF-8）；含文件时以 multipart/form-data 发送
 */
public class RequestParams {

    private final List<String> names = new ArrayList<String>();
    // String 或 File
    private final List<Object> values = new ArrayList<Object>();
    private boolean hasFile;

    /**
     * Takes body parameters only, unlike xUtils 2, which also has query-string parameters and
     * headers.
     */
    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
        hasFile = true;
    }

    public List<String> getNames() {
        return names;
    }

    public List<Object> getValues() {
        return values;
    }

    public boolean hasFile() {
        return hasFile;
    }
}
