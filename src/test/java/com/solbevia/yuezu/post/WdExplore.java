package com.solbevia.yuezu.post;

import android.content.Intent;
import com.alibaba.fastjson.JSON;
import com.solbevia.yuezu.AppDriver;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.model.UserModel;
import com.solbevia.yuezu.utils.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import java.io.*;
import java.nio.file.Files;

/** Scratch explorer (temporary): login | start CLASS k=i:1 k=s:x k=j:model.Class:file.json | steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class WdExplore {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(new File(System.getProperty("data")));
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("steps")))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+");
                if (w[0].equals("login")) {
                    Constant.LOGIN_TOKEN = "tok";
                    UserModel u = JSON.parseObject(w.length > 1 ? w[1] : "{\"userId\":1,\"userName\":\"我\",\"sex\":1}", UserModel.class);
                    BaseActivity.saveObject2SD("LOGIN_PERSON.dat", u);
                } else if (w[0].equals("welcome")) {
                    org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("SOLBEVIA_SP", 0).edit()
                            .putBoolean(com.solbevia.yuezu.utils.Config.ISSTART, false).putString("SOLBEVIA_SP_LOGIN_TOKEN", "tok").commit();
                    app.start(com.solbevia.yuezu.activity.main.WelcomeActivity.class, null);
                } else if (w[0].equals("image")) {
                    insertImage(w[1]);
                } else if (w[0].equals("start")) {
                    Intent it = new Intent();
                    for (int i = 2; i < w.length; i++) {
                        String k = w[i].substring(0, w[i].indexOf('=')), v = w[i].substring(w[i].indexOf('=') + 1);
                        if (v.startsWith("i:")) it.putExtra(k, Integer.parseInt(v.substring(2)));
                        else if (v.startsWith("s:")) it.putExtra(k, v.substring(2));
                        else if (v.startsWith("l:")) {
                            String[] p = v.split(":", 3);
                            it.putExtra(k, new java.util.ArrayList<>(JSON.parseArray(new String(Files.readAllBytes(new File(p[2]).toPath()), "UTF-8"), Class.forName(p[1]))));
                        } else if (v.startsWith("j:")) {
                            String[] p = v.split(":", 3);
                            it.putExtra(k, (Serializable) JSON.parseObject(new String(Files.readAllBytes(new File(p[2]).toPath()), "UTF-8"), Class.forName(p[1])));
                        }
                    }
                    app.start(Class.forName(w[1]).asSubclass(android.app.Activity.class), it);
                } else app.run(line);
            }
        }
        app.close();
    }

    static void insertImage(String name) throws Exception {
        android.content.ContentResolver cr = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues cv = new android.content.ContentValues();
        cv.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cv.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name);
        cv.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        android.net.Uri uri = cr.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        android.database.Cursor c = cr.query(uri, null, null, null, null);
        c.moveToFirst();
        File f = new File(c.getString(c.getColumnIndex("_data")));
        f.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os); }
        for (int i = 0; i < c.getColumnCount(); i++) System.out.print(c.getColumnName(i) + "=" + c.getString(i) + " ");
        System.out.println();
    }
}
