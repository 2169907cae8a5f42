// Stand-in for the app's server: the fields and files of one request.
package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的表单字段和上传文件；同名字段取第一个（lang 会被发送两次）
 */
class Req {

    final Map<String, String> fields = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();

    void put(String name, String value) {
        if (!fields.containsKey(name)) {
            fields.put(name, value);
        }
    }

    /** 字段值，缺少或为 null 时为 "" */
    String s(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** 客户端发送了非 null 的值 */
    boolean has(String name) {
        return fields.get(name) != null;
    }

    long l(String name, long dft) {
        try {
            return Long.parseLong(s(name));
        } catch (NumberFormatException e) {
            return dft;
        }
    }

    int i(String name, int dft) {
        return (int) l(name, dft);
    }

    /** 数字字段，不是数字时为 null */
    Double d(String name) {
        try {
            return Double.valueOf(s(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
