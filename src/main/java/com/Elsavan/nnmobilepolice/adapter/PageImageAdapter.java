/*
 * Binds rows that show an image with a description flowing around it: the text first fills a view
 * to the right of the image, up to the image's height, and the rest continues in a view below.
 * getView reuses row views through a CacheView tag. For rows with a description, it registers a
 * one-shot pre-draw listener, because the image's size is only known after layout. The listener
 * passes that size to drawImageViewDone, which estimates how many characters fit beside the image,
 * lets measureText widen the estimate, then trims until the line count fits. screenWidth,
 * textWidth, count and textTotalWidth are adapter-wide fields shared by these steps.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.model.ImgFloatText;

import java.util.List;

public class PageImageAdapter extends BaseAdapter {
    private List<ImgFloatText> list;
    LayoutInflater inflater;

    int screenWidth = 0;
    /**
     * Number of characters placed beside the image; drawImageViewDone sets it, measureText grows
     * it, and the trim loop shrinks it.
     */
    int count = 0;
    float textTotalWidth = 0;
    /**
     * Text size of the right-hand view, used as the assumed width of one character in both the
     * column estimate and measureText.
     */
    float textWidth = 0;
    Paint paint = new Paint();
    boolean imageMeasured = false;
    String desc = "";

    public PageImageAdapter(Context context, List<ImgFloatText> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CacheView view = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_page, null);
            view = new CacheView();
            view.tv_right_text = (TextView) convertView
                    .findViewById(R.id.tv_right_text);
            view.tv_bottom_text = (TextView) convertView
                    .findViewById(R.id.tv_bottom_text);
            view.tv_image = (ImageView) convertView
                    .findViewById(R.id.tv_image);
            convertView.setTag(view);
        } else {
            view = (CacheView) convertView.getTag();
        }
        // These fields are read later, when the listener fires, so they hold whatever the most
        // recent getView call set.
        screenWidth = list.get(position).getDm().getDefaultDisplay().getWidth();
        textWidth = view.tv_right_text.getTextSize();

        paint.setTextSize(textWidth);
        view.tv_image.setImageDrawable(list.get(position).getPolicepic());

        if (list.get(position).getPolicedesc() != null && list.get(position).getPolicedesc().length() > 0) {
            desc = list.get(position).getPolicedesc();
            // desc is shared by every row, so the listener captures this row's text and holder in
            // finals instead.
            final String rowDesc = desc;
            final CacheView v = view;
            ViewTreeObserver vto = view.tv_image.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                private boolean measured = false;

                @Override
                public boolean onPreDraw() {
                    // measured belongs to this listener, so the split runs once per bound row.
                    if (!measured) {
                        measured = true;
                        v.tv_image.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (rowDesc != null && rowDesc.length() > 0) {
                            int height = v.tv_image.getMeasuredHeight();
                            int width = v.tv_image.getMeasuredWidth();
                            drawImageViewDone(width, height, v.tv_right_text, v.tv_bottom_text, rowDesc);
                        }
                    }
                    // Returning true lets this draw pass go ahead.
                    return measured;
                }
            });
        }
        return convertView;
    }

    private void drawImageViewDone(int width, int height, TextView tv_right, TextView tv_bottom, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        // Example: height 300 and line height 40 give ceil(7.5) = 8 lines. A screen of 1080 with
        // an image of 400 and padding of 20 + 20 leaves 640 px, which at text size 40 gives 16
        // columns, so count starts at 128.
        int lineHeight = tv_right.getLineHeight();
        int lines = (int) Math.ceil((double) height / lineHeight);
        float rowWidth = screenWidth - width - tv_right.getPaddingLeft() - tv_right.getPaddingRight();
        int columnCount = (int) (rowWidth / textWidth);
        count = lines * columnCount;
        if (text.length() > count) {
            textTotalWidth = count * textWidth;
            measureText(text);
            tv_right.setText(text.substring(0, count));
            // The estimate can still overrun, so characters are dropped one at a time until the
            // text fits in the lines beside the image.
            while (tv_right.getLineCount() > lines) {
                count--;
                tv_right.setText(text.substring(0, count));
            }
            // With the figures above, 8 × 40 − 300 = 20 px of top padding pushes the bottom text
            // below the last right-hand line.
            int bottomPaddingTop = lines * lineHeight - height;
            tv_bottom.setPadding(0, bottomPaddingTop, 0, 0);
            tv_bottom.setText(text.substring(count));
        } else {
            tv_right.setText(text);
        }
    }

    /**
     * Example: count is 128 and textTotalWidth is 5120. If the 128-character prefix measures 4000
     * px, the 1120 px left adds 28 characters, and the recursion repeats until less than one
     * text-size width remains or the whole text is used.
     */
    private void measureText(String text) {
        String lines = text.substring(0, count);
        float textWidth2 = paint.measureText(lines);
        float diff = textTotalWidth - textWidth2;
        int addCount = (int) (diff / textWidth);
        if (addCount > 0 && count < text.length()) {
            count = Math.min(count + addCount, text.length());
            measureText(text);
        }
    }

    /**
     * Kept in the row view's tag so findViewById runs only when a row is inflated.
     */
    static private class CacheView {
        TextView tv_right_text;
        TextView tv_bottom_text;
        ImageView tv_image;
    }
}
