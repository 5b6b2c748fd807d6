package com.quavidex.acousticresearch.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏：沉浸式标题栏，标题向下让出状态栏的高度
 */
public class TitleBarUtil {

    /**
     * 不支持沉浸式时，内容从状态栏下方开始
     */
    public static void setTitleBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 内容延伸到状态栏下；isDarkFont 为 true 时状态栏用深色字
     */
    public static void setTranslucentTitleBar(Activity activity, boolean isDarkFont) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 状态栏高度
     */
    public static int createStatusView(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
