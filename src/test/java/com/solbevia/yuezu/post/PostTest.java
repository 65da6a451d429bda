/*
 * Drives the post screen through a scripted UI driver, checking what it sends to a stubbed server
 * and what the screen shows for three modes: a plain post, a late-night anonymous post and an
 * invite. `setUp` seeds canned replies for every server path the screen calls, resets shared
 * static state and stores a logged-in user before creating the driver. Each test either starts the
 * screen directly with a `type` extra or reaches it from the welcome screen. It then runs driver
 * commands and reads back the parameters of the last request to a path, the screen log and the
 * photo lists in `Bimp`. `insertImage` is public and static so other tests can put real JPEGs into
 * the media store for the gallery to list.
 */
package com.solbevia.yuezu.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostActivity;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.topic.Bimp;
import com.solbevia.yuezu.topic.FileUtils;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/** Job 12: posting a plain post, a late-night post or an invite, with photos, place, time and invitees. */
public class PostTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        // The place list has two rows, so a click on row 1 of `activity_list` picks `placeId` 12,
        // which the invite test expects later.
        write("place/choose", "{\"code\":0,\"data\":[{\"placeId\":11,\"placeName\":\"蓝调酒吧\",\"streetAddr\":\"人民路8号\",\"avgMoney\":150,\"distance\":\"0.5\"},{\"placeId\":12,\"placeName\":\"星光KTV\",\"streetAddr\":\"解放路20号\",\"avgMoney\":120,\"distance\":\"1.2\"}]}");
        write("dynamic_invite/invite/nearby", "{\"code\":0,\"data\":[{\"userId\":7,\"userName\":\"小美\",\"sex\":2,\"distance\":\"0.3\"},{\"userId\":9,\"userName\":\"阿强\",\"sex\":1,\"distance\":\"0.8\"}]}");
        // User 7 appears both nearby and among follows, while user 15 only comes from follows, so
        // the invitee list can show which source each pick came from.
        write("dynamic_invite/invite/myfollow", "{\"code\":0,\"data\":[{\"followId\":1,\"user\":{\"userId\":7,\"userName\":\"小美\",\"sex\":2}},{\"followId\":2,\"user\":{\"userId\":15,\"userName\":\"小丽\",\"sex\":2}}]}");
        write("dynamic_invite/dosave", "{\"code\":0,\"msg\":\"\",\"data\":{}}");
        write("dynamic/dosave", "{\"code\":0,\"msg\":\"\",\"data\":{}}");
        Constant.LOGIN_TOKEN = "tok";
        // `userId` is static and collects chosen invitees, so it is cleared here to stop picks
        // from one test leaking into the next.
        LoginUtil.userId = null;
        // Points the app's file utility at a folder under the emulated external storage, so saved
        // files land where the test can create them.
        FileUtils.SDPATH = Environment.getExternalStorageDirectory() + "/formats/";
        // Stores a logged-in user with id 1 in the file the app loads the current person from; it
        // must be written before the driver and screens start.
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", JSON.parseObject("{\"userId\":1,\"userName\":\"我\",\"sex\":1}", UserModel.class));
        // Created last, after the replies and static state are in place.
        newDriver();
    }

    /** From the find tab's add button: an invite with two photos, a place, two invitees, counts and a time. */
    @Test
    public void postsAnInviteFromTheFindTab() throws Exception {
        // Two photos in the media store give the gallery two images to pick.
        insertImage("a1.jpg");
        insertImage("a2.jpg");
        // Answers the version check with no forced update, so starting from the welcome screen is
        // not held up.
        write("version/latest", "{\"code\":0,\"data\":{\"versionName\":\"1.0.20\",\"innerVersionNumber\":1020,\"isForcedUpdate\":0}}");
        // Turns the first-start flag off and stores the same token set in `setUp` before the
        // welcome screen launches; `commit` writes synchronously so the values are there at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                .putBoolean(Config.ISSTART, false).putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok").commit();
        app.start(WelcomeActivity.class, null);
        // Walks from the find tab's joined list to its add button; going back from the screen that
        // opens lands on the post screen in invite mode.
        run("click main_tab_find", "click activity_ijoined", "click actionbar_add", "show", "click dynamic_invite_post_back", "show");
        assertTrue(out(), app.top() instanceof NearbyDynamicPostActivity);
        assertTrue(out(), out().contains("actionbar_title: 发布邀约"));

        // For `image_bucket_grid`, the first click opens the album and later clicks pick photos,
        // as `galleryPickAndRemove` shows by refusing a confirm after one click; here that picks
        // photos 0 and 1.
        run("type activity_post_activity_content 今晚一起去唱歌",
                "click noScrollgridview 0", "click ppw_confiem_cancel",          // the gallery
                "click image_bucket_grid 0", "click image_bucket_grid 0", "click image_bucket_grid 1",
                "click actionbar_right_text",
                "click choice_place_list", "click activity_list 1",             // 星光KTV
                "click item_dynamic_person", "click nearby_person_right 0",     // 小美 nearby
                "click post_follow_person", "click nearby_person_right 1", "back", // 小丽 followed
                "click manTwoTv", "click womanOneTv", "click dynamic_post_rule", "click dynamic_time_commit",
                "swipe left personage_female_age");                            // her upper age dragged down
        assertEquals(2, Bimp.bmp.size());
        assertTrue(out(), out().contains("item_site_name: 星光KTV"));
        run("click actionbar_right_text");

        Map<String, String> sent = last("dynamic_invite/dosave").params;
        assertEquals("今晚一起去唱歌", sent.get("content"));
        assertEquals("2", sent.get("type"));
        assertEquals("12", sent.get("placeId"));
        assertEquals("2", sent.get("boyNum"));
        assertEquals("1", sent.get("girlNum"));
        // The men's ages are left at 18 to 40 and the women's lower bound at 18, so the joined
        // string reads "18-40 18-". Only the women's upper bound moves, through the swipe.
        assertEquals("18-40 18-", sent.get("boyMinAge") + "-" + sent.get("boyMaxAge") + " " + sent.get("girlMinAge") + "-");
        // The left swipe drags the upper age below 40 without reaching the lower bound, so only a
        // strict range is checked rather than an exact value.
        assertTrue(sent.get("girlMaxAge"), Integer.parseInt(sent.get("girlMaxAge")) > 18 && Integer.parseInt(sent.get("girlMaxAge")) < 40);
        // Ids are joined with a trailing comma, in pick order: 7 from the nearby list, then 15
        // from the follow list.
        assertEquals("7,15,", sent.get("userIds"));
        assertEquals("所有AA", sent.get("payAgreement"));
        assertTrue(sent.get("joinDate"), sent.get("joinDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // The file parameter is the request's description of an uploaded JPEG named after one of
        // the inserted pictures.
        assertTrue(sent.get("files"), sent.get("files").matches("<file a\\d.*\\.JPEG, \\d+ bytes>"));
        assertTrue(out(), out().contains("toast: 发布成功"));
        assertFalse(app.top() instanceof NearbyDynamicPostActivity);
        // After a successful post the picked-photo list is emptied, so a new post starts without
        // photos.
        assertEquals(0, Bimp.drr.size());
        // The marker "!!" is checked as absent from the log, so any such line fails the test.
        assertFalse(out(), out().contains("!!"));
    }

    /** An invite is refused, with nothing sent, until text, both head counts and a time are chosen. */
    @Test
    public void inviteNeedsTextCountsAndTime() {
        // Type 2 opens the screen in invite mode, the mode titled 发布邀约 in the first test.
        app.start(NearbyDynamicPostActivity.class, new Intent().putExtra("type", 2));
        run("click actionbar_right_text");
        assertToast("请输入活动描述");
        run("type activity_post_activity_content 唱歌", "click actionbar_right_text");
        assertToast("请选择男生人数约定");
        run("click manOneTv", "click actionbar_right_text");
        assertToast("请选择女生人数约定");
        run("click womanThreeTv", "click actionbar_right_text");
        assertToast("请选择时间");
        // Every refusal happens before any request, so no save call was recorded at all.
        assertNull(last("dynamic_invite/dosave"));
        assertFalse(out(), out().contains("!!"));
    }

    /** Two men and one woman: three invitees fill the row, which then shows them without an add cell. */
    @Test
    public void threeInviteesFillTheRowOfTwoMenAndOneWoman() {
        app.start(NearbyDynamicPostActivity.class, new Intent().putExtra("type", 2));
        // Two men plus one woman allow three invitees; after three picks the row is full.
        run("click manTwoTv", "click womanOneTv", "click item_dynamic_person",
                "click nearby_person_right 0", "click nearby_person_right 1", "click nearby_person_right 3", "back");
        assertEquals(out(), 3, LoginUtil.userId.size());
        assertTrue(out(), app.top() instanceof NearbyDynamicPostActivity);
        assertFalse(out(), out().contains("!!"));
    }

    /** The late-night post sends its anonymous tick; a refused post stays, shows why and can be sent again. */
    @Test
    public void anonymousPostAndRefusal() throws Exception {
        // Type 3 is the late-night mode, which shows its own title and no place chooser.
        app.start(NearbyDynamicPostActivity.class, new Intent().putExtra("type", 3));
        assertTrue(out(), out().contains("actionbar_title: 深夜来一发"));
        assertFalse(out(), out().contains("选择地点"));
        run("type activity_post_activity_content 睡不着", "click checkbox_press", "click actionbar_right_text");
        Map<String, String> sent = last("dynamic/dosave").params;
        assertEquals("3", sent.get("type"));
        // "1" marks the ticked anonymous box; the unticked plain post below sends "2".
        assertEquals("1", sent.get("isAnonymity"));
        assertEquals("睡不着", sent.get("content"));

        // Swaps the reply for a refusal with a message, so the next save comes back with code 3
        // and the screen must show that message.
        write("dynamic/dosave", "{\"code\":3,\"msg\":\"内容违规\",\"data\":null}");
        // Type 1 is the plain post.
        app.start(NearbyDynamicPostActivity.class, new Intent().putExtra("type", 1));
        run("type activity_post_activity_content 你好", "click actionbar_right_text");
        assertToast("内容违规");
        assertTrue(app.top() instanceof NearbyDynamicPostActivity);
        // The most recent call overall is the refused save, so its parameters are those of the
        // unticked plain post.
        assertEquals("2", app.server.calls.get(app.server.calls.size() - 1).params.get("isAnonymity"));
        run("click actionbar_right_text");
        // Three saves in all: the late-night post, the refused post and the resend from the same
        // screen.
        assertEquals(3, app.server.calls.stream().filter(c -> c.path.equals("dynamic/dosave")).count());
    }

    /** The gallery: nothing picked is refused; the picked photo opens full size and can be taken out again. */
    @Test
    public void galleryPickAndRemove() throws Exception {
        insertImage("b1.jpg");
        app.start(NearbyDynamicPostActivity.class, new Intent().putExtra("type", 1));
        // One click only opens the album, so confirming with nothing picked is refused.
        run("click noScrollgridview 0", "click ppw_confiem_cancel", "click image_bucket_grid 0", "click actionbar_right_text");
        assertToast("请选择图片");
        run("click image_bucket_grid 0", "click actionbar_right_text");
        assertEquals(1, Bimp.bmp.size());
        run("click noScrollgridview 0");
        // The full-size viewer titles itself with position over count, here 1/1.
        assertTrue(out(), out().contains("actionbar_title: 1/1"));
        // In the viewer, the right action button takes the photo out and returns to the post
        // screen with both lists emptied.
        run("click actionbar_right_text");
        assertTrue(app.top() instanceof NearbyDynamicPostActivity);
        assertEquals(0, Bimp.bmp.size());
        assertEquals(0, Bimp.drr.size());
        assertFalse(out(), out().contains("!!"));
    }

    private String out() {
        // Decodes the captured log as UTF-8 so Chinese screen text can be matched.
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The last toast the screen reported. */
    private void assertToast(String text) {
        String all = out();
        // `lastIndexOf` makes only the most recent toast count; 7 is the length of "toast: ", and
        // the toast line must end in a newline for the substring end to be found.
        int at = all.lastIndexOf("toast: ");
        assertTrue(all, at >= 0);
        assertEquals(text, all.substring(at + 7, all.indexOf('\n', at)).trim());
    }

    /** Adds a picture to the device's media store and writes its file where the store puts it. */
    public static void insertImage(String name) throws IOException {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        cv.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        // The media store assigns the file path for the new row; only the row exists after the
        // insert, not the file.
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        File f;
        // Reads back the `DATA` column to learn that path; `moveToFirst` assumes the insert
        // produced exactly one row.
        try (Cursor c = cr.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            f = new File(c.getString(0));
        }
        // The `DCIM/Camera` folder may not exist yet in the emulated storage, so it is created
        // before writing.
        f.getParentFile().mkdirs();
        // A 40 by 40 bitmap in one solid colour, compressed as JPEG at quality 90, is enough for
        // the gallery to decode and show a thumbnail.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }
}
