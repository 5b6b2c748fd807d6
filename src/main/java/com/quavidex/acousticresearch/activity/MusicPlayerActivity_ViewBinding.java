/*
 * Connects MusicPlayerActivity's annotated view fields and its click handler to views found under
 * a layout root, and releases them again in unbind. The constructor looks up each id, casting
 * display views straight into the target's fields. For each clickable view it keeps its own
 * reference and attaches a debouncing listener that passes the clicked view to target.onClick,
 * which then switches on the id. unbind clears the fields and listeners and may run only once; a
 * second call throws IllegalStateException.
 */
package com.quavidex.acousticresearch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavidex.acousticresearch.R;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the already-cleared guard.
   */
  private MusicPlayerActivity target;

  /**
   * Clickable views kept here so unbind can detach their listeners after the target's fields are
   * nulled; five of the eight have no field on the target at all.
   */
  private View viewIvPlay;
  private View viewIvPlayMode;
  private View viewPlaylistTransparency;
  private View viewRlMusicLeft;
  private View viewIvPrevious;
  private View viewIvNext;
  private View viewIvPlayList;
  private View viewTvClose;

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener drops a second click that arrives before the first one's reset, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onClick'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    viewIvPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step, with no listener.
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.lvPlaylist = Utils.findRequiredViewAsType(source, R.id.lv_playlist, "field 'lvPlaylist'", ListView.class);
    target.rlMusicTitle = Utils.findRequiredViewAsType(source, R.id.rl_music_title, "field 'rlMusicTitle'", LinearLayout.class);
    target.layPlaylist = Utils.findRequiredViewAsType(source, R.id.lay_playlist, "field 'layPlaylist'", LinearLayout.class);
    // Kept as a plain View: it is both a field and a click target, and a tap on the dimmed area
    // closes the playlist.
    view = Utils.findRequiredView(source, R.id.v_playlist_transparency, "field 'viewLayPlaylistTransparency' and method 'onClick'");
    target.viewLayPlaylistTransparency = view;
    viewPlaylistTransparency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Bound only for clicks; the target has no field for this view or for the three that follow.
    view = Utils.findRequiredView(source, R.id.rl_music_left, "method 'onClick'");
    viewRlMusicLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    viewIvPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_list, "method 'onClick'");
    viewIvPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the target no longer holds the views.
    target.ivPlay = null;
    target.ivPlayMode = null;
    target.tvCurrentTime = null;
    target.tvAllTime = null;
    target.tvSongName = null;
    target.tvSinger = null;
    target.mProgressBar = null;
    target.lvPlaylist = null;
    target.rlMusicTitle = null;
    target.layPlaylist = null;
    target.viewLayPlaylistTransparency = null;
    target.tvNum = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the target.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvPlayMode.setOnClickListener(null);
    viewIvPlayMode = null;
    viewPlaylistTransparency.setOnClickListener(null);
    viewPlaylistTransparency = null;
    viewRlMusicLeft.setOnClickListener(null);
    viewRlMusicLeft = null;
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvPlayList.setOnClickListener(null);
    viewIvPlayList = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
