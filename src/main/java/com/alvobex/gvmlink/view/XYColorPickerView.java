/*
 * Shows a color background bitmap with a draggable point marker and turns each accepted touch into
 * chromaticity x and y, then into an sRGB color sent to the listener. With tab 0 a touch is
 * accepted when the bound table loaded from assets in init has an entry for the rounded x whose y
 * range holds the touch. With tabs 1 to 3, drawThree computes a triangle's vertices during onDraw
 * and masks the layer outside it, and getArea tests touches against that same triangle. Touch
 * handling sets the shared fields xd, yd, clickX and clickY that drawPoint and getColor read.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.POINT;
import com.alvobex.gvmlink.util.XyzUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Desc  ：XYColorPickerView
 * 初始化ABC三点坐标的图形View
 */
public class XYColorPickerView extends View {
    /**
     * Background image after comp has resized it; always drawn at the view's top-left.
     */
    private Bitmap markerBitmap;
    private Bitmap pointBitmap;

    /**
     * Assigned only in drawThree and read by getArea and isInTriangle, so they stay null until a
     * draw with tab 1 to 3 has run.
     */
    POINT vertexA;
    POINT vertexB;
    POINT vertexC;
    // 选择点的坐标位置
    private int clickX = 467, clickY = 665;
    // 监听器
    public OnColorChangedListener mListener;
    /**
     * Fixed in init and used by onMeasure, the layer bounds in drawThree and the target size in
     * comp.
     */
    private int mWidth, mHeight;
    private Context context;
    // Locale.US keeps '.' as the decimal point, so parseDouble reads what df writes in any locale
    DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Rounds to a whole number: 296.528 gives "297" and 26.778*20 = 535.56 gives "536", which
     * parseInt then reads.
     */
    DecimalFormat df1 = new DecimalFormat("0");

    /**
     * Records whether the gesture began in the accepted region; move and up act only while it is
     * true.
     */
    private boolean downInCircle = true;
    private float r;
    private ImageView smallCircle;

    // tab 切换标志：0 不绘制三角形，1~3 各绘制一个三角形区域
    private int tab = 0;
    private boolean clickFlag = false;
    /**
     * Keys must equal Double.toString of the rounded x, e.g. "0.31" rather than "0.3100". Stays
     * empty if loading fails in init, and then every tab 0 touch is rejected.
     */
    HashMap<String, NSObject> maps = new HashMap<String, NSObject>();

    public interface OnColorChangedListener {
        /**
         * getColor always passes 0 for onoff, and x and y come from the fields xd and yd.
         */
        void onColorChanged(int color,int r,int g,int b,int onoff,double x,double y);
    }


    public XYColorPickerView(Context context) {
        super(context);
        init(context);
    }

    public XYColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public XYColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Vertices are rebuilt for the new tab on the redraw this requests.
     */
    public void setTab(int tab) {
        this.tab = tab;
        clickFlag = false;
        invalidate();


    }

    private void init(Context context) {
        this.context=context;

        // On any of the caught failures maps keeps its empty initial HashMap and the view still
        // builds.
        try (InputStream inputStream = context.getAssets().open("xybound.xml")) {
            NSDictionary dic = (NSDictionary) PropertyListParser.parse(inputStream);
             maps = dic.getHashMap();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (PropertyListFormatException e) {
            e.printStackTrace();
        }

        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        mWidth = mDisplayMetrics.widthPixels;
        Log.v("wh", "w:" + mDisplayMetrics.widthPixels + "," + "H:"
                + mDisplayMetrics.heightPixels);
        // The fixed 680 by 723 size replaces the screen width read above; onTouchEvent also
        // divides by 680.
        mWidth=680;
        mHeight = 723;
        Log.v("DisplayMetrics", mWidth + "," + mHeight);

        setFocusable(true);
        setFocusableInTouchMode(true);

        markerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.rgb_bkg);
        // Must run after mWidth is set, since comp sizes the image from it.
        markerBitmap = comp(markerBitmap);
        pointBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.point);
        // The 40 by 40 marker is drawn with its top-left corner, not its center, at clickX and
        // clickY.
        pointBitmap = Bitmap.createScaledBitmap(pointBitmap, 40, 40, true);
    }

    private void drawMarker(Canvas canvas) {
        canvas.drawColor(this.getResources().getColor(R.color.transparent));
        canvas.drawBitmap(markerBitmap, 0, 0, null);

    }

    private void drawPoint(Canvas canvas) {
        canvas.drawBitmap(pointBitmap, clickX, clickY, null);

    }


    private void drawThree(Canvas canvas) {
        /*
         * 重点是定义离屏缓冲区 -矩形
         * -到画布状态
         */
        int id= canvas.saveLayer(0,0,mWidth -70,mHeight -55, null,  Canvas.ALL_SAVE_FLAG);
        // The offscreen layer is first filled with the page background; the path drawn below then
        // cuts a hole in it.
        canvas.drawColor(this.getResources().getColor(R.color.pagebkg));

        int x1 = 0,x2=0,x3=0; int y1 = 0,y2=0,y3=0;
        switch (tab) {
            case 0:
                break;
            case 1:
              // Any tab outside 1 to 3 leaves every coordinate 0.
              x1= Integer.parseInt(df1.format(296.528));
              x2= Integer.parseInt(df1.format(119.464));
              x3= Integer.parseInt(df1.format(112.048));
              y1= Integer.parseInt(df1.format(26.778*20));
              y2= Integer.parseInt(df1.format(18.956*20));
              y3= Integer.parseInt(df1.format(609.312));
                break;
            case 2:
                x1= Integer.parseInt(df1.format(13.74*20));
                x2= Integer.parseInt(df1.format(8.05*20));
                x3= Integer.parseInt(df1.format(5.9*20));
                y1= Integer.parseInt(df1.format(26.17*20));
                y2= Integer.parseInt(df1.format(22.1*20));
                y3= Integer.parseInt(df1.format(30.24*20));
                break;
            case 3:
                x1= Integer.parseInt(df1.format(14.38*20));
                x2= Integer.parseInt(df1.format(7.49*20));
                x3= Integer.parseInt(df1.format(5.90*20));
                y1= Integer.parseInt(df1.format(26.33*20));
                y2= Integer.parseInt(df1.format(20.66*20));
                y3= Integer.parseInt(df1.format(29.16*20));
                break;
        }


        Log.v("xyz", "x1:"+x1+"x2:"+x2+"x3:"+x3+"y1:"+y1+"y2:"+y2+"y3:"+y3+"");
        vertexA = new POINT(x1+20, y1+20);
        vertexB = new POINT(x2, y2);
        vertexC = new POINT(x3+20, y3+20);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        // DST_IN keeps the layer only where the source is opaque; the transparent fill clears the
        // layer inside the triangle, so after restore the marker shows only through the triangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Path path=new Path();
        // The drawn path shifts A and C by 20 px, as vertexA and vertexC do for getArea.
        path.moveTo(x1+20, y1+20);
        path.lineTo(x2, y2);
        path.lineTo(x3+20, y3+20);
        path.close();
        canvas.drawPath(path, paint);
        paint.setXfermode(null);
        // Composites the masked layer back onto the canvas over the marker.
        canvas.restoreToCount( id);

    }

    /**
     * vertexA..vertexC are only assigned in drawThree, so this needs a draw with tab 1 to 3 first.
     * Each area is computed doubled with the shoelace formula, so it stays an exact integer. Each
     * sub-triangle replaces one vertex with the point. A point outside makes the sum exceed SABC.
     */
    private boolean getArea(POINT triPoint) {

        // Example: A(0,0), B(4,0), C(0,4) gives 16. Point (1,1) gives 4, 4 and 8, summing to 16,
        // so inside; point (5,5) already gives 20 for the first sub-triangle, so outside. Points
        // on an edge count as inside.
        int SABC = Math.abs((vertexA.x * vertexB.y + vertexB.x * vertexC.y
                + vertexC.x * vertexA.y - vertexA.x * vertexC.y - vertexB.x
                * vertexA.y - vertexC.x * vertexB.y));
        int SPBC = Math.abs((vertexA.x * vertexB.y + vertexB.x * triPoint.y
                + triPoint.x * vertexA.y - vertexA.x * triPoint.y - vertexB.x
                * vertexA.y - triPoint.x * vertexB.y));
        int SPAC = Math.abs((vertexA.x * triPoint.y + triPoint.x * vertexC.y
                + vertexC.x * vertexA.y - vertexA.x * vertexC.y - triPoint.x
                * vertexA.y - vertexC.x * triPoint.y));
        int SPAB = Math.abs((triPoint.x * vertexB.y + vertexB.x * vertexC.y
                + vertexC.x * triPoint.y - triPoint.x * vertexC.y - vertexB.x
                * triPoint.y - vertexC.x * vertexB.y));
        Log.v("Area", "Area:" + SABC);
        Log.v("Area1", "Area1:" + SPBC);
        Log.v("Area2", "Area2:" + SPAC);
        Log.v("Area3", "Area3:" + SPAB);
        // 判断 S == S1+S2+S3，相等则点在三角形内
        return SABC==(SPBC+SPAC+SPAB);
    }

    /**
     * Cross products of the vectors from each vertex pair to the point; all three of one sign
     * means inside. A zero counts only with the non-positive group, so an edge point passes only
     * when the other two products are not positive. Needs the vertices from drawThree.
     */
    public boolean isInTriangle(POINT triPoint) {
        POINT v1 = new POINT(triPoint.x - vertexA.x,
                triPoint.y - vertexA.y);
        POINT v2 = new POINT(triPoint.x - vertexB.x,
                triPoint.y - vertexB.y);
        POINT v3 = new POINT(triPoint.x - vertexC.x,
                triPoint.y - vertexC.y);

        float c1, c2, c3;
        c1 = (v1.x * v2.y) - (v1.y * v2.x);
        c2 = (v2.x * v3.y) - (v2.y * v3.x);
        c3 = (v3.x * v1.y) - (v3.y * v1.x);
        if ((c1 <= 0 && c2 <= 0 && c3 <= 0) || (c1 > 0 && c2 > 0 && c3 > 0)) {
            return true;
        }
        return false;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制canvas
        switch (tab) {
            // The marker is drawn first each time, the triangle mask over it for tabs 1 to 3, and
            // the point last so it stays on top; other tab values draw only the point.
            case 0:
                drawMarker(canvas);
                break;
            case 1:
            case 2:
            case 3:
                drawMarker(canvas);
                drawThree(canvas);
                break;
        }
        drawPoint(canvas);
        super.onDraw(canvas);
    }

    // 处理手指移动、抬起、按下事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tri=true;
        int x = (int) event.getX();
        int y = (int) event.getY();
         // Example: x 405 gives (405 - 65) / 680 = 0.5, and y 289 gives (629 - 289) / 680 = 0.5.
         // Rounding to four places lets getData match table keys.
         xd = Double.parseDouble(df.format((double) (x-65) / 680));
         yd = Double.parseDouble(df.format((double) (629-y ) / 680));
        if (tab==0){
            tri= getData(xd,yd);
        }else {
            // Tabs other than 0 need the vertices from an earlier draw.
            tri=getArea(new POINT(x,y));
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down decides whether the gesture may move the point.
                downInCircle = tri;
                if(downInCircle) {
                    clickX = x;
                    clickY = y;
                    Log.v("click", clickX+","+clickY+"");
                    // z is derived as 1 - x - y; x 0.5, y 0.5 gives z 0 as the third input to
                    // XYZ2sRGB.
                    double[] color = new double[]{(float) xd, (float) yd, 1f - (float) xd - (float) yd};
                    int[] rgb = XyzUtil.XYZ2sRGB(color);

                    Log.v("111rgb", "R:"+rgb[0]+",G:"+rgb[1]+",B:"+rgb[2]+"");
                    clickFlag=true;
                    invalidate();
                    getColor(rgb);
                }
                // 按下后继续按移动处理
            case MotionEvent.ACTION_MOVE:// 判断color 移动的时候
                // On a down inside, this block runs again after the one above, so the listener
                // receives the same color twice. A move outside the region leaves the point in
                // place and sends nothing.
                if (downInCircle && tri) {
                    clickX = x;
                    clickY = y;
                    double[] color = new double[]{(float) xd, (float) yd, 1f - (float) xd - (float) yd};
                    int[] rgb = XyzUtil.XYZ2sRGB(color);
                    Log.v("111rgb", "R:"+rgb[0]+",G:"+rgb[1]+",B:"+rgb[2]+"");
                    clickFlag=true;
                    invalidate();
                    getColor(rgb); //获取滑动颜色值
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting reports the lift position when the gesture began inside and the lift is
                // inside too.
                if(downInCircle && tri) {

                    // Later moves without a new down are then ignored.
                    downInCircle = false;
                    double[] color = new double[]{(float) xd, (float) yd, 1f - (float) xd - (float) yd};
                    int[] rgb = XyzUtil.XYZ2sRGB(color);
                    Log.v("111rgb", "R:"+rgb[0]+",G:"+rgb[1]+",B:"+rgb[2]+"");
                    clickFlag=true;
                    invalidate();
                    getColor(rgb);

                }
                break;
        }
        return true;
    }

    /**
     * The parent's specs are ignored; the view always asks for the fixed mWidth by mHeight from
     * init.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自定义布局宽高，必须调用setMeasuredDimension设置宽高
        setMeasuredDimension(mWidth, mHeight);
    }

    private boolean inColorCircle(float x, float y) {

        // Strict comparisons put the bitmap's edge pixels outside.
        return (x > 0 && x < markerBitmap.getWidth()) && (y > 0 && y < markerBitmap.getHeight());
    }

    //获取颜色值回传给监听器
    public void getColor(int[] rgb) {
        int resultColor;
        int resultR, resultG, resultB;
        resultB = rgb[2];
        resultG = rgb[1];
        resultR = rgb[0];

        // Alpha 100 of 255; the listener also gets xd and yd from the last touch, not from rgb.
        resultColor = Color.argb(100,resultR, resultG, resultB);
        if (mListener!=null){
            mListener.onColorChanged(resultColor,resultR, resultG, resultB,0,xd,yd);
        }

    }
    double xd=0d;
    double yd=0d;
    /**
     * A two-entry array holds an upper then a lower y bound, both inclusive: entry [0.6, 0.2]
     * accepts y 0.4. A one-entry array holds the upper bound, with the lower bound from a line in
     * x; x 0.5 gives about 0.1564. Missing keys and other counts reject.
     */
    public boolean getData(double x1,double y1) {
        boolean inside=false;
        Log.v("key",""+x1);
        Log.v("key",""+y1);
        NSArray array;
        // The key is Double.toString of the rounded x, so trailing zeros are dropped.
        if (maps.get(""+x1)!=null){
            array = (NSArray) maps.get(""+x1);
            if (array.count()==2){
                double a = Double.parseDouble(array.objectAtIndex(0).toString());
                double b = Double.parseDouble(array.objectAtIndex(1).toString());
                if (y1>=b&&y1<=a){
                   inside=true;
                }
            }else if (array.count()==1){
                double c= Double.parseDouble(array.objectAtIndex(0).toString());
                double d=0.46410119*x1-0.07567514;
                Log.v("db",""+c);
                Log.v("db",""+d);
                if (y1>=d&&y1<=c){
                    inside=true;
                }
            }else {
                inside=false;
            }
        }else {
            inside=false;
        }
        return inside;
    }

    public OnColorChangedListener getColorChangedListener() {
        return mListener;
    }

    public void setColorChangedListener(OnColorChangedListener l) {
       mListener = l;
    }

    /**
     * Re-encodes the bitmap as JPEG, at quality 50 if quality 100 exceeds 1 MiB, then decodes it
     * with a sample size chosen against a target of 0.8 times mWidth. JPEG has no alpha, so
     * transparent pixels come back opaque.
     */
    private Bitmap comp(Bitmap bit) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();//初始化一个流对象
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//把bitmap放入流中（100代表不压缩）
        if (bos.toByteArray().length / 1024 > 1024) {      //如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            bos.reset();//清空bos
            bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//这里压缩50%，并把结果放入bos
        }
        //把压缩后的bitmap放进bs中
        ByteArrayInputStream bs = new ByteArrayInputStream(bos.toByteArray());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //只读相关信息，不解析内容
        opts.inJustDecodeBounds = true;   //只解析图片边沿，获取宽高
        // With inJustDecodeBounds set this decodes no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeStream(bs, null, opts);
        opts.inJustDecodeBounds = false;
        int w = opts.outWidth;
        int h = opts.outHeight;
        float hh,ww,now;
        // With mWidth 680, ww is 544 and hh is 544 * 711 / 650, about 595.
        ww=((float) (  mWidth*0.8));
        hh=((float) (mWidth*0.8*711/650));
        // Example: a 1200 by 800 image gives now = 1200 / 544, about 2.2, so inSampleSize 2 and
        // about 600 by 400 pixels. A square image takes the last branch and stays full size.
        if (w > h && w > ww) {  //如果[宽]度大与[高]度，并且宽大于目标宽：
            now = opts.outWidth / ww;
        } else if (w < h && h > hh) {  //如果[高]度大与[宽]度，并且高大于目标高：
            now = opts.outHeight / hh;
        } else {
            now = 1; //如果都小于就不压缩
        }
        opts.inSampleSize = (int) now;
        if (opts.inSampleSize <= 0) {
            opts.inSampleSize = 1;
        }
        // A fresh stream is needed because the bounds pass read bs to its end.
        ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());
        bit = BitmapFactory.decodeStream(isBm, null, opts);

        return bit;
    }

}
