/*
 * Click listener base that passes a click on to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last accepted click.
 */
package com.quavidex.acousticresearch.utils;

import android.view.View;

import java.util.Calendar;

public class DoubleClick {

    /**
     * 检测双击抽象类
     */
    public static abstract class onNoDoubleClickListener implements View.OnClickListener {
        // 最小点击间隔，可自己设置
        public static final int MIN_CLICK_DELAY_TIME = 1500;
        /**
         * Kept per listener instance; starting at 0 means the first click is always accepted,
         * because wall-clock time is far above 1500.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // 记录当前点击事件发生的时间
            long currentTime = Calendar.getInstance().getTimeInMillis();

            // 比较之前记录的时间，如果时间差不足期望的最小间隔，则认为——用户此次为误操作，不执行任何响应事件
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // 超过最小间隔，则更新记录时间
                lastClickTime = currentTime;
                // 执行正常响应操作
                onNoDoubleClick(v);
            }
            // 否则，本次点击是重复点击，不做响应
        }


        /**
         * Subclasses put their click handling here. After a click accepted at T, a click at T+1500
         * is dropped and one at T+1501 runs, since the comparison is strict and dropped clicks do
         * not move lastClickTime.
         */
        protected abstract void onNoDoubleClick(View v);


    }
}
