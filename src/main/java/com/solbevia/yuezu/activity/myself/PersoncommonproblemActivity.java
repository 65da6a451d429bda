/*
 * Lists help questions from the server using the ListViewActivity base. init sets the title and
 * back action, and getDate requests UserApi.HelpQuestion with the base list handler. Each row
 * shows the question text and makes the right_go image visible.
 */
package com.solbevia.yuezu.activity.myself;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.interaction.SignRewardActivity;
import com.solbevia.yuezu.activity.main.ListViewActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.HelpQuestionModel;
import com.solbevia.yuezu.utils.ViewHolderUtil;
import com.solbevia.yuezu.view.ActionBar;

public class PersoncommonproblemActivity extends ListViewActivity<HelpQuestionModel> {
    @Override
    public boolean isLastRow() {
        // Returns false unconditionally to the ListViewActivity base.
        return false;
    }

    @Override
    public void getDate() {
        // Takes no user or paging argument; the base MyActivityListHandler receives the result.
        UserApi.HelpQuestion(asyncHttpClient, new MyActivityListHandler());
    }

    @Override
    public int getItemView() {
        return R.layout.item_person_edit_choice_emotion;
    }

    @Override
    public void setConvertView(View convertView, final HelpQuestionModel item) {
        TextView personChoiceSingle = (TextView) ViewHolderUtil.ViewHolder.get(convertView, R.id.person_choice_single);
        ImageView rightGo = (ImageView) ViewHolderUtil.ViewHolder.get(convertView, R.id.right_go);
        personChoiceSingle.setText(item.question);
        rightGo.setVisibility(View.VISIBLE);
    }

    @Override
    public void itemOnClick(HelpQuestionModel item) {
        // The whole HelpQuestionModel is passed as an extra together with type 1, so it must be
        // serializable or parcelable for putExtra to accept it.
        startActivity(new Intent(PersoncommonproblemActivity.this, SignRewardActivity.class)
                .putExtra("helpQuestionModel", item)
                .putExtra("type", 1));
    }

    @Override
    public void init() {
        ActionBar.setTitle(this, "常见问题");
        ActionBar.showBack(this, "返回");
    }
}
