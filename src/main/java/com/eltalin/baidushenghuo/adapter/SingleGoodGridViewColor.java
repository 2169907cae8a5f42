/*
 * Declares an empty public class with no fields or methods.
 */
package com.eltalin.baidushenghuo.adapter;

public class SingleGoodGridViewColor {
}
