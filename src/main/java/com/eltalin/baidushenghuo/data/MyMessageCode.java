/*
 * Pairs of int result codes per operation; each success code is its failure code plus one, except
 * 100100 and 100111, which differ by 11.
 */
package com.eltalin.baidushenghuo.data;

public interface MyMessageCode {
    int FAILURE_CODE = 10010;
    int SUCCESS_CODE = 10011;

    int FAILURE_CODE1 = 100100;
    int SUCCESS_CODE1 = 100111;

    int DEL_FAILURE_CODE = 10020;
    int DEL_SUCCESS_CODE = 10021;

    int UPDATE_FAILURE_CODE = 10030;
    int UPDATE_SUCCESS_CODE = 10031;

    int ADD_FAILURE_CODE = 10040;
    int ADD_SUCCESS_CODE = 10041;

    int LOAD_FAILURE_CODE = 10050;
    int LOAD_SUCCESS_CODE = 10051;
}
