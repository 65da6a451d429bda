/*
 * Shows the usage terms in a WebView. A "type" extra of 0, which is also the default when the
 * extra is absent, loads the privacy agreement page. Any other value loads the registration
 * protocol page. Both pages are under the Config.API base address.
 */
package com.solbevia.yuezu.activity.myself;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.view.ActionBar;
import com.loopj.android.http.AsyncHttpClient;

/**
 * Class:使用政策与条款
 */
public class TermsPoliciesActivity extends BaseActivity {

    private AsyncHttpClient mClient;
    @Bind(R.id.web_terms_policies)
    WebView webTermsPolicies;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_policies);
        ButterKnife.bind(this);
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "使用政策与条款");
        type = getIntent().getIntExtra("type",0);
        mClient = new AsyncHttpClient();
        if (type == 0){
            webTermsPolicies.loadUrl(Config.API + "common/help/privacy_agreement/page");
        }else {
            webTermsPolicies.loadUrl(Config.API + "common/help/regist_protocol/page");
        }
    }
}
