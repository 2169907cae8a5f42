// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    // 按 @ViewInject 的 id 给当前类声明的属性赋值 findViewById 的结果
    public static void inject(Activity activity) {
        // Only fields marked @ViewInject are set, whereas xUtils 2 also reads @ContentView and
        // event annotations such as @OnClick.
        for (Field field : activity.getClass().getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject != null) {
                try {
                    field.setAccessible(true);
                    field.set(activity, activity.findViewById(viewInject.value()));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
