package com.solbevia.yuezu.me;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevia.yuezu.AppTest;
import com.solbevia.yuezu.utils.Constant;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The jobs of the "me" tab's menu (coins and gifts, my posts, stored drinks): what a window shows. */
public abstract class MeJobsBase extends AppTest {

    @Before
    public void resetNotice() {
        Constant.SP_DYNAMICNOTICE = false;
    }

    /** The popup window showing over the foreground activity, or null. */
    protected static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The texts of the shown views with that id: in the popup if one shows, else in the activity. */
    protected List<String> texts(int id) {
        List<String> found = new ArrayList<>();
        collect(popup() != null ? popup().getContentView() : app.top().getWindow().getDecorView(), id, found);
        return found;
    }

    /** Adds the texts of the shown views with that id under v. */
    protected static void collect(View v, int id, List<String> into) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }
}
