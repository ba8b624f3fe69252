/*
 * Crops a photo to a square and saves it as the temporary user icon. onCreate reads the file name
 * from the "temp" prefs, decodes it at reduced size, cuts the centred square and keeps it in
 * mBitmap. Confirming writes that square as JPEG next to the original, stores its path and returns
 * RESULT_OK, while back just closes the screen.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.utils.BitmapUtils;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪刚拍的照片（prefs temp/tempName）：居中裁成正方形，存好后路径记进临时头像，返回 imagePath=success
 */
@AhView(R.layout.activity_image_edit)
public class ImageEditActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_image)
    ImageView mImage;

    private String mTempName;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("裁剪图片");
        mRight.setText("确定");
        mRight.setVisibility(View.VISIBLE);
        // The name is resolved against the external storage root in the next line.
        mTempName = getSharedPreferences("temp", MODE_PRIVATE).getString("tempName", "");
        // Decoded down toward 1024×1024 to limit memory; the exact scaling is left to BitmapUtils.
        Bitmap photo = convertToBitmap(new File(Environment.getExternalStorageDirectory(), mTempName).getPath(), 1024, 1024);
        // The side of the square is the shorter edge of the decoded image.
        int side = Math.min(photo.getWidth(), photo.getHeight());
        // Example: an 800×600 bitmap gives side 600, x offset (800-600)/2 = 100 and y offset 0, so
        // columns 100 to 699 are kept.
        mBitmap = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        mImage.setImageBitmap(mBitmap);
    }

    /**
     * 读图片文件，按 w×h 缩小采样
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        return BitmapUtils.getBitmapFromFile(path, w, h);
    }

    @OnClick({R.id.m_title_return, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
                break;
            case R.id.m_right:
                // Named "crop_" plus the original name in the same folder, so cropping the same
                // photo again overwrites the earlier file.
                File file = new File(Environment.getExternalStorageDirectory(), "crop_" + mTempName);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90; the square keeps its pixel size.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    // On a write failure the screen stays open and no result is set.
                    toast("保存图片失败");
                    return;
                }
                // The path is stored before setResult, so it is in place when the result arrives.
                UserInfoUtils.setTemporaryUserIcon(this, file.getPath());
                Intent intent = new Intent();
                intent.putExtra("imagePath", "success");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
