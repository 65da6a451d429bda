/*
 * Shows the activities the signed-in user started as a paged list, on top of ListSupportFragment,
 * which supplies the list, the shared HTTP client and the row-binding callbacks. getDate loads the
 * first page with a cursor of 0, and getMoreDate sends lastTime, the smallest item timestamp bound
 * so far, to fetch older items. setConvertView fills each row and chooses its buttons from the
 * item's over, scored and begun flags. Delete and dissolve requests report back through
 * ActivityIStartedHandler, which reloads from the first page on success.
 */
package com.solbevia.yuezu.fragment.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.find.ActivityApplyListActivity;
import com.solbevia.yuezu.activity.find.NearbyDynamicPostActivity;
import com.solbevia.yuezu.activity.myself.ActivityScoreActivity;
import com.solbevia.yuezu.adapter.GalleryJoinAdapter;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.DynamicJoinModel;
import com.solbevia.yuezu.model.DynamicModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolderUtil;

import io.rong.imkit.RongIM;

public class ActivityIStartedFragment extends ListSupportFragment<DynamicModel> {

    public DynamicModel dynamic;
    private RecyclerView itemActivityStartedJoinPerson;
    /**
     * Paging cursor for getMoreDate; getDate sets it to 0, and setConvertView lowers it as rows
     * are bound.
     */
    private long lastTime;
    private DynamicJoinModel joinModel;

    /**
     * Replaced on every row bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    private GalleryJoinAdapter galleryJoinAdapter;
    private int position;
    /**
     * Holds the response of the last successful dissolve request.
     */
    public SuccModel succ;

    @Override
    public void init() {
        // Placeholder image shown while the list has nothing to display.
        fragmentListDefaultPic.setImageResource(R.mipmap.invitation_start);
    }

    @Override
    public void getDate() {
        // Clearing the cursor lets the first rows bound from the fresh page set it again.
        lastTime = 0;
        DynamicApi.My(asyncHttpClient, new MyFragmentListHandler(), 0L);
    }

    @Override
    public void getRefreshDate() {
        getDate();
    }

    @Override
    public void getMoreDate() {
        // Older items are requested by sending the oldest timestamp seen so far, so this depends
        // on the current page's rows having been bound.
        DynamicApi.My(asyncHttpClient, new MyFragmentListHandler(), lastTime);
    }

    @Override
    public int getItemView() {
        // Clears the placeholder before the row layout is handed back.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_activityistarted;
    }

    @Override
    public void setConvertView(View convertView, final DynamicModel item) {
        TextView itemActivityistartedTime = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_time);
        TextView itemActivityistartedContent = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_content);
        TextView itemActivityistartedPlaseName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_plase_name);
        LinearLayout item_activityistarted_apply_linear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_apply_linear);
        final TextView itemActivityistartedDissolve = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_dissolve);
        TextView itemActivityistartedLeave = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_leave);
        TextView itemActivityistartedModification = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_modification);
        TextView item_activityistarted_apply_text = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityistarted_apply_text);
        // Reassigned on each bind, so the field always points at the row bound last.
        itemActivityStartedJoinPerson = (RecyclerView) ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activity_started_join_person);
        final TextView personageJoinNum = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_join_num);
        final TextView personageJoinSum = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.personage_join_sum);
        TextView startedState = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.started_state);
        // A new horizontal layout manager is attached on every bind, including to recycled rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemActivityStartedJoinPerson.setLayoutManager(linearLayoutManager);
        if (item.info != null) {
            //显示参与人数
            personageJoinNum.setText(item.info.joinList.size() + "");
            // Shows joined count over capacity: 3 people in joinList with boyNum 2 and girlNum 4
            // gives "3" and "/6".
            personageJoinSum.setText("/" + (item.info.appointed.boyNum + item.info.appointed.girlNum));
            itemActivityistartedTime.setText(item.info.hiddenBeginTime + "集合");
        }
        itemActivityistartedContent.setText(item.content);
        // Keeps the smallest lastTime among bound items; binding items stamped 500, 300 and 400
        // leaves the cursor at 300. The value 0 is treated as "not set yet".
        if (lastTime == 0 || lastTime > item.lastTime) {
            lastTime = item.lastTime;
        }
        // Each branch sets both the text and the click listener of the main button, because
        // recycled rows would otherwise keep the previous item's action.
        if (item.info != null) {
            //状态显示
            if (item.info.isOver == 1) {//已结束
                startedState.setText("已结束");
                // A finished activity that has been scored can be deleted; if it is not yet
                // scored, the same button opens the scoring screen.
                if (item.info.isScore == 1) {
                    itemActivityistartedDissolve.setText("删除");
                    itemActivityistartedModification.setVisibility(View.GONE);
                    itemActivityistartedDissolve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.DynamicInviteDel(asyncHttpClient, new ActivityIStartedHandler(), item.dynamicId);
                            // The row is removed from the local list right away, without waiting
                            // for the server; the handler later reloads the list if the server
                            // confirms.
                            list.remove(item);
                        }
                    });
                } else {
                    itemActivityistartedDissolve.setText("评分");
                    itemActivityistartedModification.setVisibility(View.GONE);
                    itemActivityistartedDissolve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), ActivityScoreActivity.class)
                                    .putExtra("dynamicModel", item));
                        }
                    });
                }
            } else {//未结束
                // Unfinished activities always offer dissolve and show the modify button, which
                // finished ones hide.
                itemActivityistartedDissolve.setText("解散");
                itemActivityistartedModification.setVisibility(View.VISIBLE);
                // Running and not-started activities differ only in the state label; both send the
                // same dissolve request.
                if (item.info.isBegin == 1) {//进行中,可解散
                    startedState.setText("进行中");
                    itemActivityistartedDissolve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.unlay(asyncHttpClient, new ActivityIStartedHandler(), item.dynamicId);
                            list.remove(item);
                        }
                    });
                } else {
                    startedState.setText("未开始");
                    //未开始,可解散
                    itemActivityistartedDissolve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DynamicApi.unlay(asyncHttpClient, new ActivityIStartedHandler(), item.dynamicId);
                            list.remove(item);
                        }
                    });
                }
            }
            if (item.info.place != null) {
                itemActivityistartedPlaseName.setText(item.info.place.placeName);
            } else {
                itemActivityistartedPlaseName.setText("未选择场所");
            }
            //将申请的人放进来
            if (item.info.applyList != null) {
                item_activityistarted_apply_text.setText("申请中：" + item.info.applyList.size() + "人");
                // A fresh adapter is built for this row's applicants, and its item-click callback
                // does nothing.
                galleryJoinAdapter = new GalleryJoinAdapter(getActivity(), item.info.applyList);
                galleryJoinAdapter.setOnItemClickLitener(new GalleryJoinAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }
                });
                itemActivityStartedJoinPerson.setAdapter(galleryJoinAdapter);
                item_activityistarted_apply_linear.setVisibility(View.VISIBLE);
                itemActivityStartedJoinPerson.setVisibility(View.VISIBLE);
            } else {
                item_activityistarted_apply_linear.setVisibility(View.GONE);
                itemActivityStartedJoinPerson.setVisibility(View.GONE);
            }
        }
        // Set outside the info check, so the chat button is wired even when the item has no info.
        itemActivityistartedLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank group id means no chat group exists, so a message is shown; otherwise a
                // discussion chat opens with the item content as its title.
                if (item.info.groupId.equals("")) {
                    showString(getActivity(), "发起者没有创建群聊");
                } else {
                    //进入群聊
                    RongIM.getInstance().startDiscussionChat(getActivity(), item.info.groupId, item.content);
                }
            }
        });
        itemActivityistartedModification.setText("修改");
        //修改活动
        itemActivityistartedModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the post screen in edit mode for this item.
                startActivity(new Intent(getActivity(), NearbyDynamicPostActivity.class)
                        .putExtra("dynamic", item)
                        .putExtra("type", 2));
            }
        });


    }

    @Override
    public void itemOnClick(DynamicModel dynamicModel) {
        // Opens the applicant list for the tapped activity with type 1, passing the item and its
        // apply list.
        startActivity(new Intent(getActivity(), ActivityApplyListActivity.class)
                .putExtra("mDynamic", dynamicModel)
                .putExtra("applyList", dynamicModel.info.applyList)
                .putExtra("type", 1));
    }

    /**
     * Handles replies to delete and dissolve requests; the request action code picks which success
     * message is shown.
     */
    class ActivityIStartedHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // A null payload shows nothing; a payload whose succ flag is false shows the server
            // message instead.
            if (data != null) {
                if (((SuccModel) data).succ) {
                    switch (requestAction) {
                        case 1117:
                            showString(getActivity(), "删除成功");
                            // Reloads from the first page, which also resets the paging cursor.
                            getDate();
                            break;
                        case 1103://解散
                            succ = (SuccModel) data;
                            showString(getActivity(), "解散成功");
                            getDate();
                            break;
                    }
                } else {
                    showString(getActivity(), msg);
                }
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // Network or server failures only show the message; the row removed earlier by the
            // click stays out of the list.
            showString(getActivity(), msg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // View binding must follow the parent's inflation, since it binds against the root view
        // the parent returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the parent tears down the view, releasing the bound view references.
        ButterKnife.unbind(this);
    }
}
