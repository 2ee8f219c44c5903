/*
 * Callback carrying one boolean: whether the current video is liked.
 */
package com.bridarex.taketurns.interfaces;

/**
 * 当前video是否被点赞
 */

public interface IsLikeListener {
    void isLike(boolean isLike);
}
