/*
 * Drives ConnectAdapter by hand, with no RecyclerView. It feeds two scanned devices, creates a
 * holder and binds it to the second device. It then clicks that row twice and checks what reached
 * the listener.
 */
package com.quavidex.acousticresearch.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.bean.DeviceScanBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * ConnectAdapter, which no screen uses yet: it lists scanned devices and reports a tap once.
 */
public class ConnectAdapterTest extends AppTestBase {

    @Test
    public void listsScannedDevicesAndReportsATapOnce() {
        ConnectAdapter adapter = new ConnectAdapter(app());
        adapter.setData(new ArrayList<>(Arrays.asList(
                new DeviceScanBean("Main Speaker", "00:11:22:33:44:55"),
                new DeviceScanBean("Flame Lamp", "00:11:22:33:44:66"))));
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemOnclck(taps::add);
        assertEquals(2, adapter.getItemCount());

        ConnectAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
        adapter.onBindViewHolder(holder, 1);
        // The bound row shows the name, then three spaces, then the address, and the loading image
        // is hidden.
        assertEquals("Flame Lamp   00:11:22:33:44:66", holder.mTv_status.getText().toString());
        assertEquals(View.GONE, holder.mImg_loading.getVisibility());

        holder.mRl_item.performClick();
        holder.mRl_item.performClick();
        // Two clicks on the same row leave a single entry, position 1, so only the first tap is
        // reported.
        assertEquals(Arrays.asList(1), taps);
    }
}
