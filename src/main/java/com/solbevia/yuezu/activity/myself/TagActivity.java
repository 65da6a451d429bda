/*
 * Lets the user edit their own tag set, capped at 8, by moving tags between two tag grids. The
 * current tags arrive as the "melist" intent extra. onCreate then requests the full tag list, and
 * TagHandler removes the owned tags from it before binding each grid to its adapter. Tapping a tag
 * in either grid moves it to the other list and refreshes both adapters. Save sends the chosen tag
 * ids as one comma-separated string; on success the chosen list is returned to the caller with
 * result code 3 and the screen closes.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.TagModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.MainSexangleAdapter;
import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改标签
 */
public class TagActivity extends BaseActivity {

    private String TAG = TagActivity.class.getSimpleName();

    LinearLayout tag_linear_my;

    private CustomListView lv, melv;
    /**
     * list holds the selectable tags from the server and melist the user's chosen tags; each
     * adapter is built over one of these same List objects, so changing a list and then calling
     * notifyDataSetChanged updates its grid.
     */
    private List<TagModel> list = null, melist = null;

    private MainSexangleAdapter adapter, meadapter;

    public AsyncHttpClient mClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        // A missing extra becomes an empty list, so the save loop and the chosen-tags adapter
        // always have a list to work on.
        melist = (List<TagModel>) getIntent().getSerializableExtra("melist");
        if (melist == null) {
            melist = new ArrayList<>();
        }
        ActionBar.showBack(this, "返回");
        ActionBar.setTitle(this, "修改标签");
        ActionBar.setRightText(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id is followed by a comma, so tags 3 and 7 give "3,7," and an empty
                // selection sends "".
                String ids = "";
                for (TagModel tagModel : melist) {
                    ids += tagModel.tagId + ",";
                }
                // mClient is assigned further down in onCreate, before any click can reach this
                // listener.
                UserApi.TagUpdate(mClient, new TagHandler(), ids);
            }
        });
        BaseInit();

        mClient = new AsyncHttpClient();

        tag_linear_my = (LinearLayout) findViewById(R.id.tag_linear_my);
        melv = (CustomListView) findViewById(R.id.mesexangleView);
        lv = (CustomListView) findViewById(R.id.sexangleView);

        // TagHandler receives this response under request action 1108; the save request sent from
        // the click listener comes back as 1109.
        UserApi.TagList(mClient, new TagHandler());

    }

    /**
     * One handler type serves both requests and tells them apart by requestAction; a null result
     * object is ignored for either.
     */
    class TagHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String message, Object obj) {
            if (obj == null) {
                return;
            }
            switch (requestAction) {
                case 1108:
                    list = (List<TagModel>) obj;
                    // drop the tags the user already has from the selectable list
                    if (list != null && list.size() != 0) {
                        if (melist != null && melist.size() != 0) {
                            // After a removal the next tag shifts into index i, so i-- makes the
                            // loop check that index again; with server tags [A,B,C] and owned [B],
                            // B is removed at i=1 and C is then checked at i=1.
                            for (int i = 0; i < list.size(); i++) {
                                for (TagModel mytag : melist) {
                                    if (list.get(i).tagId.equals(mytag.tagId)) {
                                        list.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    adapter = new MainSexangleAdapter(TagActivity.this, list);
                    lv.setDividerHeight(10);
                    lv.setDividerWidth(10);
                    lv.setAdapter(adapter);
                    // The selectable section keeps its layout default visibility unless at least
                    // one tag remains after filtering.
                    if (list != null && list.size() > 0)
                        findViewById(R.id.tag_linear).setVisibility(View.VISIBLE);

                    meadapter = new MainSexangleAdapter(TagActivity.this, melist);
                    melv.setDividerHeight(10);
                    melv.setDividerWidth(10);
                    melv.setAdapter(meadapter);

                    if (melist != null && melist.size() > 0) {
                        meadapter.notifyDataSetChanged();
                        tag_linear_my.setVisibility(View.VISIBLE);
                        melv.setVisibility(View.VISIBLE);
                    }

                    lv.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                            // Eight chosen tags is the limit; a ninth tap shows a message and
                            // changes nothing.
                            if (melist.size() < 8) {
                                melist.add(list.get(position));
                                meadapter.notifyDataSetChanged();
                                // This removes by object, not by position, so it drops the first
                                // entry equal to the tag just moved.
                                list.remove(list.get(position));
                                adapter.notifyDataSetChanged();
                                tag_linear_my.setVisibility(View.VISIBLE);
                                melv.setVisibility(View.VISIBLE);
                                // The selectable grid is hidden once its last tag has been moved.
                                lv.setVisibility(list.size() <= 0 ? View.GONE : View.VISIBLE);
                            } else {
                                showString("标签数量已达上限");
                            }
                        }
                    });

                    melv.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                            // A tag moved back goes to the end of the selectable list, and the
                            // chosen section is hidden once it is empty.
                            list.add(melist.get(position));
                            adapter.notifyDataSetChanged();
                            melist.remove(melist.get(position));
                            meadapter.notifyDataSetChanged();
                            melv.setVisibility(melist.size() > 0 ? View.VISIBLE : View.GONE);
                            tag_linear_my.setVisibility(melist.size() > 0 ? View.VISIBLE : View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }
                    });

                    break;
                case 1109:
                    SuccModel succModel = (SuccModel) obj;
                    if (succModel.succ) {
                        Intent intent = new Intent(TagActivity.this, PersonEditActivity.class);
                        // The caller receives the edited chosen list under the same "melist" key
                        // it passed in.
                        intent.putExtra("melist", (Serializable) melist);
                        setResult(3, intent);
                        showString(TagActivity.this, "保存成功");
                        finish();
                    } else {
                        showString(TagActivity.this, message);
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String message) {
            showString(TagActivity.this, message);
        }

    }

}
