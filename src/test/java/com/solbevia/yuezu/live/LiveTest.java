/*
 * Robolectric tests of the live tab and the live rooms, run through the app harness with canned
 * answers for the scene list, the anchor list and the place videos. Each test starts from the
 * welcome screen or from a room intent, taps views by id, and checks two things: the screen text
 * that step returns, and the parameters of the last request to each path. Recorded server calls
 * are also counted, to prove which screens ask again and which ask nothing. After every test the
 * log is checked for problems.
 */
package com.solbevia.yuezu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.VideoView;

import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveNewXcActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveNewZbActivity;
import com.solbevia.yuezu.activity.liveplace.PlaceLiveRecordActivity;
import com.solbevia.yuezu.activity.main.WelcomeActivity;
import com.solbevia.yuezu.fragment.live.SceneLiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 26: the live tab (scene, anchor and recorded lives), the newest lives, the live room, a recording. */
public class LiveTest extends AppTest {
    /**
     * Two scene lives. Their pid values 1 and 2 become the placeId of a room's recordings request,
     * and online_number feeds the room's online line.
     */
    private static final String SCENES = "[{'live_id':'L1','pid':'1','nick_name':'蓝月现场','placeName':'蓝月酒吧','online_number':'35'},"
            + "{'live_id':'L2','pid':'2','nick_name':'星光现场','placeName':'星光KTV','online_number':'12'}]";
    /**
     * The second anchor has pid 0 and no placeName, which the newest-anchors test uses for a room
     * with no place.
     */
    private static final String ANCHORS = "[{'live_id':'A1','pid':'1','nick_name':'主播小美','placeName':'蓝月酒吧','online_number':'120'},"
            + "{'live_id':'A2','pid':'0','nick_name':'主播阿飞','online_number':'8'}]";
    /**
     * The video list is shared by the tab's recorded page and by a room's recordings. Position 1
     * is the video played inside the room, position 0 the one opened from the recorded page.
     */
    private static final String VIDEOS = "[{'videoId':1,'title':'周末派对回放','videoUrl':'http://v.example/1.mp4'},"
            + "{'videoId':2,'title':'乐队之夜','videoUrl':'http://v.example/2.mp4'}]";

    @Before
    public void setUp() throws Exception {
        driver(false);
    }

    @After
    public void checkLog() throws Exception {
        noProblems();
    }

    /**
     * Counts recorded calls to exactly that path. Tests compare counts taken before and after a
     * tap to show whether a screen asked again.
     */
    private long count(String path) {
        return app.server.calls.stream().filter(c -> c.path.equals(path)).count();
    }

    @Test
    public void liveTabOpensARoomAndPlaysARecording() throws Exception {
        ok("wx/barLiveList.action", SCENES);
        ok("wx/allLiveList.action", ANCHORS);
        ok("place/videos", VIDEOS);
        app.start(WelcomeActivity.class, null);
        String tab = step("click main_tab_live");
        // the pager opens on the anchors; all three lists are asked at once
        assertTrue(tab.contains("nameTv: 主播小美") && tab.contains("nameTv: 主播阿飞"));
        assertTrue(tab.contains("liveNameTv: 乐队之夜"));
        // The parameter map's string form is compared whole, so any extra parameter in the anchor
        // request fails this check.
        assertEquals("{pagesize=20, latitude=0.0, longitude=0.0}", last("wx/allLiveList.action").params.toString());
        assertNull(last("wx/barLiveList.action").params.get("pid"));
        assertNull(last("place/videos").params.get("placeId"));

        // Grid position 0 is the anchor with pid 1 and place 蓝月酒吧. The room's title is therefore
        // the place name, and its online line is 120 followed by the suffix.
        String room = step("click fragment_grid 0");
        assertTrue(app.top() instanceof PlaceLiveActivity);
        assertTrue(room.contains("actionbar_title: 蓝月酒吧") && room.contains("place_live_name: 主播小美"));
        assertTrue(room.contains("place_live_online: 120人在线"));
        // the room lists that place's recordings
        assertEquals("1", last("place/videos").params.get("placeId"));
        // Position 1 is the second video, so its URL is what the video view receives. A waiting
        // dialog stays up until the video is prepared.
        app.run("click place_live_records 1");
        VideoView video = (VideoView) app.top().findViewById(R.id.liveRecordVideo);
        assertEquals("http://v.example/2.mp4", shadowOf(video).getVideoPath());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the renderer stands in: once the video is ready the waiting dialog goes, and back closes it
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first back leaves the recording for the room; the second leaves the room for the
        // main screen.
        app.run("back");
        assertTrue(app.top() instanceof PlaceLiveActivity);
        app.run("back");

        // the scene tab: its grid sits beside the anchors' in the live tab's pager, so its tile is tapped directly
        app.run("click sceneLiveTv");
        assertEquals(0, ((android.support.v4.view.ViewPager) app.top().findViewById(R.id.livePager)).getCurrentItem());
        SceneLiveFragment scenes = null;
        // Walks the child fragment managers of each top-level fragment. Both null checks matter: a
        // slot in the list may be null, and a page may have no child list yet.
        for (Fragment page : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (page == null || page.getChildFragmentManager().getFragments() == null) continue;
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof SceneLiveFragment) scenes = (SceneLiveFragment) f;
            }
        }
        // Row 1 is scene L2, so the room it opens gets liveId L2 and shows that scene's nick_name.
        scenes.listList.getChildAt(1).performClick();
        app.settle();
        app.report("tap the second scene");
        assertEquals("L2", app.top().getIntent().getStringExtra("liveId"));
        assertTrue(((android.widget.TextView) app.top().findViewById(R.id.place_live_name)).getText().toString().equals("星光现场"));
        app.run("back");

        app.run("click recordLiveTv");
        // Row 0 of the recorded list opens the recording screen, with the first video's URL in its
        // intent.
        app.run("click list_list 0");
        assertTrue(app.top() instanceof PlaceLiveRecordActivity);
        assertEquals("http://v.example/1.mp4", app.top().getIntent().getStringExtra("videoUrl"));
    }

    @Test
    public void newestScenesAndAnchorsFromTheHomeScreen() throws Exception {
        ok("wx/barLiveList.action", SCENES);
        ok("wx/allLiveList.action", ANCHORS);
        app.start(WelcomeActivity.class, null);
        assertTrue(step("click main_zx_xc_img").contains("actionbar_title: 现场"));
        assertTrue(app.top() instanceof PlaceLiveNewXcActivity);
        // a scene live is not among all lives: the room looks among the scene lives next
        String room = step("click activity_list 1");
        assertTrue(room.contains("place_live_name: 星光现场") && room.contains("place_live_online: 12人在线"));
        // There are two scene-list calls: one from the newest-scenes screen and one from the room
        // after it missed L2 among all lives. The room then asks for recordings with L2's pid 2.
        assertEquals(2, count("wx/barLiveList.action"));
        assertEquals("2", last("place/videos").params.get("placeId"));
        app.run("back");
        app.run("back");
        String anchors = step("click main_zx_zb_img");
        assertTrue(app.top() instanceof PlaceLiveNewZbActivity);
        assertTrue(anchors.contains("nameTv: 主播阿飞"));
        // an anchor without a place: the room shows no place and asks for no recordings
        long videos = count("place/videos");
        String room2 = step("click activity_list 1");
        assertTrue(room2.contains("actionbar_title: 直播") && room2.contains("place_live_name: 主播阿飞"));
        assertEquals(videos, count("place/videos"));
    }

    @Test
    public void endedLiveEmptyListsAndFailures() throws Exception {
        ok("wx/barLiveList.action", SCENES);
        ok("wx/allLiveList.action", "[]");
        write("place/videos", "{'code':5,'msg':'服务器忙','data':null}");
        // a live that is in no list any more
        app.start(PlaceLiveActivity.class, new Intent().putExtra("liveId", "A9"));
        assertTrue(log.toString("UTF-8").contains("toast: 直播已结束"));
        // Each list is asked once before the ended toast. Recordings are never asked, because no
        // place is known.
        assertEquals(1, count("wx/allLiveList.action"));
        assertEquals(1, count("wx/barLiveList.action"));
        assertEquals(0, count("place/videos"));

        app.start(WelcomeActivity.class, null);
        String tab = step("click main_tab_live");
        // The empty anchor list yields the tip line, and the videos answer with code 5 surfaces
        // its msg as a toast.
        assertTrue(tab.contains("liveTipsTv: 暂无场所开启现场直播"));
        assertTrue(tab.contains("toast: 服务器忙"));
        // the other app is not installed
        assertTrue(step("click live_activity_ican").contains("toast: 您还未安装<不服>APP"));
        // a tab tap lights that tab
        app.run("click recordLiveTv");
        // Compares the resolved white color with the tab's text color. Together with the two
        // underline checks, this shows the recorded tab alone is marked.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.white),
                ((android.widget.TextView) app.top().findViewById(R.id.recordLiveTv)).getCurrentTextColor());
        assertTrue(app.top().findViewById(R.id.recordLineTv).isShown());
        assertFalse(app.top().findViewById(R.id.anchorLineTv).isShown());
    }
}
