package com.eltalin.baidushenghuo.base;

import android.support.v4.app.Fragment;

/**
 * Fragment的基类. It declares no initView/initData/initListener, because the subclasses declare
 * their own with private or protected access.
 */
public class BaseFragment extends Fragment {
}
