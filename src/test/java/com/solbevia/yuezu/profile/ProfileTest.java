/*
 * Drives the "me" tab and the profile screens behind it against a stubbed server, checking the
 * requests they send and the text, views and toasts they show. Each test registers replies with
 * `ok` and then builds the driver, logged in or as a visitor. It starts at the main screen or
 * opens a single profile screen directly, runs UI commands and reads back the last request to a
 * path. Later checks also cover tag limits on the tag screen, photo deletion and upload batches on
 * the photo wall, and decoding the QR code image with ZXing to compare its text.
 */
package com.solbevia.yuezu.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.GridView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.activity.myself.PersonEditActivity;
import com.solbevia.yuezu.activity.myself.PersonMyselfMessageActivity;
import com.solbevia.yuezu.activity.myself.PersonPhotoWall;
import com.solbevia.yuezu.activity.myself.PersonShowTwoDCodeActivity;
import com.solbevia.yuezu.activity.myself.TagActivity;
import com.solbevia.yuezu.model.TagModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.post.PostTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Collectors;

/** Job 15: the "me" tab, my profile page, editing it (fields, emotion, address, tags), photo wall, QR code. */
public class ProfileTest extends AppTest {

    @Test
    public void meTabSendsAVisitorToTheLogin() throws Exception {
        // `false` builds the driver with no logged-in user, so tabs needing an account redirect to
        // login.
        driver(false);
        start();
        run("click main_tab_person");
        assertTrue(app.top() instanceof LoginActivity);
        run("back");
        // Backing out of login leaves the "me" tab showing the not-logged-in placeholder instead
        // of a name.
        assertEquals("未登录", text(R.id.personage_name));
        run("click personage_setting");
        assertTrue(app.top() instanceof LoginActivity);
        // A visitor never causes a fetch of user data.
        assertNull(last("user/userdata"));
        noProblems();
    }

    @Test
    public void meTabShowsMeAndOpensMyProfilePage() throws Exception {
        // Replies use single-quoted JSON; the address is a list whose last entry, the city, is
        // what the profile page shows.
        ok("user/data", "{'userId':7,'userName':'小明','account':10086,'sex':1,'age':25,'flourNum':8,'work':'设计师',"
                + "'addr':['广东','深圳'],'dynamicNum':3,'simplePhotos':[{'photoId':1,'icon':'$SERVER/img/a.png'},{'photoId':2,'icon':'$SERVER/img/b.png'}]}");
        driver(true);
        start();
        run("click main_tab_person");
        assertEquals("小明", text(R.id.personage_name));
        assertEquals("3", text(R.id.personage_details_mydynamicnums));
        run("click personage_avatar");

        assertTrue(app.top() instanceof PersonMyselfMessageActivity);
        // Opening my page asks for my own id, 7, as taken from the user data reply.
        assertEquals("7", last("user/data").params.get("userId"));
        assertEquals("乐号:10086", text(R.id.person_myself_account));
        assertEquals("8", text(R.id.personage_myself_followNum));
        assertEquals("设计师", text(R.id.person_work));
        assertEquals("深圳", text(R.id.person_address));
        // The reply has no constellation, so the page shows the "not filled in" placeholder.
        assertEquals("未填写", text(R.id.person_constellation));
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.photo_wall).getVisibility());
        // Two entries in `simplePhotos` give two cells in the public photo row; with no private
        // photos, that section stays hidden.
        assertEquals(2, ((RecyclerView) app.top().findViewById(R.id.person_photo_myself_simple)).getAdapter().getItemCount());
        assertEquals(View.GONE, app.top().findViewById(R.id.person_photo_myself_private_layout).getVisibility());
        noProblems();
    }

    @Test
    public void editingMyProfileSavesEachTextField() throws Exception {
        // Each text field saves through its own `user/change/<field>` path; a null body is enough
        // to count as success.
        for (String field : new String[]{"nick", "work", "sign", "age"}) {
            ok("user/change/" + field, "null");
        }
        ok("user/photo/me", "{'simplessList':[],'privateList':[]}");
        driver(true);
        start();
        run("click main_tab_person", "click edit_message");
        assertTrue(app.top() instanceof PersonEditActivity);
        assertEquals("小明", text(R.id.person_edte_nickname));

        // Typing only whitespace is refused with the "enter a nickname" toast and sends nothing.
        run("click person_edit_myself_nickname", "type edit_message_input  ", "click actionbar_right_text");
        assertEquals("请输入昵称", toast());
        run("type edit_message_input 大明", "click actionbar_right_text");
        assertEquals("大明", last("user/change/nick").params.get("nick"));
        assertEquals("大明", text(R.id.person_edte_nickname));
        run("click person_edit_myself_job", "type edit_message_input 调酒师", "click actionbar_right_text");
        assertEquals("调酒师", last("user/change/work").params.get("work"));
        assertEquals("调酒师", text(R.id.person_edte_job));
        run("click person_edit_myself_signature", "type edit_message_input 干杯", "click actionbar_right_text");
        assertEquals("干杯", text(R.id.person_edte_signature));

        run("click person_edit_myself_age", "click actionbar_right_text");
        assertEquals("请选择出生日期", toast());
        // Committing the date picker untouched picks today, so the saved birthday is today's date.
        run("click set_age_birthday", "click dynamic_time_commit", "click actionbar_right_text");
        // The birthday is sent as `yyyy-MM-dd`, so it is compared against today formatted the same
        // way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), last("user/change/age").params.get("birthday"));
        // A birthday of today gives an age of 0.
        assertEquals("0", text(R.id.person_edte_age));
        // each saved field tells the "me" tab to fetch me again
        assertTrue(last("user/userdata") != null);
        noProblems();
    }

    @Test
    public void choiceScreensSetEmotionAddressAndTags() throws Exception {
        ok("user/change/emotion", "null");
        // A region tree of province, city and county; row 1 at each level, after the head row,
        // picks 广东, then 深圳, then 南山区.
        ok("common/country", "[{'name':'广东','citys':[{'name':'深圳','countys':[{'code':'440305','name':'南山区'},{'code':'440304','name':'福田区'}]},"
                + "{'name':'广州','countys':[]}]},{'name':'北京','citys':[]}]");
        ok("user/change/county", "null");
        StringBuilder tags = new StringBuilder("[");
        // Builds nine tags, ids "1" to "9", so that with six already held only three are free to
        // add.
        for (int i = 1; i <= 9; i++) {
            tags.append(i > 1 ? "," : "").append("{'tagId':'").append(i).append("','name':'标签").append(i).append("'}");
        }
        ok("user/tag/list", tags + "]");
        ok("user/change/tag", "{'succ':true}");
        ok("user/photo/me", "{'simplessList':[],'privateList':[]}");
        driver(true);
        // I hold tags 1 to 6 already
        UserModel me = (UserModel) BaseActivity.getObjectFromSD("LOGIN_PERSON.dat");
        me.tagList = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            TagModel tag = new TagModel();
            tag.tagId = "" + i;
            tag.name = "标签" + i;
            me.tagList.add(tag);
        }
        // The edited user is saved back before the screen starts, since the screen loads its tags
        // from this file.
        BaseActivity.saveObject2SD("LOGIN_PERSON.dat", me);
        app.start(PersonEditActivity.class, null);
        assertEquals(View.VISIBLE, app.top().findViewById(R.id.friend_details_tag_linear).getVisibility());

        // the list has a head row, so row 2 is the second choice
        run("click person_edit_myself_feeling", "click activity_list 2");
        assertEquals("2", last("user/change/emotion").params.get("emotion"));
        assertEquals("已婚", text(R.id.person_edte_feeling));

        run("click person_edit_myself_adress", "click activity_list 1", "click activity_list 1", "click activity_list 1");
        // The parameter carries the three chosen names joined by dashes, not the county code in
        // the reply.
        assertEquals("广东-深圳-南山区", last("user/change/county").params.get("countyCode"));
        assertEquals("广东 深圳 南山区", text(R.id.person_edte_province));

        run("click person_edte_personality_label");
        assertTrue(app.top() instanceof TagActivity);
        ViewGroup mine = (ViewGroup) app.top().findViewById(R.id.mesexangleView);
        ViewGroup free = (ViewGroup) app.top().findViewById(R.id.sexangleView);
        assertEquals(6, mine.getChildCount());
        assertEquals(3, free.getChildCount());
        // Each click moves the first free tag into mine: tags 7 and 8 join, making 8.
        free.getChildAt(0).performClick();
        free.getChildAt(0).performClick();
        assertEquals(8, mine.getChildCount());
        // A ninth tag is refused at the limit of 8 with a toast, and it stays in the free list,
        // which keeps one tag.
        free.getChildAt(0).performClick();
        assertEquals("标签数量已达上限", toast());
        assertEquals(1, free.getChildCount());
        run("click actionbar_right_text");
        // Ids are sent in order with a trailing comma, 1 to 8.
        assertEquals("1,2,3,4,5,6,7,8,", last("user/change/tag").params.get("tagIds"));
        assertEquals("保存成功", toast());
        assertTrue(app.top() instanceof PersonEditActivity);
        noProblems();
    }

    @Test
    public void photoWallDeletesAPhotoAndTheQrCodeReadsBack() throws Exception {
        ok("user/photo/my", "[{'photoId':1,'type':1,'icon':'$SERVER/img/a.png'},{'photoId':3,'type':2,'icon':'$SERVER/img/b.png'}]");
        ok("user/photo/del", "{'succ':true}");
        driver(true);
        app.start(PersonPhotoWall.class, null);
        GridView grid = (GridView) app.top().findViewById(R.id.noScrollgridview);
        // Two photos give three cells, one more cell than there are photos.
        assertEquals(3, grid.getCount());
        // Cell 2 holds the second photo, id 3; on the popup, `ppw_confiem_cancel` is the button
        // that goes on to delete here.
        run("click noScrollgridview 2", "click ppw_confiem_cancel");
        assertEquals("3", last("user/photo/del").params.get("photoId"));
        assertEquals("删除成功", toast());
        assertEquals(2, grid.getCount());
        // a normal photo, then a private one, uploaded at once: a batch for each type
        PostTest.insertImage("p1.jpg");
        PostTest.insertImage("p2.jpg");
        // The first popup answer picks the photo type and the album then picks two photos; the
        // second pass uses the other popup answer. A final confirm uploads both batches.
        run("click noScrollgridview 0", "click ppw_confiem_true", "click ppw_confiem_cancel", "click image_bucket_grid 0", "click image_bucket_grid 0", "click actionbar_right_text",
                "click noScrollgridview 0", "click ppw_confiem_cancel", "click ppw_confiem_cancel", "click image_bucket_grid 0", "click image_bucket_grid 1", "click actionbar_right_text",
                "click actionbar_right_text");
        // Types are sorted before comparison, so the order of the two upload calls does not
        // matter; one call of each type is required.
        assertEquals("[1, 2]", app.server.calls.stream().filter(c -> c.path.equals("user/photo/uploads")).map(c -> c.params.get("type")).sorted().collect(Collectors.toList()).toString());

        app.start(PersonShowTwoDCodeActivity.class, null);
        Bitmap code = ((BitmapDrawable) ((ImageView) app.top().findViewById(R.id.showtwodcode_image)).getDrawable()).getBitmap();
        // Copies the displayed bitmap's ARGB pixels into an array, the input ZXing's RGB luminance
        // source needs.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must equal the fixed web address the screen encodes.
        assertEquals("www.baidu.com", read);
        noProblems();
    }
}
