package com.eltalin.baidushenghuo.utils;

/**
 * EventBus event: an int key (see data/CommonEventKey) with optional payloads. Which payload a key
 * carries is agreed between its poster and its receivers; unset payloads are null (op is 0).
 */
public class CommonEvent {
    private int key;
    /**
     * op has no unset marker but 0, so a real op of 0 looks the same as none.
     */
    private int op;
    private String value;
    private String value1;
    private String otherValue;
    private Object obj;

    public CommonEvent(int key) {
        this.key = key;
    }

    public CommonEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * new CommonEvent(key, "x") picks the String constructor, the more specific one; a String
     * meant for obj must be cast to Object.
     */
    public CommonEvent(int key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    public CommonEvent(int key, String value, String otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    /**
     * Used by the address picker: address, "lat,lng" and city.
     */
    public CommonEvent(int key, String value, String value1, String otherValue) {
        this.key = key;
        this.value = value;
        this.value1 = value1;
        this.otherValue = otherValue;
    }

    public CommonEvent(int key, int op, Object obj) {
        this.key = key;
        this.op = op;
        this.obj = obj;
    }

    public int getKey() {
        return key;
    }

    public int getOp() {
        return op;
    }

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public Object getObj() {
        return obj;
    }
}
