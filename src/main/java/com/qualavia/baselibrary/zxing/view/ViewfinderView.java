/*
 * Draws the scanning overlay above a camera preview, sized on each onDraw to the framing rectangle
 * that CameraManager supplies. drawMask shades the area around that rectangle. Then either a
 * result bitmap is drawn inside the rectangle, or the border, corner marks, label, moving laser
 * and detected points are drawn. In that second case a redraw of just the rectangle is posted 10
 * ms later, which drives the animation. All helpers share one Paint and set its color before
 * drawing. The laser position lives in static fields, so every instance shares it.
 */
package com.qualavia.baselibrary.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

import unnamed.CameraManager;
import unnamed.R;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 * 
 */
public final class ViewfinderView extends View {

	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192,
			128, 64 };

	// 扫描线颜色
	private final int laserColor;

	// 取景框边角颜色
	private final int cornerColor;

	// 取景框边框颜色
	private final int frameColor;

	// 二维码PointColor
	private final int resultPointColor;

	// 扫描周边的颜色
	private final int maskColor;

	// 扫描结果Bitmap周边的颜色
	private final int resultColor;

	// 文本标签的颜色
	private final int labelTextColor;

	// 需要显示的文本
	private final String labelText;

	// 文本标签大小(默认是36f)
	private final float labelTextSize;

	
	/**
	 * Shared by every draw helper, so each helper sets its own color first. drawLaser clears its
	 * shader afterwards so that later shapes are drawn in flat color.
	 */
	private final Paint paint;

	private Bitmap resultBitmap;


	// 扫描线移动的y的位置
	public static int laserTop = 0 ;

	// 扫描线最下边的位置
	public static int laserBottom = 0 ;

	private int frameIndex;

	/**
	 * Holds the points reported since the last onDraw. onDraw swaps in a fresh set each frame and
	 * moves the old one to lastResultPoints, which is drawn once more, smaller, on the next frame.
	 */
	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastResultPoints;



	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 1.获取自定义样式属性值
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
		// Defaults are packed ARGB ints, the alpha in the top byte.
		laserColor = typedArray.getColor(R.styleable.ViewfinderView_laser_color, 0xFF00FF00);
		cornerColor = typedArray.getColor(R.styleable.ViewfinderView_corner_color, 0xFF00FF00);
		frameColor = typedArray.getColor(R.styleable.ViewfinderView_frame_color, 0xFFFFFFFF);
		resultPointColor = typedArray.getColor(R.styleable.ViewfinderView_result_point_color, 0xC0FFFF00);
		maskColor = typedArray.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
		resultColor = typedArray.getColor(R.styleable.ViewfinderView_result_color, 0xB0000000);
		labelTextColor = typedArray.getColor(R.styleable.ViewfinderView_label_text_color, 0x90FFFFFF);
		// A missing label_text attribute leaves labelText null, and drawLabelText then draws
		// nothing.
		labelText = typedArray.getString(R.styleable.ViewfinderView_label_text);
		labelTextSize = typedArray.getFloat(R.styleable.ViewfinderView_label_text_size, 36f);
		// Returns the TypedArray to the system pool, so no attribute may be read after this.
		typedArray.recycle();
		// 初始化一些参数
		paint = new Paint();
		paint.setAntiAlias(true);
		frameIndex = 0;
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// Fetched on every draw so the overlay follows the current framing rect. While it is null,
		// nothing is drawn and no further redraw is posted.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		// Seeds the laser range only while either field is zero, so the range comes from the first
		// usable frame. After that, drawLaser moves laserTop and sends it back to frame.top.
		if (laserTop == 0 || laserBottom == 0){
			laserTop = frame.top;
			laserBottom = frame.bottom;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		drawMask(canvas, frame, width, height);
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			// Drawn at the frame's top-left with opaque paint. It replaces the animated scanner
			// elements for as long as resultBitmap is set.
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			drawFrame(canvas, frame);
			drawCorners(canvas , frame);
			drawLabelText(canvas , frame);
			drawLaser(canvas, frame);
			Collection<ResultPoint> currentPossible = possibleResultPoints;
			Collection<ResultPoint> currentLast = lastResultPoints;
			if (currentPossible.isEmpty()) {
				lastResultPoints = null;
			} else {
				// Example: points A and B reported now are drawn at radius 6 this frame. They then
				// become lastResultPoints, are drawn at radius 3 on the next frame, and are
				// dropped after that.
				possibleResultPoints = new HashSet<ResultPoint>(5);
				lastResultPoints = currentPossible;
				paint.setAlpha(255);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					// Point coordinates are offset by the frame's left and top, so they are
					// treated as relative to the framing rectangle.
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}
			// Request another update at the animation interval, but don't
			// repaint
			// the entire viewfinder mask.
			postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * 绘制文本标签
	 *
	 * @param canvas 画布
	 * @param frame 取景框
	 */
	private void drawLabelText(Canvas canvas, Rect frame){
		// Color, size and alignment are set before the null check, so they stay on the shared
		// Paint even when no label is drawn.
		paint.setColor(labelTextColor);
		paint.setTextSize(labelTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		if (labelText == null) {
			return;
		}
		// The text baseline sits 40 px below the frame's bottom edge and is centered on the frame.
		// For a frame from x = 100 to 500, the x is 100 + 400/2 = 300.
		int offsetY = 40;
		canvas.drawText(labelText,
				frame.left + frame.width() / 2,
				frame.bottom + offsetY,
				paint);
	}

	/**
	 * 绘制取景框边角
	 *
	 * @param canvas 画布
	 * @param frame 取景框
	 */
	private void drawCorners(Canvas canvas, Rect frame) {
		paint.setColor(cornerColor);
		// Each corner is an L of two bars, 8 px thick and 40 px long, both flush with the frame's
		// corner.
		int width = 8;
		int height = 40;
		// 左上角
		canvas.drawRect(frame.left, frame.top, frame.left + width, frame.top + height, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + height, frame.top + width, paint);
		// 右上角
		canvas.drawRect(frame.right - width, frame.top, frame.right, frame.top + height, paint);
		canvas.drawRect(frame.right - height, frame.top, frame.right, frame.top + width, paint);
		// 左下角
		canvas.drawRect(frame.left, frame.bottom - width, frame.left + height, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - height, frame.left + width, frame.bottom, paint);
		// 右下角
		canvas.drawRect(frame.right - width, frame.bottom - height, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - height, frame.bottom - width, frame.right, frame.bottom, paint);
	}

	/**
	 * 绘制移动的扫描线
	 *
	 * @param canvas 画布
	 * @param frame 取景框
	 */
	private void drawLaser(Canvas canvas, Rect frame) {
		paint.setColor(laserColor);
		LinearGradient linearGradient = new LinearGradient(frame.left, laserTop, frame.left, laserTop + 10, getTranslucentColor(laserColor),
				laserColor,Shader.TileMode.MIRROR);

		RadialGradient radialGradient = new RadialGradient(frame.left + frame.width()/2, laserTop + 5, 360f, laserColor,
				getTranslucentColor(laserColor),
				Shader.TileMode.MIRROR);
		SweepGradient sweepGradient = new SweepGradient(frame.left + frame.width()/2,laserTop + 10, getTranslucentColor(laserColor), laserColor);
		ComposeShader composeShader = new ComposeShader(radialGradient,linearGradient,
				PorterDuff.Mode.ADD);
		// The paint uses the radial gradient, centered on the line's middle, fading from
		// laserColor to its translucent form over a 360 px radius.
		paint.setShader(radialGradient);
		// The oval spans the frame width less 20 px per side and is 10 px tall, and laserTop moves
		// 5 px per draw. Example: with top 100 and bottom 400, the line is drawn at 100, 105 …
		// 400. At 405 this branch is skipped, nothing is drawn that frame, and the line restarts
		// at frame.top.
		if (laserTop <= laserBottom){
			canvas.drawOval(new RectF(20 + frame.left,laserTop,frame.right - 20,laserTop+10),paint);
			laserTop += 5;
		}else {
			laserTop = frame.top;
		}
		paint.setShader(null);
	}

	/**
	 * Replaces the alpha byte with 0x20 by editing the hex string. For example, 0xFF00FF00 gives
	 * "ff00ff00", loses its first two digits to "00ff00", and "2000ff00" parses as 0x2000FF00. It
	 * expects an eight-digit hex form, which holds when alpha is 0x10 or more.
	 */
	public int getTranslucentColor(int mColor){
		String hexColor = Integer.toHexString(mColor);
		String substring = hexColor.substring(2);
		String newColor = "20" + substring;
		return Integer.valueOf(newColor,16);
	}

	/**
	 * 绘制取景框边框
	 *
	 * @param canvas 画布
	 * @param frame 取景框
	 */
	private void drawFrame(Canvas canvas, Rect frame) {
		paint.setColor(frameColor);
		// Each edge is a 2 px band. Top and left lie inside the frame, while the right and bottom
		// bands straddle frame.right and frame.bottom by one pixel each side.
		canvas.drawRect(frame.left , frame.top,frame.right + 1,frame.top + 2,paint);
		canvas.drawRect(frame.left, frame.top + 2 , frame.left+2,frame.bottom - 1,paint);
		canvas.drawRect(frame.right - 1,frame.top,frame.right + 1,frame.bottom -1 ,paint);
		canvas.drawRect(frame.left, frame.bottom - 1,frame.right + 1,frame.bottom +1,paint);
	}

	/**
	 * 绘制取景框周边的暗灰色的表面，分四个区域绘制
	 */
	private void drawMask(Canvas canvas, Rect frame, int width, int height) {
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four bands tile the view around the frame: full-width strips above and below, with side
		// strips between them. The side and bottom strips start one pixel past frame.right and
		// frame.bottom.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
	}

	/**
	 * Invalidates the whole view, not only the frame, so the mask is repainted in maskColor and
	 * the scanner elements return.
	 */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Points are drawn and cleared at the next onDraw of the scanning state. While a result bitmap
	 * is shown, they only accumulate.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

}
