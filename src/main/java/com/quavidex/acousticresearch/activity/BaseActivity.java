/*
 * Gives every page a shared shell. onCreate inflates the common base layout, puts the subclass
 * layout inside its content frame and wires the title bar to the subclass hooks. It then binds
 * Butter Knife views, registers with EventBus and records the page in ArApplication, and onDestroy
 * undoes those three steps. Subclasses must call super.onCreate before touching the title fields,
 * since they are looked up there.
 */
package com.quavidex.acousticresearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.utils.ArApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：标题栏、ButterKnife 绑定、EventBus 注册和 ArApplication 的页面登记
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * 页面销毁后置为 null
     */
    protected Context mContext;
    protected TextView mTv_title;
    protected RelativeLayout mRl_maindevice;
    protected ImageView mImg_about;
    protected ImageView mImgBtn_left;
    private Unbinder mUnbinder;

    protected abstract int getContentView();

    protected abstract boolean showBaseTitle();

    public abstract void onClickLeft();

    public abstract void onClickRight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        // Attaching the subclass layout to fl_base_content puts its views in the same window as
        // the title bar, so later lookups from the decor view find both.
        LayoutInflater.from(this).inflate(getContentView(), (FrameLayout) findViewById(R.id.fl_base_content), true);
        mTv_title = findViewById(R.id.tv_base_title);
        mRl_maindevice = findViewById(R.id.rl_maindevice);
        mImg_about = findViewById(R.id.img_about);
        mImgBtn_left = findViewById(R.id.img_btn_left);
        // Only visibility changes, so the title views stay in the layout and their fields stay
        // assigned even when the bar is hidden.
        findViewById(R.id.rl_base_title).setVisibility(showBaseTitle() ? View.VISIBLE : View.GONE);
        // A tap anywhere on ll_base_left reaches onClickLeft, not just a tap on the back image;
        // the about image feeds onClickRight.
        findViewById(R.id.ll_base_left).setOnClickListener(v -> onClickLeft());
        mImg_about.setOnClickListener(v -> onClickRight());
        // Has to run after the inflate above, because Butter Knife throws when a required view is
        // not yet in the hierarchy.
        mUnbinder = ButterKnife.bind(this);
        // EventBus rejects a class that has no @Subscribe method, so the empty getEventBus below
        // lets every subclass register.
        EventBus.getDefault().register(this);
        ArApplication.getInstance().addActivity(this, getClass());
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Messages arrive on the main thread; this version ignores them and a subclass may override it
     * to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusMessage) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife views before the page leaves EventBus and the ArApplication
        // list; a second unbind would throw.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        ArApplication.getInstance().removeActivity(this);
        mContext = null;
    }
}
