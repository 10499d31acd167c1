/*
 * Shows an about screen locked to portrait, filling two text views from string resources rendered
 * as HTML with clickable links. The view kept in ramblerLicense shows R.string.icons1. The view
 * kept in licenseIcons shows the license link and privacy policy strings joined by three line
 * breaks.
 */
package com.elsara.barleybreak;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class PopupWindowAbout extends Activity {
  TextView licenseIcons;
  TextView ramblerLicense;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_popup_window_about);
    setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    String license = getString(R.string.icons1);
    String licensePP = getString(R.string.licenselink) + "<br>" + "<br>" + "<br>" + getString(R.string.privacypolicy);
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    ramblerLicense = findViewById(R.id.aboutLicense);
    licenseIcons = findViewById(R.id.iconLicense);
    // Html.fromHtml with a mode flag exists only from API 24 (N); older devices take the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ramblerLicense.setText(Html.fromHtml(license, Html.FROM_HTML_MODE_LEGACY));
    } else {
      @SuppressWarnings("deprecation") Spanned styledText = Html.fromHtml(license);
      ramblerLicense.setText(styledText);
    }
    // LinkMovementMethod makes the anchors in the rendered HTML respond to taps; without it the
    // links show but do nothing.
    ramblerLicense.setMovementMethod(LinkMovementMethod.getInstance());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      licenseIcons.setText(Html.fromHtml(licensePP, Html.FROM_HTML_MODE_LEGACY));
    } else {
      @SuppressWarnings("deprecation") Spanned styledText = Html.fromHtml(licensePP);
      licenseIcons.setText(styledText);
    }
    licenseIcons.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
