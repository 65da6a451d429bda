// Plain stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), not the real SDK: the
// callback types the app implements, and a client that adds members to a discussion as the chat
// cloud does (onSuccess). Calls are recorded in io.rong.imkit.RongIM.asked.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.RongIM;

import java.util.List;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class CreateDiscussionCallback {
        public abstract void onSuccess(String discussionId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIdList, final OperationCallback callback) {
        RongIM.record("addMemberToDiscussion " + discussionId + " " + userIdList);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** Callbacks arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
