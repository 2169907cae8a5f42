/*
 * Holds public static final string keys used across the app for storing and switching the locale
 * language.
 */
package com.eltalin.baidushenghuo.base;

public class AppConstants {

    public static final String LOCALE_LANGUAGE = "locale_language";    //切换语言的语言关键字
    public static final String I18N = "i18n";  //切换多语言的关键字

}
