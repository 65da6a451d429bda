/*
 * Runs a four-page swipe guide that is shown until the user leaves the last page, after which a
 * saved flag sends later launches straight to MainActivity. Each page is stretched to the screen
 * width, and the pages are positioned only through linear1's left margin, which is -index *
 * windowWidth for page index. One touch listener type is attached to all four pages; it tracks the
 * drag in the shared fields xdown, xmove and tomove and moves the pages live. On release it starts
 * a ScrollTask that animates the margin to the chosen page.
 */
package com.solbevia.yuezu.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.utils.Config;

public class GuideActivity extends BaseActivity {
	
	/**
	 * Raw screen x at ACTION_DOWN and at the latest ACTION_MOVE, shared by all four listeners.
	 */
	public float xdown;
	public float xmove;
	public int windowWidth;
	/**
	 * Drag distance xdown - xmove, positive when the finger moves left toward the next page and
	 * negative when it moves right; it is reset to 0 before each ScrollTask starts.
	 */
	public int tomove;
	public LinearLayout linear1;
	public LinearLayout linear2;
	public LinearLayout linear3;
	public LinearLayout linear4;
	public LinearLayout.LayoutParams linearp1;
	public LinearLayout.LayoutParams linearp2;
	public LinearLayout.LayoutParams linearp3;
	public LinearLayout.LayoutParams linearp4;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		
		sp = getSharedPreferences("SOLBEVIA_SP", 0);
		// The flag defaults to true, so a first launch shows the guide; it is set to false only
		// when the last page is left.
		if (!sp.getBoolean(Config.ISSTART, true)) {
			Intent guideIntent = new Intent(GuideActivity.this,
					MainActivity.class);
			startActivity(guideIntent);
			finish();
		}
		
		windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		
		// Every page gets the full screen width so that a margin step of windowWidth moves exactly
		// one page.
		linearp1 = (LinearLayout.LayoutParams) linear1.getLayoutParams();
		linearp1.width = windowWidth;
		linearp2 = (LinearLayout.LayoutParams) linear2.getLayoutParams();
		linearp2.width = windowWidth;
		linearp3 = (LinearLayout.LayoutParams) linear3.getLayoutParams();
		linearp3.width = windowWidth;
		linearp4 = (LinearLayout.LayoutParams) linear4.getLayoutParams();
		linearp4.width = windowWidth;
		
		initView(0);
		
		linear1.setOnTouchListener(new MyOnTouchListener());
		linear2.setOnTouchListener(new MyOnTouchListener());
		linear3.setOnTouchListener(new MyOnTouchListener());
		linear4.setOnTouchListener(new MyOnTouchListener());
	}

	// Shifts the first page's left margin to show page "index", offset by the current drag distance
	private void initView(int index) {
		// On page 1 with windowWidth 1080 and a 300-pixel leftward drag, the margin becomes -1080
		// - 300 = -1380, so the pages follow the finger.
		linearp1.leftMargin = -index * windowWidth - tomove;
		linear1.setLayoutParams(linearp1);
	}

	class MyOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			case R.id.linear1:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xdown = event.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					xmove = event.getRawX();
					if (xdown < xmove) {
						// Both branches compute xdown - xmove; the first page redraws only on
						// leftward drags, so it cannot be pulled right past its start.
						tomove = -(int) (xmove - xdown);
					} else {
						tomove = (int) (xdown - xmove);
						initView(0);
					}
					break;
				case MotionEvent.ACTION_UP:
					// Only leftward drags are acted on here: more than a quarter width advances to
					// page 1, anything shorter springs back to margin 0.
					if (tomove >= 0) {
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(-50, 1);
						} else {
							tomove = 0;
							new ScrollTask().execute(50, 0);
						}
					}
					break;
				default:
					break;
				}

				break;
			case R.id.linear2:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xdown = event.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					xmove = event.getRawX();
					if (xdown < xmove) {
						tomove = -(int) (xmove - xdown);
					} else {
						tomove = (int) (xdown - xmove);
					}
					System.out.println(tomove);
					initView(1);
					break;
				case MotionEvent.ACTION_UP:
					if (tomove < 0) {
						// With windowWidth 1080 the threshold is 270, so a 300-pixel leftward drag
						// (tomove 300) runs ScrollTask(-50, 2) toward margin -2160, while a
						// 200-pixel one returns to page 1.
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(50, 0);
						} else {
							tomove = 0;
							new ScrollTask().execute(-50, 1);
						}
					} else {
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(-50, 2);
						} else {
							tomove = 0;
							new ScrollTask().execute(50, 1);
						}
					}
					break;
				default:
					break;
				}
				break;
			case R.id.linear3:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xdown = event.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					xmove = event.getRawX();
					if (xdown < xmove) {
						tomove = -(int) (xmove - xdown);
					} else {
						tomove = (int) (xdown - xmove);
					}
					System.out.println(tomove);
					initView(2);
					break;
				case MotionEvent.ACTION_UP:
					if (tomove < 0) {
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(50, 1);
						} else {
							tomove = 0;
							new ScrollTask().execute(-50, 2);
						}
					} else {
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(-50, 3);
						} else {
							tomove = 0;
							new ScrollTask().execute(50, 2);
						}
					}
					break;
				default:
					break;
				}
				break;
			case R.id.linear4:
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xdown = event.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					xmove = event.getRawX();
					if (xdown < xmove) {
						tomove = -(int) (xmove - xdown);
						// The last page redraws only on rightward drags.
						initView(3);
					} else {
						tomove = (int) (xdown - xmove);
					}
					System.out.println(tomove);
					break;
				case MotionEvent.ACTION_UP:
					// A non-negative tomove, including 0 after a plain tap, skips any animation
					// and ends the guide.
					if (tomove < 0) {
						if (Math.abs(tomove) > windowWidth / 4) {
							tomove = 0;
							new ScrollTask().execute(50, 2);
						} else {
							tomove = 0;
							new ScrollTask().execute(-50, 3);
						}
					} else {
						// Leaving the last page ends the guide for good
						SharedPreferences.Editor e = sp.edit();
						e.putBoolean(Config.ISSTART, false);
						e.commit();
						Intent guideIntent = new Intent(GuideActivity.this,
								MainActivity.class);
						startActivity(guideIntent);
						finish();
					}
					break;
				default:
					break;
				}
				break;
			}
			return true;
		}

	}

	// speed[0] is the step per frame, speed[1] the index of the target page
	class ScrollTask extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... speed) {
			// Starts from the current margin and steps by speed[0] every 30 ms, publishing each
			// frame; the step that would overshoot -speed[1] * windowWidth is clamped to it and
			// returned. From -1380 with step -50 toward -2160, 15 frames are published and the
			// 16th step lands on -2160.
			int leftMargin = linearp1.leftMargin;
			while (true) {
				leftMargin = leftMargin + speed[0];
				if (speed[0] < 0) {
					if (leftMargin < -speed[1] * windowWidth) {
						leftMargin = -speed[1] * windowWidth;
						break;
					}
				} else {
					if (leftMargin > -speed[1] * windowWidth) {
						leftMargin = -speed[1] * windowWidth;
						break;
					}
				}
				publishProgress(leftMargin);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			return leftMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... leftMargin) {
			// This runs on the UI thread, where the layout params may be applied; doInBackground
			// only computes values.
			linearp1.leftMargin = leftMargin[0];
			linear1.setLayoutParams(linearp1);
		}

		@Override
		protected void onPostExecute(Integer leftMargin) {
			linearp1.leftMargin = leftMargin;
			linear1.setLayoutParams(linearp1);
		}
	}
}
