/*
 * Static helpers that fill in and show the shared top bar on activity and fragment screens: each
 * call looks up views by id, then sets text, images, backgrounds or alpha, changes visibility and
 * attaches click listeners. Some lookups search the whole activity or root view. Others first find
 * a container (activity_list_actionbar, activity_list_fragment or fragment_list_fragment) and
 * search only inside it, so the same ids can appear in more than one bar. No state is kept between
 * calls. Each method needs its ids to exist in the current layout with the cast types, or it
 * throws.
 */
package com.solbevia.yuezu.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.DensityUtil;

/**每个页面顶部的ActionBar头部
 */
public class ActionBar {

    /**返回按钮
     * @param activity 当前的Activity
     * @param text 按钮上显示的文字
     */
    public static void showBack(final Activity activity, String text){

        // Searches only inside the activity_list_actionbar container, so this bar's back view is
        // found even if another bar in the layout reuses the id.
        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.activity_list_actionbar)).findViewById(R.id.actionbar_back_view);
        // The lookup is scoped to the back view itself, so the text belongs to the row that gets
        // the click.
        TextView textView = (TextView) linearLayout.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        linearLayout.setVisibility(View.VISIBLE);
        // The whole back row, not just the text, takes the click, and clicking it finishes the
        // activity.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
    /**返回按钮
     * @param activity 当前的Activity
     * @param text 按钮上显示的文字
     * @param Listener 按钮的事件
     */
    public static void showBack(Activity activity, String text, View.OnClickListener Listener){

        LinearLayout linearLayout = (LinearLayout) ((LinearLayout) activity.findViewById(R.id.activity_list_actionbar)).findViewById(R.id.actionbar_back_view);
        // The text is searched across the whole activity, so if several bars share this id, the
        // first match in the view tree gets the text, whether or not it sits inside the container
        // found above.
        TextView textView = (TextView) activity.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        linearLayout.setVisibility(View.VISIBLE);
        // The caller's listener takes the place of the default finish behavior, and passing null
        // clears any earlier handler on the row.
        linearLayout.setOnClickListener(Listener);
    }
    /**Fragement界面左边显示的返回文字
     * @param view 当前的布局View
     * @param text 按钮上显示的文字
     * @param Listener 按钮的事件
     */
    public static void setFragmentLeftText(View view, String text, View.OnClickListener Listener){

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.actionbar_back_view);
        TextView textView = (TextView) view.findViewById(R.id.actionbar_back_text);
        ImageView image = (ImageView) view.findViewById(R.id.actionbar_back_image);
        textView.setText(text);
        // The arrow image is hidden so only the text shows, and no method here makes it visible
        // again.
        image.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(Listener);
    }
    /**Fragement界面右边显示的文字
     * @param view 当前的布局View
     * @param text 按钮上显示的文字
     * @param Listener 按钮的事件
     */
    public static void setFragmentRightText(View view, String text, View.OnClickListener Listener){

        // Only the text and listener are set, and visibility stays as the layout or an earlier
        // call left it, unlike setRightText.
        TextView rtv = (TextView) view.findViewById(R.id.actionbar_right_text);
        rtv.setText(text);
        rtv.setOnClickListener(Listener);
    }
    /**返回按钮
     * @param activity 当前的Activity
     * @param text 按钮上显示的文字
     * @param listener 按钮事件
     */
    public static void showBackListener(final Activity activity, String text, View.OnClickListener listener){

        // Searches the whole activity rather than the activity_list_actionbar container, so the
        // first back view in the tree is used.
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.actionbar_back_view);
        TextView textView = (TextView) activity.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(listener);
    }

    public static void showFragmentBack(final Activity activity, String text){

        // The fragment-area bar is a separate container with its own copy of the back ids, and
        // scoping the lookups to it keeps them off the activity bar.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        LinearLayout linearLayout = (LinearLayout) frameLayout.findViewById(R.id.actionbar_back_view);
        TextView textView = (TextView) frameLayout.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        // The container must be shown as well, since a visible child inside a hidden parent stays
        // hidden.
        frameLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
    /**设置Actionbar上的Title
     * @param activity 当前的Activity
     * @param text 标题
     */
    public static void setTitle(Activity activity, String text){

        // Both the outer container and the inner title row are made visible, because either one
        // being hidden would hide the title.
        LinearLayout activity_list_actionbar = (LinearLayout) activity.findViewById(R.id.activity_list_actionbar);
        RelativeLayout ll_view = (RelativeLayout) activity_list_actionbar.findViewById(R.id.actionbar_view);
        activity_list_actionbar.setVisibility(View.VISIBLE);
        ll_view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) ll_view.findViewById(R.id.actionbar_title);
        textView.setText(text);
    }
    /**设置Actionbar上的Title
     * @param activity 当前的Activity
     * @param text 标题
     * @param listener 点击事件的监听
     */
    public static void setTitle(Activity activity, String text, View.OnClickListener listener){

        LinearLayout activity_list_actionbar = (LinearLayout) activity.findViewById(R.id.activity_list_actionbar);
        RelativeLayout ll_view = (RelativeLayout) activity_list_actionbar.findViewById(R.id.actionbar_view);
        activity_list_actionbar.setVisibility(View.VISIBLE);
        ll_view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) ll_view.findViewById(R.id.actionbar_title);
        textView.setText(text);
        // Only the title text takes the click, not the whole bar row.
        textView.setOnClickListener(listener);
    }

    public static void setFragmentTopTitle(View view, String text){

        // Shows the fragment bar without changing its background, unlike setFragmentBackColor.
        LinearLayout fragment_list_actionbar = (LinearLayout) view.findViewById(R.id.fragment_list_actionbar);
        fragment_list_actionbar.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.actionbar_title);
        textView.setText(text);
    }

    public static void setPlaceHomeTopTitle(View view, String text){

        // The container id differs from the one in setFragmentTopTitle, but the title is still
        // searched from the root view, so the first actionbar_title in it receives the text.
        LinearLayout fragment_list_actionbar = (LinearLayout) view.findViewById(R.id.fragment_list_fragment);
        fragment_list_actionbar.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.actionbar_title);
        textView.setText(text);
    }

    public static void setPlaceHomeTopBack(View view, String text, View.OnClickListener Listener){

        LinearLayout fragment_list_actionbar = (LinearLayout) view.findViewById(R.id.fragment_list_fragment);
        // The row is found inside the container and made visible, but the listener goes on the
        // text only, so taps elsewhere in the row are not handled by it.
        LinearLayout back_view = (LinearLayout) fragment_list_actionbar.findViewById(R.id.actionbar_back_view);
        back_view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) fragment_list_actionbar.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        textView.setOnClickListener(Listener);
    }

    public static void setPlaceHomeRightText(View view, String text, View.OnClickListener Listener){

        LinearLayout fragment_list_actionbar = (LinearLayout) view.findViewById(R.id.fragment_list_fragment);
        TextView textView = (TextView) fragment_list_actionbar.findViewById(R.id.actionbar_right_text);
        textView.setText(text);
        textView.setOnClickListener(Listener);
    }

    public static void setFragmentBackColor(View view){

        LinearLayout fragment_list_actionbar = (LinearLayout) view.findViewById(R.id.fragment_list_actionbar);
        fragment_list_actionbar.setVisibility(View.VISIBLE);
        // Replaces the bar background with the black drawable resource.
        fragment_list_actionbar.setBackground(view.getResources().getDrawable(R.drawable.black));
    }

    public static void showFragmentTopBack(View view, String text, View.OnClickListener Listener){

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.actionbar_back_view);
        linearLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        textView.setOnClickListener(Listener);
    }

    /**
     * The back row's visibility is not touched, unlike in showFragmentTopBack, so the text shows
     * only if its row is already visible.
     */
    public static void showPlaceHomeTopBack(View view, String text, View.OnClickListener Listener){

        TextView textView = (TextView) view.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        textView.setOnClickListener(Listener);
    }

    public static void setFragmentTopRightText(View view, String text, View.OnClickListener Listener){

        TextView textView = (TextView) view.findViewById(R.id.actionbar_right_text);
        textView.setText(text);
        textView.setOnClickListener(Listener);
    }

    /**
     * This int overload takes a drawable resource id and shows the right image view instead of
     * setting text, leaving the right text view as it was.
     */
    public static void setFragmentTopRightText(View view, int image, View.OnClickListener Listener){

        ImageView imageView = (ImageView) view.findViewById(R.id.actionbar_right_image);
        imageView.setImageResource(image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(Listener);
    }

    /**
     * Same as the fragment image overload, but the lookup covers the whole activity.
     */
    public static void setRightImage(Activity activity, int image, View.OnClickListener Listener){

        ImageView imageView = (ImageView) activity.findViewById(R.id.actionbar_right_image);
        imageView.setImageResource(image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(Listener);
    }

    public static void showActivityBack(final Activity activity, String text){

        // Same as the one-argument showBack, except that the back view is searched across the
        // whole activity instead of inside activity_list_actionbar.
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.actionbar_back_view);
        TextView textView = (TextView) linearLayout.findViewById(R.id.actionbar_back_text);
        textView.setText(text);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void setActivityTitle(Activity activity, String text){
        RelativeLayout ll_view = (RelativeLayout) activity.findViewById(R.id.actionbar_view);
        // Unlike setTitle, no outer container is made visible here, only this row.
        ll_view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) ll_view.findViewById(R.id.actionbar_title);
        textView.setText(text);
    }

    public static void setActivityBackTransparent(Activity activity){
        RelativeLayout ll_view = (RelativeLayout) activity.findViewById(R.id.actionbar_view);
        // Replaces the bar background with the transparent drawable resource and leaves its
        // visibility unchanged.
        ll_view.setBackground(activity.getResources().getDrawable(R.drawable.transparent));
    }

    public static void setFragmentTitle(Activity activity, String text){

        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        RelativeLayout ll_view = (RelativeLayout) frameLayout.findViewById(R.id.actionbar_view);
        frameLayout.setVisibility(View.VISIBLE);
        ll_view.setVisibility(View.VISIBLE);
        TextView textView = (TextView) ll_view.findViewById(R.id.actionbar_title);
        textView.setText(text);
    }

    /**
     * setBackground exists only from API 16, and the annotation tells lint the call is accepted at
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(Activity activity, int color){

        RelativeLayout ll_view = (RelativeLayout) activity.findViewById(R.id.actionbar_view);
        // The color argument is used as a drawable resource id through getDrawable, so a raw ARGB
        // integer passed instead of an id would fail to resolve and throw.
        ll_view.setBackground(activity.getResources().getDrawable(color));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFragmentBackground(Activity activity, int color){

        FrameLayout ll_view = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        // The container and the inner bar row get the same drawable, so the row shows no different
        // background over the container.
        ll_view.setBackground(activity.getResources().getDrawable(color));
        RelativeLayout r_view = (RelativeLayout) ll_view.findViewById(R.id.actionbar_view);
        r_view.setBackground(activity.getResources().getDrawable(color));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFragmentBackgroundTransparency(Activity activity, int transparency){

        FrameLayout ll_view = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        // A black drawable is set first so there is always a background to fade, and setAlpha
        // takes 0 to 255: 0 is fully clear, 128 about half and 255 fully opaque.
        ll_view.setBackground(activity.getResources().getDrawable(R.drawable.black));
        ll_view.getBackground().setAlpha(transparency);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFragmentBackgroundBlack(Activity activity, int transparency){

        FrameLayout ll_view = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        // Needs a background already on the container, for example from
        // setFragmentBackgroundTransparency, because with none getBackground returns null and this
        // call throws.
        ll_view.getBackground().setAlpha(transparency);
    }

    public static void setTitleBlack(Activity activity, int transparency){

        LinearLayout ll_view = (LinearLayout) activity.findViewById(R.id.activity_list_actionbar);
        // Fades whatever background the layout already gave the bar, using the same 0 to 255 alpha
        // range.
        ll_view.getBackground().setAlpha(transparency);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setPlaceHomeTopBlack(View view, int transparency){

        // The bar's earlier background is replaced by a new black drawable before the alpha is
        // applied to it.
        LinearLayout ll_view = (LinearLayout) view.findViewById(R.id.place_home_fragment);
        ll_view.setBackground(view.getResources().getDrawable(R.drawable.black));
        ll_view.getBackground().setAlpha(transparency);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setPlaceHomeBackgroundBlack(View view, int transparency){

        LinearLayout r_view = (LinearLayout) view.findViewById(R.id.fragment_list_fragment);
        // Relies on fragment_list_fragment already having a background, as
        // setFragmentBackgroundBlack does for its container.
        r_view.getBackground().setAlpha(transparency);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setFragmentBackgroundTransparency(Activity activity, int transparency, int image){

        FrameLayout ll_view = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        // Order matters: the image becomes the container background, the inner row is made
        // transparent so the image shows through, and the alpha is set last on the container's
        // background, which by then is the image drawable.
        ll_view.setBackground(ll_view.getResources().getDrawable(image));
        ll_view.setVisibility(View.VISIBLE);
        RelativeLayout r_view = (RelativeLayout) ll_view.findViewById(R.id.actionbar_view);
        r_view.setBackground(activity.getResources().getDrawable(R.drawable.transparent));
        ll_view.getBackground().setAlpha(transparency);
    }

    /**设置actionbar上添加按钮的点击事件
     * @param activity 当前的Activity
     * @param listener 点击事件
     */
    public static void showRightAdd(Activity activity, View.OnClickListener listener){
        ImageView iv_add = (ImageView) activity.findViewById(R.id.actionbar_right_image);
        // Only the listener is set here, and the image and its visibility come from the layout or
        // from setRightImage.
        iv_add.setOnClickListener(listener);
    }

    /**设置actionbar上显示的文字
     * @param activity 当前的Activity
     */
    public static void setRightText(Activity activity, String text, View.OnClickListener listener){
        TextView tv_title_right = (TextView) activity.findViewById(R.id.actionbar_right_text);
        tv_title_right.setText(text);
        tv_title_right.setOnClickListener(listener);
        // Unlike the fragment right-text helpers, this one also makes the text visible.
        tv_title_right.setVisibility(View.VISIBLE);
    }

    /**设置Fragment中actionbar上显示的文字
     * @param activity 当前的Activity
     */
    public static void setFragmentRightText(Activity activity, String text){
        FrameLayout fragment = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        RelativeLayout ll_view = (RelativeLayout) fragment.findViewById(R.id.actionbar_view);
        // Makes the inner row visible but leaves the container's own visibility unchanged.
        ll_view.setVisibility(View.VISIBLE);
        TextView tv_title_right = (TextView) fragment.findViewById(R.id.actionbar_right_text);
        // No listener is set, so any earlier click handler on this text stays attached.
        tv_title_right.setText(text);

    }

    /**设置Fragment中actionbar上显示的文字
     * @param activity 当前的Activity
     */
    public static void setFragmentRightText(Activity activity, String text, View.OnClickListener listener){
        FrameLayout fragment = (FrameLayout) activity.findViewById(R.id.activity_list_fragment);
        RelativeLayout ll_view = (RelativeLayout) fragment.findViewById(R.id.actionbar_view);
        ll_view.setVisibility(View.VISIBLE);
        TextView tv_title_right = (TextView) fragment.findViewById(R.id.actionbar_right_text);
        tv_title_right.setText(text);
        // Same as the two-argument form, with the click handler added.
        tv_title_right.setOnClickListener(listener);

    }

    public static void showLeaveMessage(final Activity activity, View reply_listview, View.OnClickListener leaveMessageOnClick, View.OnClickListener contentOnClick, View.OnClickListener giveOnClick){

        // Shows the bottom bar and its button group, since both must be visible for the buttons to
        // appear.
        LinearLayout listView_bottom_person = (LinearLayout)activity.findViewById(R.id.listView_bottom_person);
        listView_bottom_person.setVisibility(View.VISIBLE);
        LinearLayout listView_bottom_person_goneneng = (LinearLayout)activity.findViewById(R.id.listView_bottom_person_goneneng);
        listView_bottom_person_goneneng.setVisibility(View.VISIBLE);
        // Replaces the layout params of reply_listview: width and height become WRAP_CONTENT, and
        // any earlier margins or layout rules are dropped.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin keeps the list clear of the bottom bar, and the result of
        // DensityUtil.dip2px for 50 goes to setMargins, which works in pixels.
        lp.setMargins(0,0,0, DensityUtil.dip2px(activity,50));
        reply_listview.setLayoutParams(lp);
        LinearLayout listViewBottomPersonMessage = (LinearLayout)activity.findViewById(R.id.listView_bottom_person_message);
        LinearLayout listViewBottomPersonContent = (LinearLayout)activity.findViewById(R.id.listView_bottom_person_content);
        LinearLayout listViewBottomPersonGive = (LinearLayout)activity.findViewById(R.id.listView_bottom_person_give);
        // Each of the three rows gets its own handler from the caller, and passing null clears
        // that row's earlier handler.
        listViewBottomPersonMessage.setOnClickListener(leaveMessageOnClick);
        listViewBottomPersonContent.setOnClickListener(contentOnClick);
        listViewBottomPersonGive.setOnClickListener(giveOnClick);
    }

}
