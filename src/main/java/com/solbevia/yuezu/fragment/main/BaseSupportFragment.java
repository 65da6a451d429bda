/*
 * Base fragment that, once its view exists, registers a broadcast receiver with the host activity
 * for a fixed set of actions and routes each received intent to an overridable hook that does
 * nothing by default, so subclasses override only the hooks they need. It also offers static
 * helpers that serialize an object to a file named by a key under the application's files
 * directory and read it back, giving null when an exception occurs. A shared custom toast is kept
 * too: it reuses one Toast instance and cancels it one second after the latest message.
 */
package com.solbevia.yuezu.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.MyBroadcastAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BaseSupportFragment extends Fragment{

    /**
     * The receiver currently registered with the activity, kept so it can be unregistered before a
     * replacement is registered and again in onDestroy.
     */
    public MyBroadcastUtil my;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

//        == 注册广播和ID ==
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyBroadcastAction.getInitialize().Login);
        intentFilter.addAction(MyBroadcastAction.getInitialize().Updata);
        intentFilter.addAction(MyBroadcastAction.getInitialize().ISFollow);
        intentFilter.addAction(MyBroadcastAction.getInitialize().SearchSex);
        intentFilter.addAction(MyBroadcastAction.getInitialize().SearchHome);
        intentFilter.addAction(MyBroadcastAction.getInitialize().SearchNearby);
        intentFilter.addAction(MyBroadcastAction.getInitialize().DynamePost);
        intentFilter.addAction(MyBroadcastAction.getInitialize().JpushMainPersonage);//极光推送
        intentFilter.addAction(MyBroadcastAction.getInitialize().InvitePerson);//邀请的人
//        == 广播发送与接受 ==
        if (my != null) {
            // onViewCreated can run more than once for the same fragment instance, for example
            // when its view is rebuilt from the back stack; dropping the old receiver first stops
            // each broadcast from reaching two receivers.
            getActivity().unregisterReceiver(my);
        }
        my = new MyBroadcastUtil();
        // The receiver is registered on the activity, not the view, so it stays active until
        // onDestroy even while the view is gone.
        getActivity().registerReceiver(my, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
//        == 销毁广播 ==
        if (my != null) {
            // Unregisters from the same activity used in onViewCreated, so the activity stops
            // delivering broadcasts to a destroyed fragment.
            getActivity().unregisterReceiver(my);
        }
    }


    /**
     * 定义广播类，按Action分发到各回调
     */
    class MyBroadcastUtil extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared by string equality in a fixed order, and any action not in this
            // chain is ignored; for example, a DynamePost broadcast ends up in
            // MyBroadcastMainPost.
            if (intent.getAction().equals(MyBroadcastAction.getInitialize().Login)) {
                MyBroadcastLogin(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().Updata)) {
                MyBroadcastUpdata(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().ISFollow)) {
                MyBroadcastISFollow(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().SearchSex)) {
                MyBroadcastSearchSex(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().SearchHome)) {
                MyBroadcastSearchHome(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().SearchNearby)) {
                MyBroadcastSearchNearby(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().JpushMainPersonage)) {
                MyBroadcastJpushMainPersonage(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().InvitePerson)) {
                MyBroadcastInvitePerson(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().DynamePost)) {
                MyBroadcastMainPost(intent);
            }
        }
    }

    /**
     * The hooks below are empty defaults that subclasses override; they run from onReceive on the
     * main thread.
     */
    public void MyBroadcastLogin(Intent intent) {
    }
    public void MyBroadcastUpdata(Intent intent) {
    }
    public void MyBroadcastISFollow(Intent intent) {
    }
    public void MyBroadcastMainPost(Intent intent) {
    }
    public void MyBroadcastSearchSex(Intent intent) { }
    public void MyBroadcastSearchHome(Intent intent) { }
    public void MyBroadcastSearchNearby(Intent intent) { }
    public void MyBroadcastJpushMainPersonage(Intent intent) { }
    public void MyBroadcastInvitePerson(Intent intent) { }

    /*
         * 数据的本地缓存、读取
         * 序列化的对象必须实例化Serialzable接口，否则报错
         */
    public static void saveObject2SD(String key, Object obj) {
        // obj must be Serializable; the file named key is overwritten on each call, and exceptions
        // are only printed, so the caller gets no signal that a write failed.
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File path = MyApplication.filesDir;
        File sdCardFile = new File(path, key);
        try {
            try {
                fos = new FileOutputStream(sdCardFile);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * 读取缓存
     */
    public static Object getObjectFromSD(String key) {
        // Returns the deserialized object, which the caller must cast, or null; for example, a key
        // with no file makes FileInputStream throw, the catch prints it, and execution falls
        // through to the final return null.
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File path = MyApplication.filesDir;
        File file = new File(path, key);
        try {
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                // Returning from inside the try still runs the finally block, so both streams are
                // closed before the value reaches the caller.
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }

    /**
     * Toast提示信息--TXT
     */
    public void showString(Activity mContext, String msg) {
        showShortToast(mContext, msg);
    }
    /**
     * Handler() binds to the looper of the thread on which the class is first initialised, and the
     * cancel runnable is posted there.
     */
    private static Handler mHandler = new Handler();
    /**
     * The single shared toast, which is null whenever no message is pending.
     */
    private static Toast mToast;
    public static void showShortToast(Context context, String message) {

        // ====== Custom Toast ======
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast,null);
        TextView text = (TextView) layout.findViewById(R.id.toast_message);
        text.setText(message);
        // ====== Cancel Previous Toast ======
        mHandler.removeCallbacks(cancelToastRunnable);
        // ====== Show New Toast ======
        if (mToast == null) {
            // Only the first call after a cancel builds a Toast; later calls reuse it and just
            // swap in the new layout.
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        mToast.setView(layout);
        // Any earlier pending cancel was removed above, so each message restarts the one-second
        // window; calls at 0 ms and 600 ms show one toast that is cancelled at about 1600 ms.
        mHandler.postDelayed(cancelToastRunnable, 1000);
        mToast.show();
    }
    private static Runnable cancelToastRunnable = new Runnable() {

        @Override
        public void run() {

            // Setting mToast to null after cancelling makes the next showShortToast build a fresh
            // Toast instead of reusing the cancelled one.
            mToast.cancel();
            mToast = null;
        }
    };

}
