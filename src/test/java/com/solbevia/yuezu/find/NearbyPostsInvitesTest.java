/*
 * Covers the posts and invites pages of the find tab by clicking through them, checking the shown
 * text, the parameters each request carried and which activity ends on top. The posts test likes a
 * post twice, shares it to WeChat, reports it through a list of reasons, filters by type and sex
 * in FindScreenActivity, and opens the + menu. Two tests make a change on a detail screen and
 * follow it back to the list. The last test runs as a visitor on the invites page, covering
 * categories, apply and the sex filters.
 */
package com.solbevia.yuezu.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.DynamicDetailsActivity;
import com.solbevia.yuezu.activity.find.DynamicDetailsInviteNewActivity;
import com.solbevia.yuezu.activity.find.FindScreenActivity;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditChoiceEmotionActivity;
import com.solbevia.yuezu.utils.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

/**
 * Job 10: the posts page (like, share, report, the type and sex filter, the "+" menu) and the
 * invites page (categories, apply and cancel, the sex filter) of the find tab.
 */
public class NearbyPostsInvitesTest extends FindTestBase {
    private static final String SUCC = "{\"succ\":true}";

    @Test
    public void postsLikeShareReportFilterAndPost() throws Exception {
        logIn(5, "我", "t5");
        openFindTab();
        // activity_heinvitation switches to the posts page, and 参与者（1/4) is one join-list entry
        // out of boyNum 2 + girlNum 2 = 4 seats.
        String posts = step("click activity_heinvitation");
        assertTrue(posts, posts.contains("item_dynamic_content: 今晚的酒吧好热闹") && posts.contains("item_dynamic_placeName: 星光KTV")
                && posts.contains("item_dynamic_grid_friend_num: 参与者（1/4)"));

        ok("dynamic/great", SUCC);
        // A like raises greatNum from 3 to 4, and a second like on the same post is refused with a
        // toast, so only one dynamic/great request goes out.
        assertTrue(step("click item_dynamic_like 0").contains("item_dynamic_like_num: 4"));
        assertTrue(step("click item_dynamic_like 0").contains("toast: 你已点赞了!"));
        // sent ends each request with a newline, so splitting gives one piece per request.
        assertEquals(1, sent("dynamic/great").split("\n").length);
        assertEquals("31", last("dynamic/great").params.get("dynamicId"));

        step("click item_dynamic_share 0");
        assertTrue(step("click share_weixin_press").contains("toast: 分享成功啦"));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        // The shared link is built from Config.API, the post id 31 and the share/…/dynamic path.
        assertEquals(Config.API + "share/31/dynamic", ShareAction.last.targetUrl);

        assertTrue(step("click report_btn 0").contains("ppw_three_one: 举报"));
        step("click ppw_three_one");
        assertTrue(app.top() instanceof PersonEditChoiceEmotionActivity);
        ok("leave/report/dynamic", SUCC);
        // activity_list 1 is the second report reason, 诽谤辱骂. Committing sends it as message with
        // the post id 31 and returns to MainActivity.
        step("click activity_list 1");
        step("click commit_btn");
        assertEquals("31", last("leave/report/dynamic").params.get("dynamicId"));
        assertEquals("诽谤辱骂", last("leave/report/dynamic").params.get("message"));
        assertTrue(app.top() instanceof MainActivity);

        assertTrue(step("click actionbar_nearby_search").contains("ppw_three_title: 按动态类型筛选"));
        String screen = step("click ppw_three_three");
        assertTrue(app.top() instanceof FindScreenActivity);
        assertTrue(screen, screen.contains("sexTv: 性别") && screen.contains("screen_shenye_male: 深夜来一发"));
        step("click screen_sex_female");
        step("click screen_shenye_male");
        step("click actionbar_right_text");
        // In the filter screen the female choice goes out as sex 2, and 深夜来一发 goes out as type 3.
        assertEquals("2", last("dynamic/list").params.get("sex"));
        assertEquals("3", last("dynamic/list").params.get("type"));

        // dynamic_common_post_back in the + menu opens NearbyDynamicPostActivity with type 1 in
        // its intent.
        step("click actionbar_add");
        step("click dynamic_common_post_back");
        assertTrue(app.top() instanceof NearbyDynamicPostActivity);
        assertEquals(1, app.top().getIntent().getIntExtra("type", 0));
        noProblems();
    }

    @Test
    public void aLikeGivenInAPostsDetailsComesBackToTheList() throws Exception {
        logIn(5, "我", "t5");
        openFindTab();
        step("click activity_heinvitation");
        step("click item_dynamic_content 0");
        assertTrue(app.top() instanceof DynamicDetailsActivity);
        ok("dynamic/great", SUCC);
        step("click leave_a_message_like");
        String list = step("click actionbar_back_view");
        assertTrue(app.top() instanceof MainActivity);
        // The row shows 4 after returning even though the dynamic/list answer still says 3, so the
        // like made in the details reaches the list.
        assertTrue(list, list.contains("item_dynamic_like_num: 4"));
        assertEquals("31", last("dynamic/great").params.get("dynamicId"));
        noProblems();
    }

    @Test
    public void anInviteDissolvedFromItsDetailsLeavesTheList() throws Exception {
        // isPartaker 1 is inserted into the first invite, ahead of isApply, and the test logs in
        // as 阿强 (12), the author of both invites.
        ok("dynamic_invite/list", "[" + invite(41, "周五蹦迪，来吗", 0).replace("\"isApply\"", "\"isPartaker\":1,\"isApply\"") + ","
                + invite(42, "找人一起宵夜", 1) + "]");
        ok("dynamic_invite/dissolve", SUCC);
        logIn(12, "阿强", "t12");
        openFindTab();
        step("click activity_ijoined");
        step("click titleTv 0");
        assertTrue(app.top() instanceof DynamicDetailsInviteNewActivity);
        step("click cyTv");
        // ppw_three_one in the cyTv menu dissolves invite 41. Back on the list, its row is gone
        // although the list answer still holds it.
        String list = step("click ppw_three_one");
        assertEquals("41", last("dynamic_invite/dissolve").params.get("dynamicId"));
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(list, !list.contains("周五蹦迪，来吗") && list.contains("titleTv: 找人一起宵夜"));
        noProblems();
    }

    @Test
    public void invitesCategoriesApplyAndFilterAsAVisitor() throws Exception {
        openFindTab();
        String invites = step("click activity_ijoined");
        // Invite 42 has isApply 1 and shows 取消申请, and (1/4) is one joined out of four seats.
        // itemTv 喝酒 comes from the enum_library answer.
        assertTrue(invites, invites.contains("itemTv: 喝酒") && invites.contains("titleTv: 周五蹦迪，来吗")
                && invites.contains("totalNumTv: (1/4)") && invites.contains("modeTypeTv: 取消申请"));
        // posting needs a login: no "+" for a visitor
        assertEquals(View.GONE, app.top().findViewById(R.id.actionbar_add).getVisibility());

        // itemTv 1 is 喝酒 (code 4001), with index 0 being 全部, and the chosen code goes out as
        // inviteType.
        step("click itemTv 1");
        assertEquals("4001", last("dynamic_invite/list").params.get("inviteType"));

        // The first apply is refused with 请先登陆, which opens login. After going back, the same tap
        // succeeds with a partakerId.
        answer("dynamic/partaker/reapply", 1, "请先登陆", "null");
        step("click modeTypeTv 0");
        assertTrue(app.top() instanceof LoginActivity);
        step("back");
        ok("dynamic/partaker/reapply", "{\"succ\":true,\"partakerId\":88}");
        String applied = step("click modeTypeTv 0");
        assertTrue(applied, applied.contains("toast: 申请成功"));
        // Row 0 is invite 41 with isApply 0, and after a successful apply it must no longer offer
        // 我感兴趣.
        assertFalse(applied, applied.contains("modeTypeTv: 我感兴趣"));

        assertTrue(step("click actionbar_nearby_search").contains("ppw_three_one: 男"));
        step("click ppw_three_one");
        assertEquals("1", last("dynamic_invite/list").params.get("sex"));
        step("click actionbar_nearby_search");
        String screen = step("click ppw_three_three");
        // The invites' filter screen has the sex choice but no dtTv row.
        assertTrue(screen, screen.contains("sexTv: 性别") && !screen.contains("dtTv"));
        step("click screen_sex_female");
        step("click actionbar_right_text");
        assertEquals("2", last("dynamic_invite/list").params.get("sex"));
        // The category chosen earlier (4001) is kept when the sex filter is confirmed.
        assertEquals("4001", last("dynamic_invite/list").params.get("inviteType"));
        noProblems();
    }
}
