/*
 * Checks the main screen as a visitor with driver(false) and as a user logged in with logIn. It
 * covers which tab fragment shows after each tab click, the home list of places and its overlay
 * bar, and the extras each home tile passes. It also covers a find-tab filter answered from the
 * copied stub data. The shows helper scans the fragment manager for a fragment of the given class
 * and reports whether it is visible, and every tab check relies on it. The person tab sends a
 * visitor to LoginActivity.
 */
package com.solbevia.yuezu.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ActivityActivity;
import com.solbevia.yuezu.activity.main.MainActivity;
import com.solbevia.yuezu.activity.main.PlaceListActivity;
import com.solbevia.yuezu.activity.myself.LoginActivity;
import com.solbevia.yuezu.fragment.find.MainActivityFragment;
import com.solbevia.yuezu.fragment.live.MainLiveFragment;
import com.solbevia.yuezu.fragment.main.MainHomeFragment;
import com.solbevia.yuezu.fragment.main.MainHomeNewFragment;
import com.solbevia.yuezu.fragment.message.MessageContactsListFragment;
import com.solbevia.yuezu.utils.Config;

import org.junit.Test;

/** Job 3: the main screen's tabs, each showing its fragment; the home tab lists the places nearby. */
public class MainScreenTest extends AppTest {
    /** The tab fragment of that class, shown; the tabs' own pages sit beside them in the manager. */
    private static boolean shows(MainActivity main, Class<?> tab) {
        // getFragments may hold null entries, hence the null check. The first fragment of exactly
        // that class decides, and an absent class counts as not shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == tab) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void eachTabShowsItsFragmentAndHomeListsThePlaces() throws Exception {
        driver(false);
        ok("place/list", "[{'placeId':1,'placeName':'蓝月酒吧','distance':'0.8'},{'placeId':2,'placeName':'星光KTV','distance':'1.5'}]");
        ok("help/enum_library", "[{'name':'酒吧','code':'1001'},{'name':'KTV','code':'1002'}]");
        start();

        MainActivity main = (MainActivity) app.top();
        assertTrue(shows(main, MainHomeNewFragment.class));
        ListView places = (ListView) main.findViewById(R.id.list_list);
        // Data rows begin after the header views, so first is the adapter position of the first
        // place and first + 1 that of the second.
        int first = places.getHeaderViewsCount();
        assertEquals(2, places.getCount() - first - places.getFooterViewsCount());
        TextView name = (TextView) places.getAdapter().getView(first + 1, null, places).findViewById(R.id.item_site_name);
        assertEquals("星光KTV", name.getText().toString());
        // the categories stand side by side; the city and search bar lie over the list, clear at the top, solid once scrolled
        GridView kinds = (GridView) main.findViewById(R.id.top_main_gridview);
        // Equal tops for the first two grid children mean the categories lie in one row.
        assertEquals(kinds.getChildAt(0).getTop(), kinds.getChildAt(1).getTop());
        View top = main.findViewById(R.id.fragment_list_home_top);
        // The top bar shares a parent with swipe_refresh, so it lies over the list rather than
        // inside it.
        assertEquals(main.findViewById(R.id.swipe_refresh).getParent(), top.getParent());
        // The background alpha starts under 16, nearly clear, and must reach the full 255 after
        // the list scrolls by 400 pixels.
        assertTrue(top.getBackground().getAlpha() < 16);
        places.scrollListBy(400);
        assertEquals(255, top.getBackground().getAlpha());

        Class<?>[] tabs = {MainHomeFragment.class, MainActivityFragment.class, MainLiveFragment.class, MessageContactsListFragment.class};
        String[] ids = {"main_tab_place", "main_tab_find", "main_tab_live", "main_tab_message"};
        // Each click must show its tab and hide the one before; for the first tab, the one hidden
        // is the MainHomeNewFragment shown at start.
        for (int i = 0; i < tabs.length; i++) {
            app.run("click " + ids[i]);
            assertTrue(shows(main, tabs[i]));
            assertFalse(shows(main, i == 0 ? MainHomeNewFragment.class : tabs[i - 1]));
        }
        // "me" needs a login: a visitor is sent to the login screen
        app.run("click main_tab_person");
        assertTrue(app.top() instanceof LoginActivity);
        noProblems();
    }

    @Test
    public void homeTilesOpenTheirScreensAndAnEmptySnatchListHidesItsPager() throws Exception {
        driver(false);
        // These codes feed the tile extras below; for example the third tile passes rqPlace 2003
        // and the fourth sjPlace 2004.
        ok("help/enum_library", "[{'name':'美羞','code':'2001'},{'name':'文化','code':'2002'},{'name':'人气','code':'2003'},{'name':'最新','code':'2004'}]");
        start();
        // No snatch-list answer is set, so its pager must not be shown.
        assertFalse(app.top().findViewById(R.id.main_indiana_viewpager).isShown());
        String[] tiles = {"top_main_mxhd", "top_main_whxc", "top_main_rqcs", "top_main_zxcs"};
        // Each entry holds key=value extras separated by spaces; for example "placeType=2
        // rqPlace=2003" checks two extras on the opened PlaceListActivity.
        String[] extras = {"activityType=1", "activityType=2", "placeType=2 rqPlace=2003", "placeType=1 sjPlace=2004"};
        for (int i = 0; i < tiles.length; i++) {
            app.run("click " + tiles[i]);
            Intent opened = app.top().getIntent();
            // The first two tiles open ActivityActivity and the last two PlaceListActivity; back
            // returns home before the next tile.
            assertEquals(i < 2 ? ActivityActivity.class : PlaceListActivity.class, app.top().getClass());
            for (String extra : extras[i].split(" ")) {
                assertEquals(extra.split("=")[1], String.valueOf(opened.getExtras().get(extra.split("=")[0])));
            }
            app.run("back");
        }
        noProblems();
    }

    /** The start's own data answers the app's requests as it reads them: the find tab's filter lists people, a follow says so. */
    @Test
    public void shippedDataAnswersTheFilterAndAFollow() throws Exception {
        // The answers here come from the copied stub data rather than ok calls. ISSTART false
        // skips the guide so start lands on the main screen.
        copyStubData();
        newDriver();
        prefs().edit().putBoolean(Config.ISSTART, false).commit();
        logIn(7, "小明", "tok1");
        start();
        run("click main_tab_find", "click actionbar_nearby_search", "click ppw_three_three", "click screen_sex_female",
                "click screen_time_three", "click actionbar_right_text");
        // Choosing the female option sends sex as 2, and the filter closes back to MainActivity.
        assertEquals("2", last("user/search").params.get("sex"));
        assertTrue(app.top() instanceof MainActivity);
        String shown = log.toString("UTF-8");
        // The log text must hold a nicknameTv line from the stub data and no empty toast line.
        assertTrue(shown, shown.contains("nicknameTv: 小丽") && !shown.contains("toast:\n"));
        run("click headIv 1", "click actionbar_right_text");
        assertEquals("关注成功", toast());
        noProblems();
    }
}
