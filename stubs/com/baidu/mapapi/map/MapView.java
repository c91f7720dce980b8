// Stands in for Baidu Map SDK's MapView (the map renderer): a plain view that draws its BaiduMap's
// markers and location dot on a plain background and turns a tap on a marker into a marker click.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain coloured background stands for the map, unlike the SDK's MapView, which draws
        // map tiles.
        setBackgroundColor(0xFFE9EFE3);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, unlike the SDK, where onResume and onPause resume and pause the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only the markers are cleared, unlike the SDK, where onDestroy releases the map.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0 && w > 0) {
            map.onLoaded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.getMarkers()) {
            Bitmap icon = marker.icon.getBitmap();
            PointF p = map.toScreen(marker.getPosition());
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
        // Only the position is drawn, as a dot of fixed size. Accuracy and direction are ignored,
        // unlike the SDK, which can draw an accuracy circle and a heading.
        MyLocationData location = map.getShownLocation();
        if (location != null) {
            float density = getResources().getDisplayMetrics().density;
            PointF p = map.toScreen(new LatLng(location.latitude, location.longitude));
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is handled, as a tap on a marker. There is no panning, zooming or map
        // click, unlike the SDK's MapView, which moves and zooms by gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<Marker> markers = map.getMarkers();
            for (int i = markers.size() - 1; i >= 0; i--) {
                Bitmap icon = markers.get(i).icon.getBitmap();
                PointF p = map.toScreen(markers.get(i).getPosition());
                if (Math.abs(event.getX() - p.x) <= icon.getWidth() / 2f
                        && event.getY() <= p.y && event.getY() >= p.y - icon.getHeight()) {
                    map.clickMarker(markers.get(i));
                    break;
                }
            }
        }
        return true;
    }
}
