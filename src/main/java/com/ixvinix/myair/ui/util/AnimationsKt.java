package com.ixvinix.myair.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Unit;

/**
 * Animation extensions.
 */
public final class AnimationsKt {

/**
 * Check if the view is translated away from its original position.
 *
 * @return `true` if the view has a non-zero X or Y translation.
 */
@SuppressWarnings("WeakerAccess")
public static final boolean isTranslated(View $this$checkSlideOut) {
	Intrinsics.checkNotNullParameter($this$checkSlideOut, "$this$checkSlideOut");
	// Only translation counts. A view moved by layout position or scale alone is not reported as
	// translated.
	return $this$checkSlideOut.getTranslationX() != 0.0F || $this$checkSlideOut.getTranslationY() != 0.0F;
}

/**
 * Fade the receiver view to the alpha [show]. The view is made visible when the
 * animation starts.
 *
 * @param show     The target alpha value.
 * @param duration The length of the animation in milliseconds.
 * @param onStart  (Optional) Called when the animation starts.
 * @param onEnd    (Optional) Called when the animation ends.
 * @see [Animator.AnimatorListener]
 */
public static final void fadeAnim(final View $this$fadeAnim, final float show, long duration, final Function1<? super Animator, Unit> onStart, final Function1<? super Animator, Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$fadeAnim, "$this$fadeAnim");
	// ViewPropertyAnimator is shared per view. Starting this replaces any running property
	// animation on the same view.
	final ViewPropertyAnimator fadeAnim = $this$fadeAnim.animate().alpha(show).setDuration(duration).setInterpolator(new AnticipateInterpolator());
	fadeAnim.setListener(new AnimatorListenerAdapter() {
		public void onAnimationStart(Animator animation) {
			// The view is made VISIBLE even when fading to 0. It then stays VISIBLE at alpha 0
			// afterwards.
			$this$fadeAnim.setVisibility(View.VISIBLE);
			Function1 callback = onStart;
			if (callback != null) {
				callback.invoke(animation);
			}

		}

		public void onAnimationEnd(Animator animation) {
			// The listener is cleared so later animations on the same view's shared animator do
			// not fire these callbacks again.
			fadeAnim.setListener((Animator.AnimatorListener)null);
			Function1 callback = onEnd;
			if (callback != null) {
				callback.invoke(animation);
			}

		}
	}).start();
}

/**
 * Calls [fadeAnim] with the defaults selected by [mask].
 */
public static void fadeAnim$default(View $this$fadeAnim, final float show, long duration, Function1 onStart, Function1 onEnd, int mask, Object marker) {
	if ((mask & 2) != 0) {
		// The default duration is 400 ms. Bits 4 and 8 drop the callbacks.
		duration = (long)400;
	}

	if ((mask & 4) != 0) {
		onStart = null;
	}

	if ((mask & 8) != 0) {
		onEnd = null;
	}

	fadeAnim($this$fadeAnim, show, duration, onStart, onEnd);
}

/**
 * Slide the view out in [direction], or back to its original position when it is
 * already translated that way.
 *
 * @param direction The direction of the animation, see [Direction].
 * @param onStart   (Optional) Called when the animation starts.
 * @param onEnd     (Optional) Called when the animation ends, with the visibility flag.
 */
public static final void slideAnim(final View $this$slide, final Direction direction, final Function1<? super Animator, Unit> onStart, final Function2<? super Animator, ? super Boolean, Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$slide, "$this$slide");
	Intrinsics.checkNotNullParameter(direction, "direction");
	// The flag is boxed so the listener can read the value chosen below.
	final BooleanRef isVisible = new BooleanRef();
	isVisible.element = true;
	float translationY;
	switch (direction) {
		case UP:
			// This is a toggle: at rest or moved down, the view slides up, otherwise it returns to
			// 0. Example: top 100, bottom 300 gives -300, so the view ends at -200..0, just above
			// the parent's top.
			if (($this$slide.getTranslationY() >= 0.0F ? 1 : 0) != 0) {
				isVisible.element = false;
				translationY = ((float)0 - (float)$this$slide.getBottom());
			} else {
				isVisible.element = true;
				translationY = 0.0F;
			}
			break;
		case DOWN:
			if (($this$slide.getTranslationY() <= 0.0F ? 1 : 0) != 0) {
				isVisible.element = false;
				// Moving down by its own top puts the view's top at twice the original top. This
				// is not necessarily off screen.
				translationY = $this$slide.getTop();
			} else {
				isVisible.element = true;
				translationY = 0.0F;
			}
			break;
		default:
			translationY = 0.0F;
	}

	float translationX;
	switch (direction) {
		case LEFT:
			// For LEFT and RIGHT the visibility flag stays true whichever way the view moves.
			if (($this$slide.getTranslationX() >= 0.0F ? 1 : 0) != 0) {
				translationX = ((float)0 - (float)$this$slide.getRight());
			} else {
				translationX = 0.0F;
			}
			break;
		case RIGHT:
			if (($this$slide.getTranslationX() <= 0.0F ? 1 : 0) != 0) {
				translationX = $this$slide.getLeft();
			} else {
				translationX = 0.0F;
			}
			break;
		default:
			translationX = 0.0F;
	}

	// Slides use a fixed 400 ms with the default interpolator.
	final ViewPropertyAnimator slideAnim = $this$slide.animate().translationX(translationX).translationY(translationY).setDuration((long)400);
	slideAnim.setListener(new AnimatorListenerAdapter() {
		public void onAnimationStart(Animator animation) {
			Function1 callback = onStart;
			if (callback != null) {
				callback.invoke(animation);
			}

		}

		public void onAnimationEnd(Animator animation) {
			// Cleared before onEnd, so a callback that starts a new animation keeps its own
			// listener.
			slideAnim.setListener((Animator.AnimatorListener)null);
			Function2 callback = onEnd;
			if (callback != null) {
				callback.invoke(animation, isVisible.element);
			}

		}
	}).start();
}

/**
 * Calls [slideAnim] with the defaults selected by [mask].
 */
public static void slideAnim$default(View $this$slide, Direction direction, Function1 onStart, Function2 onEnd, int mask, Object marker) {
	if ((mask & 2) != 0) {
		onStart = null;
	}

	if ((mask & 4) != 0) {
		onEnd = null;
	}

	slideAnim($this$slide, direction, onStart, onEnd);
}

/**
 * Move the target out of the view.
 *
 * @param direction The direction of the animation, see [Direction].
 * @param onStart   (Optional) Called when the animation starts.
 * @param onEnd     (Optional) Called when the animation ends.
 */
public static final void slideOut(final View $this$slideOut, final Direction direction, final Function1<? super Animator, Unit> onStart, final Function3<? super View, ? super Animator, ? super Boolean, Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$slideOut, "$this$slideOut");
	Intrinsics.checkNotNullParameter(direction, "direction");
	final BooleanRef isVisible = new BooleanRef();
	isVisible.element = true;
	float translationY;
	switch (direction) {
		case UP:
			isVisible.element = false;
			// Unlike slideAnim, this always moves out, even when already translated.
			translationY = ((float)0 - (float)$this$slideOut.getBottom());
			break;
		case DOWN:
			isVisible.element = false;
			translationY = $this$slideOut.getTop();
			break;
		default:
			translationY = 0.0F;
	}

	float translationX;
	switch (direction) {
		case LEFT:
			isVisible.element = false;
			translationX = ((float)0 - (float)$this$slideOut.getRight());
			break;
		case RIGHT:
			isVisible.element = false;
			translationX = $this$slideOut.getLeft();
			break;
		default:
			translationX = 0.0F;
	}

	// Absolute target values: calling twice does not slide further.
	final ViewPropertyAnimator slideOut = $this$slideOut.animate().translationX(translationX).translationY(translationY).setDuration((long)400);
	slideOut.setListener(new AnimatorListenerAdapter() {
		public void onAnimationStart(Animator animation) {
			Function1 callback = onStart;
			if (callback != null) {
				callback.invoke(animation);
			}

		}

		public void onAnimationEnd(Animator animation) {
			slideOut.setListener((Animator.AnimatorListener)null);
			Function3 callback = onEnd;
			if (callback != null) {
				callback.invoke($this$slideOut, animation, isVisible.element);
			}

		}
	}).start();
}

/**
 * Calls [slideOut] with the defaults selected by [mask].
 */
public static void slideOut$default(View $this$slideOut, Direction direction, Function1 onStart, Function3 onEnd, int mask, Object marker) {
	if ((mask & 2) != 0) {
		onStart = null;
	}

	if ((mask & 4) != 0) {
		onEnd = null;
	}

	slideOut($this$slideOut, direction, onStart, onEnd);
}

/**
 * Move the target back to its original position.
 *
 * @param onStart (Optional) Called when the animation starts.
 * @param onEnd   (Optional) Called when the animation ends.
 */
public static final void slideIn(final View $this$slideIn, final Function1<? super Animator, Unit> onStart, final Function2<? super Animator, ? super Boolean, Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$slideIn, "$this$slideIn");
	// Both axes return to 0, whatever direction the view left in.
	final ViewPropertyAnimator slideIn = $this$slideIn.animate().translationX(0.0F).translationY(0.0F).setDuration((long)400);
	slideIn.setListener(new AnimatorListenerAdapter() {
		public void onAnimationStart(Animator animation) {
			Function1 callback = onStart;
			if (callback != null) {
				callback.invoke(animation);
			}

		}

		public void onAnimationEnd(Animator animation) {
			slideIn.setListener((Animator.AnimatorListener)null);
			Function2 callback = onEnd;
			if (callback != null) {
				// The flag is always true here, matching the slideAnim callback shape.
				callback.invoke(animation, true);
			}

		}
	}).start();
}

/**
 * Calls [slideIn] with the defaults selected by [mask].
 */
public static void slideIn$default(View $this$slideIn, Function1 onStart, Function2 onEnd, int mask, Object marker) {
	// Here the bits are 1 and 2 because slideIn has no direction parameter.
	if ((mask & 1) != 0) {
		onStart = null;
	}

	if ((mask & 2) != 0) {
		onEnd = null;
	}

	slideIn($this$slideIn, onStart, onEnd);
}

/**
 * Rotate the target to [degree].
 *
 * @param degree   The degree for the receiver rotating to.
 * @param onStart  (Optional) Called when the animation starts.
 * @param onEnd    (Optional) Called when the animation ends.
 */
public static final void rotateAnim(final View $this$rotate, float degree, final Function1<? super Animator, Unit> onStart, final Function1<? super Animator, Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$rotate, "$this$rotate");
	// The rotation is absolute. Repeating the same degree does not rotate further. The overshoot
	// briefly passes the target.
	final ViewPropertyAnimator rotateAnim = $this$rotate.animate().rotation(degree).setDuration((long)400).setInterpolator(new OvershootInterpolator());
	rotateAnim.setListener(new AnimatorListenerAdapter() {
		public void onAnimationStart(Animator animation) {
			Function1 callback = onStart;
			if (callback != null) {
				callback.invoke(animation);
			}

		}

		public void onAnimationEnd(Animator animation) {
			rotateAnim.setListener((Animator.AnimatorListener)null);
			Function1 callback = onEnd;
			if (callback != null) {
				callback.invoke(animation);
			}

		}
	}).start();
}

/**
 * Calls [rotateAnim] with the defaults selected by [mask].
 */
public static void rotateAnim$default(View $this$rotate, float degree, Function1 onStart, Function1 onEnd, int mask, Object marker) {
	if ((mask & 2) != 0) {
		onStart = null;
	}

	if ((mask & 4) != 0) {
		onEnd = null;
	}

	rotateAnim($this$rotate, degree, onStart, onEnd);
}

/**
 * Scale and fade the target, then reset it.
 *
 * @param scale    The target scale.
 * @param onStart  The operation before the animation gets started.
 * @param onEnd    The operation when the animation gets stopped.
 */
public static final void rippleAnim(final View $this$ripple, final float scale, float endAlpha, long duration, final Function0<Unit> onStart, final Function0<Unit> onEnd) {
	Intrinsics.checkNotNullParameter($this$ripple, "$this$ripple");
	// Both callbacks are required here, unlike the other animations.
	Intrinsics.checkNotNullParameter(onStart, "onStart");
	Intrinsics.checkNotNullParameter(onEnd, "onEnd");
	ViewPropertyAnimator rippleAnim = $this$ripple.animate().scaleX(scale).scaleY(scale).alpha(endAlpha).setDuration(duration);
	rippleAnim.setListener(new Animator.AnimatorListener() {
		public void onAnimationRepeat(Animator animation) {
		}

		public void onAnimationStart(Animator animation) {
			onStart.invoke();
		}

		public void onAnimationCancel(Animator animation) {
		}

		public void onAnimationEnd(Animator animation) {
			// Scale and alpha are reset before onEnd, so the callback sees the view at its rest
			// state.
			$this$ripple.setScaleX(1.0F);
			$this$ripple.setScaleY(1.0F);
			$this$ripple.setAlpha(1.0F);
			onEnd.invoke();
		}
	}).setInterpolator(new DecelerateInterpolator()).start();
}

/**
 * Make the view look like breathing by repeating an alpha animation.
 *
 * @param startAlpha Alpha start point.
 * @param endAlpha   Alpha end point.
 * @param duration   Performance time in milliseconds.
 * @return the running animator.
 */
@SuppressWarnings("WeakerAccess")
public static final Animator breathAnim(final View $this$breathAnim, float startAlpha, float endAlpha, long duration) {
	Intrinsics.checkNotNullParameter($this$breathAnim, "$this$breathAnim");
	ObjectAnimator breathAnim = ObjectAnimator.ofFloat($this$breathAnim, View.ALPHA, startAlpha, endAlpha);
	Intrinsics.checkNotNullExpressionValue(breathAnim, "this");
	breathAnim.setDuration(duration);
	// The animation reverses each cycle and repeats forever. The caller must cancel the returned
	// animator to stop it.
	breathAnim.setRepeatMode(2);
	breathAnim.setRepeatCount(-1);
	breathAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	breathAnim.start();
	Intrinsics.checkNotNullExpressionValue(breathAnim, "ObjectAnimator.ofFloat(t\u2026r()\n        start()\n    }");
	return breathAnim;
}

/**
 * Bounce-scale the received view.
 *
 * @param durationMillis The performance time in milliseconds of each performance.
 * @return An animator instance.
 */
public static final AnimatorSet bounceAnim(final View $this$bounceAnim, float startScale, float endScale, long durationMillis) {
	Intrinsics.checkNotNullParameter($this$bounceAnim, "$this$bounceAnim");
	ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat($this$bounceAnim, View.SCALE_X, startScale, endScale);
	Intrinsics.checkNotNullExpressionValue(scaleXAnim, "this");
	scaleXAnim.setDuration(durationMillis);
	// Both axes use the same settings so the view scales uniformly. They repeat forever until the
	// set is cancelled.
	scaleXAnim.setRepeatMode(2);
	scaleXAnim.setRepeatCount(-1);
	scaleXAnim.setInterpolator(new BounceInterpolator());
	ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat($this$bounceAnim, View.SCALE_Y, startScale, endScale);
	Intrinsics.checkNotNullExpressionValue(scaleYAnim, "this");
	scaleYAnim.setDuration(durationMillis);
	scaleYAnim.setRepeatMode(2);
	scaleYAnim.setRepeatCount(-1);
	scaleYAnim.setInterpolator(new BounceInterpolator());
	AnimatorSet bounceSet = new AnimatorSet();
	bounceSet.playTogether(scaleXAnim, scaleYAnim);
	// The set duration overrides each child's duration.
	bounceSet.setDuration(durationMillis);
	bounceSet.start();
	return bounceSet;
   }

/**
 * Plays scale, rotation and alpha animations together so that the view moves
 * like an amoeba.
 *
 * @param alphaStart Alpha start point.
 * @param alphaEnd   Alpha end point.
 * @param duration   Duration in milliseconds of the alpha animation.
 * @return the running animator set.
 */
@SuppressWarnings("WeakerAccess")
public static final Animator amoebaAnim(final View $this$amoebaAnim, float alphaStart, float alphaEnd, long duration) {
	Intrinsics.checkNotNullParameter($this$amoebaAnim, "$this$amoebaAnim");

	ObjectAnimator scaleXAnim;
	ObjectAnimator scaleYAnim;
	ObjectAnimator rotateAnim;
	ObjectAnimator bounceAnim;
	ObjectAnimator tearAnim;
	AnimatorSet amoebaAnim;
	// Children have different periods (3 s, 2 s, 40 s, 40 s), so the combined shape rarely
	// repeats. Scale X also waits 1 s first.
	scaleXAnim = ObjectAnimator.ofFloat($this$amoebaAnim, View.SCALE_X, new float[]{1.0F, 1.1F, 0.9F});
	Intrinsics.checkNotNullExpressionValue(scaleXAnim, "this");
	scaleXAnim.setDuration(3000L);
	scaleXAnim.setRepeatMode(2);
	scaleXAnim.setRepeatCount(-1);
	scaleXAnim.setStartDelay(1000L);
	scaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	scaleYAnim = ObjectAnimator.ofFloat($this$amoebaAnim, View.SCALE_Y, new float[]{0.8F, 1.2F});
	Intrinsics.checkNotNullExpressionValue(scaleYAnim, "this");
	scaleYAnim.setDuration(2000L);
	scaleYAnim.setRepeatMode(2);
	scaleYAnim.setRepeatCount(-1);
	scaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	rotateAnim = ObjectAnimator.ofFloat($this$amoebaAnim, View.ROTATION, new float[]{0.0F, 360.0F});
	Intrinsics.checkNotNullExpressionValue(rotateAnim, "this");
	rotateAnim.setDuration(40000L);
	// Rotation uses the default restart mode: 0 to 360 then jumps back, which looks continuous.
	rotateAnim.setRepeatCount(-1);
	rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	bounceAnim = ObjectAnimator.ofFloat($this$amoebaAnim, View.ROTATION_Y, new float[]{0.0F, 30.0F, -30.0F});
	Intrinsics.checkNotNullExpressionValue(bounceAnim, "this");
	bounceAnim.setDuration(40000L);
	bounceAnim.setRepeatCount(-1);
	bounceAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	tearAnim = ObjectAnimator.ofFloat($this$amoebaAnim, View.ALPHA, new float[]{alphaStart, alphaEnd});
	Intrinsics.checkNotNullExpressionValue(tearAnim, "this");
	tearAnim.setDuration(duration);
	tearAnim.setRepeatMode(2);
	tearAnim.setRepeatCount(-1);
	tearAnim.setInterpolator(new AccelerateDecelerateInterpolator());
	amoebaAnim = new AnimatorSet();
	amoebaAnim.playTogether(scaleXAnim, scaleYAnim, tearAnim, rotateAnim, bounceAnim);
	// All children repeat forever. Only cancelling the returned set stops them.
	amoebaAnim.start();
	return amoebaAnim;
	}

/**
 * Wobble the view by rotating it back and forth.
 *
 * @param from     The first rotation angle in degrees.
 * @param to       The second rotation angle in degrees.
 * @param duration The length of one wobble in milliseconds.
 */
public static final void wobble(final View $this$chill, float from, float to, long duration) {
	Intrinsics.checkNotNullParameter($this$chill, "$this$chill");
	// The keyframes start and end at 0, so every cycle leaves the view unrotated.
	PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ROTATION, new float[]{0.0F, from, to, 0.0F});
	ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder($this$chill, new PropertyValuesHolder[]{holder});
	anim.setDuration(duration);
	// A repeat count of 2 plays three times. The defaults give 3 x 100 ms = 300 ms.
	anim.setRepeatCount(2);
	anim.setRepeatMode(1);
	anim.setInterpolator(new BounceInterpolator());
	anim.start();
	}

/**
 * Calls [wobble] with the defaults selected by [mask].
 */
public static void wobble$default(View view, float from, float to, long duration, int mask, Object marker) {
	if ((mask & 1) != 0) {
		from = -3.0F;
	}

	if ((mask & 2) != 0) {
		to = 3.0F;
	}

	if ((mask & 4) != 0) {
		duration = (long)100;
	}

	wobble(view, from, to, duration);
	}

/**
 * Simple center property.
 * This is the view's center of the coordinates both the Y-axis and the X-axis.
 *
 * @return PointF
 */
public static final PointF getCenter(View $this$center) {
	Intrinsics.checkNotNullParameter($this$center, "$this$center");
	// getX and getY include translation, so this is the visual center in parent coordinates.
	// Example: x 10 and width 100 give 60.
	return new PointF($this$center.getX() + (float)$this$center.getWidth() / (float)2, $this$center.getY() + (float)$this$center.getHeight() / (float)2);
	}

/**
 * A handy parent view bounds calculation.
 *
 * @return The parent view's drawing rect in the coordinates of the parent's own parent.
 */
public static final Rect getParentViewBounds(View $this$getParentViewBounds) {
	Intrinsics.checkNotNullParameter($this$getParentViewBounds, "$this$getParentViewBounds");
	Rect rect = new Rect();
	ViewParent viewParent = $this$getParentViewBounds.getParent();
	Object candidate;
	// Without a View parent, the rect stays empty (0,0,0,0).
	if (viewParent instanceof View) {
		candidate = viewParent;
	} else {
		candidate = null;
	}

	View parent = (View)candidate;
	if (parent != null) {
		// The drawing rect includes the parent's scroll offset.
		parent.getDrawingRect(rect);
		viewParent = parent.getParent();
		if (viewParent instanceof ViewGroup) {
			candidate = viewParent;
		} else {
			candidate = null;
		}

		// The offset applies only when the grandparent is a ViewGroup. Otherwise the rect stays in
		// the parent's own coordinates.
		ViewGroup scrollView = (ViewGroup)candidate;
		if (scrollView != null) {
			scrollView.offsetDescendantRectToMyCoords(parent, rect);
		}
	}

	return rect;
	}

/**
 * Get the display bounds of the screen; on Android 11 or higher the real size
 * including the system UI.
 *
 * @return a rect from (0, 0) to the display width and height.
 */
@SuppressWarnings("ConstantConditions")
public static final Rect getRealDisplayBounds(View $this$getRealDisplayBounds) {
	Intrinsics.checkNotNullParameter($this$getRealDisplayBounds, "$this$getRealDisplayBounds");
	DisplayMetrics displayMetrics;
	if (SdkVersionKt.isAtLeastR()) {
		displayMetrics = new DisplayMetrics();
		Display realDisplay = $this$getRealDisplayBounds.getDisplay();
		// A detached view has no display, so the metrics stay zero and the rect is 0x0.
		if (realDisplay != null) {
			realDisplay.getRealMetrics(displayMetrics);
		}
	} else {
		displayMetrics = new DisplayMetrics();
		Display display = $this$getRealDisplayBounds.getDisplay();
		if (display != null) {
			// Before Android 11 these are app-area metrics, which can exclude system bars.
			display.getMetrics(displayMetrics);
		}
	}

	Rect bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
	return bounds;
	}

/**
 * Get the location of the view on the screen.
 */
public static final Point getScreenLocation(View $this$getScreenLocation) {
	Intrinsics.checkNotNullParameter($this$getScreenLocation, "$this$getScreenLocation");
	int[] point = new int[2];
	// Screen coordinates include the status bar area and any window offset.
	$this$getScreenLocation.getLocationOnScreen(point);
	return new Point(point[0], point[1]);
}
}
