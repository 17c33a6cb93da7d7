/*
 * Drives MainActivity under Robolectric and checks its window setup, ruler scale, red-line
 * reading, settings menu, dialogs, ads and lifecycle. Each test first calls avvia, which seeds the
 * shared preferences and builds the activity. The helpers then find views by their position in the
 * root layout: 0 is the ruler's layout, 1 the red-line overlay, 2 the banner and 3 the settings
 * image, so they break if that order changes. Drawing is checked by passing a view to Registro,
 * which records texts and line x values instead of painting. The touch and menu helpers idle the
 * main looper afterwards, so posted work has run before the test asserts.
 */
package com.sybetia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * avvia sets these three fields, and every helper reads them, so avvia must run before any
	 * helper.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ViewGroup root;

	/** Records what a view draws: the texts and the x of each line. */
	static class Registro extends Canvas {
		final List<String> testi = new ArrayList<>();
		final List<Float> linee = new ArrayList<>();

		/**
		 * Records only the text, not its position, so tests compare labels by their order of
		 * drawing.
		 */
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			testi.add(text);
		}

		/**
		 * Records only startX; for the ruler's vertical ticks that is each tick's x position in
		 * pixels.
		 */
		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
			linee.add(startX);
		}
	}

	private SharedPreferences preferenze() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PrefSybetiaLite", 0);
	}

	/**
	 * A zero width or a null unit leaves that key unset, which is how a test reproduces a first
	 * launch. commit runs before the activity is built, so the activity reads the values during
	 * setup, which takes it through create, start, resume and visible. root is the activity's own
	 * layout, the first child of the content frame.
	 */
	private void avvia(float larghezza, String um) {
		SharedPreferences.Editor editor = preferenze().edit();
		if (larghezza != 0) {
			editor.putFloat("larghezza", larghezza);
		}
		if (um != null) {
			editor.putString("um", um);
		}
		editor.commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private HorizontalScrollView scorrimento() {
		// Child 0 of root is a LinearLayout whose first child is the horizontal scroller that
		// holds the ruler.
		return (HorizontalScrollView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	private MainActivity.MyCustomView righello() {
		return (MainActivity.MyCustomView) scorrimento().getChildAt(0);
	}

	private Registro disegna(View view) {
		Registro registro = new Registro();
		view.draw(registro);
		return registro;
	}

	/** What the red-line overlay draws: the reading, "mm" and the caption. */
	private List<String> lettura() {
		return disegna(root.getChildAt(1)).testi;
	}

	/**
	 * Sends a down event, four moves at quarter steps 10 ms apart, and an up event. For example,
	 * 100 to 164 moves through 116, 132, 148 and 164.
	 */
	private void trascina(float daX, float aX, float y) {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, daX, y, 0));
		for (int passo = 1; passo <= 4; passo++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + passo * 10, MotionEvent.ACTION_MOVE,
					daX + (aX - daX) * passo / 4, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, aX, y, 0));
		// Lets any work that the touch handling posted run before the test reads the views.
		ShadowLooper.idleMainLooper();
	}

	/** Long press on the settings image: the context menu's dialog. */
	private AlertDialog menu() {
		// performLongClick returns true only if a listener handled the press, so a missing menu
		// fails here rather than later.
		assertTrue(root.getChildAt(3).performLongClick());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void scegli(int voce) {
		// Clicks with a null view, using the same number for position and id.
		menu().getListView().performItemClick(null, voce, voce);
		ShadowLooper.idleMainLooper();
	}

	private Intent avviata() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private void premi(int bottone) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(bottone).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void avvioMostraRighelloLineaBannerEImpostazioniATuttoSchermo() {
		avvia(0, null);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// FLAG_FULLSCREEN is one bit among the window flags, so it is tested with a mask.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(root.getChildAt(0) instanceof LinearLayout);
		// The ruler takes a third of the root's height; dragging on it at y=50 scrolls the ruler,
		// while dragging at y=400 moves the red line.
		assertEquals(root.getHeight() / 3, righello().getHeight());
		assertTrue(root.getChildAt(1) instanceof MainActivity.ViewLineaRossa);
		assertTrue(root.getChildAt(2) instanceof AdView);
		ImageView impostazioni = (ImageView) root.getChildAt(3);
		assertTrue(impostazioni.getDrawable() != null && impostazioni.getRight() == root.getWidth());
	}

	@Test
	public void primoAvvioSalvaCmEScalaDaiDpi() {
		avvia(0, null);
		assertEquals("cm", preferenze().getString("um", null));
		// avvia(0, null) writes no width, and the activity stores 0 for it on first launch.
		assertEquals(0f, preferenze().getFloat("larghezza", -1), 0);
		// Pixels per centimetre from the screen's dpi: 10 mm times xdpi / 25.4 mm per inch. Tick
		// 10 (1 cm) is expected at that x, and label 1 is the second text after "0".
		float cm1 = 10 * activity.getResources().getDisplayMetrics().xdpi / 25.4f;
		Registro scala = disegna(righello());
		assertEquals(cm1, scala.linee.get(10), 0.01);
		assertEquals("1", scala.testi.get(1));
		// The screen is 320 px wide, so at Robolectric's default 160 dpi the width reads 320 /
		// 62.99 = 5.08 cm.
		assertTrue(lettura().contains("Screen width: " + Math.round(320 / cm1 * 100) / 100.0 + " cm"));
	}

	@Test
	public void larghezzaSenzaUnitaTornaAlPrimoAvvio() {
		// A stored width with no unit is ignored. The activity writes "cm" and falls back to the
		// dpi scale, as the 5.08 cm reading shows.
		avvia(6, null);
		assertEquals("cm", preferenze().getString("um", null));
		assertEquals("1", disegna(righello()).testi.get(1));
		assertTrue(lettura().contains("Screen width: 5.08 cm"));
	}

	@Test
	public void larghezzaInCmDaMillimetriECentimetri() {
		// 4 cm over 320 px gives 80 px per cm and 8 px per mm. That yields 1001 millimetre ticks
		// (0 to 1000 mm), 101 labels, and a ruler 100 cm × 80 = 8000 px wide.
		avvia(4, "cm");
		Registro scala = disegna(righello());
		assertEquals(1001, scala.linee.size());
		assertEquals(80f, scala.linee.get(10), 0.01);
		assertEquals(101, scala.testi.size());
		assertEquals(8000, righello().getMeasuredWidth());
		assertTrue(lettura().contains("Screen width: 4.0 cm"));
	}

	@Test
	public void larghezzaInPolliciDaOttaviEPollici() {
		// 2 inches over 320 px gives 160 px per inch, so eighth-inch ticks fall every 20 px. The
		// width 6299 matches 1000 mm / 25.4 × 160, the same 100 cm length as in centimetres.
		avvia(2, "inch");
		Registro scala = disegna(righello());
		assertEquals(20f, scala.linee.get(1), 0.01);
		assertEquals(126, scala.testi.size());
		assertEquals("1", scala.testi.get(1));
		assertEquals(6299, righello().getMeasuredWidth());
		assertTrue(lettura().contains("Screen width: 2.0 inch"));
	}

	@Test
	public void lineaRossaSegueIlDitoELeggeIMillimetri() {
		avvia(4, "cm");
		// The red line follows the finger to x=164, and at 8 px per mm it reads 164 / 8 = 20.5 mm.
		trascina(100, 164, 400);
		List<String> testi = lettura();
		assertEquals("20.5", testi.get(0));
		assertEquals("mm", testi.get(1));
	}

	@Test
	public void trascinareIlRighelloLoScorreEAggiungeLoScorrimento() {
		avvia(4, "cm");
		// The drag runs right to left inside the ruler band, so the scroller moves forward. With
		// the red line not moved, the reading is the scroll alone in millimetres (8 px per mm)
		// rounded to one decimal.
		trascina(300, 100, 50);
		int scroll = scorrimento().getScrollX();
		assertTrue(scroll > 0);
		assertEquals("" + Math.round(scroll / 8.0 * 10) / 10.0, lettura().get(0));
	}

	@Test
	public void pressioneLungaApreIlMenuImpostazioni() {
		avvia(0, null);
		AlertDialog dialog = menu();
		assertEquals("Settings", shadowOf(dialog).getTitle());
		ListView voci = dialog.getListView();
		assertEquals(6, voci.getAdapter().getCount());
		String[] titoli = { "Pro version", "Rate this app", "Other apps", "Share", "Info", "Manual" };
		for (int i = 0; i < 6; i++) {
			assertEquals(titoli[i], voci.getAdapter().getItem(i).toString());
		}
	}

	@Test
	public void vociDelloStoreConESenzaApp() {
		avvia(0, null);
		String[] pagine = { "details?id=com.sybetia.pro", "details?id=com.sybetia.lite", "search?q=pub:Sviluppatore-Esempio" };
		for (int voce = 0; voce < 3; voce++) {
			scegli(voce);
			assertEquals(Uri.parse("market://" + pagine[voce]), avviata().getData());
		}
		// From here startActivity fails for intents that no activity resolves, so the market links
		// cannot open. Once a browser is registered for the web page, each item is expected to
		// open that page instead. Only the details pages take the apps/ path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		String web = "https://play.google.com/store/";
		for (int voce = 0; voce < 3; voce++) {
			Uri pagina = Uri.parse(web + (voce < 2 ? "apps/" : "") + pagine[voce]);
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, pagina), browser);
			scegli(voce);
			assertEquals(pagina, avviata().getData());
		}
	}

	@Test
	public void condividiApreIlSelettore() {
		avvia(0, null);
		scegli(3);
		Intent selettore = avviata();
		assertEquals(Intent.ACTION_CHOOSER, selettore.getAction());
		assertEquals("Share with", selettore.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real plain-text send intent, which carries the web link to this
		// app's details page.
		Intent invio = selettore.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", invio.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.sybetia.lite", invio.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoEISuoiTreBottoni() {
		avvia(0, null);
		scegli(4);
		AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Sybetia Lite (ver 1.0)", shadowOf(info).getTitle());
		assertEquals(activity.getString(R.string.sviluppo), ((TextView) shadowOf(info).getView()).getText().toString());
		// Negative only dismisses the dialog and starts nothing. The menu is then reopened,
		// because each button closes the dialog.
		premi(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(info.isShowing());
		assertNull(avviata());
		scegli(4);
		premi(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("http://www.sviluppatore.example"), avviata().getData());
		scegli(4);
		premi(DialogInterface.BUTTON_NEUTRAL);
		// The neutral button starts a chooser wrapping an email send intent, so the recipient and
		// subject are read from the inner intent.
		Intent mail = avviata().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@sviluppatore.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Sybetia Lite V.1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void manualeScorrevoleConChiudi() {
		avvia(0, null);
		scegli(5);
		AlertDialog manuale = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView testo = (TextView) ((ScrollView) shadowOf(manuale).getView()).getChildAt(0);
		assertEquals(activity.getString(R.string.manuale_sybetia), testo.getText().toString());
		assertEquals("Close", manuale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		premi(DialogInterface.BUTTON_POSITIVE);
		assertFalse(manuale.isShowing());
	}

	@Test
	public void interstitialMostratoAdOgniVoce() {
		avvia(0, null);
		// The private field is read by reflection. It is already loaded after setup, because the
		// looper has run the load posted during creation.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
		assertTrue(interstitial.isLoaded());
		for (int voce : new int[] {5, 4}) {
			// Selecting a menu item shows the interstitial, which leaves it unloaded. Idling then
			// runs the reload posted when the ad closes, so the check holds for each item.
			menu().getListView().performItemClick(null, voce, voce);
			assertFalse(interstitial.isLoaded());
			ShadowLooper.idleMainLooper();
			assertTrue(interstitial.isLoaded());
		}
	}

	@Test
	public void bannerSegueIlCicloDellActivity() {
		avvia(0, null);
		// Runs the whole lifecycle twice through pause, so the banner's pause, resume and destroy
		// calls must not throw.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void tastoMenuApreIlMenuOpzioni() {
		avvia(0, null);
		View decor = activity.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ShadowLooper.idleMainLooper();
		// Reads the window's internal options-panel state by reflection, because the open panel
		// has no public accessor. The panel is expected to hold the same six items as the settings
		// dialog.
		Object pannello = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		assertTrue(ReflectionHelpers.<Boolean>getField(pannello, "isOpen"));
		assertEquals(6, ReflectionHelpers.<Menu>getField(pannello, "menu").size());
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	public void conversioniDpPixel() {
		avvia(0, null);
		// xxhdpi has a density of 3, so 10 dp is 30 px, and 30 px converts back to 10 dp.
		assertEquals(30f, righello().convertDpToPixel(10, activity), 0.001);
		assertEquals(10f, righello().convertPixelsToDp(30, activity), 0.001);
	}
}
