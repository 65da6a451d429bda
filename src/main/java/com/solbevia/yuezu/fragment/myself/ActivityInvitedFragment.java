/*
 * Lists the invitations the user received and lets an untreated one be accepted or refused.
 * getDate restarts the list from cursor 0, and getMoreDate asks for the next page from lastTime,
 * which setConvertView lowers to the smallest lastTime among the rows it binds. The accept and
 * refuse buttons go through deal, which stores the answer in dealState before sending it.
 * ActivityInvitedHandler reads dealState for its toast and reloads from the start on success.
 * Tapping a row that has a dynamic and its info opens DynamicJoinDetailActivity with type 2.
 */
package com.solbevia.yuezu.fragment.myself;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.myself.DynamicJoinDetailActivity;
import com.solbevia.yuezu.api.DynamicApi;
import com.solbevia.yuezu.fragment.main.ListSupportFragment;
import com.solbevia.yuezu.model.DynamicInviteModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.ViewHolderUtil;

/**
 * <p>
 * <strong>被邀约的约聚界面</strong>: the invitations I received (dynamic/invitation/my).
 * An untreated one (state 0) can be accepted or refused (dynamic/invitation/deal).
 * </p>
 */
public class ActivityInvitedFragment extends ListSupportFragment<DynamicInviteModel> {

    /**
     * Paging cursor for getMoreDate. 0 means no row has been bound since the last reload, so the
     * next bound row sets it outright.
     */
    private long lastTime;
    /**
     * Read by ActivityInvitedHandler to choose between the accepted and refused toast.
     */
    private int dealState;  // 1 接受 2 拒绝, the answer last sent

    @Override
    public void init() {
        // The empty-list picture, which getItemView clears again.
        fragmentListDefaultPic.setImageResource(R.mipmap.invitation_invite);
    }

    @Override
    public void getDate() {
        // Without this reset the smaller cursor of the old list would survive the reload, because
        // setConvertView only ever lowers it.
        lastTime = 0;
        // MyFragmentListHandler takes the answers of both the first page and later pages.
        DynamicApi.InviteMy(asyncHttpClient, new MyFragmentListHandler(), 0);
    }

    @Override
    public void getMoreDate() {
        DynamicApi.InviteMy(asyncHttpClient, new MyFragmentListHandler(), lastTime);
    }

    @Override
    public int getItemView() {
        // Clears the empty-list picture set in init each time the row layout is asked for.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_activityinvited;
    }

    @Override
    public void setConvertView(View convertView, final DynamicInviteModel item) {
        TextView time = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_time);
        TextView content = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_content);
        TextView placeName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_plase_name);
        TextView userName = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_user_name);
        TextView state = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_state);
        TextView accept = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_accept);
        TextView refuse = ViewHolderUtil.ViewHolder.get(convertView, R.id.item_activityinvited_refuse);

        // Each nested part of the dynamic may be null, so each one is checked before it is read.
        if (item.dynamic != null) {
            content.setText(item.dynamic.content);
            userName.setText(item.dynamic.user != null ? item.dynamic.user.userName : "");
            time.setText(item.dynamic.info != null ? item.dynamic.info.beginTime : "");
            // A missing user or begin time shows an empty text, and a missing info or place shows
            // 未选择场所.
            placeName.setText(item.dynamic.info != null && item.dynamic.info.place != null
                    ? item.dynamic.info.place.placeName : "未选择场所");
        }
        // type 3: the invitation has expired (or the dynamic was removed); state 0 未处理 1 接受 2 拒绝
        boolean open = item.type != 3 && item.state == 0;
        // For example, type 3 with state 1 shows 已过期 and hides both buttons, while type 1 with
        // state 0 shows 待处理 and shows them.
        state.setText(item.type == 3 ? "已过期" : item.state == 1 ? "已接受" : item.state == 2 ? "已拒绝" : "待处理");
        accept.setVisibility(open ? View.VISIBLE : View.GONE);
        refuse.setVisibility(open ? View.VISIBLE : View.GONE);
        // The listeners are set on every bind so that a recycled row acts on the item it now
        // shows.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal(item, 1);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal(item, 2);
            }
        });
        // Paging cursor: the smallest lastTime among the bound rows.
        if (lastTime == 0 || lastTime > item.lastTime) {
            // For example, rows bound with 300, then 200, then 250 leave the cursor at 200.
            lastTime = item.lastTime;
        }
    }

    private void deal(DynamicInviteModel item, int state) {
        // Set before the request goes out so that the handler's toast matches this answer.
        dealState = state;
        // Sends the invitation's inviteId with 1 to accept or 2 to refuse.
        DynamicApi.InviteDeal(asyncHttpClient, new ActivityInvitedHandler(), item.inviteId, state);
    }

    @Override
    public void itemOnClick(DynamicInviteModel item) {
        // Without a dynamic and its info there is no detail to open, so the tap is ignored.
        if (item.dynamic == null || item.dynamic.info == null) {
            return;
        }
        // The detail screen gets the dynamic, its apply list and type 2.
        startActivity(new Intent(getActivity(), DynamicJoinDetailActivity.class).putExtra("mDynamic", item.dynamic)
                .putExtra("applyList", item.dynamic.info.applyList)
                .putExtra("type", 2));
    }

    class ActivityInvitedHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // The answer counts as done only for action 1084 with non-null data whose SuccModel
            // succ is true. Any other answer shows the server's msg. On success getDate reloads
            // from the first page, so the answered row shows its new state.
            if (requestAction == 1084 && data != null && ((SuccModel) data).succ) {
                showString(getActivity(), dealState == 1 ? "已接受邀约" : "已拒绝邀约");
                getDate();
            } else {
                showString(getActivity(), msg);
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            // A failed request only shows the message; the list is left as it was.
            showString(getActivity(), msg);
        }
    }
}
