/*
 * Exercises the start screen, main, under Robolectric: its fonts, icons and banner, the play
 * buttons with the interstitial on the eighth play tap, the share, mail, page, more-apps and info
 * cards, the back key, the Russian button style and the rate dialog. tap clicks a view, drains the
 * main looper and returns the next intent the activity started, so most tests read what main asked
 * Android to open.
 */
package com.elsara.barleybreak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
  private static final String STORE = "play.google.com/store/apps/details?id=com.elsara.barleybreak";
  private main activity;

  @Before
  public void startMain() {
    activity = Robolectric.buildActivity(main.class).setup().get();
  }

  private Intent tap(int id) {
    activity.findViewById(id).performClick();
    // Work that the click posts to the main looper runs before the started intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(activity).getNextStartedActivity();
  }

  private static String font(TextView view) {
    // Robolectric's typeface shadow reports the asset path a typeface was loaded from as its
    // family name.
    return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
  }

  @Test
  public void startScreenShowsFontsIconsAndBanner() throws InterruptedException {
    assertEquals("fonts/agency.ttf", font(activity.findViewById(R.id.PlayThreeOnThreeButton)));
    assertEquals("fonts/agency.ttf", font(activity.findViewById(R.id.moreApps)));
    for (int id : new int[] {R.id.image_share, R.id.image_facebook, R.id.image_mail, R.id.image_info}) {
      ImageView icon = activity.findViewById(id);
      // Glide decodes on its own threads and hands the image over on the main looper.
      for (int wait = 0; icon.getDrawable() == null && wait < 50; wait++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertNotNull(icon.getDrawable());
    }
    // The banner stub paints its background only in loadAd, so a background means main asked for a
    // banner.
    assertNotNull(activity.findViewById(R.id.adView2).getBackground());
  }

  @Test
  public void eighthPlayTapShowsTheInterstitialThenOpensTheTappedSize() {
    GamePreferences preferences = new GamePreferences();
    // Each of the first seven taps opens a 3×3 game straight away, and the ads counter reads the
    // tap number.
    for (int tap = 1; tap <= 7; tap++) {
      assertEquals(3, tap(R.id.PlayThreeOnThreeButton).getIntExtra("COLUMNS", 0));
      assertEquals(tap, (int) preferences.getValue(activity, "ads"));
    }
    // The eighth tap shows the interstitial, which resets the counter to 0 and opens the 5×5 game
    // that was tapped; no second intent is started.
    Intent game = tap(R.id.PlayFiveOnFiveButton);
    assertEquals(Game.class.getName(), game.getComponent().getClassName());
    assertEquals(5, game.getIntExtra("COLUMNS", 0));
    assertEquals(0, (int) preferences.getValue(activity, "ads"));
    assertNull(shadowOf(activity).getNextStartedActivity());
    // The ad closed above has asked for the next one, so the next eighth tap shows it too.
    preferences.save(activity, "ads", 7);
    assertEquals(4, tap(R.id.PlayFourOnFourButton).getIntExtra("COLUMNS", 0));
    assertEquals(0, (int) preferences.getValue(activity, "ads"));
  }

  @Test
  public void shareCardSendsTheStoreLink() {
    Intent share = tap(R.id.share_card);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    // Only the end of the text is checked, so any words before the link may change.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));
  }

  @Test
  public void mailCardOffersAChooserForTheMail() {
    Intent chooser = tap(R.id.mail_card);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The mail intent travels inside the chooser as its EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertArrayEquals(new String[] {"support@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertEquals("Викторина App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void facebookCardOpensThePage() {
    Intent page = tap(R.id.facebook_card);
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://www.facebook.com/ExampleStudio/", page.getDataString());
  }

  @Test
  public void moreAppsSearchesTheStore() {
    Intent search = tap(R.id.moreApps);
    assertEquals(Intent.ACTION_VIEW, search.getAction());
    assertEquals("market://search?q=pub:ExampleStudio", search.getDataString());
    // With no store app to take the market: URI, the tap opens the search on the web.
    shadowOf(activity.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
    // Only the web search URI is registered, so this tap must start it.
    assertEquals(web.getData(), tap(R.id.moreApps).getData());
  }

  @Test
  public void infoCardOpensAboutWithTappableLinks() {
    Intent about = tap(R.id.info_card);
    assertEquals(PopupWindowAbout.class.getName(), about.getComponent().getClassName());
    PopupWindowAbout popup = Robolectric.buildActivity(PopupWindowAbout.class, about).setup().get();
    for (int id : new int[] {R.id.aboutLicense, R.id.iconLicense}) {
      TextView text = popup.findViewById(id);
      // The HTML was parsed: no raw anchor markup remains, and the text carries URLSpans.
      assertFalse(text.getText().toString().contains("<a"));
      Spanned spanned = (Spanned) text.getText();
      assertTrue(spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0);
    }
  }

  @Test
  public void backGoesHomeAndKeepsMain() {
    // Back starts the home screen instead of finishing main.
    activity.onBackPressed();
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    assertFalse(activity.isFinishing());
  }

  @Test
  @Config(qualifiers = "ru")
  public void russianLocaleSwitchesOnlyMoreApps() {
    Button moreApps = activity.findViewById(R.id.moreApps);
    assertEquals("fonts/kelsonboldru.ttf", font(moreApps));
    assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
        activity.getResources().getDisplayMetrics()), moreApps.getTextSize(), 0.01);
    assertEquals("fonts/agency.ttf", font(activity.findViewById(R.id.PlayFourOnFourButton)));
  }

  /** Starts main once more and gives the rate dialog that this start showed, or null. */
  private AlertDialog start() {
    AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
    activity = Robolectric.buildActivity(main.class).setup().get();
    AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
    // A dialog counts only when this build left a different one as the latest and it is still
    // showing.
    return after != before && after.isShowing() ? after : null;
  }

  private void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    // Runs what the button's handling posted to the main looper before the test goes on.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void rateDialogOnTwelfthStartUntilYes() {
    // The build in startMain is start 1, so starts 2 to 11 show nothing and the twelfth shows the
    // dialog.
    for (int starts = 2; starts <= 11; starts++) {
      assertNull(start());
    }
    press(start(), AlertDialog.BUTTON_POSITIVE);
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("http://" + STORE, store.getDataString());
    // After Yes, no later start shows the dialog again.
    assertNull(start());
  }

  @Test
  public void rateDialogReturnsAfterCancelAndStopsAfterNo() {
    for (int starts = 2; starts <= 11; starts++) {
      start();
    }
    // Cancel lets the dialog come back on the very next start, which this line proves by pressing
    // No on it.
    press(start(), AlertDialog.BUTTON_NEUTRAL);
    press(start(), AlertDialog.BUTTON_NEGATIVE);
    assertNull(start());
  }
}
