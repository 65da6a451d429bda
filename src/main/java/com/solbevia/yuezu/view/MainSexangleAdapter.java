package com.solbevia.yuezu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevia.yuezu.model.TagModel;

import java.util.List;

/**
 * Shows a user's tags as chips: each tag's name in white on a rounded label of the tag's color
 * (a "#RRGGBB" string; orange when missing or unreadable). The list is used as it is, so changes
 * to it show after notifyDataSetChanged.
 */
public class MainSexangleAdapter extends BaseAdapter {

    private final Context context;
    private final List<TagModel> list;

    public MainSexangleAdapter(Context context, List<TagModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TagModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chip = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        TagModel tag = getItem(position);
        chip.setText(tag.name);
        chip.setTextColor(Color.WHITE);
        chip.setTextSize(13);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setColor(parseColor(tag.color));
        chip.setBackground(background);
        return chip;
    }

    private static int parseColor(String color) {
        if (color != null && color.length() > 0) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                // falls through to the default
            }
        }
        return Color.parseColor("#F5A623");
    }
}
