// A small working replacement for the rate-this-app library (the registries here do not serve
// it), written from main's calls: it counts starts, keeps the first start's time, and asks the
// player to rate the app once enough days or starts have come, until the dialog is stopped.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {
  private static final String PREFS_NAME = "RateThisApp";
  private static final String FIRST_START = "first_start";
  private static final String STARTS = "starts";
  private static final String STOPPED = "stopped";
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private static Config config;
  private static Callback callback;

  public static void init(Config newConfig) {
    config = newConfig;
  }

  public static void setCallback(Callback newCallback) {
    callback = newCallback;
  }

  public static void onStart(Context context) {
    SharedPreferences prefs = prefs(context);
    SharedPreferences.Editor editor = prefs.edit();
    if (!prefs.contains(FIRST_START)) {
      editor.putLong(FIRST_START, System.currentTimeMillis());
    }
    editor.putInt(STARTS, prefs.getInt(STARTS, 0) + 1);
    editor.commit();
  }

  public static boolean showRateDialogIfNeeded(final Context context) {
    SharedPreferences prefs = prefs(context);
    if (prefs.getBoolean(STOPPED, false)) {
      return false;
    }
    long now = System.currentTimeMillis();
    long days = (now - prefs.getLong(FIRST_START, now)) / DAY_MILLIS;
    if (days < config.installDays && prefs.getInt(STARTS, 0) < config.launchTimes) {
      return false;
    }
    final String url = config.url;
    new AlertDialog.Builder(context)
        .setTitle("Rate this app")
        .setMessage("If you enjoy this app, would you take a moment to rate it?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          // Unlike the library, which checks the callback for null and opts out of further dialogs
          // itself on Yes and No, this stub calls the callback unchecked and stops only through
          // stopRateDialog. Cancel also leaves the stored start count and first-start time as they
          // are, where the library resets them.
          @Override public void onClick(DialogInterface dialog, int which) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            callback.onYesClicked();
          }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            callback.onNoClicked();
          }
        })
        .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            callback.onCancelClicked();
          }
        })
        .show();
    return true;
  }

  public static void stopRateDialog(Context context) {
    prefs(context).edit().putBoolean(STOPPED, true).commit();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static class Config {
    private final int installDays;
    private final int launchTimes;
    private String url;

    public Config(int installDays, int launchTimes) {
      this.installDays = installDays;
      this.launchTimes = launchTimes;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  public interface Callback {
    void onYesClicked();

    void onNoClicked();

    void onCancelClicked();
  }
}
