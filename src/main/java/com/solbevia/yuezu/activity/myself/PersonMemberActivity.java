/*
 * Shows a growth screen: a header with the user's name, level, charm and spirit values and an
 * animated experience ring, above a list of tasks loaded through TaskRechargeApi. getDate requests
 * member data, and UserCoreHandler fills the header and rebuilds the list so that type-1 tasks
 * come before all others; setConvertView draws the section titles from that order. Tapping the
 * unsigned daily-login row sends UserCoreReceive, and on success the handler marks the row done
 * and adds its exp. The handler then restarts the ring through callHandler, whose worker thread
 * posts counts to mHandler on the main thread.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.TaskRechargeApi;
import com.solbevia.yuezu.model.MemberModel;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.TagModel;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Constant;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.RoundVipView;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class PersonMemberActivity extends ListViewActivity<TagModel> {

    @Override
    public boolean HavePosition() {
        return true;
    }

    /**
     * Tasks with type 1, shown under the daily heading; rebuilt on each member-data reply.
     */
    private List<TagModel> tagModelListDayTask;

    /**
     * All tasks of any other type, appended after the daily ones.
     */
    private List<TagModel> tagModelListTask;

    private View HeadView;

    /**
     * Returns the header built in init, so it is null until init has run.
     */
    @Override
    public View addHeaderView() {
        return HeadView;
    }

    private AsyncHttpClient asyncHttpClient;

    @Override
    public void getDate() {
        TaskRechargeApi.UserCore(asyncHttpClient, new UserCoreHandler());
    }

    /**
     * Serves both the member-data request and the reward-claim request; requestAction tells the
     * two replies apart.
     */
    private class UserCoreHandler extends BaseAsyncHttpResponseHandler {

        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            switch (requestAction) {
                case 1130:
                    thisMemberModel = (MemberModel) data;
                    userLevel.setText(thisMemberModel.currLevel.name);
                    charmVal.setText( "魅力值 " + thisMemberModel.charmVal);
                    spiritVal.setText( "豪气值 " + thisMemberModel.spiritVal);
                    // Resetting progress makes the ring count up from 0 to the loaded expVal, e.g.
                    // 0 to 120 in 120 steps.
                    progress = 0;
                    callHandler();
                    list = new ArrayList<>();
                    tagModelListDayTask = new ArrayList<>();
                    tagModelListTask = new ArrayList<>();

                    for (TagModel tagModel : thisMemberModel.taskList) {
                        if (tagModel.type == 1)
                            tagModelListDayTask.add(tagModel);
                        else
                            tagModelListTask.add(tagModel);
                    }
                    // Daily tasks go first so that setConvertView can put the daily heading on row
                    // 0 and the basic heading on the first non-daily row that follows a daily one.
                    for (TagModel tagModel : tagModelListDayTask)
                        list.add(tagModel);
                    for (TagModel tagModel : tagModelListTask)
                        list.add(tagModel);
                    activityList.setAdapter(mAdapter);

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setEnabled(true);
                    break;
                case 1131:
                    SuccModel succModel = (SuccModel) data;
                    if (succModel.succ) {
                        // Marks the task recorded by the sign-in listener as done, so the next
                        // bind shows it as signed in with no click listener. With expVal 50 and
                        // exp 10, the ring replays from 0 to 60.
                        thisItem.todayNum = 1;
                        progress = 0;
                        thisMemberModel.expVal += thisItem.exp;
                        callHandler();
                        showString(PersonMemberActivity.this, "领取成功");
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
            // A not-logged-in message opens LoginActivity; any other failure text is shown to the
            // user.
            if (msg.equals("请先登陆"))
                startActivity(new Intent(PersonMemberActivity.this, LoginActivity.class));
            else
                showString(PersonMemberActivity.this, msg);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_task;
    }

    private TextView taskTitle;

    /**
     * This two-argument binding does nothing; rows are drawn by the overload that also receives
     * the position.
     */
    @Override
    public void setConvertView(View convertView, TagModel item) {
    }

    private TagModel thisItem;

    @Override
    public void setConvertView(View convertView, final TagModel item, int position) {

        View taskTitleLinearView = ViewHolderUtil.ViewHolder.get(convertView, R.id.task_title_linear_view);
        LinearLayout taskTitleLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_title_linear);
        LinearLayout taskTitleDetailLinear = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_title_detail_linear);
        TextView taskTitle = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_title);
        TextView taskName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_name);
        TextView taskRemark = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_remark);
        TextView taskNum = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.task_num);

        taskTitleLinear.setBackgroundColor(getResources().getColor(R.color.black));
        taskTitleDetailLinear.setBackgroundColor(getResources().getColor(R.color.black));

        taskName.setText(item.name);
        taskRemark.setText(item.remark);
        // A countLimit of -1 shows only today's count, e.g. 3; otherwise it shows count over
        // limit, e.g. 2/5.
        if (item.countLimit == -1)
            taskNum.setText("" + item.todayNum);
        else
            taskNum.setText(item.todayNum + "/" + item.countLimit);
        // Rows are recycled, so a listener and background left by a sign-in row are cleared before
        // this item decides whether it needs them.
        taskNum.setOnClickListener(null);
        taskNum.setBackground(null);
        // Only row 0 gets the daily heading, and the sign-in button is checked only on that row.
        if (position == 0 && item.type == 1) {
            taskTitle.setText("每日任务");
            taskTitleLinear.setVisibility(View.VISIBLE);
            taskTitleLinearView.setVisibility(View.GONE);
            if (item.name.equals("每日首次登录")) {
                taskNum.setText(item.todayNum == 1 ? "已签到" : "签到");
                taskNum.setBackground(item.todayNum == 1 ? null : getResources().getDrawable(R.drawable.orange_arc));
                taskNum.setTextColor(getResources().getColor(item.todayNum == 1 ? R.color.gray : R.color.white));
                if (item.todayNum != 1) {
                    taskNum.setPadding(15, 10, 15, 10);
                    taskNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the tapped task so that the claim reply knows which item to
                            // mark done.
                            thisItem = item;
                            TaskRechargeApi.UserCoreReceive(asyncHttpClient, new UserCoreHandler());
                        }
                    });
                }
            }
        } else if (position >= 1 && list.get(position).type == 2 && list.get(position - 1).type == 1) {
            taskTitle.setText("基础任务");
            taskTitleLinear.setVisibility(View.VISIBLE);
            taskTitleLinearView.setVisibility(View.VISIBLE);
        } else {
            taskTitle.setText("");
            taskTitleLinear.setVisibility(View.GONE);
            taskTitleLinearView.setVisibility(View.GONE);
        }
    }


    private MemberModel thisMemberModel;

    private RoundVipView mRoundProgressBar3;
    private int progress = 0;
    private Thread progressThread;
    /**
     * Runs on the main thread and acts only on messages tagged with the current progressThread, so
     * counts already queued by an interrupted thread are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj == progressThread) {
                progress = msg.arg1;
                text.setText("" + progress);
                mRoundProgressBar3.setProgress(progress);
            }
        }
    };

    @Override
    public void itemOnClick(TagModel item) {

    }

    @Override
    public boolean isGetMore() {
        return false;
    }

    private TextView text;
    private TextView userName, userLevel, charmVal, spiritVal;
    private UserModel loginModel;

    @Override
    public void init() {
        HeadView = LayoutInflater.from(this).inflate(R.layout.top_growth_center, null);
        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, " 成长中心");
        asyncHttpClient = new AsyncHttpClient();

        mRoundProgressBar3 = (RoundVipView) HeadView.findViewById(R.id.roundProgressBar3);
        userName = (TextView) HeadView.findViewById(R.id.user_name);
        userLevel = (TextView) HeadView.findViewById(R.id.user_level);
        charmVal = (TextView) HeadView.findViewById(R.id.charm_val);
        spiritVal = (TextView) HeadView.findViewById(R.id.spirit_val);
        text = (TextView) HeadView.findViewById(R.id.main_text);
        memberMid=(LinearLayout)HeadView.findViewById(R.id.member_mid);
        memberMid.setBackgroundColor(getResources().getColor(R.color.black));

        // The saved user name is loaded only when a login token is set and the stored object
        // exists.
        if (!Constant.LOGIN_TOKEN.equals("")) {
            if (getObjectFromSD("LOGIN_PERSON.dat") != null&& !getObjectFromSD("LOGIN_PERSON.dat").equals("")){
                loginModel = (UserModel) getObjectFromSD("LOGIN_PERSON.dat");
                userName.setText(loginModel.userName);
            }
        }

        levelIntroduce=(LinearLayout)HeadView.findViewById(R.id.level_introduce);
        levelIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonMemberActivity.this,LevelIntroduceActivity.class));
            }
        });

        growthReward=(LinearLayout)HeadView.findViewById(R.id.growth_reward);
        growthReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonMemberActivity.this,PersonGrowthRewardActivity.class));
            }
        });
    }

    LinearLayout levelIntroduce,growthReward,memberMid;

    /**
     * Animates from the current progress up to thisMemberModel.expVal, so thisMemberModel must be
     * set first. It interrupts the previous worker and removes its pending messages, then a new
     * thread posts one value per millisecond. If start already equals or exceeds the target,
     * nothing is posted.
     */
    public void callHandler() {
        if (progressThread != null)
            progressThread.interrupt();
        mHandler.removeMessages(1);
        final int start = progress;
        final int target = thisMemberModel.expVal;
        progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int value = start;
                while (value < target) {
                    value = value + 1;
                    System.out.println(value);
                    mHandler.sendMessage(mHandler.obtainMessage(1, value, 0, Thread.currentThread()));
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        progressThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen replays the ring from 0; this is skipped when nothing is loaded
        // yet or expVal is 0.
        progress = 0;
        if (thisMemberModel != null && thisMemberModel.expVal != 0)
            callHandler();
    }

    @Override
    public void onListViewScroll() {
        // Maps the scroll offset to the action bar's darkness: offset 100 gives 101, and offset
        // 254 or more gives 255.
        if(getScrollY(0)<255){
            ActionBar.setFragmentBackgroundBlack(this,getScrollY(0)+1);
        }else
            ActionBar.setFragmentBackgroundBlack(this,255);
    }
}
