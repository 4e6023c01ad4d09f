/*
 * Preview view for placing the drop. It draws a scaled raindrop centred on GlobalData.centerX and
 * centerY and moves that shared centre as one finger drags, keeping the drop on screen. The
 * position lives in GlobalData and not in the view, so the hosting activity can save or reset it
 * and the view only has to redraw.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {
    /**
     * Finger position at the previous event, used as the starting point of each drag step.
     */
    private Point lastTouch;
    private Bitmap dropBitmap;

    public PaintView(Context context, AttributeSet attributeSet) {
        super (context, attributeSet);

        this.dropBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.raindrop);

        // The drawn size is half of GlobalData.sizeScale times the resource size: sizeScale 1.0 on
        // a 200 x 300 px bitmap gives 100 x 150 px. Both results must stay at least 1 px, because
        // createScaledBitmap rejects zero sizes.
        float scale=GlobalData.sizeScale*0.5f;
        int newWidth = (int) (dropBitmap.getWidth() * scale);
        int newHeight = (int) (dropBitmap.getHeight() * scale);
        dropBitmap = Bitmap.createScaledBitmap(dropBitmap, newWidth, newHeight, false);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The destination spans half the size on each side of the centre. Integer halving trims
        // odd sizes by one pixel, so a 101 px wide drop is drawn 100 px wide.
        canvas.drawBitmap(this.dropBitmap, new Rect(0, 0, this.dropBitmap.getWidth(), this.dropBitmap.getHeight()), new Rect(GlobalData.centerX-(this.dropBitmap.getWidth()/2), GlobalData.centerY-(this.dropBitmap.getHeight()/2), GlobalData.centerX+(this.dropBitmap.getWidth()/2), GlobalData.centerY+(this.dropBitmap.getHeight()/2)), new Paint());
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Events with extra fingers are consumed without moving the drop or redrawing.
        if (event.getPointerCount() > 1) {
            return true;
        }
        // lastTouch is set only on ACTION_DOWN. The ACTION_MOVE and ACTION_UP branches read it, so
        // they rely on an earlier ACTION_DOWN in the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouch = new Point((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Point touchPoint = new Point((int) event.getX(), (int) event.getY());
            // The distance is previous minus current, so subtracting it moves the centre along
            // with the finger. From x 500 to 530, distX is -30 and centerX grows by 30.
            float distX = this.lastTouch.x - touchPoint.x;
            float distY = this.lastTouch.y - touchPoint.y;
            // Keeps the centre at least half the bitmap from each edge: with a 120 px drop on a
            // 1080 px wide screen, centerX stays within 60..1020. Each axis is clamped on its own,
            // so the free axis still follows the finger while the other rests on an edge.
            if (GlobalData.centerX - distX < this.dropBitmap.getWidth() / 2) {
                GlobalData.centerX = this.dropBitmap.getWidth() / 2;
            } else if (GlobalData.centerX - distX > GlobalData.screenWidth - (this.dropBitmap.getWidth() / 2)) {
                GlobalData.centerX = GlobalData.screenWidth - (this.dropBitmap.getWidth() / 2);
            } else {
                GlobalData.centerX = (int) (GlobalData.centerX - distX);
            }
            if (GlobalData.centerY - distY < this.dropBitmap.getHeight() / 2) {
                GlobalData.centerY = this.dropBitmap.getHeight() / 2;
            } else if (GlobalData.centerY - distY > GlobalData.screenHeight - (this.dropBitmap.getHeight() / 2)) {
                GlobalData.centerY = GlobalData.screenHeight - (this.dropBitmap.getHeight() / 2);
            } else {
                GlobalData.centerY = (int) (GlobalData.centerY - distY);
            }

            // Moving the starting point forward makes each move apply only the step since the last
            // event, not the whole drag.
            this.lastTouch = touchPoint;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The lift point gets the same clamped step as a move, so motion between the last move
            // and the release is not lost.
            Point touchPoint2 = new Point((int) event.getX(), (int) event.getY());
            float distX2 = this.lastTouch.x - touchPoint2.x;
            float distY2 = this.lastTouch.y - touchPoint2.y;
            if (GlobalData.centerX - distX2 < this.dropBitmap.getWidth() / 2) {
                GlobalData.centerX = this.dropBitmap.getWidth() / 2;
            } else if (GlobalData.centerX - distX2 > GlobalData.screenWidth - (this.dropBitmap.getWidth() / 2)) {
                GlobalData.centerX = GlobalData.screenWidth - (this.dropBitmap.getWidth() / 2);
            } else {
                GlobalData.centerX = (int) (GlobalData.centerX - distX2);
            }
            if (GlobalData.centerY - distY2 < this.dropBitmap.getHeight() / 2) {
                GlobalData.centerY = this.dropBitmap.getHeight() / 2;
            } else if (GlobalData.centerY - distY2 > GlobalData.screenHeight - (this.dropBitmap.getHeight() / 2)) {
                GlobalData.centerY = GlobalData.screenHeight - (this.dropBitmap.getHeight() / 2);
            } else {
                GlobalData.centerY = (int) (GlobalData.centerY - distY2);
            }

            this.lastTouch = touchPoint2;
        }
        // Redraws after every single-finger event, including down and up, so the drop follows the
        // current centre.
        invalidate();
        return true;
    }
}
