/*
 * Feeds a ListView of MediaInfo tracks, showing each title and artist. The row whose position
 * equals AudioPlayerManager's current music index is colored main_color. Rows reuse recycled views
 * through a ViewHolder kept as the view's tag.
 */
package com.quavidex.acousticresearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.bean.MediaInfo;
import com.quavidex.acousticresearch.player.AudioPlayerManager;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MediaInfo> musicList = new ArrayList<>();

    public PlaylistAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the contents with the given tracks but does not call notifyDataSetChanged, so the
     * list redraws only when a refresh is triggered elsewhere.
     */
    public void setData(ArrayList<MediaInfo> musicList){
        this.musicList.clear();
        this.musicList.addAll(musicList);
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public MediaInfo getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with its track when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a holder stored as its tag, and a recycled view hands back that
        // holder, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_playlist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(musicList.get(position).getTitle());
        holder.tvArtist.setText(musicList.get(position).getArtist());
        // Both branches set all three colors because a recycled row may still carry the highlight
        // from an earlier position; for example, with music index 2, only row 2 shows main_color.
        if(AudioPlayerManager.getInstance().getMusicIndex() == position){
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.tvArtist.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.tvLine.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else{
            holder.tvTitle.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.tvArtist.setTextColor(mContext.getResources().getColor(R.color.text_status_color));
            holder.tvLine.setTextColor(mContext.getResources().getColor(R.color.text_status_color));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_artist)
        TextView tvArtist;
        @BindView(R.id.tv_line)
        TextView tvLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
