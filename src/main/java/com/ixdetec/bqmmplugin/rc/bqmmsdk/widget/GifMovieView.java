/*
 * Displays an animated GIF as an android.graphics.Movie inside an ImageView, taking it either from
 * a raw resource named in XML attributes or from an asset file decoded through a small shared
 * cache. onMeasure fits the movie into the parent's limits and stores a scale factor, onLayout
 * centres the scaled movie, and onDraw picks a time position from the uptime clock, draws that
 * frame and asks for another draw. The visibility and screen callbacks switch that redraw loop off
 * while the view is hidden and start it again when shown.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;

public class GifMovieView extends ImageView {

	/**
	 * Static, so every instance shares it: it holds at most two decoded movies, keyed by asset
	 * path, and clearCache empties it.
	 */
	private static LruCache<String, Movie> movieCache = new LruCache<String, Movie>(2);
	
	/**
	 * Stays -1 unless the "gif" attribute names a resource; only then is anything decoded in the
	 * constructor.
	 */
	private int resourceId = -1;

	private Movie movie;

	/**
	 * 0 means no frame has been timed yet; it is set on the first unpaused draw and never reset,
	 * so playback position counts from that first draw.
	 */
	private long startTime;

	private int frameTime = 0;

	/**
	 * Set by onMeasure to a value of at most 1 and used by drawMovie; it remains 0 if no movie was
	 * present at measure time.
	 */
	private float scale;

	private int scaledWidth;
	private int scaledHeight;

	private float offsetX;
	private float offsetY;

	/**
	 * When true, onDraw repaints the frame at the current frameTime without advancing it or
	 * scheduling another draw.
	 */
	private volatile boolean paused = false;

	/**
	 * Gates postInvalidateIfVisible; it is updated by onLayout and by the visibility and
	 * screen-state callbacks.
	 */
	private boolean visible = true;

	public GifMovieView(Context context) {
		this(context, null);
	}

	public GifMovieView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setViewAttributes(attrs);
	}

	@SuppressLint("NewApi")
	private void setViewAttributes(AttributeSet attrs) {
		// setLayerType only exists from API 11, so older devices skip it and keep their default
		// drawing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Values come back in the order the names are given, so indexes[0] is "gif" and indexes[1]
		// is "paused".
		StyleableReader.read(attrs, "GifMoviewView", new StyleableReader.Callback() {
					@Override
					public void onRead(TypedArray a, int[] indexes) {
						resourceId = a.getResourceId(indexes[0], -1);
						paused = a.getBoolean(indexes[1], false);
						
					}
				}, "gif", "paused");
		
		if (resourceId != -1) {
			try {
				movie = Movie.decodeStream(getResources().openRawResource(resourceId));
			} catch (Exception ex) {
				movie = null;
			} 
			// A movie with zero height is treated the same as a failed decode, so onDraw falls
			// back to the ImageView drawing.
			if(movie != null && movie.height() == 0) movie = null;
		}
	}

	/**
	 * Checks the shared cache first and decodes from assets only on a miss. If decodeStream
	 * returns null, LruCache.put throws NullPointerException, which the catch turns into movie =
	 * null, so a failed decode is not cached. requestLayout is needed because the measured size
	 * depends on the movie, and invalidate repaints it.
	 */
	public void setmovieResourceByAssertFile(String resId){
		movie = movieCache.get(resId);
		if(movie == null){
			AssetManager am = getContext().getResources().getAssets() ;
			try {
				movie = Movie.decodeStream(am.open(resId));
				movieCache.put(resId, movie);
			} catch (Exception ex) {
				movie = null;
			}
			if(movie != null && movie.height() == 0) movie = null;
		}
		requestLayout();
		invalidate();
	}

	public void startLoadingAnimation(){
		setmovieResourceByAssertFile("bqmm_shortcutemoji_loading.gif");
	}

	/**
	 * Unlike the asset loader, this only requests a new layout and does no explicit invalidate.
	 */
	public void setMovie(Movie movie) {
		this.movie = movie;
		requestLayout();
	}

	/**
	 * With a movie, the view shrinks it to fit any bounded spec but never enlarges it. Example: a
	 * 200x100 movie with a width limit of 100 and a height limit of 200 gives scaleW 2 and scaleH
	 * 1, so scale is 0.5 and the view measures 100x50. An UNSPECIFIED side sets no limit.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		boolean widthSuggest;
		boolean heightSuggest;
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();
			float scaleW = 1;
			float scaleH = 1;
			if (widthMode != MeasureSpec.UNSPECIFIED) {
				int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
				if (movieWidth > maximumWidth) {
					scaleW = (float) movieWidth / (float) maximumWidth;
				}
			}
			if (heightMode != MeasureSpec.UNSPECIFIED) {
				int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
				if (movieHeight > maximumHeight) {
					scaleH = (float) movieHeight / (float) maximumHeight;
				}
			}
			// Dividing by the larger ratio makes both sides fit while keeping the aspect ratio.
			scale = 1f / Math.max(scaleW, scaleH);
			scaledWidth = (int) (movieWidth * scale);
			scaledHeight = (int) (movieHeight * scale);
		} else {
			// Without a movie, the view fills both bounded sides. If both sides are unbounded it
			// is a 50dp square, and if only one side is bounded it is a square of that side's
			// size.
			widthSuggest = (widthMode != MeasureSpec.UNSPECIFIED);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			heightSuggest = (heightMode != MeasureSpec.UNSPECIFIED);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			if(heightSuggest && widthSuggest){
				scaledWidth = widthSize;
				scaledHeight = heightSize;
			}else if(!heightSuggest && !widthSuggest){
				scaledHeight = scaledWidth = DensityUtils.dip2px(50);
			}else{
				int defaultSize = heightSuggest ? heightSize:widthSize;
				scaledHeight = defaultSize;
				scaledWidth = defaultSize;
			}
		}
		setMeasuredDimension(scaledWidth, scaledHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Centres the movie. Example: a view 300 wide with scaledWidth 100 gives offsetX 100.
		offsetX = (getWidth() - scaledWidth) / 2f;
		offsetY = (getHeight() - scaledHeight) / 2f;
		visible = getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A local copy is taken because movie can be replaced by the setters between this check
		// and the draw.
		Movie localMovie = movie;
		if (localMovie != null) {
			if (!paused) {
				updateFrameTime();
				drawMovie(canvas);
				// Schedules the next draw, which is what keeps the animation running while the
				// view is visible.
				postInvalidateIfVisible();
			} else {
				drawMovie(canvas);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@SuppressLint("NewApi")
	private void postInvalidateIfVisible() {
		if (visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	private void updateFrameTime() {
		int duration = movie.duration();

		if(duration == 0) {
			frameTime = 0;
			return;
		}

		float speed = 1.0f;
		// Short movies play more slowly. A 64 ms movie (under 100 and a multiple of 16) runs at
		// 0.15 speed, a 300 ms movie at 0.4, and anything of 450 ms or more at normal speed.
		if (duration < 100 && duration % 16 == 0) {
			speed = 0.15f;
		} else if (duration < 450) {
			speed = 0.4f;
		}
		long now = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		// Elapsed time is scaled, then wrapped into the movie length. Example: 1000 ms after start
		// with a 300 ms duration and speed 0.4 gives 400 % 300, which is 100.
		frameTime = (int) ((now - startTime)*speed % duration); 
	}

	private void drawMovie(Canvas canvas) {
		movie.setTime(frameTime);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(scale, scale);
		// The canvas is already scaled, so the offsets, which are in view pixels, are divided by
		// scale so the movie lands at offsetX, offsetY on screen.
		movie.draw(canvas, offsetX / scale, offsetY / scale);
		canvas.restore();
	}

	@Override
	@SuppressLint("NewApi")
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// Only SCREEN_STATE_ON counts as visible, so turning the screen off stops the redraw loop.
		visible = screenState == SCREEN_STATE_ON;
		postInvalidateIfVisible();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		postInvalidateIfVisible();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		postInvalidateIfVisible();
	}

	public static void clearCache(){
		movieCache.evictAll();
	}
}
