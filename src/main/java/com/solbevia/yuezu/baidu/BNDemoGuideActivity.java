package com.solbevia.yuezu.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.mainplace.PlaceHomeActivity;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 导航界面: opened by PlaceHomeActivity once a route is planned, with the route's start node under
 * PlaceHomeActivity.ROUTE_PLAN_NODE. The navigation SDK's guide view would fill it; here it shows
 * the start node. Back closes it.
 */
public class BNDemoGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listed while open, so PlaceHomeActivity does not stack a second guide screen.
        PlaceHomeActivity.activityList.add(this);
        setContentView(R.layout.activity_bn_guide);
        ActionBar.setTitle(this, "导航");
        ActionBar.showBack(this, "返回");
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(PlaceHomeActivity.ROUTE_PLAN_NODE);
        TextView text = (TextView) findViewById(R.id.bn_guide_text);
        if (node != null) {
            text.setText("起点：" + node.getName() + "\n" + node.getLongitude() + ", " + node.getLatitude());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlaceHomeActivity.activityList.remove(this);
    }
}
