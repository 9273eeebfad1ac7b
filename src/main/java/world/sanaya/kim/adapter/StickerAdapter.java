/*
 * Backs a sticker grid with a list of asset paths that is handed in through setData. Each cell is
 * a bare ImageView, 200 px high, whose bitmap is decoded again on every bind. MainActivity also
 * uses the static decodeAsset for the stickers it places. RecyclerTouchListener sits on the
 * RecyclerView itself. It maps finger events to the adapter position under them and reports that
 * position to a ClickListener.
 */
package world.sanaya.kim.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** Grid of sticker images, each decoded from its asset path. */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * This is held by reference, not copied. It must be set before the grid asks for getItemCount.
     * setData does not notify the adapter, so whoever swaps the list must refresh the grid.
     */
    private ArrayList<String> data;

    public StickerAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    /** Null when the asset can't be read. */
    public static Bitmap decodeAsset(Context context, String path) {
        // try-with-resources closes the stream whether or not decoding works. decodeStream itself
        // also returns null for bytes that are not an image.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is the whole holder, so onBindViewHolder casts itemView back to ImageView and
        // no holder fields are needed.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    /**
     * This decodes on the main thread at each bind, with no cache, so scrolling back decodes the
     * same asset again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(decodeAsset(context, data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /** Turns a tap on an item into onClick, a long press into onLongClick. */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returning true makes onTouchEvent return true for the ACTION_UP of a
            // short tap, and that is when onInterceptTouchEvent fires onClick. onLongPress arrives
            // later from the detector's own timer.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        // getChildAdapterPosition can give -1 when the child no longer maps to an
                        // adapter item; that value is passed on unchanged.
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The child check runs first, so events over gaps between cells never reach the
            // detector.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false lets RecyclerView go on scrolling. It also means this listener's
            // onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
