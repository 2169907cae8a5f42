/*
 * Concrete order fragment that adds nothing to OrderBaseFragment.
 */
package com.eltalin.baidushenghuo.fragment;

public class OrderFragment extends OrderBaseFragment {
}
