/*
 * Robolectric tests of the me-tab post and invite screens: the post list under several types, the
 * new-comment notice, the invites received, started and joined, and an invite's detail with its
 * group chat. Invite posts are built by invite(). All of them share the same place, times, wanted
 * numbers, one joined user and one applicant; they differ only in id, author, content, isOver,
 * isScore and groupId. Tests check shown texts, the last request's params, and the commands
 * recorded on RongIM.asked. A created group id is read back from those commands and matched
 * against the group update sent to the server. MeJobsBase clears the comment-notice flag in
 * Constant before each test.
 */
package com.solbevia.yuezu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.DynamicDetailsActivity;
import com.solbevia.yuezu.activity.myself.ActivityIJoinedActivity;
import com.solbevia.yuezu.activity.myself.DynamicJoinDetailActivity;
import com.solbevia.yuezu.activity.myself.DynamicListActivity;
import com.solbevia.yuezu.activity.myself.DynamicListInviteActivity;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import io.rong.imkit.RongIM;

/** Job 18: my posts and my friends' (the lists of DynamicListActivity), the invites I started,
 *  received and joined, and the details of one. */
public class MyPostsTest extends MeJobsBase {
    /**
     * userId 7 marks an author apart from HER. The joined test expects an invite by this author to
     * offer dissolving rather than cancelling.
     */
    private static final String ME = "{'userId':7,'userName':'小明','age':25,'sex':1}";
    private static final String HER = "{'userId':2,'userName':'小美','age':22,'sex':2}";
    /**
     * A plain post (type 1) with greatNum 3 and no share count, reused by most lists.
     */
    private static final String POST = "{'dynamicId':101,'type':1,'user':" + ME + ",'content':'今晚去喝一杯','date':'05-01','greatNum':3,'lastTime':900}";

    /** An invite post: its id, author, state and chat group; wanted 2 boys and 2 girls, she joined. */
    private static String invite(int id, String user, String content, int isOver, int isScore, String groupId) {
        // lastTime is set to the id. hiddenBeginTime is the value the detail shows as the assembly
        // time. boyNum 2 + girlNum 2 = 4 is the total in the participant count 1/4.
        return "{'dynamicId':" + id + ",'type':2,'user':" + user + ",'content':'" + content + "','date':'04-30','lastTime':" + id
                + ",'info':{'place':{'placeId':9,'placeName':'维也纳酒吧','streetAddr':'人民路1号'},'beginTime':'05-03 21:00',"
                + "'hiddenBeginTime':'05-03 20:30','groupId':'" + groupId + "','isOver':" + isOver + ",'isBegin':2,'isScore':" + isScore
                + ",'appointed':{'boyNum':2,'girlNum':2,'boyMinAge':20,'boyMaxAge':30,'girlMinAge':18,'girlMaxAge':28,"
                + "'wineAgreement':'AA','payAgreement':'200','spendAgreement':'免费'},'joinList':[{'partakerId':5,'user':" + HER + "}],"
                + "'applyList':[{'applyId':6,'user':" + HER + "}]}}";
    }

    @Test
    public void myPostsFromTheMeTab() throws Exception {
        ok("dynamic/my", "[" + POST + "," + invite(102, ME, "周末约聚", 2, 0, "g102") + "]");
        ok("dynamic/great", "{'succ':true}");
        ok("dynamic/shares", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_mydynamic");
        assertTrue(app.top() instanceof DynamicListActivity);
        assertEquals(Collections.singletonList("动态列表"), texts(R.id.actionbar_title));
        assertEquals(Arrays.asList("今晚去喝一杯", "周末约聚"), texts(R.id.item_dynamic_content));
        // Only the invite shows a participant count: one joined out of the 2 + 2 wanted.
        assertEquals(Collections.singletonList("参与者（1/4)"), texts(R.id.item_dynamic_grid_friend_num));

        // The second like on the same invite makes no request. Only one great call is recorded,
        // and the already-liked toast shows.
        run("click item_dynamic_share 0", "click item_dynamic_like 1", "click item_dynamic_like 1");
        assertEquals("101", last("dynamic/shares").params.get("dynamicId"));
        assertEquals("102", last("dynamic/great").params.get("dynamicId"));
        assertEquals(1, app.server.calls.stream().filter(c -> c.path.equals("dynamic/great")).count());
        assertEquals("你已点赞了!", toast());
        // After the taps, the shared post's share count goes from none to 1. The invite's likes go
        // from none to 1, while the plain post keeps its greatNum of 3.
        assertEquals(Arrays.asList("1", "0"), texts(R.id.item_dynamic_shares_num));
        assertEquals(Arrays.asList("3", "1"), texts(R.id.item_dynamic_like_num));

        run("click item_dynamic_message 0");
        assertTrue(app.top() instanceof DynamicDetailsActivity);
        // The comment button opens the post's details, passing the model itself and the isMy flag
        // set to true.
        assertEquals(101, ((DynamicModel) app.top().getIntent().getSerializableExtra("dynamic")).dynamicId);
        assertTrue(app.top().getIntent().getBooleanExtra("isMy", false));
        noProblems();
    }

    @Test
    public void eachListTypeAsksForItsOwnPosts() throws Exception {
        String two = "[" + POST + "," + invite(102, HER, "周末约聚", 2, 0, "g102") + "]";
        ok("dynamic/chum", two);
        ok("dynamic_invite/other", two);
        ok("dynamic/other", two);
        ok("dynamic/partaker/other", "[{'partakerId':5,'dynamic':" + POST + "},{'partakerId':6,'dynamic':" + invite(102, HER, "周末约聚", 2, 0, "g102") + "}]");
        driver(true);
        // Each row holds the list type, the expected title and the path it must ask. All three
        // stubs return the same two posts.
        String[][] cases = {{"1", "好友动态", "dynamic/chum"}, {"3", "活动列表", "dynamic_invite/other"}, {"4", "动态列表", "dynamic/other"}};
        for (String[] c : cases) {
            app.start(DynamicListActivity.class, new Intent().putExtra("type", Integer.parseInt(c[0])).putExtra("id", 2));
            assertEquals(Collections.singletonList(c[1]), texts(R.id.actionbar_title));
            assertEquals(Arrays.asList("今晚去喝一杯", "周末约聚"), texts(R.id.item_dynamic_content));
        }
        // The id extra 2 is sent as userId; only these two paths are checked for it.
        assertEquals("2", last("dynamic_invite/other").params.get("userId"));
        assertEquals("2", last("dynamic/other").params.get("userId"));
        // the participations come wrapped in their partaker records
        app.start(DynamicListInviteActivity.class, new Intent().putExtra("type", 5).putExtra("id", 2));
        assertEquals(Collections.singletonList("参与列表"), texts(R.id.actionbar_title));
        assertEquals(Arrays.asList("今晚去喝一杯", "周末约聚"), texts(R.id.item_dynamic_content));
        assertEquals("2", last("dynamic/partaker/other").params.get("userId"));
        // no type: no title and no request
        int before = app.server.calls.size();
        app.start(DynamicListActivity.class, null);
        assertTrue(texts(R.id.actionbar_title).isEmpty());
        assertEquals(before, app.server.calls.size());
        noProblems();
    }

    @Test
    public void theNoticeOfANewCommentOpensThatPostOnce() throws Exception {
        ok("dynamic/my", "[" + POST + "]");
        ok("dynamic/info", POST);
        // Set after MeJobsBase's reset. Tapping the notice must fetch post 101, open its details,
        // and clear the flag so it opens only once.
        Constant.SP_DYNAMICNOTICE = true;
        Constant.SP_DYNAMICNOTICE_DYNAMICID = 101;
        driver(true);
        app.start(DynamicListActivity.class, new Intent().putExtra("type", 2));
        run("click dynamic_notice_text");
        assertEquals("101", last("dynamic/info").params.get("dynamicId"));
        assertTrue(app.top() instanceof DynamicDetailsActivity);
        assertFalse(Constant.SP_DYNAMICNOTICE);
        noProblems();
    }

    @Test
    public void invitationsIReceived() throws Exception {
        // Three received invites: one pending, one accepted, and one of type 3 shown as expired.
        // Only the pending one offers accept.
        ok("dynamic/invitation/my", "[{'inviteId':31,'state':0,'type':1,'dynamic':" + invite(102, HER, "周末约聚", 2, 0, "g102") + "},"
                + "{'inviteId':32,'state':1,'type':1,'dynamic':" + invite(103, HER, "生日派对", 2, 0, "") + "},"
                + "{'inviteId':33,'state':0,'type':3,'dynamic':" + invite(104, HER, "旧约", 1, 0, "") + "}]");
        ok("dynamic/invitation/deal", "{'succ':true}");
        ok("dynamic_invite/log", "[{'msg':'小美发起了约聚','lastTime':20},{'msg':'小明接受了邀约','lastTime':10}]");
        driver(true);
        start();
        run("click main_tab_person", "click personage_invite");
        assertEquals(Collections.singletonList("被邀约的"), texts(R.id.actionbar_title));
        assertEquals(Arrays.asList("待处理", "已接受", "已过期"), texts(R.id.item_activityinvited_state));
        assertEquals(Collections.singletonList("接受"), texts(R.id.item_activityinvited_accept));
        run("click item_activityinvited_refuse 0");
        assertEquals("31", last("dynamic/invitation/deal").params.get("inviteId"));
        // Refusing the pending invite sends state 2 for inviteId 31.
        assertEquals("2", last("dynamic/invitation/deal").params.get("state"));
        assertEquals("已拒绝邀约", toast());
        // The next accept is refused by the server with code 5, and its msg is toasted.
        write("dynamic/invitation/deal", "{'code':5,'msg':'邀约已失效','data':null}");
        run("click item_activityinvited_accept 0");
        assertEquals("邀约已失效", toast());

        // Row 0's detail asks the invite log for post 102 and shows hiddenBeginTime as the
        // assembly time.
        run("click list_list 0");
        assertTrue(app.top() instanceof DynamicJoinDetailActivity);
        assertEquals("102", last("dynamic_invite/log").params.get("dynamicId"));
        assertEquals("周末约聚", text(R.id.item_dynamic_content));
        assertEquals("集合时间：05-03 20:30", text(R.id.join_time));
        assertEquals(Arrays.asList("小美发起了约聚", "小明接受了邀约"), texts(R.id.top_personage_details_msgNum));
        // Entering the chat starts the invite's own group g102, titled with its content.
        run("click join_convercation");
        assertTrue(RongIM.asked.contains("startDiscussionChat g102 周末约聚"));
        noProblems();
    }

    @Test
    public void invitesIStarted() throws Exception {
        ok("dynamic_invite/my", "[" + invite(102, ME, "周末约聚", 2, 0, "") + "," + invite(103, ME, "生日派对", 1, 0, "g103") + ","
                + invite(104, ME, "旧约", 1, 1, "g104") + "]");
        ok("dynamic_invite/dissolve", "{'succ':true}");
        ok("dynamic_invite/del", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_start");
        // 102 is not over, 103 is over without a score, and 104 is over and scored. These give the
        // dissolve, score and delete buttons in that order.
        assertEquals(Arrays.asList("未开始", "已结束", "已结束"), texts(R.id.started_state));
        assertEquals(Arrays.asList("解散", "评分", "删除"), texts(R.id.item_activityistarted_dissolve));
        assertEquals("申请中：1人", texts(R.id.item_activityistarted_apply_text).get(0));
        // agreeing to an applicant: a new group for an invite that has none, else she joins its group
        ok("dynamic/partaker/deal", "{'succ':true}");
        // An empty groupId from the check makes agreeing create a discussion. The members [2, 2]
        // and the chat title are recorded, with the new id after the arrow.
        ok("dynamic_invite/group/check", "{'succ':true,'groupId':''}");
        ok("dynamic_invite/group/update", "{'succ':true}");
        run("click list_list 0", "click apply_person_agree 0");
        assertEquals("102", last("dynamic_invite/group/update").params.get("dynamicId"));
        String made = RongIM.asked.get(RongIM.asked.size() - 1);
        assertTrue(made, made.matches("createDiscussionChat \\[2, 2\\] 周末约聚 -> \\w+"));
        // The created id is cut from after "-> ". It must match the groupId stored through
        // group/update and the chat started next.
        String group = made.substring(made.indexOf("-> ") + 3);
        assertEquals(group, last("dynamic_invite/group/update").params.get("groupId"));
        run("click join_convercation");
        assertEquals("startDiscussionChat " + group + " 周末约聚", RongIM.asked.get(RongIM.asked.size() - 1));
        // With g103 already set, agreeing adds the applicant to that group and opens its chat
        // instead of creating one.
        ok("dynamic_invite/group/check", "{'succ':true,'groupId':'g103'}");
        run("back", "click list_list 1", "click apply_person_agree 0");
        assertEquals(Arrays.asList("addMemberToDiscussion g103 [2, 2]", "startDiscussionChat g103 生日派对"),
                RongIM.asked.subList(RongIM.asked.size() - 2, RongIM.asked.size()));
        run("back");
        // Row 0's stub still has an empty groupId and yields the no-group toast. Row 1 carries
        // g103 and opens its chat.
        run("click item_activityistarted_leave 0");
        assertEquals("发起者没有创建群聊", toast());
        run("click item_activityistarted_leave 1");
        assertTrue(RongIM.asked.contains("startDiscussionChat g103 生日派对"));
        // an edit sends the invite's stored choices where none is tapped again
        ok("dynamic_invite/update", "{'succ':true}");
        // Nothing is tapped in the edit form, so the update must carry the invite's stored counts
        // and agreements.
        run("click item_activityistarted_modification 0", "click actionbar_right_text");
        Map<String, String> sent = last("dynamic_invite/update").params;
        assertEquals(Arrays.asList("2", "2", "AA", "200", "免费"), Arrays.asList(sent.get("boyNum"), sent.get("girlNum"),
                sent.get("wineAgreement"), sent.get("payAgreement"), sent.get("spendAgreement")));
        run("click item_activityistarted_dissolve 0");
        assertEquals("102", last("dynamic_invite/dissolve").params.get("dynamicId"));
        assertEquals("解散成功", toast());
        // Row 2, already scored, is deleted rather than dissolved, so dynamicId 104 goes to del.
        run("click item_activityistarted_dissolve 2");
        assertEquals("104", last("dynamic_invite/del").params.get("dynamicId"));
        assertEquals("删除成功", toast());
        noProblems();
    }

    @Test
    public void invitesIJoined() throws Exception {
        ok("dynamic/partaker/my", "[{'partakerId':5,'dynamic':" + invite(102, HER, "周末约聚", 2, 0, "") + "},"
                + "{'partakerId':6,'dynamic':" + invite(103, ME, "生日派对", 2, 0, "g103") + "}]");
        ok("dynamic/partaker/recant", "{'succ':true}");
        ok("dynamic_invite/group/check", "{'groupId':'g103','succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_join");
        assertEquals(Collections.singletonList("我参与的"), texts(R.id.actionbar_title));
        // my own invite offers to dissolve it, another's to withdraw my application
        assertEquals(Arrays.asList("取消申请", "解散"), texts(R.id.item_activityijoined_dissolve));
        // Opening row 1's chat first asks group/check for dynamicId 103, then starts g103.
        run("click item_activityijoined_leave 1");
        assertEquals("103", last("dynamic_invite/group/check").params.get("dynamicId"));
        assertTrue(RongIM.asked.contains("startDiscussionChat g103 生日派对"));
        run("click item_activityijoined_dissolve 0");
        // Withdrawing sends the partakerId 5, not the dynamic id, and removes that row.
        assertEquals("5", last("dynamic/partaker/recant").params.get("partakerId"));
        assertEquals("取消成功", toast());
        assertEquals(Collections.singletonList("生日派对"), texts(R.id.item_activityijoined_content));

        ok("dynamic/partaker/my", "[{'partakerId':5,'dynamic':" + invite(102, HER, "周末约聚", 2, 0, "") + "}]");
        // type 3 opens the joined list directly. Row 0's detail keeps the joined title, and
        // entering its chat is refused with a toast.
        app.start(ActivityIJoinedActivity.class, new Intent().putExtra("type", 3));
        run("click list_list 0");
        assertTrue(app.top() instanceof DynamicJoinDetailActivity);
        assertEquals(Collections.singletonList("我参与的"), texts(R.id.actionbar_title));
        run("click join_convercation");
        assertEquals("一个人无法进入群聊", toast());
        noProblems();
    }
}
