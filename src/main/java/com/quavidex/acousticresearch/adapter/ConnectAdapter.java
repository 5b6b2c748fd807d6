/*
 * Lists discovered devices in a RecyclerView, one row per DeviceScanBean, showing its name and MAC
 * address. setData replaces the whole list and rebinds every row. A row tap reports its position
 * through OnItemOnClick. Each row's loading icon reflects the app-wide connection status from
 * ArApplication, not any per-device value.
 */
package com.quavidex.acousticresearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.DeviceScanBean;
import com.quavidex.acousticresearch.utils.ArApplication;
import com.quavidex.acousticresearch.utils.Constants;
import com.quavidex.acousticresearch.utils.DoubleClick;

import java.util.ArrayList;

public class ConnectAdapter extends RecyclerView.Adapter<ConnectAdapter.ViewHolder> {
    Context context;
    private ArrayList<DeviceScanBean> data = new ArrayList<>();

    public ConnectAdapter(Context context) {
        this.context = context;
    }

    OnItemOnClick mOnItemOnClick;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_descover_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new listener is set on every bind and reports the position given to that bind. Taps
        // made before setOnItemOnclck is called are ignored.
        holder.mRl_item.setOnClickListener(new DoubleClick.onNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnItemOnClick != null) {
                    mOnItemOnClick.onItemClick(position);
                }
            }
        });
        // Row text is the name, three spaces, then the address; for example, name X and address Y
        // show as "X   Y".
        holder.mTv_status.setText(data.get(position).getDeviceName() + "   " + data.get(position).getMacAddress());
        // Because the status is global, every row shows the icon while it equals SPP_CONNECTING,
        // and every row hides it otherwise.
        if (ArApplication.getInstance().getIsConnectStatus() != Constants.SPP_CONNECTING) {
            holder.mImg_loading.setVisibility(View.GONE);
            holder.mImg_loading.clearAnimation();
        } else {
            holder.mImg_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later edits to the passed list
     * do not appear until setData is called again. A null argument throws.
     */
    public void setData(ArrayList<DeviceScanBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemOnclck(OnItemOnClick onItemOnClick) {
        this.mOnItemOnClick = onItemOnClick;
    }

    public interface OnItemOnClick {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout mRl_item;
        @BindView(R.id.tv_status)
        TextView mTv_status;
        @BindView(R.id.img_loading)
        ImageView mImg_loading;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
