/*
 * Base activity that sets pan mode so the soft keyboard does not cover inputs. From onCreate to
 * onDestroy it listens for eight app broadcast actions and routes each one to an empty hook that a
 * subclass can override. It also offers shared helpers: top padding plus a translucent status bar
 * on API 19 and above, a single reusable custom toast that hides one second after the latest call,
 * hiding the keyboard, and saving or loading a serialized object under a key in the app's private
 * files directory.
 */
package com.solbevia.yuezu.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.DensityUtil;
import com.solbevia.yuezu.utils.MyBroadcastAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BaseActivity extends Activity {
    /**
     * Created and registered in onCreate and unregistered in onDestroy; the null check there
     * covers the case where registration never ran.
     */
    MyBroadcastUtil myBroadcastUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window uses pan mode from the start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//输入法不挡输入框
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        // Each action added here must match one compared in MyBroadcastUtil.onReceive; an action
        // missing there is received but ignored.
        intentFilter.addAction(MyBroadcastAction.getInitialize().DynamicTime);
        intentFilter.addAction(MyBroadcastAction.getInitialize().BirthdayTime);
        intentFilter.addAction(MyBroadcastAction.getInitialize().DynamicTimeOrder);
        intentFilter.addAction(MyBroadcastAction.getInitialize().Gift);
        intentFilter.addAction(MyBroadcastAction.getInitialize().PAYTYPE);
        intentFilter.addAction(MyBroadcastAction.getInitialize().WXLOGIN);
        intentFilter.addAction(MyBroadcastAction.getInitialize().WXYIYUANGOU);
        intentFilter.addAction(MyBroadcastAction.getInitialize().WXHUIYUANKA);
        myBroadcastUtil = new MyBroadcastUtil();
        registerReceiver(myBroadcastUtil, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases views bound by subclasses. The receiver is removed here rather than in onPause,
        // so hooks can still fire while the activity is in the background.
        ButterKnife.unbind(this);
        if (myBroadcastUtil != null) {
            unregisterReceiver(myBroadcastUtil);
        }
    }

    /**
     * Non-static inner receiver, so each hook it calls runs on the enclosing activity and can be
     * overridden there. The action is compared against each constant in turn, and an unmatched
     * action does nothing.
     */
    class MyBroadcastUtil extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MyBroadcastAction.getInitialize().DynamicTime)) {
                MyBroadcastDynamicTime(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().DynamicTimeOrder)) {
                MyBroadcastDynamicTimeOrder(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().Gift)) {
                MyBroadcastGift(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().BirthdayTime)) {
                MyBroadcastBirthdayTime(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().PAYTYPE)) {
                MyBroadcastPayType(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().WXLOGIN)) {
                MyBroadcastWxLogin(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().WXYIYUANGOU)) {
                MyBroadcastWxYiYuanGou(intent);
            } else if (intent.getAction().equals(MyBroadcastAction.getInitialize().WXHUIYUANKA)) {
                MyBroadcastWxHuiYuanKa(intent);
            }
        }
    }

    /**
     * Each hook is empty by default; a subclass overrides only the ones for the broadcasts it
     * handles.
     */
    public void MyBroadcastDynamicTime(Intent intent) {
    }

    public void MyBroadcastDynamicTimeOrder(Intent intent) {
    }

    public void MyBroadcastGift(Intent intent) {
    }

    public void MyBroadcastBirthdayTime(Intent intent) {
    }

    public void MyBroadcastPayType(Intent intent) {
    }

    public void MyBroadcastWxLogin(Intent intent) {
    }

    public void MyBroadcastWxYiYuanGou(Intent intent) {
    }

    public void MyBroadcastWxHuiYuanKa(Intent intent) {
    }


    /**
     * 全局初始化通用方法
     */
    public void BaseInit() {
        // On API 19 and above only, adds 20dp of top padding (converted to pixels) to the action
        // bar to make room for the status bar that the translucent flag lets content draw under.
        // The layout must contain activity_list_actionbar, so call this after setContentView.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            findViewById(R.id.activity_list_actionbar).setPadding(0, DensityUtil.dip2px(this, 20), 0, 0);//UI调整
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    public void FragmentSuspend() {
        // Same as BaseInit, but pads the activity_list_fragment view instead.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            findViewById(R.id.activity_list_fragment).setPadding(0, DensityUtil.dip2px(this, 20), 0, 0);//UI调整

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this activity; other keys go to the platform handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showString(String msg) {
        showShortToast(BaseActivity.this, msg);
    }

    public void showString(Activity activity, String msg) {
        showShortToast(activity, msg);
    }

    //toast 显示控制
    private static Handler mHandler = new Handler();
    /**
     * Static and shared by every activity, as is the Handler above, so there is one toast and one
     * pending hide task at a time. The hide task cancels the toast and clears this field, so the
     * next call builds a new Toast.
     */
    private static Toast mToast;
    private static Runnable toastHideTask = new Runnable() {
        public void run() {
            mToast.cancel();
            mToast = null;
        }
    };

    /**
     * Each call inflates a fresh custom_toast view, cancels any pending hide, reuses the existing
     * Toast if there is one and schedules a hide 1000 ms later. For example, calls at 0 ms and 600
     * ms keep one toast showing the second message until 1600 ms. The Toast keeps the context it
     * was first built with until the hide task clears it.
     */
    public static void showShortToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.toast_message);
        text.setText(message);
        mHandler.removeCallbacks(toastHideTask);
        if (mToast == null) {
            mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            // Anchored to the bottom, 150 pixels up; the one-second hide task cuts the
            // LENGTH_SHORT duration short.
            mToast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        mToast.setView(layout);
        mHandler.postDelayed(toastHideTask, 1000);
        mToast.show();
    }

    /**
     * 隐藏输入法
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * 应用私有目录的缓存文件
     * 存到应用私有目录下的指定文件里面
     */
    public static void saveObject2SD(String key, Object obj) {
        // Writes obj with Java serialization into a file named key in MyApplication.filesDir,
        // replacing any earlier file of that name. obj must be Serializable. Any exception is only
        // printed, so the caller gets no signal that a save failed.
        File sdDir = MyApplication.filesDir;//获取私有目录
        File file = new File(sdDir, key);
        FileOutputStream out_stream = null;
        ObjectOutputStream obj_out = null;
        try {
            out_stream = new FileOutputStream(file);
            obj_out = new ObjectOutputStream(out_stream);
            obj_out.writeObject(obj);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out_stream != null)
                try {
                    out_stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (obj_out != null) {
                try {
                    obj_out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取应用私有目录相应可读取数据
     */

    public static Object getObjectFromSD(String key) {
        // Reads back what saveObject2SD wrote under the same key. A missing file, a read error or
        // an unknown class is printed and yields null, so callers must null-check and cast the
        // result.
        File sdDir = MyApplication.filesDir;//获取私有目录

        File file = new File(sdDir, key);
        FileInputStream in_stream = null;
        ObjectInputStream obj_in = null;
        Object object = null;
        try {
            in_stream = new FileInputStream(file);
            obj_in = new ObjectInputStream(in_stream);
            object = obj_in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in_stream != null) {
                try {
                    in_stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (obj_in != null) {
                try {
                    obj_in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

}
