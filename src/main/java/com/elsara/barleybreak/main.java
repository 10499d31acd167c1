/*
 * Runs the start screen, where three play buttons open the Game activity with a COLUMNS extra of
 * 3, 4 or 5, and a row of cards opens share, mail, a social page, a store search and the about
 * screen. onCreate locks portrait, registers the rating callback, binds views through setViews,
 * then loads a banner and one interstitial ad shared by all three play buttons. Each play click
 * bumps a persisted "ads" counter in GamePreferences. Once the counter passes 7 and the
 * interstitial is loaded, the ad is shown and the game starts only when it is closed. onStart
 * drives the rating prompt library on each start.
 */
package com.elsara.barleybreak;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.Locale;

public class main extends Activity implements View.OnClickListener {
  RelativeLayout shareLayout;
  Button moreAppsButton;
  RelativeLayout facebookLayout;
  RelativeLayout mailLayout;
  RelativeLayout aboutLayout;
  ImageView shareImage;
  ImageView facebookImage;
  ImageView mailImage;
  ImageView infoImage;
  private Typeface eng_font;
  private Typeface rus_font;
  Button playThreeOnThree;
  Button playFourOnFour;
  Button playFiveOnFive;
  GamePreferences preferences;
  /**
   * One interstitial serves all three play buttons; each click replaces its listener so the game
   * opened after the ad uses that button's column count.
   */
  private InterstitialAd mInterstitialAd;
  AdView adView;
  /**
   * Rating threshold; onStart also passes RATE_INSTALL_DAYS + 5 = 12 as the config's second
   * threshold.
   */
  static final int RATE_INSTALL_DAYS = 7;

  @Override
  protected void onStart() {
    super.onStart();
    // The library's onStart is called before init and showRateDialogIfNeeded, so this launch is
    // recorded before the dialog check is made.
    RateThisApp.onStart(this);

    RateThisApp.Config config = new RateThisApp.Config(RATE_INSTALL_DAYS, RATE_INSTALL_DAYS+5);
    // The dialog's rate action opens the store page built from this app's own package name.
    config.setUrl("http://play.google.com/store/apps/details?id=" + getPackageName());
    RateThisApp.init(config);
    RateThisApp.showRateDialogIfNeeded(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    preferences = new GamePreferences();
    // The callback is registered in onCreate, which runs before onStart, so the first rating
    // dialog already reports to it.
    rateListener();

    // setViews must run before the click listeners below, since it assigns the play button fields
    // they are attached to.
    setViews();
    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getString(R.string.inter));
    AdRequest adRequestInter = new AdRequest.Builder().build();
    // The first interstitial is requested up front so it may be loaded by the time the counter
    // passes 7.
    mInterstitialAd.loadAd(adRequestInter);
    adView = findViewById(R.id.adView2);
    AdRequest adRequest =  new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    playThreeOnThree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mInterstitialAd.setAdListener(new AdListener() {
          @Override public void onAdLoaded() {
          }

          @Override public void onAdFailedToLoad(int i) {
          }

          @Override public void onAdOpened() {
          }

          @Override public void onAdLeftApplication() {
          }

          // Closing the ad requests the next one at once, then starts the 3-column game that the
          // click deferred.
          @Override public void onAdClosed() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Intent i = new Intent(getApplicationContext(), Game.class);
            i.putExtra("COLUMNS", 3);
            startActivity(i);
          }
        });
        // The counter is read, incremented and written back; starting from a missing key (0), the
        // eighth click stores 8.
        preferences.save(getApplicationContext(), "ads", preferences.getValue(getApplicationContext(), "ads") + 1);

        // With 8 > 7 and an ad ready, the counter resets to 0 and the game waits for onAdClosed.
        // If no ad is loaded, the game opens now and the counter keeps rising, so the ad shows on
        // the first later click after it loads.
        if (preferences.getValue(getApplicationContext(), "ads")>7 && mInterstitialAd.isLoaded()) {
          preferences.save(getApplicationContext(), "ads", 0);
          mInterstitialAd.show();
        } else {
          Intent i = new Intent(getApplicationContext(), Game.class);
          i.putExtra("COLUMNS", 3);
          startActivity(i);
        }
      }
    });
    playFourOnFour.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mInterstitialAd.setAdListener(new AdListener() {
          @Override public void onAdLoaded() {
          }

          @Override public void onAdFailedToLoad(int i) {
          }

          @Override public void onAdOpened() {
          }

          @Override public void onAdLeftApplication() {
          }

          // Reloads the ad, then opens the deferred 4-column game.
          @Override public void onAdClosed() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Intent i = new Intent(getApplicationContext(), Game.class);
            i.putExtra("COLUMNS", 4);
            startActivity(i);
          }
        });


        preferences.save(getApplicationContext(), "ads", preferences.getValue(getApplicationContext(), "ads") + 1);
        if (preferences.getValue(getApplicationContext(), "ads")>7 && mInterstitialAd.isLoaded()) {
          preferences.save(getApplicationContext(), "ads", 0);
          mInterstitialAd.show();
        } else {
          Intent i = new Intent(getApplicationContext(), Game.class);
          i.putExtra("COLUMNS", 4);
          startActivity(i);
        }
      }
    });
    playFiveOnFive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mInterstitialAd.setAdListener(new AdListener() {
          @Override public void onAdLoaded() {
          }

          @Override public void onAdFailedToLoad(int i) {
          }

          @Override public void onAdOpened() {
          }

          @Override public void onAdLeftApplication() {
          }

          // Reloads the ad, then opens the deferred 5-column game.
          @Override public void onAdClosed() {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            Intent i = new Intent(getApplicationContext(), Game.class);
            i.putExtra("COLUMNS", 5);
            startActivity(i);
          }
        });
        preferences.save(getApplicationContext(), "ads", preferences.getValue(getApplicationContext(), "ads") + 1);
        if (preferences.getValue(getApplicationContext(), "ads")>7 && mInterstitialAd.isLoaded()) {
          preferences.save(getApplicationContext(), "ads", 0);
          mInterstitialAd.show();
        } else {
          Intent i = new Intent(getApplicationContext(), Game.class);
          i.putExtra("COLUMNS", 5);
          startActivity(i);
        }
      }
    });

  }
  private void rateListener() {
   // -- optional -- set callback to listen user's feedback
    RateThisApp.setCallback(new RateThisApp.Callback() {
      @Override
      public void onYesClicked() {
        // Yes and No both stop future rating dialogs; Cancel below does nothing, so the dialog can
        // come back on a later start.
        RateThisApp.stopRateDialog(main.this);
      }

      @Override
      public void onNoClicked() {
        RateThisApp.stopRateDialog(main.this);
      }

      @Override
      public void onCancelClicked() {
      
      }
     });
  }
/**
 * Loads the two bundled fonts, binds the menu views, tints three of the four card icons white,
 * loads their drawables with Glide, and routes the cards and the more-apps button to this
 * activity's onClick.
 */
private void setViews(){
  eng_font = Typeface.createFromAsset(getAssets(), "fonts/agency.ttf");
  rus_font = Typeface.createFromAsset(getAssets(), "fonts/kelsonboldru.ttf");
  shareLayout = findViewById(R.id.share_card);
  moreAppsButton = findViewById(R.id.moreApps);
  facebookLayout = findViewById(R.id.facebook_card);
  mailLayout = findViewById(R.id.mail_card);
  aboutLayout = findViewById(R.id.info_card);
  shareImage = findViewById(R.id.image_share);
  shareImage.setColorFilter(Color.WHITE);
  facebookImage = findViewById(R.id.image_facebook);
  mailImage = findViewById(R.id.image_mail);
  mailImage.setColorFilter(Color.WHITE);
  infoImage = findViewById(R.id.image_info);
  infoImage.setColorFilter(Color.WHITE);
  playThreeOnThree = findViewById(R.id.PlayThreeOnThreeButton);
  playFourOnFour = findViewById(R.id.PlayFourOnFourButton);
  playFiveOnFive = findViewById(R.id.PlayFiveOnFiveButton);
  playThreeOnThree.setTypeface(eng_font);
  playFourOnFour.setTypeface(eng_font);
  playFiveOnFive.setTypeface(eng_font);
  moreAppsButton.setTypeface(eng_font);
  // Only for Russian locales, the more-apps button swaps the English font set just above for the
  // Russian one and uses text size 18, which setTextSize treats as scaled pixels.
  if (Locale.getDefault().getLanguage().equals("ru")) {
    moreAppsButton.setTypeface(rus_font);
    moreAppsButton.setTextSize(18);
  }
  Glide.with(this).load(R.drawable.share).into(shareImage);

  Glide.with(this).load(R.drawable.facebook).into(facebookImage);

  Glide.with(this).load(R.drawable.mail).into(mailImage);

  Glide.with(this).load(R.drawable.info).into(infoImage);
  // The play buttons are not wired here; onCreate gives each one its own listener.
  shareLayout.setOnClickListener(this);
  moreAppsButton.setOnClickListener(this);
  facebookLayout.setOnClickListener(this);
  mailLayout.setOnClickListener(this);
  aboutLayout.setOnClickListener(this);

}
  /**
   * Dispatches by view id among the five views registered in setViews; the play buttons never
   * reach here.
   */
  public void onClick(View view) {
    if (view.getId() == R.id.share_card) {
      Intent shareIntent = new Intent();
      // Sends plain text holding a store link built from this app's package name, letting the
      // system pick a target.
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_TEXT, "Привет, зацени новую игру: https://play.google.com/store/apps/details?id="+getPackageName());
      shareIntent.setType("text/plain");
      startActivity(shareIntent);
    } else if (view.getId() == R.id.mail_card) {
      final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      emailIntent.setType("text/plain");
      emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Викторина App");
      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Text");
      // The chooser lets the user pick an app to send plain text, with the address, subject and
      // body passed as extras.
      startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    } else if (view.getId() == R.id.facebook_card) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio/"));
      startActivity(intent);
    } else if (view.getId() == R.id.moreApps) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // A market: URI needs an installed store app to handle it. Without one, the same search
      // opens on the web.
      intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio")));
      }
    } else if (view.getId() == R.id.info_card) {
      // Opens the about screen shown by PopupWindowAbout.
      Intent intent = new Intent(main.this, PopupWindowAbout.class);
      startActivity(intent);
    }
  }



  @Override public void onBackPressed() {
    //Go to the home screen when user press back button.
    Intent intent = new Intent(Intent.ACTION_MAIN);
    // super is not called, so this activity is not finished; starting the home screen only moves
    // it to the background.
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override public void onResume() {
    super.onResume();
  }
}
