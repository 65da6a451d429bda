/*
 * Shows the member cards fetched by PlaceApi.placeCardMy as a swipeable stack, with a summary and
 * the details of the top card. onCreate sets up the action bar menu and the fling listeners, then
 * sends the request. The response handler stores the cards in MyCard, fills in the count and total
 * balance, creates the adapter and starts loadData, which copies MyCard into the adapter. getView
 * fills the detail texts, cardId and thisMyCard from the adapter's first card; the menu actions
 * and the recharge button then read those values. Flinging a card away removes it from the front
 * of the adapter, and when two or fewer cards remain the full list is appended again.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.mainplace.ApplyVipCardRechargeActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyCardModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.popupwindow.OnlyTwoPopupWindow;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolder;
import com.solbevia.yuezu.view.ActionBar;
import com.solbevia.yuezu.view.SwipeCardView.SwipeFlingAdapterView;
import com.loopj.android.http.AsyncHttpClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PersonMembercardActivity extends BaseActivity implements SwipeFlingAdapterView.onFlingListener,
        SwipeFlingAdapterView.OnItemClickListener {
    @Bind(R.id.member_card_num)
    TextView memberCardNum;
    @Bind(R.id.member_card_money_sum)
    TextView memberCardMoneySum;
    @Bind(R.id.membrecard_swipe_view)
    SwipeFlingAdapterView membrecardSwipeView;
    @Bind(R.id.member_card_no)
    TextView memberCardNo;
    @Bind(R.id.member_card_corpus_money)
    TextView memberCardCorpusMoney;
    @Bind(R.id.member_card_money)
    TextView memberCardMoney;
    @Bind(R.id.member_card_score)
    TextView memberCardScore;
    @Bind(R.id.member_card_time)
    TextView memberCardTime;
    @Bind(R.id.member_card_commit)
    TextView memberCardCommit;
    private SwipeFlingAdapterView swipeView;
    private InnerAdapter adapter;
    private AsyncHttpClient mClient;
    private List<MyCardModel> MyCard;
    private int count;
    public int index;
    public String[] urls;
    private int cardId;
    private MyCardModel thisMyCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membercard);
        ButterKnife.bind(this);

        ActionBar.showFragmentBack(this, "返回");
        ActionBar.setFragmentTitle(this, "电子会员卡");
        ActionBar.setFragmentRightText(this, "更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OnlyTwoPopupWindow(PersonMembercardActivity.this, v, "消费明细", "修改密码") {
                    @Override
                    public void oneClickListener() {
                        startActivity(new Intent(PersonMembercardActivity.this, PersonVipCardLogActivity.class)
                                .putExtra("cardId", cardId));
                    }
                    @Override
                    public void twolClickListener() {
                        // cardId keeps its default of 0 until getView has drawn a card, so 0 is
                        // read as having no card. The first menu branch above passes cardId on
                        // without this check.
                        if (cardId == 0) {
                            showString(PersonMembercardActivity.this, "没有会员卡");
                        }else {
                            startActivity(new Intent(PersonMembercardActivity.this, ForgetPwdActivity.class)
                                    .putExtra("type", 2)
                                    .putExtra("cardId", cardId));
                        }
                    }
                };
            }
        });

        //卡片点击监听
        swipeView = (SwipeFlingAdapterView) findViewById(R.id.membrecard_swipe_view);
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);

        mClient = new AsyncHttpClient();
        // swipeView has no adapter until PersonMembercardHandler handles this response.
        PlaceApi.placeCardMy(mClient, new PersonMembercardHandler(), 0);

    }

    @OnClick(R.id.member_card_commit)
    public void onClick() {
        // MyCard is null until the card request succeeds. thisMyCard is whichever top card getView
        // drew last.
        if (MyCard == null || MyCard.size() == 0){
            showString("没有可充值的会员卡");
        }else {
            startActivity(new Intent(this, ApplyVipCardRechargeActivity.class).putExtra("thisMyCard", thisMyCard).putExtra("type", 2));
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Called when the top card is flung away. Index 0 is always the top card, and remove may
        // refill the list.
        adapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {

    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

    }

    @Override
    public void onScroll(float progress, float scrollXProgress) {

    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    /**
     * doInBackground only returns the MyCard field. onPostExecute then appends that whole list to
     * the adapter the field holds at that moment, so each call adds every fetched card again.
     */
    private void loadData() {
        AsyncTaskCompat.executeParallel(new AsyncTask<Void, Void, List<MyCardModel>>() {
            @Override
            protected List<MyCardModel> doInBackground(Void... params) {
                return MyCard;
            }

            @Override
            protected void onPostExecute(List<MyCardModel> MyCard) {
                super.onPostExecute(MyCard);
                adapter.addAll(MyCard);
            }
        });
    }



    class PersonMembercardHandler extends BaseAsyncHttpResponseHandler {
        @Override
        public void onSuccess(int requestAction, int code, String msg, Object data) {
            // data is assumed to be a List<MyCardModel>. The count text uses its size, so 3 cards
            // give 3张.
            MyCard = (List<MyCardModel>) data;
            loadData();
            memberCardNum.setText(MyCard.size() + "张");
            // The sum starts at ZERO, so an empty list shows 0元. Two balances of 10.5 and 20.25
            // show 30.75元.
            BigDecimal total = BigDecimal.ZERO;
            for (MyCardModel card : MyCard) {
                // Balances are summed with their fractional parts kept.
                total = total.add(BigDecimal.valueOf(card.money));
            }
            memberCardMoneySum.setText(total + "元");
            // Each successful response replaces any earlier adapter. loadData above fills
            // whichever adapter the field holds when its onPostExecute runs.
            adapter = new InnerAdapter();
            swipeView.setAdapter(adapter);
        }

        @Override
        public void onFailure(int requestAction, int code, String msg) {

        }
    }

    /**
     * Keeps its own list of cards, separate from the activity's MyCard field, as the source for
     * the swipe stack.
     */
    private class InnerAdapter extends BaseAdapter {
        ArrayList<MyCardModel> MyCard;

        public InnerAdapter() {
            MyCard = new ArrayList<>();
        }

        public void addAll(Collection<MyCardModel> collection) {
            // Only a change from empty calls notifyDataSetChanged. Adding to a non-empty list
            // grows it without a notify call.
            if (isEmpty()) {
                MyCard.addAll(collection);
                notifyDataSetChanged();
            } else {
                MyCard.addAll(collection);
            }
        }

        public void clear() {
            MyCard.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return MyCard.isEmpty();
        }

        public void remove(int index) {
            // An out-of-range index is ignored, but the refill check below still runs.
            if (index > -1 && index < MyCard.size()) {
                MyCard.remove(index);
                notifyDataSetChanged();
            }
            // With 3 cards, one fling leaves 2, so loadData appends all fetched cards again and
            // the stack keeps cycling.
            if (MyCard.size() <= 2) {
                loadData();
            }
        }


        @Override
        public int getCount() {
            return MyCard.size();
        }

        @Override
        public MyCardModel getItem(int position) {
            // An empty list gives null. Otherwise an out-of-range position throws from
            // ArrayList.get.
            return MyCard == null || MyCard.size() == 0 ? null : MyCard.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
            }

            ImageView cardImage = ViewHolder.get(convertView, R.id.card_image);
            PicassoUtil.load(PersonMembercardActivity.this, cardImage, MyCard.get(position).img);


            //获取第一条的会员卡信息
            memberCardNo.setText("卡号："+MyCard.get(0).cardNo);
            memberCardCorpusMoney.setText("面值："+MyCard.get(0).corpusMoney);
            memberCardMoney.setText("金额："+MyCard.get(0).money);
            memberCardScore.setText("积分："+MyCard.get(0).score);
            memberCardTime.setText("到期时间："+(MyCard.get(0).time==null? "永久" : MyCard.get(0).time));

            // cardId is parsed from the text form of the model's cardId, so a non-integer value
            // throws NumberFormatException here. Every getView call, whatever its position, resets
            // cardId and thisMyCard to the first card.
            cardId = Integer.parseInt("" + MyCard.get(0).cardId);
            thisMyCard = MyCard.get(0);
            return convertView;
        }
    }
}
