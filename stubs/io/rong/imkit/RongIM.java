// Plain stand-in for the RongCloud IM kit (io.rong.imkit.RongIM), not the real SDK. It answers as the
// chat cloud does: createDiscussionChat makes a discussion with an id of its own ("d1", "d2", ...).
// connect still answers through the callback's error path (its callers only log), and the chat
// screens are not opened. Every call is recorded in RongIM.asked so a run or a test can show what
// the app asked for.
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongIM {

    /** Each call the app made, e.g. "startPrivateChat 12 Alice", oldest first. */
    public static final List<String> asked = new ArrayList<>();

    private static final RongIM INSTANCE = new RongIM();
    private final RongIMClient client = new RongIMClient();
    private int discussions;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** No chat server: the callback hears RC_NET_UNAVAILABLE. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        record("connect " + token);
        RongIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        record("startPrivateChat " + targetUserId + " " + title);
    }

    public void startDiscussionChat(Context context, String targetDiscussionId, String title) {
        record("startDiscussionChat " + targetDiscussionId + " " + title);
    }

    /** The callback hears the new discussion's id. */
    public void createDiscussionChat(Context context, List<String> targetUserIds, String title,
                                     final RongIMClient.CreateDiscussionCallback callback) {
        final String discussionId = "d" + (++discussions);
        record("createDiscussionChat " + targetUserIds + " " + title + " -> " + discussionId);
        RongIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(discussionId);
            }
        });
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        record("refreshUserInfoCache " + userInfo.getUserId() + " " + userInfo.getName());
    }

    public void logout() {
        record("logout");
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /** Also used by RongIMClient. */
    public static void record(String call) {
        Log.i("RongIM", call);
        asked.add(call);
    }
}
