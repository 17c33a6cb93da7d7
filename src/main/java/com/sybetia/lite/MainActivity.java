/*
 * Shows a full-screen ruler: a scrollable strip ticked in millimetres or eighths of an inch, a red
 * line that follows the finger and shows its distance in mm, banner and interstitial ads, and a
 * context menu on a bottom image for store, share, info and manual actions. onCreate must build
 * MyCustomView first, because its constructor fills the shared metrics, scale and xdpi fields that
 * the rest of onCreate and ViewLineaRossa read. When a screen width is saved in SharedPreferences,
 * xdpi is recomputed from it in place of the system value, and prefUM picks the scale both views
 * draw. Touch moves set the red line's x and scrolling sets its offset; together they give the
 * reading.
 */
package com.sybetia.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The three views are inner classes so they can read this activity's metrics, xdpi, scale and
 * prefUM directly instead of receiving them.
 */
public class MainActivity extends Activity {
	private ViewLineaRossa viewLR;
	private MyCustomView mView;
	private DisplayMetrics metrics;
	/**
	 * xdpi is horizontal pixels per inch: first the system value, then, if a width is saved,
	 * derived from it; scale is the display density multiplier used for strokes and text sizes.
	 */
	private float xdpi, scale;
	private static final String MY_PREFERENCES = "PrefSybetiaLite";
	private String prefUM;
	/**
	 * Saved physical screen width in prefUM units; 0 means no width has been set.
	 */
	private float prefLarghezza;
	private SharedPreferences sPref;
	private SharedPreferences.Editor editor;	
	
	private static final String DATA_KEY_LARGHEZZA = "larghezza";
	private static final String DATA_KEY_UM = "um";
	
	private AdView adView;
	private InterstitialAd interstitial;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before viewLR and before the width branch below: this constructor fills
		// metrics, scale and xdpi, which both depend on.
		mView = new MyCustomView(this);
		viewLR = new ViewLineaRossa(this);
		sPref = getSharedPreferences(MY_PREFERENCES, Activity.MODE_PRIVATE);
		editor = sPref.edit();
		prefLarghezza=sPref.getFloat(DATA_KEY_LARGHEZZA,0);
		prefUM=sPref.getString(DATA_KEY_UM,"not found");
		// "not found" is only the getString default, so a missing unit or a zero width both count
		// as never configured.
		if(prefUM.equals("not found") || prefLarghezza==0)
		{
			//NON HO MAI FATTO I SETTINGS PERCHE' NON HO SALVATO NULLA quindi ipoTESI: 0 cm
			editor.putString(DATA_KEY_UM, "cm");
			// Width 0 is what gets stored, so later launches take this branch again until a real
			// width is saved; xdpi keeps the system value.
			editor.putFloat(DATA_KEY_LARGHEZZA, 0);
			editor.commit();
			prefLarghezza=0;
			prefUM="cm";
		}
		else
		{
			// INITIAL SETUP
			if(prefUM.equals("cm"))
			{
				// E.g. 1080 px across a saved 6.8 cm gives 25.4*1080/68 ≈ 403.4 px per inch, so
				// cm1 ≈ 158.8 px and the strip is about 15882 px.
				xdpi = (25.4f * metrics.widthPixels / (prefLarghezza*10)); // pixel per pollice ricavati dalla larghezza in cm
				float cm1 = 10*xdpi/25.4f; // serve a definire il "cm"
				mView.setCm1(cm1);
				float lunghezzaSybetia=cm1*100;
				mView.setLunghezzaSybetia(lunghezzaSybetia);
			}
			else if (prefUM.equals("inch"))
			{
				// E.g. 1080 px across a saved 2.7 inches gives 400 px per inch, which is also one
				// inch tick span.
				xdpi = metrics.widthPixels / prefLarghezza; // pixel per pollice ricavati dalla larghezza in pollici
				float pollice1 = xdpi; // serve a definire il "pollice"
				mView.setPollice1(pollice1);
				// The strip stays 100 cm long even in inch mode: with xdpi 400 it is
				// 10*400/25.4*100 ≈ 15748 px.
				float lunghezzaSybetia=((10*xdpi/25.4f) )*100; // 100 cm di sybetia
				mView.setLunghezzaSybetia(lunghezzaSybetia);
			}
			// Redraw so both views use the new scale values.
			mView.invalidate();
			viewLR.invalidate();			
		}
		// codice per il FULL SCREEN
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		// This one empty request is reused for the interstitial reload below and for the banner.
		interstitial.loadAd(adRequest);
		// Begin listening for ad events.
		// Set an AdListener for the InterstitialAd.
	    interstitial.setAdListener(new AdListener() {
	    @Override
	    public void onAdLoaded() {
	    	}
	    @Override
	    public void onAdClosed() {
	    	// A shown interstitial is used up: load the next one for the following items.
	    	interstitial.loadAd(adRequest);
	    	}
	      });
	    
	    adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.loadAd(adRequest);
		
	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins are raw pixels, not dp, so the banner's 50 px offset looks different on each
        // density.
        adParams.bottomMargin=50;
        
        adView.setLayoutParams(adParams);
        // fine codice per il FULL SCREEN
		
			RelativeLayout relLayout = new RelativeLayout(this);
			
			// The ruler is wider than the screen, so it lives in a horizontal scroller; that
			// scroller's onScrollChanged keeps the red line's reading in step with panning.
			LockableScrollView scrollV = new LockableScrollView(this);
			LinearLayout linLayout = new LinearLayout(this);
			
			scrollV.addView(mView);
			linLayout.addView(scrollV);
			
			
			// Children draw in the order added, so the red line lies over the ruler and the banner
			// and image sit on top.
			relLayout.addView(linLayout);
			relLayout.addView(viewLR);
			relLayout.addView(adView);
			
			 ImageView image = new ImageView(this);
		        image.setImageResource(R.drawable.imp);
		        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
		                RelativeLayout.LayoutParams.WRAP_CONTENT,
		                RelativeLayout.LayoutParams.WRAP_CONTENT);

		        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		        lp1.bottomMargin=10;
		        
		        image.setLayoutParams(lp1);
		        // A long press on the image opens the menu built in onCreateContextMenu.
		        registerForContextMenu(image); // utilizzo del context menu sull'immagine
		        relLayout.addView(image);
		        
			
			setContentView(relLayout);

		// sposta la linea rossa seguendo il dito
		relLayout.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only moves reposition the line; returning true for every action, including
				// ACTION_DOWN, keeps the rest of the gesture's events coming here.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:				
					// getX is in relLayout coordinates, i.e. screen x rather than ruler x;
					// ViewLineaRossa adds the scroll offset when it computes millimetres.
					viewLR.setPosX(event.getX());
					viewLR.invalidate();
					
					return true;
				}
				return true;
			}// FINE onTouch
		});
		

	}


	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public void displayInterstitial() {
		// If no interstitial has finished loading, nothing is shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/***
	 * 
	 * CLASSE PER DISEGNARE IL SYBETIA
	 * 
	 *
	 */
	public class MyCustomView extends View {

		private Paint paint;
		/**
		 * altezza is set in onMeasure and is the full tick length; posY is only stored and
		 * returned.
		 */
		private float altezza, larghezza, posY;
		
		private float lunghezzaSybetia;
		/**
		 * Pixels per centimetre; only the cm scale reads it.
		 */
		private float cm1;
		private float pollice1; // valore in pixel del pollice

		@SuppressWarnings("deprecation")
		public MyCustomView(Context context) {
			super(context);
			metrics=new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			scale = metrics.density;

			xdpi = metrics.xdpi;// pixel per pollice
			// (in senso
			// orizzontale)
			setLarghezza(xdpi);
			// init derives pollice1, cm1 and the strip length from the system xdpi; onCreate may
			// overwrite them afterwards from the saved width.
			init();
		}
		
		private void init() {
			
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(scale);
			paint.setTextSize(18*scale);
			paint.setColor(Color.BLACK); // default: COLORE SEGNI
			
			pollice1=larghezza; // serve a definire il "pollice"
			cm1=10*pollice1/25.4f; // valore in pixel del centimetro
			// 100 cm of strip, the width that onMeasure reports.
			lunghezzaSybetia=cm1*100; 
			
		}
	
		@Override
		protected void onDraw(Canvas canvas) {

			ViewGroup.LayoutParams params = mView.getLayoutParams();
			mView.setLayoutParams(params);
			
			canvas.drawARGB(100, 248,248,148); // giallino
			
			// prefUM selects the scale; any other value draws only the yellow background.
			if(prefUM.equals("cm")) 
			{
				// SCALA in cm
				for (int i = 0; i <= 1000; i++) {
					// Each i is one millimetre from 0 to 1000 (100 cm): multiples of 10 get a full
					// tick and a cm label, other multiples of 5 two thirds, the rest half. E.g.
					// i=25 is drawn at altezza/1.5, i=30 full with label 3.
					float spessReg = altezza;
					if (i % 5 == 0)
						if (i % 10 == 0) {
							// The label sits 2 px right of its tick and 2 px above the strip's
							// bottom.
							canvas.drawText("" + i / 10, (cm1 / 10) * i + 2, altezza - 2, paint);
						} else {
							spessReg /= 1.5f;
						}
					else
						spessReg /= 2f;
					canvas.drawLine(cm1/10*i, 0, cm1/10*i, spessReg, paint);
				}
				
			} else if(prefUM.equals("inch")) 
			{
				// SCALA IN POLLICI
				for (int i = 0; i <= 1000; i++) {
					// Each i is an eighth of an inch: multiples of 8 get a full tick labelled in
					// inches, other even i (quarters and halves) two thirds, odd i half. E.g. i=12
					// is 1.5 inches at two thirds, i=16 is labelled 2.
					float spessReg = altezza;
					if (i % 2 == 0) { // quarto di pollice
						if (i % 8 == 0) { //  SCALA IN POLLICI: ogni pollice stampo la scritta
							canvas.drawText("" + i / 8, (pollice1 / 8) * i + 2, altezza - 2, paint);
						} else
							spessReg /= 1.5f;
					} else if (i % 1 == 0) {
						spessReg /= 2f;
					}

					// i runs to 125 inches, while the measured strip is 100 cm, about 39.4 inches,
					// so later ticks fall past the view's width.
					canvas.drawLine(pollice1/8*i, 0, pollice1/8*i, spessReg, paint);

				} // ciclo for		
				
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// getSize/3 is integer division: a 1920 px height gives 640; the width ignores the
			// spec and is the strip length truncated to int.
			altezza=(MeasureSpec.getSize(heightMeasureSpec)/3);
             setMeasuredDimension((int)lunghezzaSybetia, (int)altezza);
		}
		
		public void setLarghezza(float larghezza) {
			this.larghezza = larghezza;
		}
		public float getPosY() {
			return posY;
		}
		public void setPosY(float posY) {
			this.posY = posY;
	
		}
		
		public float getLunghezzaSybetia() {
			return lunghezzaSybetia;
		}
		
		public void setLunghezzaSybetia(float lunghezzaSybetia) {
	
			this.lunghezzaSybetia = lunghezzaSybetia;
		}
			
		public float getCm1() {
			return cm1;
		}
		
		public void setCm1(float cm1) {
			this.cm1 = cm1;
		}
	
		public float getPollice1() {
			return pollice1;
		}
		
		public void setPollice1(float pollice1) {
			this.pollice1 = pollice1;
		}
		
		// conversion methods
		public float convertDpToPixel(float dp, Context context) {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			// densityDpi/160 is the dp-to-pixel factor: at 480 dpi, 10 dp gives 30 px.
			float px = dp * (metrics.densityDpi / 160f);
			return px;
		}

		// This method converts device specific pixels to density independent
		// pixels.
		public float convertPixelsToDp(float px, Context context) {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			// Inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
			float dp = px / (metrics.densityDpi / 160f);
			return dp;
		}
	} // CHIUSURA DELLA CLASS MyCustomView
	

	public class ViewLineaRossa extends View {
		/**
		 * posX is the touch x on screen; scroll is the ruler's current horizontal scroll offset.
		 */
		private float posX;
		private Paint paintLine;
		private Paint paintText;
		private Paint txPaintNero;
		private float scroll;

		public ViewLineaRossa(Context context) {
			super(context);
			init();
		}

		private void init() {
			paintLine = new Paint();
			paintLine.setAntiAlias(true);
			paintLine.setColor(Color.RED); // COLORE RIGA ROSSA
			// This size applies to the "mm" suffix drawn with paintLine.
			paintLine.setTextSize(20*scale);

			// ////////////////////////////TESTO MM IN ROSSO DISPLAY
			paintText = new Paint();
			paintText.setAntiAlias(true);
			paintText.setColor(Color.RED);
			// The font is read from the app's assets each time this view is built.
			Typeface typeface = Typeface.createFromAsset(getAssets(),
					"fonts/quartz.TTF");
			paintText.setTypeface(typeface);
			paintText.setTextSize(50*scale);
			paintText.setTextAlign(Paint.Align.RIGHT);

			// ////////// TESTO NERO DISPLAY IN BASSO
			txPaintNero = new Paint();
			txPaintNero.setAntiAlias(true);
			txPaintNero.setColor(Color.BLACK);
			txPaintNero.setTextSize(12*scale);
		}

		@Override
		public void onDraw(Canvas canvasLR) {

			// Full display size from the shared metrics, not this view's own measured size.
			float larghezza = metrics.widthPixels;
			float altezza = metrics.heightPixels;

			canvasLR.drawLine(posX, 0, posX, altezza, paintLine);

			// TESTO ROSSO mm
			String x = "";
			// Ruler x over pixels per mm: with xdpi 400 (≈15.75 px/mm), posX 300 and scroll 500
			// give 800/15.75 ≈ 50.8 mm.
			x += arrotonda((posX + scroll) / (xdpi / 25.4f), 1);
			// IL seguente metodo serve per disegnare il testo scritto sopra
			canvasLR.drawText(x, larghezza / 2 + 35, altezza / 2 + 30,
					paintText);
			// The reading is right-aligned to end at centre+35 and "mm" starts at centre+40, so
			// they read as one text.
			canvasLR.drawText("mm", larghezza / 2 + 40, altezza / 2 + 30, paintLine);

			// TESTO NERO: dimensione dello schermo
			String y = "";
			double rounded = 0;
			// Shows the screen width in the chosen unit: 1080 px at xdpi 400 gives 2.7 inches or
			// 6.86 cm.
			if (prefUM.equals("cm")) {
				rounded = (arrotonda(
						((larghezza / (xdpi / 25.4f)) / 10), 2));
			} else if (prefUM.equals("inch")) {
				rounded=arrotonda((larghezza / xdpi), 2);
			}
			
			// A unit other than cm or inch leaves rounded at 0.
			y=getResources().getString(R.string.dimSchermo) +" "+ rounded + " " +prefUM;
			canvasLR.drawText(y, 0, altezza-1, txPaintNero);
		}

		public float getPosX() {
			return posX;
		}

		public void setPosX(float x) {
			this.posX = x;
		}
		
		public void setScroll(float scroll) {
			this.scroll = scroll;
		}
		
		public double arrotonda(double x, int h) {
			// Rounds to h decimals: x=50.79, h=1 gives round(507.9)=508, returned as 50.8.
			double y = Math.round(x * Math.pow(10, h));
			return y / Math.pow(10, h);
		}
	} //chiusura CLASS ViewLineaRossa EXTENDS View

	// SCROLL ORIZZONTALE DEL SYBETIA: aggiorna la linea rossa
		public class LockableScrollView extends HorizontalScrollView {
	
			public LockableScrollView(Context context) {
				super(context);
			}
	
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Hands the scroll offset to the red line so its reading stays measured from the
				// ruler's zero, then redraws it.
				viewLR.setScroll(getScrollX());
				viewLR.invalidate();
				super.onScrollChanged(l, t, oldl, oldt);
			}
		}//END: LockableScrollView EXTENDS HorizontalScrollView
// ********************************************************************************
//ESEGUO METODI PER FARE IL MENU
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
		{
		    super.onCreateContextMenu(menu, v, menuInfo);
		    MenuInflater inflater = getMenuInflater();
		    // The same menu resource also fills the options menu.
		    inflater.inflate(R.menu.main, menu);
		    menu.setHeaderTitle(getResources().getString(R.string.impostazioni));
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			
			// informazioni del package per il titolo e l'oggetto della mail
			PackageManager packageManager = getPackageManager();
		     ApplicationInfo applicationInformation = null;
		     PackageInfo packageInfo = null;
		     // The package label and version feed the email subject and the info dialog title.
		     try {
		    	 applicationInformation = packageManager.getApplicationInfo(
		       			  	 this.getPackageName(), 0);
		    	 packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		     } catch (PackageManager.NameNotFoundException e) {
		    	 e.printStackTrace();
		     }
		       			    
		     // Label plus " V." plus version name; final so the neutral-button listener below can
		     // capture it.
		     final String emailSubject = applicationInformation 
		      .loadLabel(packageManager)+ " V."
		      +packageInfo.versionName;
			
			// Before any menu action, an interstitial is shown if one is loaded.
			displayInterstitial();
			switch (item.getItemId()) {
				case R.id.versionePro:
					
					// The market scheme needs a store app; without one ActivityNotFoundException
					// is thrown and the web store page opens instead.
					try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri
					      .parse("market://details?id=com.sybetia.pro")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
							    Uri.parse("https://play.google.com/store/apps/details?id=com.sybetia.pro")));
					}
					
				  break;
				// RECENSIONE SU GOOGLE PLAY
				case R.id.smRecensioneMetro:

					try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri
					      .parse("market://details?id=com.sybetia.lite")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
							    Uri.parse("https://play.google.com/store/apps/details?id=com.sybetia.lite")));
					}
					
					
			    	break;
				case R.id.smAltreAppMetro:
					try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri
					      .parse("market://search?q=pub:Sviluppatore-Esempio")));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
							    Uri.parse("https://play.google.com/store/search?q=pub:Sviluppatore-Esempio")));
					}
					
					break;
				case R.id.menuSocialMetro:
					// Shares the store page link as plain text through a chooser.
					Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sybetia.lite");
					startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
					break;

				
				case R.id.infoMetro:

					AlertDialog.Builder dialog_resultInfo = new AlertDialog.Builder(this);
					TextView txInfo = new TextView(this);
					txInfo.setPadding(10, 2, 5, 2);

					txInfo.setText(getResources().getString(R.string.sviluppo));
					dialog_resultInfo.setTitle(getResources().getString(R.string.app_name) +" (ver "+ packageInfo.versionName+")");

					dialog_resultInfo.setIcon(R.drawable.ic_sybetia);
					dialog_resultInfo.setView(txInfo);

					// The empty listener is enough: AlertDialog buttons dismiss the dialog after
					// onClick.
					dialog_resultInfo.setNegativeButton(
							getResources().getString(R.string.close),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {


								}
							});
					dialog_resultInfo.setPositiveButton(
							getResources().getString(R.string.visitaSito),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent webBrowser = new Intent(Intent.ACTION_VIEW);
									webBrowser.setData(Uri.parse("http://www.sviluppatore.example")); // puoi cambiare indirizzo
									startActivity(webBrowser);

								}
							}); 
					dialog_resultInfo.setNeutralButton(
							getResources().getString(R.string.inviaMail),
							new DialogInterface.OnClickListener() {
								@Override
				public void onClick(DialogInterface dialog, int which) {
					final Intent emailIntent = new 
					Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, 
					new String[] { "info@sviluppatore.example" });
					// Pre-fills a fixed address, the app label and version as subject, and
					// placeholder text, then lets the user pick a mail app.
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);

					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Message...");
					MainActivity.this.startActivity(Intent.createChooser(emailIntent, 
					"Send Suggestion..."));
				}
			});
						dialog_resultInfo.create().show();
					break;
			case R.id.manualeMetro:
				displayInterstitial();
				AlertDialog.Builder dialog_manual = new AlertDialog.Builder(this);
				TextView txManual = new TextView(this);
				txManual.setText(R.string.manuale_sybetia);
				txManual.setPadding(10, 10, 10, 10);
				
				// Wrapping the manual in a ScrollView lets long text scroll inside the dialog.
				ScrollView sv = new ScrollView(this);
				sv.addView(txManual);
				
				dialog_manual.setTitle(getResources().getString(R.string.app_name));


				dialog_manual.setIcon(R.drawable.ic_sybetia);
				dialog_manual.setView(sv);
				dialog_manual.setPositiveButton(
						getResources().getString(R.string.close),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {


							}
						});

				dialog_manual.create().show();

					break;
			}// FINE SWITCH
			// Every item is reported handled, including ids the switch does not match.
			return true;
		}
		// MENU DELLE OPZIONI
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Options selections get the default handling only; the actions above run just from the
	// image's context menu.
	return super.onOptionsItemSelected(item);
}
}
