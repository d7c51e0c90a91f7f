/*
 * Draws a draggable copy of a text badge. On touch down, handleTouch copies the TextView's window
 * position, size, colours and text, builds the paints and shows this view. Moves redraw a circle
 * at the original centre that shrinks as the drag grows, joined by a curved neck to a bubble under
 * the finger, until the drag passes maxDragDistance and the neck breaks for good. Release springs
 * the bubble back, hides it at once, or plays a frame burst, and the listener hears onDismiss or
 * onReset. Every touch must be routed here, starting with ACTION_DOWN, because onDraw uses the
 * paints that step creates.
 */
package com.elnomex.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.elnomex.app.R;

/**
 * 控件：拖拽删除
 * 
 */
public class SnotView extends View {

	/**
	 * 监听器
	 */
	SnotListener listener;

	/**
	 * 圆心坐标
	 */
	public float centerX;
	public float centerY;

	/**
	 * 当前坐标
	 */
	float touchX;
	float touchY;

	/**
	 * 半径
	 */
	private int radius;

	/**
	 * 起点、重点管道半径
	 */
	private int startRadius;
	private int endRadius;

	/**
	 * 最大拉伸距离
	 */
	public int maxDragDistance;

	/**
	 * 当前拉伸距离
	 */
	private double dragDistance;

	/**
	 * 当前拉伸半径
	 */
	private double currentRadius;

	/**
	 * 触摸前的保存值
	 */
	float downX;
	float downY;

	/**
	 * 宽高
	 */
	private float bubbleWidth, bubbleHeight;

	/**
	 * 断开后再次回弹效果的拉伸长度值限制
	 */
	private double pullLimit;

	/**
	 * 脖子宽度
	 */
	private int neckHalfWidth;

	/**
	 * 文字
	 */
	private String text;

	/**
	 * 气泡颜色
	 */
	private int bubbleColor;

	/**
	 * 文字大小
	 */
	private float textSize;

	/**
	 * 文字颜色
	 */
	private int textColor;

	/**
	 * 画笔
	 */
	private Paint bubblePaint, textPaint;

	/**
	 * 严重的波动模式
	 */
	private OvershootInterpolator overshootInterpolator;

	private final long releaseDuration = 200;
	private final int burstDuration = 300;

	/**
	 * 爆炸动画效果
	 */
	Bitmap bubbleBitmap;
	int[] bubbleFrames = { R.drawable.idp, R.drawable.idq, R.drawable.idr,
			R.drawable.ids, R.drawable.idt };

	/**
	 * 状态类型
	 */
	volatile boolean escaped;
	/**
	 * True only while the burst plays; set and cleared by SnotAnimatorListener.
	 */
	boolean animating;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public SnotView(Context context, AttributeSet attrs) {
		super(context, attrs);

		overshootInterpolator = new SnotOvershootInterpolator(this);
		// Clears the will-not-draw flag so the framework calls onDraw.
		setWillNotDraw(false);
	}

	/**
	 * 保存监听器
	 * 
	 * @param listener
	 */
	public final void setListener(final SnotListener listener) {
		// A null argument is ignored, so an existing listener cannot be cleared through this
		// method.
		if (listener != null) {
			this.listener = listener;
		}
	}

	/**
	 * 绑定到TextView，此时必须显示View控件
	 * 
	 * @param textview
	 * @param taskbarHeight
	 */
	private synchronized void bindTextView(TextView textview, float taskbarHeight) {
		final int[] location = new int[2];
		textview.getLocationInWindow(location);

		textSize = textview.getTextSize();
		// The text view's background must be a ColorDrawable, or this cast throws
		// ClassCastException.
		bubbleColor = ((ColorDrawable) textview.getBackground()).getColor();
		textColor = textview.getTextColors().getDefaultColor();

		radius = textview.getHeight() / 2;
		centerX = location[0] + textview.getWidth() / 2;
		// Example: a 60×40 view at window position (100, 300) with taskbarHeight 50 gives radius
		// 20, centerX 130 and centerY 270.
		centerY = location[1] + radius - taskbarHeight;
		text = textview.getText().toString();

		bubbleWidth = textview.getWidth();
		bubbleHeight = textview.getHeight();

		// Integer math on radius: a radius of 20 gives neckHalfWidth 14, endRadius 8,
		// maxDragDistance 120 and pullLimit 100, so pullLimit is below the break distance.
		neckHalfWidth = radius * 5 / 7;
		startRadius = radius;
		endRadius = radius * 2 / 5;

		maxDragDistance = radius * 6;
		pullLimit = (radius * 5);

		// 初始值
		escaped = false;
		animating = false;
		setBackgroundColor(Color.parseColor("#00000000"));
	}

	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawColor(Color.argb(0, 1, 1, 1));

		if (animating) {
			// 播放爆破效果
			if (bubbleBitmap != null) {
				final float bitmapWidth = bubbleBitmap.getWidth();
				final float bitmapHeight = bubbleBitmap.getHeight();
				canvas.drawBitmap(bubbleBitmap, touchX - bitmapWidth / 2, touchY
						- bitmapHeight / 2, bubblePaint);
			}
		} else {
			dragDistance = distance(touchX, touchY, centerX, centerY);
			// Once escaped is set, coming back within range does not redraw the neck or the centre
			// circle.
			if (dragDistance <= maxDragDistance && !escaped) {
				// 重点状态
				final double multiplier = dragDistance / maxDragDistance;
				// Linear shrink: with radius 20, a drag of 60 out of 120 gives 20 - 0.5 × 12 = 14.
				currentRadius = (startRadius)
						- (multiplier * (startRadius - endRadius));

				// 起点画圆形
				canvas.drawCircle(centerX, centerY, (float) currentRadius,
						bubblePaint);

				// 断开
				final float sin = sinAngle(touchX, touchY, centerX, centerY);
				// Both sin and cos are non-negative, so the quadrant branches below supply the
				// signs.
				final float cos = (float) Math.sqrt(1 - sin * sin);

				final double sinR = sin * currentRadius;
				final double cosR = cos * currentRadius;
				final double sinI = sin * neckHalfWidth;
				final double cosI = cos * neckHalfWidth;

				// 上下圆位置
				final SnotPoint[] startPoints = new SnotPoint[2];
				// 触摸位置
				final SnotPoint[] touchPoints = new SnotPoint[2];
				// 控制位置
				final SnotPoint[] controlPoints = new SnotPoint[2];

				// 判断出起点触摸位置之间四边形路径位置
				controlPoints[0] = new SnotPoint(this, (touchX + centerX) / 2,
						(touchY + centerY) / 2);
				controlPoints[1] = controlPoints[0];
				// Offsets run perpendicular to the drag line, with opposite sign patterns for
				// same-sign and mixed-sign quadrants; any point on an axis matches the first
				// branch.
				if ((touchX >= centerX && touchY >= centerY)
						|| (touchX <= centerX && touchY <= centerY)) {
					startPoints[1] = new SnotPoint(this, centerX + sinR, centerY - cosR);
					startPoints[0] = new SnotPoint(this, centerX - sinR, centerY + cosR);
					touchPoints[0] = new SnotPoint(this, touchX - sinI, touchY + cosI);
					touchPoints[1] = new SnotPoint(this, touchX + sinI, touchY - cosI);
				} else if ((touchX <= centerX && touchY >= centerY)
						|| (touchX >= centerX && touchY <= centerY)) {
					startPoints[0] = new SnotPoint(this, centerX + sinR, centerY + cosR);
					startPoints[1] = new SnotPoint(this, centerX - sinR, centerY - cosR);
					touchPoints[0] = new SnotPoint(this, touchX + sinI, touchY + cosI);
					touchPoints[1] = new SnotPoint(this, touchX - sinI, touchY - cosI);
				}

				// 路径
				final Path path = new Path();
				path.moveTo((float) startPoints[0].x, (float) startPoints[0].y);// 按照顺时针方向获取各个路径点坐标，避免出现扭曲
				path.quadTo((float) controlPoints[0].x, (float) controlPoints[0].y, (float) touchPoints[0].x,
						(float) touchPoints[0].y);
				path.lineTo((float) touchPoints[1].x, (float) touchPoints[1].y);
				path.quadTo((float) controlPoints[1].x, (float) controlPoints[1].y, (float) startPoints[1].x,
						(float) startPoints[1].y);
				path.lineTo((float) startPoints[0].x, (float) startPoints[0].y);

				// 绘制连接路径
				canvas.drawPath(path, bubblePaint);
			}

			// 绘制气泡
			final RectF rect = new RectF(touchX - bubbleWidth / 2, touchY
					- bubbleHeight / 2, touchX + bubbleWidth / 2, touchY
					+ bubbleHeight / 2);
			// The bubble is drawn in every non-burst frame, whether or not the neck is still
			// attached.
			canvas.drawRoundRect(rect, radius, radius, bubblePaint);

			// 绘制文字
			final float width = textPaint.measureText(text);
			final float textX = touchX - width / 2;
			// ascent is negative, so subtracting the mean of descent and ascent centres the text
			// vertically on touchY.
			final float textY = touchY
					- ((textPaint.descent() + textPaint.ascent()) / 2);
			canvas.drawText(text, textX, textY, textPaint);

		}
	}

	/**
	 * 处理触摸
	 * 
	 * @param event
	 * @param textview
	 * @param taskbarHeight
	 */
	public final synchronized void handleTouch(MotionEvent event,
			final View textview, final float taskbarHeight) {
		touchX = event.getX();
		// The same taskbarHeight shift is applied as for centerY, so touch and centre share
		// coordinates; this runs for every action.
		touchY = event.getY() - taskbarHeight;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			bindTextView((TextView) textview, taskbarHeight);

			bubblePaint = new Paint();
			bubblePaint.setAntiAlias(true);
			bubblePaint.setColor(bubbleColor);
			textPaint = new Paint();
			textPaint.setTextSize(textSize);
			textPaint.setColor(textColor);
			setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_MOVE:
			dragDistance = (float) distance(touchX, touchY, centerX, centerY);
			// escaped stays true until the release handling or the burst end clears it.
			if (dragDistance > maxDragDistance) {
				escaped = true;
			}
			postInvalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Uses the last measured distance; with radius 20, 130 bursts, 110 after escaping
			// bursts, 90 after escaping hides at once, and 90 without escaping springs back.
			if (dragDistance >= maxDragDistance || escaped) {
				if (dragDistance >= pullLimit) {
					playBurst();
				} else {
					touchX = centerX;
					touchY = centerY;
					escaped = false;
					postInvalidate();
					setVisibility(View.GONE);
					if (listener != null) {
						listener.onDismiss();
					}
				}
			} else {
				// This release point fixes the quadrant that SnotAnimatorUpdateListener uses for
				// every frame.
				downX = touchX;
				downY = touchY;
				// Animates the distance down to 0 over releaseDuration; SnotResetListener then
				// hides the view and reports onDismiss.
				final ValueAnimator animator = ValueAnimator.ofFloat(
						(float) dragDistance, 0);
				animator.setDuration(releaseDuration);
				animator.setInterpolator(overshootInterpolator);
				animator.addUpdateListener(new SnotAnimatorUpdateListener(this));
				animator.addListener(new SnotResetListener(this));
				animator.start();
			}

			break;
		}
	}

	/**
	 * 播放爆破效果
	 */
	private synchronized void playBurst() {
		// Frame index runs from 0 to 4 over burstDuration.
		final ValueAnimator animator = ValueAnimator.ofInt(0,
				bubbleFrames.length - 1);
		animator.setDuration(burstDuration);
		animator.addUpdateListener(new SnotBitmapUpdateListener(this));
		animator.addListener(new SnotAnimatorListener(this));
		animator.start();
	}

	/**
	 * 求取角度
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	static float sinAngle(float x1, float y1, float x2, float y2) {
		final float distance = (float) distance(x1, y1, x2, y2);
		// Example: (0, 0) and (3, 4) give 4 / 5 = 0.8; identical points divide 0 by 0, which
		// yields NaN.
		return Math.abs(y2 - y1) / distance;
	}

	/**
	 * 求取距离
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	private static double distance(final float x1, float y1, float x2, float y2) {
		return Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2)));
	}
}
