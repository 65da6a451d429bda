/*
 * Lists the membership cards a place offers, fetched with PlaceApi.PlaceVipCard for the placeId
 * from the intent, using the list handling of ListViewActivity. Tapping a row opens the card's
 * details. The row's apply button starts ApplyVipCardMessageActivity for a result, passing the
 * chosen card and the type. When that chain reports result code 1, this screen passes code 1 back
 * to its own caller and closes.
 */
package com.solbevia.yuezu.activity.mainplace;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.PlaceApi;
import com.solbevia.yuezu.model.VipCardMsgModel;
import com.solbevia.yuezu.model.VipCardRemarkModel;
import com.solbevia.yuezu.utils.PicassoUtil;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

import java.util.List;

public class ApplyVipCardActivity extends ListViewActivity<VipCardMsgModel> {
    /**
     * Read from the intent in init, 0 when the extra is missing, and sent as-is with the card
     * request.
     */
    public int placeId;
    /**
     * Forwarded unchanged to the apply form so later steps receive the caller's type.
     */
    private int type;
    private List<VipCardRemarkModel> RemarkList;

    @Override
    public void init() {
        // Picture shown when there are no cards; getItemView clears it as soon as a row view is
        // requested.
        fragmentListDefaultPic.setImageResource(R.mipmap.icon_no_card);
        ActionBar.showBack(this, "返回");
        BaseInit();
        placeId = getIntent().getIntExtra("placeId", 0);
        type = getIntent().getIntExtra("type", 0);
        ActionBar.setTitle(this, "申办会员卡");

    }

    @Override
    public void getDate() {
        PlaceApi.PlaceVipCard(asyncHttpClient, new MyActivityListHandler(), placeId);
    }

    @Override
    public int getItemView() {
        fragmentListDefaultPic.setImageResource(0);
        return R.layout.item_apply_vipcard;
    }

    @Override
    public void setConvertView(View convertView, final VipCardMsgModel item) {
        ImageView cardImage = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_image);
        TextView cardName = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_name);
        TextView cardTxt = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.card_txt);
        LinearLayout applyVipCard = (LinearLayout) ViewHolderUtil.ViewHolder.get(convertView, R.id.apply_btn);

        // The image is loaded only when the card has a non-empty URL.
        if (item.img != null && !item.img.equals("")) {
            PicassoUtil.load(this, cardImage, item.img);
        }
        cardTxt.setText("申请");
        applyVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is what onActivityResult checks to recognise the end of an
                // application.
                startActivityForResult(new Intent(ApplyVipCardActivity.this, ApplyVipCardMessageActivity.class).putExtra("vipCardMsgModel", item).putExtra("type", type), 0);
            }
        });
        cardName.setText(item.name);
    }

    @Override
    public void itemOnClick(VipCardMsgModel item) {
        // The detail screen gets the fixed type 7, not this screen's type field, together with the
        // card's typeId.
        startActivity(new Intent(ApplyVipCardActivity.this, VipCardDetailActivity.class).putExtra("type", 7).putExtra("typeId", item.typeId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the apply request is acted on: it is relayed upward and this
        // screen finishes. Other codes leave the list open.
        if (requestCode == 0) {
            switch (resultCode) {
                case 1:
                    setResult(1, new Intent(ApplyVipCardActivity.this, PlaceDiscountActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
        }

    }
}
