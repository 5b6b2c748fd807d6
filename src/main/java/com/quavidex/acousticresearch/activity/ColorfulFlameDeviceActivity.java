/*
 * Shows the connected device's battery level and lets the user unbind the device. onCreate sets up
 * the title bar and sends a battery query through the shared ColorfulFlameSPPManager. The answer
 * comes back as an event to getEventBus, which reads the level from the manager's device status
 * and turns it into a percentage text and one of three icons. The unbind button closes the screen,
 * empties the saved device address and disconnects.
 */
package com.quavidex.acousticresearch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.EventBusMessage;
import com.quavidex.acousticresearch.spp.ColorfulFlameDeviceCommand;
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

/*炫彩火焰*/
public class ColorfulFlameDeviceActivity extends BaseActivity {
    @BindView(R.id.img_electricity)
    ImageView mImg_electricity;
    @BindView(R.id.tv_electricty)
    TextView mTv_electricty;
    @Override
    protected int getContentView() {
        return R.layout.activity_device;
    }
    @Override
    protected boolean showBaseTitle() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        // The reply arrives later as the MSG_EVENT_QUERY_ELECTRICITY event handled in getEventBus.
        ColorfulFlameSPPManager.getInstance().getData(ColorfulFlameDeviceCommand.CMD_QUERY_ELECTRICITY);
    }

    private void initUI() {
        // mImgBtn_left and mTv_title belong to BaseActivity's title bar, which is shown because
        // showBaseTitle returns true.
        mImgBtn_left.setImageResource(R.mipmap.back);
        mTv_title.setText(R.string.title_speaker_status);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {

    }
    @OnClick({ R.id.btn_unbind })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unbind:
                // finish only schedules the screen to close, so the two calls below still run in
                // this handler.
                finish();
                // Replaces the saved address with an empty string before disconnecting.
                SharePreferecnceUtils.setSelectMacaddress("");
                ColorfulFlameSPPManager.getInstance().disconnet();
                break;
            default:
                break;
        }
    }
    @Override
    public void getEventBus(EventBusMessage msgEvent) {
        // The base class handles the event first, before the null check below.
        super.getEventBus(msgEvent);
        if (msgEvent == null)
            return;
        LogPrint.e("message=="+msgEvent.message);
        if (Constants.MSG_EVENT_QUERY_ELECTRICITY.equals(msgEvent.message)) {
            int electricity = ColorfulFlameSPPManager.getInstance().getDeviceStatus().getElectricity();
            // The raw level becomes a percentage in steps of 10: 0 gives 10, 4 gives 50 and 9
            // gives 100.
            int electrictyValue = (electricity + 1) * 10;
            mTv_electricty.setText(getString(R.string.device_electricty_howmuch, electrictyValue));
            // Raw 0 (10) shows the low icon, raw 1 to 4 (20 to 50) show the center icon, and raw 5
            // or more (60 and up) show the full icon.
            if (electrictyValue < 20) {
                mImg_electricity.setImageResource(R.mipmap.device_electricity_low);
            } else if (electrictyValue < 60) {
                mImg_electricity.setImageResource(R.mipmap.device_electricity_center);
            } else {
                mImg_electricity.setImageResource(R.mipmap.device_electricity);
            }
        }
    }
}
