/*
 * Drives the find tab's people list through its two filters and checks both what the rows show and
 * the parameters sent with each request. The custom filter runs through ScreenActivity and must
 * land back on MainActivity showing only the search result. The sex menu asks user/list again and
 * meets two refusals: one is shown as a toast over the rows already there, and the other opens the
 * login screen.
 */
package com.solbevia.yuezu.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbevia.yuezu.activity.find.ScreenActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;

import java.util.Map;

import org.junit.Test;

/** Job 9: the people nearby on the find tab, the sex menu and the custom filter (ScreenActivity). */
public class NearbyPeopleTest extends FindTestBase {

    @Test
    public void theCustomFilterChangesTheListAskedFor() throws Exception {
        String tab = openFindTab();
        // timeDistanceTv joins a row's date and distance with a hyphen and adds km, so 1小时前 and
        // 1.2 read 1小时前-1.2km.
        assertTrue(tab, tab.contains("nicknameTv: 小美") && tab.contains("timeDistanceTv: 1小时前-1.2km"));
        assertTrue(!sent("user/list").isEmpty());
        // The filtered list comes from user/search, not user/list, so its answer is set before the
        // filter is confirmed.
        ok("user/search", "[{\"userId\":13,\"userName\":\"莉莉\",\"sex\":2,\"distance\":\"2.0\",\"date\":\"10分钟前\"},"
                + "{\"userId\":14,\"userName\":\"婷婷\",\"sex\":2,\"distance\":\"3.1\",\"date\":\"30分钟前\"}]");

        assertTrue(step("click actionbar_nearby_search").contains("ppw_three_title: 按性别筛选"));
        String filter = step("click ppw_three_three");
        assertTrue(app.top() instanceof ScreenActivity);
        assertTrue(filter, filter.contains("screen_time_three: 1天"));
        step("click screen_sex_female");
        step("click screen_time_three");
        // the high thumb (40) dragged to a fifth of the bar's width: 24
        step("swipe left screen_age");
        String list = step("click actionbar_right_text");

        assertTrue(app.top() instanceof MainActivity);
        // 小美's row must be gone, which shows the search result replaces the list instead of being
        // added to it.
        assertTrue(list, list.contains("nicknameTv: 莉莉") && list.contains("nicknameTv: 婷婷")
                && !list.contains("timeDistanceTv: 5分钟前-0.5km"));
        Map<String, String> search = last("user/search").params;
        assertEquals("2", search.get("sex"));
        // The one-day choice goes out as 1440, and minAge stays at the low thumb's 18 because only
        // the high thumb was moved.
        assertEquals("1440", search.get("appearTime"));
        assertEquals("18", search.get("minAge"));
        assertEquals("24", search.get("MaxAge"));
        noProblems();
    }

    @Test
    public void theSexMenuAndTheServersRefusals() throws Exception {
        openFindTab();
        step("click actionbar_nearby_search");
        step("click ppw_three_two");
        // In this menu ppw_three_two asks for sex 1 and ppw_three_one asks for sex 2.
        assertEquals("1", last("user/list").params.get("sex"));

        answer("user/list", 1, "附近暂无用户", "null");
        step("click actionbar_nearby_search");
        String refused = step("click ppw_three_one");
        assertEquals("2", last("user/list").params.get("sex"));
        // A refusal with code 1 shows its message as a toast and keeps the rows from the earlier
        // answer.
        assertTrue(refused, refused.contains("toast: 附近暂无用户") && refused.contains("nicknameTv: 小美"));

        answer("user/list", 1, "请先登陆", "null");
        step("click actionbar_nearby_search");
        step("click ppw_three_all");
        // The 请先登陆 message is handled apart from other refusals: it opens LoginActivity instead of
        // only a toast.
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }
}
