package com.solbevia.yuezu.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR scan screen. It reads the code from an image: the one in the intent data when the caller
 * hands one over, otherwise one the user picks from the gallery ("相册"). The decoded text goes
 * back as RESULT_OK with the extra "result"; an image without a readable code keeps the screen
 * open with a hint.
 */
public class CaptureActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;
    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        BaseInit();
        ActionBar.setTitle(this, "扫一扫");
        ActionBar.showBack(this, "返回");
        ActionBar.setRightText(this, "相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        tip = (TextView) findViewById(R.id.capture_tip);
        if (getIntent().getData() != null) {
            decode(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        }
    }

    private void decode(Uri uri) {
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            text = decodeQr(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null) {
            tip.setText("未识别到二维码，请换一张图片");
            showString("未识别到二维码");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }

    /** The text of the QR code in bitmap, or null when there is none. */
    private static String decodeQr(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
