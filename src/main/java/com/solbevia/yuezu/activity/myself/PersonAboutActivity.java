/*
 * Shows the app's about screen. onCreate inflates and binds the layout and shows the installed
 * version name, and onClick routes taps by view id to other screens or to a version check. For the
 * check, PersonAboutHandler compares the server's inner version number with the local one and then
 * either offers a download popup or reports that the app is current. The file also holds
 * PersonWalletActivity, a list screen that loads wallet entries and the balance through
 * TaskRechargeApi and darkens its action bar as the list scrolls.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.CfgApi;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.BubbleModel;
import com.solbevia.yuezu.model.VersionModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.MyVersionWindow;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.DownLoad;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

public class PersonAboutActivity extends BaseActivity {
    @Bind(R.id.about_linear)
    LinearLayout about_linear;
    @Bind(R.id.business_cooperation)
    LinearLayout businessCooperation;
    @Bind(R.id.terms_policies)
    LinearLayout termsPolicies;
    @Bind(R.id.about_logo)
    ImageView aboutLogo;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    private AsyncHttpClient mClient;
    private String versionName;
    /**
     * Keeps the last server response so that the popup's download callback, which runs later, can
     * still read updateUrl.
     */
    private VersionModel Version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView, because the binder looks up views in the inflated
        // layout and fails when a required id is absent.
        ButterKnife.bind(this);
        ActionBar.setTitle(this, "关于");
        ActionBar.showBack(this, "返回");
        mClient = new AsyncHttpClient();
        // The package name is written out here, so the lookup only succeeds under that id. On
        // failure, versionName stays null and the stack trace is printed.
        try {
            versionName = getPackageManager().getPackageInfo("com.solbevia.yuezu", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        aboutVersion.setText(versionName);

    }

    @OnClick({R.id.about_appraise, R.id.about_subtool, R.id.version_update, R.id.business_cooperation, R.id.terms_policies, R.id.terms_clause})
    public void onClick(View view) {
        // about_subtool and business_cooperation are listed in @OnClick but have no case, so their
        // taps reach default and do nothing.
        switch (view.getId()) {
            case R.id.about_appraise:
                startActivity(new Intent(this, NewLocateActivity.class));
                break;
            case R.id.version_update:
                CfgApi.versionLatest(mClient, new PersonAboutHandler());
                break;
            case R.id.terms_policies:
                // terms_policies and terms_clause open the same TermsPoliciesActivity and differ
                // only in the "type" extra: 1 here and 0 below.
                startActivity(new Intent(this, TermsPoliciesActivity.class).putExtra("type", 1));
                break;
            case R.id.terms_clause:
                startActivity(new Intent(this, TermsPoliciesActivity.class).putExtra("type", 0));
                break;
            default:
                break;
        }
    }

    class PersonAboutHandler extends BaseAsyncHttpResponseHandler {


        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            Version = (VersionModel) data;
            // The popup appears only when the server number is strictly greater. A server value of
            // 12 against a local Config value of 11 opens it, while 11 against 11 shows 当前是最新版本.
            if (Version.innerVersionNumber > Config.innerVersionNumber) {
                // The anonymous MyVersionWindow is anchored to about_linear and shows the new
                // version name and update log. Its oneClickListener downloads from
                // Version.updateUrl.
                new MyVersionWindow(PersonAboutActivity.this, about_linear, Version.versionName, Version.updateLog) {
                    @Override
                    public void oneClickListener() {
                        DownLoad.Initialize().DownLoad(PersonAboutActivity.this, Version.updateUrl, "聚哪乐");
                    }
                };
            } else {
                showString(PersonAboutActivity.this, "当前是最新版本");
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            showString(PersonAboutActivity.this, msg);
        }
    }

    /**
     * Static, so it holds no reference to an about screen. It fills in the ListViewActivity hooks
     * for wallet entries.
     */
    public static class PersonWalletActivity extends ListViewActivity<BubbleModel> {
        private LinearLayout personPublic;
        private TextView leftBtn;
        private TextView rightBtn;
        private TextView balance;
        private BubbleModel bubbleModel;

        @Override
        public void init() {
            personPublic = (LinearLayout) findViewById(R.id.person_public);
            leftBtn = (TextView) findViewById(R.id.left_btn);
            rightBtn = (TextView) findViewById(R.id.right_btn);
            // The shared header bar is made visible with a black background, and its two text
            // buttons are relabelled 提现 and 银行卡.
            personPublic.setBackgroundColor(getResources().getColor(R.color.black));
            personPublic.setVisibility(View.VISIBLE);
            leftBtn.setText("提现");
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            rightBtn.setText("银行卡");
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ActionBar.showFragmentBack(this, "返回");
            ActionBar.setFragmentTitle(this, "我的钱包");
            FragmentSuspend();
        }

        @Override
        public void getDate() {
            // Uses asyncHttpClient and MyActivityListHandler, which come from ListViewActivity, to
            // fetch the rows.
            TaskRechargeApi.UserCoreMoneyLog(asyncHttpClient, new MyActivityListHandler());
        }

        @Override
        public int getItemView() {
            return R.layout.item_wallet_details;
        }

        @Override
        public void setConvertView(View convertView, BubbleModel item) {
            LinearLayout walletLayout = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.wallet_layout);
            TextView bubbleMsg = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_msg);
            TextView bubblePay = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_pay);
            TextView bubbleDate = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.bubble_date);

            walletLayout.setBackgroundColor(getResources().getColor(R.color.black));
            bubbleMsg.setText(item.remark);
            bubblePay.setText(item.money + "");
            bubbleDate.setText(item.date);
        }

        @Override
        public void itemOnClick(BubbleModel item) {

        }

        @Override
        public View addHeaderView() {
            View view = LayoutInflater.from(this).inflate(R.layout.top_wallet, null);
            // balance is assigned before the request starts, so MoneyHandler has a view to write
            // into when the response arrives.
            balance = (TextView) view.findViewById(R.id.balance);
            TaskRechargeApi.UserCoreMoney(asyncHttpClient, new MoneyHandler());
            return view;
        }

        @Override
        public void onListViewScroll() {
            // The scroll offset becomes the action bar's black level, capped at 255. An offset of
            // 100 gives 101, and an offset of 300 gives 255.
            if (getScrollY(0) < 255) {
                ActionBar.setFragmentBackgroundBlack(this, getScrollY(0) + 1);
            } else {
                ActionBar.setFragmentBackgroundBlack(this, 255);
            }
        }

        private class MoneyHandler extends BaseAsyncHttpResponseHandler {
            @Override
            public void onSuccess(int requestAction, int code, String msg, Object data) {
                // The fetched model is kept in bubbleModel, and its money is shown with the 元
                // suffix.
                bubbleModel = (BubbleModel) data;
                balance.setText(bubbleModel.money + "元");
            }

            @Override
            public void onFailure(int requestAction, int code, String msg) {
                showString(PersonWalletActivity.this, msg);
            }
        }
    }
}
