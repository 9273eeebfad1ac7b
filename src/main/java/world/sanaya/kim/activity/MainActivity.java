/*
 * Sticker editor built on one container view, canvasLayout. The sticker button starts
 * StickerActivity for a result. onActivityResult turns the returned category and position into an
 * asset path from StickerActivity's static lists, then adds an ImageView for it. Each new sticker
 * is shifted down and right by its index. The save button draws the whole container into a bitmap
 * and writes it as a PNG into the folder that MyCreationActivity lists.
 */
package world.sanaya.kim.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import world.sanaya.kim.R;
import world.sanaya.kim.adapter.StickerAdapter;

/** Editor: places stickers picked in StickerActivity on a canvas and saves it for MyCreationActivity. */
public class MainActivity extends Activity {
    private ViewGroup canvasLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        canvasLayout = findViewById(R.id.canvas);
        findViewById(R.id.btnSticker).setOnClickListener(v -> startActivityForResult(new Intent(this, StickerActivity.class), 1));
        findViewById(R.id.btnSave).setOnClickListener(v -> saveCanvas());
    }

    /** "id" is a position in the StickerActivity list of the category that "StickerType" names. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Any type other than 2, 5 or 6 reads arrayListSticker1, and so does a missing extra,
        // which defaults to 1.
        int type = data.getIntExtra("StickerType", 1);
        String path = (type == 2 ? StickerActivity.arrayListSticker2
                : type == 5 ? StickerActivity.arrayListSticker5
                : type == 6 ? StickerActivity.arrayListSticker6 : StickerActivity.arrayListSticker1)
                .get(data.getIntExtra("id", 0));
        ImageView sticker = new ImageView(this);
        // decodeAsset returns null for an unreadable asset; the empty ImageView is still added and
        // still counts toward the offset of later stickers.
        sticker.setImageBitmap(StickerAdapter.decodeAsset(this, path));
        // A step apart, so that earlier stickers stay in view.
        float offset = 48 * canvasLayout.getChildCount();
        // The offset is in pixels. With two stickers already on the canvas, the third sits at 96,
        // 96.
        sticker.setTranslationX(offset);
        sticker.setTranslationY(offset);
        canvasLayout.addView(sticker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void saveCanvas() {
        // The bitmap takes the container's current laid-out size. Bitmap.createBitmap rejects a
        // width or height of 0, so this needs the canvas to be measured first.
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the parent renders every child with its translation applied, so the PNG matches
        // what is on screen.
        canvasLayout.draw(new Canvas(bitmap));
        // The millisecond timestamp makes names sort by save time, and MyCreationActivity depends
        // on that order. Two saves in the same millisecond would write to the same name.
        File file = new File(MyCreationActivity.creationsFolder(this), "creation_" + System.currentTimeMillis() + ".png");
        // The success text is set up front and only replaced when opening or writing the file
        // throws.
        String message = "Saved to " + file.getName();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            message = "Could not save: " + e.getMessage();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
