/*
 * Three int codes, 1 to 3, for modify, add and select.
 */
package com.eltalin.baidushenghuo.data;

public class AddressOPType {
    public static final int MODIFY = 1;
    public static final int ADD = 2;
    public static final int SELECT = 3;
}
