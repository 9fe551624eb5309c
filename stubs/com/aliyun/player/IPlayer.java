// Stand-in for the Aliyun player (not served): the player's listener types.
package com.aliyun.player;

public interface IPlayer {
    interface OnCompletionListener {
        void onCompletion();
    }
}
