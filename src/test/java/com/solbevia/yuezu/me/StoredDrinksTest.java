/*
 * Runs the stored-drinks screens through the scripted harness inherited from MeJobsBase. Each
 * scripted test queues canned JSON answers with ok or write, starts a screen and replays taps and
 * typing with run. It then checks the shown texts, the toast and the parameters of the last
 * request to a path. STOCK feeds the list for taking drinks out by seat, at a known place, by
 * scanning a picked picture, and for the history. The four scripted tests end with noProblems, and
 * the last test hosts the two list fragments directly in a bare activity.
 */
package com.solbevia.yuezu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.ChosenPositionGridActivity;
import com.solbevia.yuezu.activity.myself.PersonLiquorActivity;
import com.solbevia.yuezu.activity.myself.PersonLiquorHistoryActivity;
import com.solbevia.yuezu.fragment.myself.LiquorHistoryFragment;
import com.solbevia.yuezu.fragment.myself.LiquourStockFragment;
import com.solbevia.yuezu.model.PlaceLocateModel;
import com.solbevia.yuezu.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 19: the drinks stored at places, taking some out by seat or by scan, and the history. */
public class StoredDrinksTest extends MeJobsBase {
    /**
     * Two places: place 9 holds library items 41 (3 left, isPass 0) and 42 (isPass 1), and place 8
     * holds item 43 with 1 left. The tests rely on this order, so row 0 is item 41, row 1 is item
     * 42 and the third drink row is item 43.
     */
    private static final String STOCK = "[{'boozeId':1,'place':{'placeId':9,'placeName':'维也纳酒吧'},'boozeList':["
            + "{'libraryId':41,'goodsName':'芝华士','num':3,'unit':'瓶','surplusNum':3,'pastDate':'08-01','isPass':0},"
            + "{'libraryId':42,'goodsName':'百威','num':6,'unit':'支','surplusNum':6,'pastDate':'04-01','isPass':1}]},"
            + "{'boozeId':2,'place':{'placeId':8,'placeName':'皇后酒吧'},'boozeList':["
            + "{'libraryId':43,'goodsName':'轩尼诗','num':1,'unit':'瓶','surplusNum':1,'pastDate':'09-01','isPass':0}]}]";

    @Test
    public void takeDrinksOutBySeatFromTheMeTab() throws Exception {
        // All three answers are queued before start, so every request made along the flow already
        // has a reply.
        ok("user/goods_library/list", STOCK);
        // Only seat 0 (A01) is tapped later, so its seatNo is what the take-out request carries as
        // roomNo.
        ok("place/locate/seats", "[{'seatNo':'A01','seatsName':'A01卡座','areaDesc':'大厅','typeDesc':'卡座','lowestMoney':500,'state':0},"
                + "{'seatNo':'V02','seatsName':'V02包房','areaDesc':'二楼','typeDesc':'包房','lowestMoney':2000,'state':1}]");
        ok("user/goods_library/extn", "{'succ':true}");
        driver(true);
        start();
        run("click main_tab_person", "click personage_liquor");
        assertEquals(Arrays.asList("维也纳酒吧", "皇后酒吧"), texts(R.id.liquor_stock_site_name));
        // The drink rows of both places are flattened in order, 3 and 6 at place 9 then 1 at place
        // 8, and each text is num followed by unit.
        assertEquals(Arrays.asList("3瓶", "6支", "1瓶"), texts(R.id.wine_num));
        // Tapping row 0 picks item 41, and the dialog shows its surplusNum of 3.
        run("click liquor_wine_listview 0");
        assertEquals(Collections.singletonList("剩余数量：3"), texts(R.id.menu_vipprice));
        run("type et_num 2", "click btn_sure");
        assertEquals(Collections.singletonList("选择取酒方式"), texts(R.id.only_two_one_title));
        // Choosing by seat opens the seat grid for the tapped item's place, so the seats request
        // carries placeId 9.
        run("click only_two_one");
        assertTrue(app.top() instanceof ChosenPositionGridActivity);
        assertEquals("9", last("place/locate/seats").params.get("placeId"));
        run("click chosen_position_grid 0");
        assertTrue(app.top() instanceof PersonLiquorActivity);
        assertEquals("41", last("user/goods_library/extn").params.get("libraryId"));
        // num is the count typed into et_num, and roomNo is the seatNo of the seat tapped in the
        // grid.
        assertEquals("2", last("user/goods_library/extn").params.get("num"));
        assertEquals("A01", last("user/goods_library/extn").params.get("roomNo"));
        assertEquals("取酒成功", toast());
        // After the take-out only the first row changes: 3 − 2 = 1.
        assertEquals(Arrays.asList("1瓶", "6支", "1瓶"), texts(R.id.wine_num));
        noProblems();
    }

    @Test
    public void atAKnownPlaceTheSeatIsSentAtOnceAndExpiredDrinksStay() throws Exception {
        ok("user/goods_library/list", STOCK);
        ok("user/goods_library/extn", "{'succ':true}");
        driver(true);
        // Starting with both a placeId and a placeLocateModel makes the seat known, so btn_sure
        // sends at once with roomNo B05 and no way-to-take dialog.
        PlaceLocateModel seat = new PlaceLocateModel();
        seat.seatNo = "B05";
        app.start(PersonLiquorActivity.class, new Intent().putExtra("placeId", 9).putExtra("placeLocateModel", seat));
        // The list request is narrowed by the intent's placeId, but the canned answer still
        // returns both places, so item 43 stays reachable.
        assertEquals("9", last("user/goods_library/list").params.get("placeId"));
        // Row 1 is item 42 with isPass 1, and tapping it only shows a toast and opens no popup.
        run("click liquor_wine_listview 1");
        assertEquals("百威该存酒已过期", toast());
        assertNull(popup());

        // taking all that is left (the count left blank means one) removes the drink
        run("click liquor_stock_menu_name 2", "click btn_sure");
        assertEquals("43", last("user/goods_library/extn").params.get("libraryId"));
        assertEquals("1", last("user/goods_library/extn").params.get("num"));
        assertEquals("B05", last("user/goods_library/extn").params.get("roomNo"));
        // Taking the single item 43 removes it, leaving only the two drink names of place 9.
        assertEquals(Arrays.asList("芝华士", "百威"), texts(R.id.liquor_stock_menu_name));

        // write replaces the short answer with a whole envelope. Code 1 with msg '1' gives the
        // same toast as a successful take-out in the first test.
        write("user/goods_library/extn", "{'code':1,'msg':'1','data':null}");
        run("click liquor_wine_listview 0", "click btn_sure");
        assertEquals("取酒成功", toast());
        // With code 1 and any other msg, the msg itself is toasted. Neither code-1 answer lowers a
        // count, so the rows still read 3 and 6.
        write("user/goods_library/extn", "{'code':1,'msg':'存酒不足','data':null}");
        run("click liquor_wine_listview 0", "click btn_sure");
        assertEquals("存酒不足", toast());
        assertEquals(Arrays.asList("3瓶", "6支"), texts(R.id.wine_num));
        noProblems();
    }

    @Test
    public void theScanReadsTheQrCodeOfAPicture() throws Exception {
        ok("user/goods_library/list", STOCK);
        driver(true);
        app.start(PersonLiquorActivity.class, null);
        // Row 0, confirm, then the second way of taking, which opens the scan screen.
        run("click liquor_wine_listview 0", "click btn_sure", "click only_two_two");
        assertTrue(app.top() instanceof CaptureActivity);
        // The capture screen's right action-bar text starts the picture pick that pick() then
        // answers.
        run("click actionbar_right_text");

        // A blank bitmap holds no code, so the capture screen stays open and shows its tip.
        pick(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertTrue(app.top() instanceof CaptureActivity);
        assertEquals("未识别到二维码，请换一张图片", text(R.id.capture_tip));

        // ZXing encodes the text into a 200×200 matrix, and each set bit is painted black and
        // every other pixel white, giving a readable QR picture.
        BitMatrix code = new QRCodeWriter().encode("seat:A01", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The reference is kept before pick because the capture screen finishes and app.top()
        // moves back to the list.
        Activity capture = app.top();
        pick(picture);
        // The decoded text comes back unchanged in the result intent's "result" extra with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("seat:A01", shadowOf(capture).getResultIntent().getStringExtra("result"));
        assertTrue(app.top() instanceof PersonLiquorActivity);
        assertEquals("请选择房台取酒", toast());
        noProblems();
    }

    /** The gallery hands the picture back to the scan screen. */
    private void pick(Bitmap picture) {
        // Encodes the bitmap as PNG; the quality of 100 does not matter for this lossless format.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI ends with the PNG's byte count, so pictures of different sizes get different
        // URIs.
        Uri uri = Uri.parse("content://media/external/images/media/" + png.size());
        // Registering the bytes with the shadow content resolver lets the capture screen read this
        // picture back from the returned URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as if the gallery pick had returned to the top activity.
        shadowOf(app.top()).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(uri));
        app.run("show");
    }

    @Test
    public void theHistoryListsWhatWasStoredAndTaken() throws Exception {
        ok("user/goods_library/list", STOCK);
        // Entry 1 has operateType 1 and entry 2 has operateType 2, and each gives a different word
        // between the date and the goods name in the history row.
        ok("user/goods_library/log", "[{'date':'05-01','operateType':1,'goodsName':'芝华士','num':3,'unit':'瓶','lastTime':20},"
                + "{'date':'05-02','operateType':2,'goodsName':'百威','num':2,'unit':'支','lastTime':10}]");
        driver(true);
        app.start(PersonLiquorActivity.class, null);
        // The list's right action-bar text opens the history screen.
        run("click actionbar_right_text");
        assertTrue(app.top() instanceof PersonLiquorHistoryActivity);
        assertEquals(Collections.singletonList("记录"), texts(R.id.actionbar_title));
        // Each row joins date, the word for operateType, goodsName, and num with unit after a
        // colon.
        assertEquals(Arrays.asList("05-01存芝华士:3瓶", "05-02取百威:2支"), texts(R.id.person_choice_single));
        noProblems();
    }

    @Test
    public void theStockAndHistoryPagesShowTheirPlaces() throws Exception {
        // No answers are queued here, yet each page shows five rows of one place, so these
        // fragments fill their lists without any canned answer.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment history = new LiquorHistoryFragment();
        Fragment stock = new LiquourStockFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commit();
        // executePendingTransactions applies the commit at once, so getView() is no longer null
        // for the assertions below.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(Collections.nCopies(5, "维也纳酒吧"), textsIn(history.getView(), R.id.liquor_history_site_name));
        // 20 drink names in all under the five places.
        assertEquals(20, textsIn(history.getView(), R.id.liquor_history_menu_name).size());
        // a tap folds the tapped place's drinks, not those of the row bound last
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), tapFirstRow(history, R.id.liquor_history_menu_listview));
        // replace drops the history page from the container before the stock page is added.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, stock).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(Collections.nCopies(5, "皇后酒吧"), textsIn(stock.getView(), R.id.liquor_stock_site_name));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), tapFirstRow(stock, R.id.liquor_wine_listview));
    }

    /** Taps a page's first place; gives the visibility of the drinks under the first and the last place. */
    private static List<Integer> tapFirstRow(Fragment page, int drinks) {
        // list_list holds the place rows in both pages; child 4 exists only because textsIn laid
        // the page out tall enough for all five rows.
        ListView rows = (ListView) page.getView().findViewById(R.id.list_list);
        rows.getChildAt(0).performClick();
        // GONE for row 0 and VISIBLE for row 4 show that the tap folded only the tapped place.
        return Arrays.asList(rows.getChildAt(0).findViewById(drinks).getVisibility(),
                rows.getChildAt(4).findViewById(drinks).getVisibility());
    }

    /** The texts of the views with that id in a fragment's view, laid out on a tall screen. */
    private static List<String> textsIn(View root, int id) {
        // An exact 720×8000 measure and layout gives the ListView room to create a child view for
        // every row before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 8000);
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }
}
