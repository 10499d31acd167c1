// Stand-in for the ads SDK's InterstitialAd. No ad is fetched or shown: loadAd makes it loaded at
// once, and show() uses the loaded ad up and tells the listener that it opened and closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    loaded = true;
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (listener != null) {
      listener.onAdOpened();
      listener.onAdClosed();
    }
  }
}
