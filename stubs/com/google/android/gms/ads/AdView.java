// Stand-in for the ads SDK's banner AdView: a plain view that layouts can inflate. No ad is
// fetched; a loaded banner shows as a grey block where the ad would stand.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest request) {
    setBackgroundColor(Color.LTGRAY);
  }
}
