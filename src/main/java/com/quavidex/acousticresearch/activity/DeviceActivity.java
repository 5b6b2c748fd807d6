/*
 * Shows the connected device's battery level and lets the user unbind the device. onCreate sends a
 * battery query through SPPManager; the reply arrives later as an MSG_EVENT_QUERY_ELECTRICITY
 * event, whose handler reads the stored level from the manager and picks the text and the battery
 * icon. Unbinding clears the saved selected address, so ConnectActivityNew does not auto-connect
 * on its next start, and it disconnects the SPPManager link.
 */
package com.quavidex.acousticresearch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.spp.DeviceCommand;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

public class DeviceActivity extends BaseActivity {

    //显示电量
    @BindView(R.id.tv_electricty)
    TextView mTv_electricty;
    //显示电池图标
    @BindView(R.id.img_electricity)
    ImageView mImg_electricity;
    //解绑
    @BindView(R.id.btn_unbind)
    Button btnUnbind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        //发送查询电量命令
        SPPManager.getInstance().getData(DeviceCommand.CMD_QUERY_ELECTRICITY);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device;
    }

    @Override
    public void onClickRight() {
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    private void initUI() {
        mImgBtn_left.setImageResource(R.mipmap.back);
        mTv_title.setText(R.string.device_title);
        btnUnbind.setText(R.string.unbind);
    }


    @OnClick({R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unbind:
                // finish() only schedules the close, so the address reset and the disconnect below
                // still run in this call.
                finish();
                SharePreferecnceUtils.setSelectMacaddress("");
                SPPManager.getInstance().disconnet();
                break;
            default:
                break;
        }
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        if (eventBusMessage == null) return;
        LogPrint.e("message==" + eventBusMessage.message);
        if (Constants.MSG_EVENT_QUERY_ELECTRICITY.equals(eventBusMessage.message)) {
            //接收返回电量
            int electricity = (SPPManager.getInstance().getDeviceStatus().getElectricity() + 1) * 10;
            mTv_electricty.setText(getString(R.string.device_electricty_howmuch, electricity));
            // Below 20 (raw 0) uses the low icon, and 60 or more (raw 5 and up) uses the full
            // icon. Values from 20 to 50 fall through to the middle icon.
            if (electricity < 20) {
                mImg_electricity.setImageResource(R.mipmap.device_electricity_low);
            } else if (electricity >= 60) {
                mImg_electricity.setImageResource(R.mipmap.device_electricity);
            } else {
                mImg_electricity.setImageResource(R.mipmap.device_electricity_center);
            }
        }
    }

}
