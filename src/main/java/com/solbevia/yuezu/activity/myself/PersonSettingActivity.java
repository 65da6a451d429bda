/*
 * Settings screen that routes each tapped row to its action. onCreate sets the layout, binds the
 * views and adds a title and back button. onClick dispatches on the view id. Four rows start
 * another screen with an integer extra that picks the mode, and the message row starts one with no
 * extra. Clearing the cache and logging out each first show a confirm window, and only its confirm
 * callback does the work. A successful logout request reaches LogoutHandler, which wipes the
 * stored login state and returns to the login screen.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.message.MessageContactsListActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyConfirmWindow;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.SaveMyBitmap;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

import io.rong.imkit.RongIM;

import java.io.File;

public class PersonSettingActivity extends BaseActivity {
    /**
     * Only the logout request uses this client; it lives as long as the activity.
     */
    AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
    @Bind(R.id.login_or_cancel)
    TextView loginOrCancel;
    @Bind(R.id.srtting_linear)
    LinearLayout srtting_linear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        ActionBar.setTitle(this,"设置");
        ActionBar.showBack(this,"返回");
    }
    @OnClick({R.id.account_security,R.id.privacy_settings,R.id.blacklist,R.id.modify_identity,R.id.setting_clear,
            R.id.message_notice,R.id.login_cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.modify_identity:
                // The same int extra scheme is used throughout: the target screen reads "edit" or
                // "type" to choose what it shows.
                startActivity(new Intent(getBaseContext(), PersonEditMessageActivity.class).putExtra("edit", 5));
                break;
            case R.id.account_security:
                // Account security and privacy settings share one screen and differ only by type,
                // 4 versus 3.
                startActivity(new Intent(getBaseContext(), PersonEditChoiceEmotionActivity.class).putExtra("type", 4));
                break;
            case R.id.blacklist:
                startActivity(new Intent(getBaseContext(), MessageContactsListActivity.class).putExtra("type", 8));
                break;
            case R.id.privacy_settings:
                startActivity(new Intent(getBaseContext(), PersonEditChoiceEmotionActivity.class).putExtra("type", 3));
                break;
            case R.id.message_notice:
                startActivity(new Intent(getBaseContext(),MessageNotificationActivity.class));
                break;
            case R.id.setting_clear:
                 // This window uses the activity as its context and srtting_linear as its anchor.
                 // The cancel callback is empty, so only confirming deletes anything.
                 new MyConfirmWindow(this,srtting_linear,"确定清除缓存","确定","取消") {
                     @Override
                     public void ConfiemTrueClickListener() {
                         String fileAbsolutePath = SaveMyBitmap.getAbsolutePath(context);
                         File folder = new File(fileAbsolutePath);
                         deleteFilesByDirectory(folder);
                     }

                     @Override
                     public void ConfiemClickListener() {

                     }
                 };

                break;
            case R.id.login_cancel:
                // Unlike the cache window, this one gets the base context and the tapped view
                // itself as its anchor.
                new MyConfirmWindow(getBaseContext(),v,"退出登录","确定","取消") {
                    @Override
                    public void ConfiemTrueClickListener() {
                        // Nothing is cleared locally until the server answers; the handler below
                        // does the clean-up.
                        UserApi.logout(asyncHttpClient, new LogoutHandler());
                    }

                    @Override
                    public void ConfiemClickListener() {

                    }
                };
                break;
        }

    }


    /**
     * Inner class, so its callbacks can call the activity's startActivity, getSharedPreferences
     * and finish directly.
     */
    private  class  LogoutHandler extends BaseAsyncHttpResponseHandler
    {

        @Override
        public void onSuccess(int requestAction, int statusCode, String result,Object tag) {
            // The login screen is started with isOutlog true. Then every local trace of the
            // session is removed, and this activity finishes so Back does not return to it.
            startActivity(new Intent(getBaseContext(), LoginActivity.class).putExtra("isOutlog",true));
            Constant.LOGIN_TOKEN = "";
            Constant.LOGIN_RYTOKEN="";
            SharedPreferences settings = getSharedPreferences("SOLBEVIA_SP",MODE_PRIVATE);
            SharedPreferences.Editor settings_editer = settings.edit();
            settings_editer.putString("SOLBEVIA_SP_LOGIN_TOKEN","");
            settings_editer.putString("SOLBEVIA_SP_LOGIN_RYTOKEN","");
            // SharedPreferences applies clear first at commit, whatever the call order. So after
            // commit SOLBEVIA_SP holds only the two token keys, each set to an empty string.
            settings_editer.clear();
            settings_editer.commit();
            // The saved person file is overwritten with an empty string rather than deleted.
            saveObject2SD("LOGIN_PERSON.dat","");
            RongIM.getInstance().logout();
            finish();
        }

        @Override
        public void onFailure(int requestAction, int statusCode, String result) {
            // On failure nothing is cleared, and the server's result text is shown to the user.
            showString(PersonSettingActivity.this,result);
        }

    }
    /**
     * Deletes only the entries directly inside directory. File.delete fails on a non-empty
     * subdirectory, so such folders and their contents stay, and each delete result is ignored.
     */
    public void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
       // The success message appears whatever happened above, even when the directory does not
       // exist.
       showString("清除成功");
    }
}
