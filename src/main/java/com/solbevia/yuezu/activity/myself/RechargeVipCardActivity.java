/*
 * Lists the user's cards for one place, read from the placeId extra, each with a 充值 button. The
 * button opens ApplyVipCardRechargeActivity for a result with request code 0. When that returns
 * result code 1, this screen sends result 1 to its own caller and finishes. The ListViewActivity
 * base drives loading and rows through getDate, getItemView and setConvertView. It also swaps the
 * empty-list picture: init sets the no-card image and getItemView clears it.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.activity.mainplace.ApplyVipCardRechargeActivity;
import com.solbevia.yuezu.activity.mainplace.PlaceDiscountActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.MyCardModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 会员卡充值
 */
public class RechargeVipCardActivity extends ListViewActivity<MyCardModel> {
    /**
     * Place whose cards are listed; 0 when the intent carries no extra.
     */
    public int placeId;

    @Override
    public void init() {
        // Empty-state picture, shown until getItemView clears it.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_card);
        ActionBar.showBack(this, "返回");
        BaseInit();
        placeId = getIntent().getIntExtra("placeId", 0);
        ActionBar.setTitle(this, "充值会员卡");
    }

    @Override
    public boolean isGetMore() {
        // Returns false to the base; getDate sends no paging cursor.
        return false;
    }

    @Override
    public void getDate() {
        // Uses placeId, which init sets from the intent.
        PlaceApi.placeCardMy(asyncHttpClient, new MyActivityListHandler(), placeId);
    }

    @Override
    public int getItemView() {
        // Resource 0 clears the empty-state picture whenever the base asks for the row layout.
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_apply_vipcard;
    }

    @Override
    public void setConvertView(View convertView, final MyCardModel item) {
        ImageView cardImage = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_image);
        TextView cardName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_name);
        TextView cardTxt = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_txt);
        LinearLayout applyVipCard = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_btn);
        // With a null or empty img the load is skipped and card_image is left as it was.
        if (item.img != null && !item.img.equals(""))
            PicassoUtil.load(this, cardImage, item.img);
        cardTxt.setText("充值");
        // Set again on each bind, so the button always acts on the item currently shown.
        applyVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the only one onActivityResult acts on.
                startActivityForResult(new Intent(RechargeVipCardActivity.this, ApplyVipCardRechargeActivity.class)
                        .putExtra("cardId", item.userCardId)
                        .putExtra("thisMyCard", item), 0);
            }
        });
        cardName.setText(item.cardClassName);
    }

    /**
     * Row taps do nothing; only the 充值 button acts.
     */
    @Override
    public void itemOnClick(MyCardModel item) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than 1 are ignored, and the screen stays open.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    // the result must be set before finishing, or it is not delivered
                    setResult(1, new Intent(RechargeVipCardActivity.this, PlaceDiscountActivity.class));
                    finish();
                    break;
            }
        }
    }
}
