// Plain stand-in for the Baidu navigation SDK's outside speech player hook
// (com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback). Never called here: navigation does not start.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
    int getTTSState();

    int playTTSText(String speech, int bPreempt);

    void phoneCalling();

    void phoneHangUp();

    void initTTSPlayer();

    void releaseTTSPlayer();

    void stopTTS();

    void resumeTTS();

    void pauseTTS();
}
