/*
 * Checks the post and invite detail screens, the applicant list, the score screen and the photo
 * viewer against a stub server. setUp copies two images under the temporary root's img folder,
 * writes the shared comment, liker, comment and like responses, sets a login token and saves a
 * login person with userId 1 before building the driver. As that user is not the author (userId 5)
 * of POST or INVITE, the screens treat both as someone else's post until a test swaps the author's
 * id. Each test opens a screen with a DynamicModel parsed by model, runs steps, and then reads the
 * recorded requests through last and the report through out, lastScreen and assertToast. Most
 * tests end by asserting that the report contains no "!!".
 */
package com.solbevia.yuezu.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.find.ActivityApplyListActivity;
import com.solbevia.yuezu.activity.find.DynamicDetailsActivity;
import com.solbevia.yuezu.activity.find.DynamicDetailsInviteActivity;
import com.solbevia.yuezu.activity.find.DynamicDetailsInviteNewActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.activity.myself.ActivityScoreActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.topic.MyPhotoActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Map;

/** Job 13: one post with its comments and likes, an invite with applying, the applicants, scores and the photo viewer. */
public class DetailsTest extends AppTest {
    /**
     * Two images under $SERVER/img, copied there by setUp, so the photo viewer has two pages.
     */
    private static final String POST = "{\"dynamicId\":31,\"type\":1,\"content\":\"周末的夜景真美\",\"date\":\"10分钟前\",\"distance\":\"0.6\",\"isGreat\":0,\"greatNum\":2,\"imgs\":[\"$SERVER/img/place1.png\",\"$SERVER/img/place2.png\"],\"thumbImgs\":[\"$SERVER/img/place1.png\",\"$SERVER/img/place2.png\"],\"user\":{\"userId\":5,\"userName\":\"小红\",\"sex\":2,\"age\":23}}";
    /**
     * Author userId 5; appointed asks for 2 men and 2 women, shown as /4; two joiners (51, 52) and
     * two applicants, 53 小丽 and 54 大伟, whose ids the applicant test expects.
     */
    private static final String INVITE = "{\"dynamicId\":41,\"type\":2,\"content\":\"今晚一起去唱歌\",\"date\":\"1小时前\",\"distance\":\"1.2\",\"isApply\":0,\"isPartaker\":0,\"user\":{\"userId\":5,\"userName\":\"小红\",\"sex\":2,\"age\":23},\"info\":{\"beginTime\":\"2026-12-20 21:00\",\"groupId\":\"\",\"place\":{\"placeId\":12,\"placeName\":\"星光KTV\",\"streetAddr\":\"解放路20号\"},\"appointed\":{\"boyNum\":2,\"girlNum\":2,\"boyMinAge\":20,\"boyMaxAge\":30,\"girlMinAge\":18,\"girlMaxAge\":28,\"payAgreement\":\"所有AA\",\"wineAgreement\":\"啤酒\",\"spendAgreement\":\"无限制\"},\"joinList\":[{\"partakerId\":51,\"user\":{\"userId\":7,\"userName\":\"小美\",\"sex\":2}},{\"partakerId\":52,\"user\":{\"userId\":9,\"userName\":\"阿强\",\"sex\":1}}],\"applyList\":[{\"partakerId\":53,\"user\":{\"userId\":15,\"userName\":\"小丽\",\"sex\":2,\"age\":21}},{\"partakerId\":54,\"user\":{\"userId\":16,\"userName\":\"大伟\",\"sex\":1,\"age\":27}}]}}";
    private static final String OK = "{\"code\":0,\"msg\":\"\",\"data\":{\"succ\":true}}";

    @Before
    public void setUp() throws Exception {
        // REPLACE_EXISTING lets the copy overwrite a file already in place; mkdirs does nothing
        // once the folder exists.
        for (String png : new String[]{"place1.png", "place2.png"}) {
            new File(tmp.getRoot(), "img").mkdirs();
            Files.copy(new File("stubs/server/data/img", png).toPath(), new File(tmp.getRoot(), "img/" + png).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The second comment, by 阿强 (userId 9), replies to 小红 and is shown as "回复 小红:…"; its
        // author is the reply target in the first test.
        write("dynamic/comment/list", "{\"code\":0,\"data\":[{\"msgId\":1,\"content\":\"好漂亮\",\"date\":\"5分钟前\",\"time\":100,\"user\":{\"userId\":7,\"userName\":\"小美\",\"sex\":2}},{\"msgId\":2,\"content\":\"在哪里拍的？\",\"date\":\"3分钟前\",\"time\":90,\"user\":{\"userId\":9,\"userName\":\"阿强\",\"sex\":1},\"replyUser\":{\"userId\":5,\"userName\":\"小红\"}}]}");
        write("dynamic/great_list", "{\"code\":0,\"data\":[{\"dynamicId\":31,\"user\":{\"userId\":7}},{\"dynamicId\":31,\"user\":{\"userId\":9}}]}");
        write("dynamic/comment", OK);
        write("dynamic/great", OK);
        Constant.LOGIN_TOKEN = "tok";
        // Saved as the login person with userId 1, the user that the dissolve case makes the
        // author.
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", JSON.parseObject("{\"userId\":1,\"userName\":\"我\",\"sex\":1}", UserModel.class));
        newDriver();
    }

    /** From the find tab's post list: the post, its likers and comments; commenting, replying, liking, the photo viewer. */
    @Test
    public void commentsLikesAndPhotosFromTheFindTab() throws Exception {
        write("version/latest", "{\"code\":0,\"data\":{\"versionName\":\"1.0.20\",\"innerVersionNumber\":1020,\"isForcedUpdate\":0}}");
        // ":31," only matches the dynamicId, so the second post is 32 with its own text.
        write("dynamic/list", "{\"code\":0,\"data\":[" + POST + "," + POST.replace(":31,", ":32,").replace("周末的夜景真美", "第二条") + "]}");
        // Marks the guide as seen and stores the token where the start reads it, so
        // WelcomeActivity goes on to the tabs logged in.
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                .putBoolean(Config.ISSTART, false).putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok").commit();
        app.start(WelcomeActivity.class, null);
        run("click main_tab_find", "click activity_heinvitation", "click list_list 0");
        assertTrue(out(), app.top() instanceof DynamicDetailsActivity);
        assertTrue(out(), out().contains("give_up_tv: 2人赞过"));
        assertTrue(out(), out().contains("top_personage_details_msgNum: 评论(2)"));
        assertTrue(out(), out().contains("person_messagecontent: 回复 小红:在哪里拍的？"));

        run("click listView_bottom_person_commit");
        assertToast("评论不能为空");
        run("type leave_a_message_edit 真不错", "click listView_bottom_person_commit");
        assertToast("评论成功");
        assertEquals("真不错", last("dynamic/comment").params.get("content"));
        // A plain comment sends replyUserId 0.
        assertEquals("0", last("dynamic/comment").params.get("replyUserId"));
        // Row 3 is 阿强's comment; tapping it sets the hint 回复: 阿强 and the next comment replies to
        // userId 9.
        run("click leave_a_message_list 3", "type leave_a_message_edit 谢谢", "click listView_bottom_person_commit");
        assertTrue(out(), out().contains("(hint) 回复: 阿强"));
        assertEquals("9", last("dynamic/comment").params.get("replyUserId"));
        // After one reply the target is cleared, so the next comment is plain again.
        run("type leave_a_message_edit 好的", "click listView_bottom_person_commit");
        assertEquals("0", last("dynamic/comment").params.get("replyUserId"));

        run("click leave_a_message_like");
        assertToast("点赞成功");
        assertEquals("31", last("dynamic/great").params.get("dynamicId"));
        // A second like only toasts, and the stream count shows a single dynamic/great call.
        run("click leave_a_message_like");
        assertToast("你已点赞了!");
        assertEquals(1, app.server.calls.stream().filter(c -> c.path.equals("dynamic/great")).count());

        // Image 1 of the grid opens the viewer on its second page, reported one-based as 2/2.
        run("click item_dynamic_grid_image 1");
        assertTrue(out(), app.top() instanceof MyPhotoActivity);
        assertTrue(out(), out().contains("myphoto_index: 2/2"));
        assertFalse(out(), out().contains("!!"));
    }

    /** Without a login the share button is gone and a tapped comment asks for the login; a refused comment says why. */
    @Test
    public void commentNeedsLoginAndRefusalIsShown() throws Exception {
        // Code 0 with succ false still counts as refused: the msg is toasted and the typed text
        // stays in the field.
        write("dynamic/comment", "{\"code\":0,\"msg\":\"评论太频繁\",\"data\":{\"succ\":false}}");
        app.start(DynamicDetailsActivity.class, new Intent().putExtra("dynamic", model(POST)));
        run("type leave_a_message_edit 好看", "click listView_bottom_person_commit");
        assertToast("评论太频繁");
        assertTrue(out(), out().contains("leave_a_message_edit: 好看"));

        // An empty token counts as logged out: the share button is hidden and tapping a comment
        // row opens login.
        Constant.LOGIN_TOKEN = "";
        app.start(DynamicDetailsActivity.class, new Intent().putExtra("dynamic", model(POST)));
        assertFalse(app.top().findViewById(com.solbevia.yuezu.R.id.leave_a_message_transmit).isShown());
        run("click leave_a_message_list 2");
        assertTrue(out(), app.top() instanceof LoginActivity);
    }

    /** Joiners fill the men's and the women's avatar rows of the details. */
    @Test
    public void joinersFillTheirRows() throws Exception {
        app.start(DynamicDetailsActivity.class, new Intent().putExtra("dynamic", model(INVITE)));
        RecyclerView men = (RecyclerView) app.top().findViewById(com.solbevia.yuezu.R.id.item_dynamic_join_person);
        RecyclerView women = (RecyclerView) app.top().findViewById(com.solbevia.yuezu.R.id.item_dynamic_join_person_girl);
        assertTrue(men.isShown() && women.isShown());
        assertEquals(2, men.getAdapter().getItemCount());
        assertEquals(2, women.getAdapter().getItemCount());
    }

    /** An invite: applying, taking the application back, commenting; its author dissolves it instead. */
    @Test
    public void inviteApplyCancelCommentAndDissolve() throws Exception {
        // The partakerId 60 returned by the application is what the withdrawal then sends.
        write("dynamic/partaker/reapply", "{\"code\":0,\"data\":{\"succ\":true,\"partakerId\":60}}");
        write("dynamic/partaker/recant", OK);
        write("dynamic_invite/dissolve", OK);
        app.start(DynamicDetailsInviteNewActivity.class, new Intent().putExtra("dynamic", model(INVITE)));
        assertTrue(out(), out().contains("barNameTv: 星光KTV"));
        // 2 men plus 2 women gives the total /4.
        assertTrue(out(), out().contains("totalNumTv: /4"));
        assertTrue(out(), out().contains("cyTv: 我感兴趣"));
        run("click actionbar_right_text", "click share_weixin_press");
        assertToast("分享成功啦");
        run("click cyTv");
        assertEquals("41", last("dynamic/partaker/reapply").params.get("dynamicId"));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        run("click cyTv");
        assertEquals("60", last("dynamic/partaker/recant").params.get("partakerId"));
        assertEquals("取消申请成功", ShadowToast.getTextOfLatestToast());
        // Once the application is withdrawn, the button reads 我感兴趣 again.
        assertTrue(out(), lastScreen().contains("cyTv: 我感兴趣"));
        run("click plTv", "type personEt 算我一个", "click messageTv");
        assertEquals("算我一个", last("dynamic/comment").params.get("content"));

        run("back");
        // String.replace changes every match, and in INVITE only the author has userId 5, so the
        // author becomes the logged-in user 1 and the button offers 解散活动.
        DynamicModel mine = model(INVITE.replace("\"isPartaker\":0", "\"isPartaker\":1").replace("\"userId\":5", "\"userId\":1"));
        app.start(DynamicDetailsInviteNewActivity.class, new Intent().putExtra("dynamic", mine));
        assertTrue(lastScreen(), lastScreen().contains("cyTv: 解散活动"));
        run("click cyTv", "click ppw_three_one");
        assertEquals("41", last("dynamic_invite/dissolve").params.get("dynamicId"));
        // After the dissolve the screen closes and no screen is left on top.
        assertEquals(null, app.top());
        assertFalse(out(), out().contains("!!"));
    }

    /** My invite's applicants: refusing one, agreeing to the other; a failed answer frees the buttons. */
    @Test
    public void applicantsRefusedAndAgreed() throws Exception {
        write("dynamic/partaker/deal", OK);
        write("dynamic_invite/group/check", "{\"code\":0,\"data\":{\"succ\":true,\"groupId\":\"\"}}");
        DynamicModel invite = model(INVITE);
        app.start(ActivityApplyListActivity.class, new Intent().putExtra("mDynamic", invite)
                .putExtra("applyList", new ArrayList<DynamicJoinModel>(invite.info.applyList)).putExtra("type", 1));
        assertTrue(out(), out().contains("apply_num: 报名人数:2人"));
        // Refusing row 1 sends 大伟's partakerId 54 with state 2, removes him and lowers the count
        // to 1.
        run("click apply_person_unagree 1");
        assertToast("已拒绝");
        assertEquals("54", last("dynamic/partaker/deal").params.get("partakerId"));
        assertEquals("2", last("dynamic/partaker/deal").params.get("state"));
        assertFalse(lastScreen(), lastScreen().contains("大伟"));
        assertTrue(lastScreen(), lastScreen().contains("apply_num: 报名人数:1人"));
        // Agreeing to row 0 sends 小丽's 53 with state 1, then checks the group of invite 41.
        run("click apply_person_agree 0");
        assertEquals("53", last("dynamic/partaker/deal").params.get("partakerId"));
        assertEquals("1", last("dynamic/partaker/deal").params.get("state"));
        assertEquals("41", last("dynamic_invite/group/check").params.get("dynamicId"));

        // A fresh screen with both applicants; a code-5 answer toasts its msg and the agree button
        // is clickable again.
        write("dynamic/partaker/deal", "{\"code\":5,\"msg\":\"活动已结束\",\"data\":null}");
        app.start(ActivityApplyListActivity.class, new Intent().putExtra("mDynamic", invite)
                .putExtra("applyList", new ArrayList<DynamicJoinModel>(invite.info.applyList)).putExtra("type", 1));
        run("click apply_person_agree 0");
        assertToast("活动已结束");
        assertTrue(app.top().findViewById(com.solbevia.yuezu.R.id.apply_person_agree).isClickable());
        assertFalse(out(), out().contains("!!"));
    }

    /** The older invite details: its applicants' "+" opens their list. */
    @Test
    public void applicantsOpenFromThePlusOfTheOlderInviteDetails() throws Exception {
        app.start(DynamicDetailsInviteActivity.class, new Intent().putExtra("dynamic", model(INVITE)));
        // Row 5 of the person row is the plus that opens the applicant list.
        run("click item_dynamic_person 5");
        assertTrue(out(), app.top() instanceof ActivityApplyListActivity);
        assertTrue(out(), lastScreen().contains("apply_person_nick: 小丽") && lastScreen().contains("apply_person_nick: 大伟"));
        assertFalse(out(), out().contains("!!"));
    }

    /** Scores: each participant's stars go in one request (an unscored one as 0); a refused score keeps the screen. */
    @Test
    public void scoresSentInOneRequest() throws Exception {
        write("dynamic_invite/score", "{\"code\":0,\"msg\":\"已评价过\",\"data\":{\"succ\":false}}");
        app.start(ActivityScoreActivity.class, new Intent().putExtra("dynamicModel", model(INVITE)));
        assertTrue(out(), out().contains("nicknameTv: 阿强"));
        // Only row 1 (阿强, 52) gets stars; the unscored row is sent as partaker 0 with 0 stars,
        // each entry followed by a comma.
        run("click star1 1", "click rateLl");
        Map<String, String> sent = last("dynamic_invite/score").params;
        assertEquals("41", sent.get("dynamicId"));
        assertEquals("0,52,", sent.get("partakerIds"));
        assertEquals("0,2,", sent.get("stars"));
        assertToast("已评价过");
        // The refused score leaves the screen open with its choices kept, so only row 0 needs
        // scoring next.
        assertTrue(app.top() instanceof ActivityScoreActivity);

        write("dynamic_invite/score", OK);
        run("click star3 0", "click rateLl");
        // Row 0 now sends its id 51 with 4 stars, and 52 keeps its 2.
        assertEquals("51,52,", last("dynamic_invite/score").params.get("partakerIds"));
        assertEquals("4,2,", last("dynamic_invite/score").params.get("stars"));
        assertToast("评价成功");
        assertFalse(app.top() instanceof ActivityScoreActivity);
        assertFalse(out(), out().contains("!!"));
    }

    private DynamicModel model(String json) {
        // Puts the stub server's base in place of $SERVER before parsing, so the image urls point
        // at the copied files.
        return JSON.parseObject(json.replace("$SERVER", app.server.base()), DynamicModel.class);
    }

    private String out() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The report of the last step. */
    private String lastScreen() {
        String all = out();
        // Starts at the last "\n== " step marker; with no marker, lastIndexOf gives -1 and
        // Math.max makes it the whole log.
        return all.substring(Math.max(0, all.lastIndexOf("\n== ")));
    }

    /** The last toast the screen reported. */
    private void assertToast(String text) {
        String all = out();
        // The toast text runs from just after "toast: " (7 characters) to the end of that line;
        // with no toast the assertion fails and shows the whole log.
        int at = all.lastIndexOf("toast: ");
        assertTrue(all, at >= 0);
        assertEquals(text, all.substring(at + 7, all.indexOf('\n', at)).trim());
    }

}
