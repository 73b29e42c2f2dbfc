/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a GestureListener. The
 * factory picks a detector by platform level, and each nested detector builds on its parent:
 * SingleTouchDetector handles drags and flings, PointerTouchDetector pins the drag to one pointer
 * id as fingers change, and ScaleTouchDetector also feeds every event to the platform scale
 * detector. The listener is assigned by create after construction, so detectors are obtained
 * through create.
 */
package com.vc.android.photoup.imagetools;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class TouchGestureDetector {

	GestureListener listener;

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract boolean isInProgress();

	/**
	 * Multi-pointer calls need API 5 (Eclair) and ScaleGestureDetector needs API 8 (Froyo); for
	 * example, API 7 gets pointer tracking without pinch scaling.
	 */
	public static TouchGestureDetector create(Context context, GestureListener listener) {
		TouchGestureDetector detector;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			detector = new SingleTouchDetector(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			detector = new PointerTouchDetector(context);
		} else {
			detector = new ScaleTouchDetector(context);
		}
		detector.listener = listener;

		return detector;
	}

	public interface GestureListener {
		void onFling(float startX, float startY, float velocityX, float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);

		void onMove(float dx, float dy);
	}

	@TargetApi(8)
	private static class ScaleTouchDetector extends PointerTouchDetector {

		private final ScaleGestureDetector scaleDetector;

		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// onScaleBegin returns true so this gets called; the factor is the incremental
				// change since the previous scale event, not the total since the pinch began.
				TouchGestureDetector.ScaleTouchDetector.this.listener.onScale(detector.getScaleFactor(),
																			   detector.getFocusX(), detector.getFocusY());
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
			}
		};

		public ScaleTouchDetector(Context context) {
			super(context);
			this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return this.scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The scale detector sees each event first, then the same event goes on to pointer and
			// drag handling, so a pinch can also yield onMove calls.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}

	@TargetApi(5)
	private static class PointerTouchDetector extends SingleTouchDetector {

		private int activePointerId = -1;
		private int activePointerIndex = 0;

		public PointerTouchDetector(Context context) {
			super(context);
		}

		@Override
		float getPointerX(MotionEvent event) {
			float x;
			// If findPointerIndex gave -1 for an absent id and reading by that index throws, the
			// primary pointer's coordinate is used instead.
			try {
				x = event.getX(activePointerIndex);
			} catch (Exception e) {
				x = event.getX();
			}
			return x;
		}

		@Override
		float getPointerY(MotionEvent event) {
			float y;
			try {
				y = event.getY(activePointerIndex);
			} catch (Exception e) {
				y = event.getY();
			}
			return y;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					activePointerId = event.getPointerId(0);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					activePointerId = -1;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// When the tracked pointer lifts, tracking moves to another pointer (index 1
					// if index 0 left, else 0), and lastX/lastY reset to it so the next move
					// reports no jump.
					final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = event.getPointerId(pointerIndex);
					if (pointerId == activePointerId) {
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						activePointerId = event.getPointerId(newPointerIndex);
						lastX = event.getX(newPointerIndex);
						lastY = event.getY(newPointerIndex);
					}
					break;
			}
			activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);

			return super.onTouchEvent(event);
		}

	}

	private static class SingleTouchDetector extends TouchGestureDetector {
		final float touchSlop;
		final float minFlingVelocity;

		float lastX, lastY;
		private boolean dragging;
		private VelocityTracker velocityTracker;

		public SingleTouchDetector(Context context) {
			final ViewConfiguration configuration = ViewConfiguration.get(context);
			this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			this.touchSlop = configuration.getScaledTouchSlop();
		}

		float getPointerX(MotionEvent event) {
			return event.getX();
		}

		float getPointerY(MotionEvent event) {
			return event.getY();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					this.velocityTracker = VelocityTracker.obtain();
					this.velocityTracker.addMovement(event);
					lastX = getPointerX(event);
					lastY = getPointerY(event);
					dragging = false;
					break;
				}
				// Falls through to ACTION_CANCEL so the tracker is recycled whenever a gesture
				// ends. Velocity is in pixels per second; a fling needs either axis to reach the
				// minimum, and is reported with negated velocities.
				case MotionEvent.ACTION_UP: {
					if (this.dragging && this.velocityTracker != null) {
						lastX = getPointerX(event);
						lastY = getPointerY(event);

						this.velocityTracker.addMovement(event);
						this.velocityTracker.computeCurrentVelocity(1000);
						final float vX = this.velocityTracker.getXVelocity(), vY = this.velocityTracker.getYVelocity();
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
						}
					}
				}
				case MotionEvent.ACTION_CANCEL: {
					if (this.velocityTracker != null) {
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					final float x = getPointerX(event);
					final float y = getPointerY(event);
					final float dx = x - lastX, dy = y - lastY;

					// The distance is truncated to int: with a slop of 8, dx 6 and dy 8 give 10
					// and start a drag, while dx 3 and dy 4 give 5 and do not. Until dragging,
					// lastX/lastY stay at the down point, so the first onMove carries the whole
					// offset.
					if (!dragging) {
						// Use Pythagoras to see if drag length is larger than
						// touch slop
						dragging = (int) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}

					if (dragging) {
						listener.onMove(dx, dy);
						lastX = x;
						lastY = y;

						if (this.velocityTracker != null) {
							this.velocityTracker.addMovement(event);
						}
					}
					break;
				}
			}
			return true;
		}

	}

}
