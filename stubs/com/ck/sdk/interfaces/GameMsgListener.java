package com.ck.sdk.interfaces;

import com.ck.sdk.bean.GameMsg;

/** Stand-in for the channel SDK's question to the game about its resources. */
public interface GameMsgListener {
    GameMsg returnGameMsgToCk();
}
