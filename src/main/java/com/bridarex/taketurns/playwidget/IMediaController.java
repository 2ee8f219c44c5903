package com.bridarex.taketurns.playwidget;

import android.view.View;
import android.widget.MediaController;

/**
 * 说明：  MediaController 控制器
 **/
public interface IMediaController {

    /**
     * 设置媒体控制器中的播放器
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 设置控制器锚点视图
     */
    public void setAnchorView(View view);

    /**
     * 显示控制器
     */
    public void show(int timeout);

    /**
     * 显示控制器
     */
    public void show();

    /**
     * 隐藏控制器
     */
    public void hide();

    /**
     * 判断控制器是否显示
     */
    public boolean isShowing();

    /**
     * 控制控件可用性
     */
    public void setEnabled(boolean enabled);

    /**
     * 将控制器显示一次
     */
    public void showOnce(View view);


}
